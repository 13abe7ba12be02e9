/*
 * Extends the common response with no data payload, and adds the money won in the round, kept as
 * the string the server sends.
 */
package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;
import java.io.Serializable;

/**
 * Result of one slot machine round: the money won.
 */
public class LiveSlotsResponseEntity extends ResponseEntity<Void> {
    @SerializedName("money")
    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
