package com.privofen.android.webservice.task.ishow.entity;

import com.privofen.android.webservice.ResponseEntity;

public class IshowRoomInResponseEntity extends ResponseEntity<Void> {

    private String[] fastMsg;
    private long serverTS;

    public String[] getFastMsg() {
        return fastMsg;
    }

    public long getServerTS() {
        return serverTS;
    }

    public void setFastMsg(String[] fastMsg) {
        this.fastMsg = fastMsg;
    }

    public void setServerTS(long serverTS) {
        this.serverTS = serverTS;
    }
}
