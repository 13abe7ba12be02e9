package com.privofen.ProfileV2;

/**
 * Callbacks for a profile load; closeProfile is raised when the server answers 403.
 */
public interface OP_interface {
    void loadingFinish();
    void loadingFailure();
    void noNetwork();
    void closeProfile();
}
