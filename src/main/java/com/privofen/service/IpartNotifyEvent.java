package com.privofen.service;

/**
 * Binder 通訊Interface
 */
public interface IpartNotifyEvent {
    /**
     * type is the event code, and ack carries the server reply text.
     */
    public void onIpartWebEvent(int type, String ack);
}
