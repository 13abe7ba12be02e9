package com.privofen.ProfileV2;

import org.json.JSONArray;

/**
 * Callbacks for a profile load: finished, failed, no network, and the gift list when it arrives as
 * a JSON array.
 */
public interface MP_interface {
    void loadingFinish();
    void loadingFailure();
    void noNetwork();
    void loadingGift(JSONArray gift);
}
