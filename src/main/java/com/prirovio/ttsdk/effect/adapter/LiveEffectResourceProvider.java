package com.prirovio.ttsdk.effect.adapter;

public interface LiveEffectResourceProvider {

    String getModelPath();

    String getStickerPath();

    String getFilterPath();

    String getComposePath();

    LicenseParams getLicenseParams();

    /**
     * Defaults to offline mode with url preset; key, secret and path start null.
     */
    class LicenseParams {
        public LICENSE_MODE_ENUM mode;
        public String key;
        public String secret;
        public String url;
        public String path;

        public enum LICENSE_MODE_ENUM {
            OFFLINE_LICENSE,
            ONLINE_LICENSE
        }

        public LicenseParams() {
            this.mode = LICENSE_MODE_ENUM.OFFLINE_LICENSE;
            this.url = "https://license-service.example/cv_tob/v1/api/sdk/tob_license/getlicense";
        }
    }
}
