// Stand-in for the RTC engine SDK (com.ss.bytertc): not the real SDK; plain value types only, no media is sent.
package com.ss.bytertc.engine.live;

public class MixedStreamConfig {
    public enum MixedStreamRenderMode { MIXED_STREAM_RENDER_MODE_HIDDEN, MIXED_STREAM_RENDER_MODE_FIT, MIXED_STREAM_RENDER_MODE_ADAPTIVE }

    private MixedStreamLayoutConfig layoutConfig;

    public MixedStreamConfig setLayoutConfig(MixedStreamLayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
        return this;
    }

    public MixedStreamLayoutConfig getLayoutConfig() {
        return layoutConfig;
    }

    public static class MixedStreamLayoutConfig {
        private MixedStreamLayoutRegionConfig[] regions;

        public MixedStreamLayoutConfig setRegions(MixedStreamLayoutRegionConfig[] regions) {
            this.regions = regions;
            return this;
        }

        public MixedStreamLayoutRegionConfig[] getRegions() {
            return regions;
        }
    }

    public static class MixedStreamLayoutRegionConfig {
        public String roomID;
        public String userID;
        public boolean isLocalUser;
        public double locationX;
        public double locationY;
        public double widthProportion;
        public double heightProportion;
        public double alpha;
        public int zOrder;
        public MixedStreamRenderMode renderMode;
        public MixedStreamLayoutRegionImageWaterMarkConfig imageWaterMarkConfig;

        public MixedStreamLayoutRegionConfig setRoomID(String roomID) { this.roomID = roomID; return this; }

        public MixedStreamLayoutRegionConfig setUserID(String userID) { this.userID = userID; return this; }

        public MixedStreamLayoutRegionConfig setIsLocalUser(boolean isLocalUser) { this.isLocalUser = isLocalUser; return this; }

        public MixedStreamLayoutRegionConfig setLocationX(double locationX) { this.locationX = locationX; return this; }

        public MixedStreamLayoutRegionConfig setLocationY(double locationY) { this.locationY = locationY; return this; }

        public MixedStreamLayoutRegionConfig setWidthProportion(double widthProportion) { this.widthProportion = widthProportion; return this; }

        public MixedStreamLayoutRegionConfig setHeightProportion(double heightProportion) { this.heightProportion = heightProportion; return this; }

        public MixedStreamLayoutRegionConfig setAlpha(double alpha) { this.alpha = alpha; return this; }

        public MixedStreamLayoutRegionConfig setZOrder(int zOrder) { this.zOrder = zOrder; return this; }

        public MixedStreamLayoutRegionConfig setRenderMode(MixedStreamRenderMode renderMode) { this.renderMode = renderMode; return this; }

        public MixedStreamLayoutRegionConfig setImageWaterMarkConfig(MixedStreamLayoutRegionImageWaterMarkConfig config) { this.imageWaterMarkConfig = config; return this; }

        public static class MixedStreamLayoutRegionImageWaterMarkConfig {
            public int imageWidth;
            public int imageHeight;

            public MixedStreamLayoutRegionImageWaterMarkConfig(int imageWidth, int imageHeight) {
                this.imageWidth = imageWidth;
                this.imageHeight = imageHeight;
            }
        }
    }
}
