package com.privofen.android.webservice;

import com.privofen.android.util.StringUtils;

/**
 * Server environment selected in AppPreferences. It drives every URL chosen in
 * WebServiceHostCenter.
 */
public enum HostType {
    DEVELOP("Develop"),
    TEST("Test"),
    PRODUCTION("Production");

    /**
     * The host type string.
     */
    private String hostTypeString;

    /**
     * Instantiates a new host type.
     *
     * @param hostTypeString the host type string
     */
    HostType(String hostTypeString) {
        this.hostTypeString = hostTypeString;
    }

    /**
     * Get the {@code HostType} with corresponding the given host string
     *
     * @param hostTypeString the host type string
     * @return the {@code HostType} with corresponding the given host string
     */
    public static HostType getHostType(String hostTypeString) {
        for (HostType hostType : HostType.values()) {
            if (StringUtils.equalsIgnoreCaseSafe(hostType.getHostTypeString(), hostTypeString)) {
                return hostType;
            }
        }
        return null;
    }

    /**
     * Gets the host type string.
     *
     * @return the host type string
     */
    public String getHostTypeString() {
        return hostTypeString;
    }
}
