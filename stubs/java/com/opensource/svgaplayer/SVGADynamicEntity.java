// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer): not the real library. Keeps the
// images and texts that replace named layers; the stand-in drawable does not draw them.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    private final Map<String, Bitmap> dynamicImages = new HashMap<>();
    private final Map<String, String> dynamicTexts = new HashMap<>();
    private final Map<String, TextPaint> dynamicTextPaints = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImages.put(forKey, bitmap);
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        dynamicTexts.put(forKey, text);
        dynamicTextPaints.put(forKey, textPaint);
    }

    public Map<String, Bitmap> getDynamicImages() {
        return dynamicImages;
    }

    public Map<String, String> getDynamicTexts() {
        return dynamicTexts;
    }
}
