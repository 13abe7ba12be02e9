package com.privofen.android.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GooglePlayPurchaseManager {
    private static GooglePlayPurchaseManager instance;
    /**
     * Requires AppPreferences.setContext to have been called first. The constructor is public, so
     * other instances bypass this cached one.
     */
    public static GooglePlayPurchaseManager getInstance() {
        if (instance == null) {
            instance = new GooglePlayPurchaseManager(AppPreferences.getInstance().getContext());
        }

        return instance;
    }
    private SharedPreferences preferences;

    public GooglePlayPurchaseManager(Context context) {
        if (this.preferences == null) {
            this.preferences = context.getSharedPreferences("SHARED_PREFERENCES_FILE_GOOGLE_PLAY_PURCHASES_MANAGER", Context.MODE_PRIVATE);
        }
    }

    private final String consumeOrderIdListKey = "SHARED_PREFERENCES_STRING_CONSUME_VIP_ORDER_ID_LIST_JSON";
    private List orderIds;

    public List getOrderIds() {
        if (orderIds == null) {
            Gson gson = null;
            String data = this.preferences.getString(consumeOrderIdListKey, "");
            Type classType = new TypeToken<List<String>>() {
            }.getType();
            gson = new Gson();
            // Gson returns null for an empty string, which the fallback below turns into an empty
            // list.
            orderIds = gson.fromJson(data, classType);
            if (orderIds == null) {
                orderIds = new ArrayList();
            }
        }

        return orderIds;
    }

    /**
     * Keeps the caller's list reference. Later mutations to it show in getOrderIds but are only
     * persisted by calling this method again.
     */
    public void setOrderIds(List orderIds) {
        this.orderIds = orderIds;
        Gson gson = new Gson();
        String data = gson.toJson(this.orderIds);
        preferences.edit().putString(consumeOrderIdListKey, data).commit();
    }
}
