package com.privofen.InterestV2;

/** What the interest controllers report to their screen. */
public interface interest_interface {
    /** The first page (or a reload of it) is in the screen's data. */
    void loadingFirst();

    /** A further page is in the screen's data (or there is none left). */
    void loadingNxtUri();

    /** The server refused the request or its reply could not be read. */
    void loadingFailure();

    /** No network. */
    void loadingNotNetWork();
}
