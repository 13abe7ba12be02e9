// Stand-in for the alpha-channel video player library (com.ss.ugc.android.alpha_player): not the real library; plain types and the player contract only.
package com.ss.ugc.android.alpha_player.model;

public class DataSource {
    public String baseDir;
    public String portPath;
    public String landPath;
    public ScaleType portScaleType;
    public ScaleType landScaleType;

    public DataSource setPortScaleType(ScaleType scaleType) {
        this.portScaleType = scaleType;
        return this;
    }

    public DataSource setLandScaleType(ScaleType scaleType) {
        this.landScaleType = scaleType;
        return this;
    }

    /** The file for the given orientation (1 = portrait, else landscape), baseDir + path. */
    public String getPath(int orientation) {
        return baseDir + (orientation == 1 ? portPath : landPath);
    }

    public ScaleType getScaleType(int orientation) {
        return orientation == 1 ? portScaleType : landScaleType;
    }

    public boolean isValid() {
        return baseDir != null && portPath != null && landPath != null;
    }
}
