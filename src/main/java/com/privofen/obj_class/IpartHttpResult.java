/*
 * Immutable pair of status code and body text for one IpartHttp call; both values are set only
 * through the constructor.
 */
package com.privofen.obj_class;

/**
 * The answer of an {@link com.privofen.moudle.IpartHttp} call: the HTTP status (999 when no
 * response arrived) and the body text.
 */
public class IpartHttpResult {

    private final int state_code;
    private final String result_str;

    public IpartHttpResult(int stateCode, String resultStr) {
        this.state_code = stateCode;
        this.result_str = resultStr;
    }

    public int getState_code() {
        return state_code;
    }

    public String getResult_str() {
        return result_str;
    }
}
