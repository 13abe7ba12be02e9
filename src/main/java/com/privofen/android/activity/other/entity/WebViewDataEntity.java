package com.privofen.android.activity.other.entity;

import java.io.Serializable;

/**
 * Serializable so it can travel in an Intent or Bundle. isNeedNewTask has a getter but no setter,
 * so it stays false unless set by deserialization.
 */
public class WebViewDataEntity implements Serializable {
    private String promptWebUrl;
    private String webUrl;
    private String title;
    private boolean isNeedNewTask;
    private boolean isCanBack;
    private boolean isBackNeedRefresh;

    public String getPromptWebUrl() {
        return promptWebUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isBackNeedRefresh() {
        return isBackNeedRefresh;
    }

    public boolean isCanBack() {
        return isCanBack;
    }

    public boolean isNeedNewTask() {
        return isNeedNewTask;
    }

    public void setBackNeedRefresh(boolean backNeedRefresh) {
        isBackNeedRefresh = backNeedRefresh;
    }

    public void setCanBack(boolean canBack) {
        isCanBack = canBack;
    }

    public void setPromptWebUrl(String promptWebUrl) {
        this.promptWebUrl = promptWebUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
