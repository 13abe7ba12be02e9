// Stand-in for the TTSDK common library: not the real SDK; the analytics engine interface the project's monitors implement.
package com.prirovio.common.applog;

import com.prirovio.common.Parameter;

import org.json.JSONObject;

public interface IAppLogEngine {
    String getDeviceID();

    String getUUID();

    void onUpload(String eventName, JSONObject jsonObject);

    void onPause();

    void onResume();

    void addDataObserver(IApplogObserver observer);

    Parameter getConfig();
}
