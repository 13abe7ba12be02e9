package com.privofen.android.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 카드  프롬프트 로직 판단하기 위해 필요한 Prefrence 전략.
 */

public class CardPromptPreferences {

    private Context context;
    private static CardPromptPreferences instance;
    private SharedPreferences preferences;

    private String scrollLikePromptKey = "SHARED_PREFERENCES_BOOLEAN_IS_SHOW_SCROLL_LIKE_PROMPT";
    private String scrollDislikePromptKey = "SHARED_PREFERENCES_BOOLEAN_IS_SHOW_SCROLL_DISLIKE_PROMPT";
    private String touchLikePromptKey = "SHARED_PREFERENCES_BOOLEAN_IS_SHOW_TOUCH_LIKE_PROMPT";
    private String touchDislikePromptKey = "SHARED_PREFERENCES_BOOLEAN_IS_SHOW_TOUCH_DISLIKE_PROMPT";
    private String cardPromptKey = "SHARED_PREFERENCES_BOOLEAN_IS_SHOW_CARD_PROMPT";
    private String sayHiMessageIdKey = "SHARED_PREFERENCES_STRING_SAY_HI_MESSAGE_ID";

    /**
     * Built from AppPreferences' context, so AppPreferences.setContext must already have been
     * called. The first instance keeps that context for the life of the process.
     */
    public static CardPromptPreferences getInstance() {
        if (instance == null) {
            instance = new CardPromptPreferences(AppPreferences.getInstance().getContext());
        }

        return instance;
    }

    /**
     * preferences is always null at this point, so the check never skips the load. The file is
     * separate from the AppPreferences one.
     */
    private CardPromptPreferences(Context context) {
        this.context = context;
        if (this.preferences == null) {
            this.preferences = this.context.getSharedPreferences("SHARED_PREFERENCES_FILE_CARD", Context.MODE_PRIVATE);
        }
    }


    /**
     * Writes each flag with its own commit, six synchronous disk writes in total. A reader on
     * another thread may see only some of them cleared.
     */
    public void resetPrompts() {
        setScrollLikePrompt(false);
        setScrollDislikePrompt(false);
        setTouchLikePrompt(false);
        setTouchDislikePrompt(false);
        setCardPrompt(false);
        // Resets to "", which is the same value the getter returns when nothing is stored.
        setSayHiMessageId("");
    }

    public String getSayHiMessageId() {
        return this.preferences.getString(sayHiMessageIdKey, "");
    }

    public boolean isCardPrompt() {
        return this.preferences.getBoolean(cardPromptKey, false);
    }

    public boolean isScrollDislikePrompt() {
        return this.preferences.getBoolean(scrollDislikePromptKey, false);
    }

    public boolean isScrollLikePrompt() {
        return this.preferences.getBoolean(scrollLikePromptKey, false);
    }

    public boolean isTouchDislikePrompt() {
        return this.preferences.getBoolean(touchDislikePromptKey, false);
    }

    public boolean isTouchLikePrompt() {
        return this.preferences.getBoolean(touchLikePromptKey, false);
    }

    public void setCardPrompt(boolean boolCardPrompt) {
        Editor editor = this.preferences.edit();
        editor.putBoolean(cardPromptKey, boolCardPrompt);
        editor.commit();
    }

    public void setScrollDislikePrompt(boolean boolScrollDislikePrompt) {
        Editor editor = this.preferences.edit();
        editor.putBoolean(scrollDislikePromptKey, boolScrollDislikePrompt);
        editor.commit();
    }

    public void setScrollLikePrompt(boolean boolScrollLikePrompt) {
        Editor editor = this.preferences.edit();
        editor.putBoolean(scrollLikePromptKey, boolScrollLikePrompt);
        editor.commit();
    }

    public void setTouchDislikePrompt(boolean boolTouchDislikePrompt) {
        Editor editor = this.preferences.edit();
        editor.putBoolean(touchDislikePromptKey, boolTouchDislikePrompt);
        editor.commit();
    }

    public void setTouchLikePrompt(boolean boolTouchLikePrompt) {
        Editor editor = this.preferences.edit();
        editor.putBoolean(touchLikePromptKey, boolTouchLikePrompt);
        editor.commit();
    }

    public void setSayHiMessageId(String id) {
        Editor editor = this.preferences.edit();
        editor.putString(sayHiMessageIdKey, id);
        editor.commit();
    }

}
