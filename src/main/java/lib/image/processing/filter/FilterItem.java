package lib.image.processing.filter;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A named filter with its type. The thumbnail is set later by FilterManager.
 */
public class FilterItem {
    private Bitmap thumbnail;
    private GPUImageFilter filter;
    private String name;
    private FilterManager.FilterType type = FilterManager.FilterType.NONE;

    public FilterItem(String name, GPUImageFilter filter, FilterManager.FilterType type) {
        this.name = name;
        this.filter = filter;
        this.type = type;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public String getName() {
        return name;
    }

    public FilterManager.FilterType getType() {
        return type;
    }

    /**
     * Nulls the reference after recycling, so repeat calls do nothing.
     */
    public void recycleThumbnail() {
        if (thumbnail != null && !thumbnail.isRecycled()) {
            thumbnail.recycle();
            thumbnail = null;
        }
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }
}
