package com.prirovio.ttsdk.effect.core;

/**
 * Broadcast senders and receivers must use exactly this action string to match.
 */
public class Config {

    //Action string for broadcast check result
    public static final String CHECK_RESULT_BROADCAST_ACTION = "com.bytedance.labcv.core.check_result:action";

}
