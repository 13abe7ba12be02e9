package lib.image.processing.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

import lib.image.R;

import photo.util.BitmapCache;
import photo.util.BitmapUtils;

/**
 * Lazily created singleton with no synchronization, so use it from one thread. release() clears
 * the instance so that all state is rebuilt next time.
 */
public class FilterManager {
    private static FilterManager instance;

    public enum FilterType { NONE, SKIN, LOMO, LIGHT, SUNLIGHT, PENCIL, CRAYON, JAPAN_STYLE, OLD }

    private List<FilterItem> filterItems;
    private GPUImage gpuImage;

    private final int fullCircleDegrees = 360;

    private Uri lastImageUri;

    private FilterManager() {}

    /**
     * Builds a tone curve from a curve file stored as a raw resource.
     */
    private GPUImageFilter createToneCurveFilter(Context context, int rawId) {
        GPUImageToneCurveFilter styleCurve = new GPUImageToneCurveFilter();
        styleCurve.setFromCurveFileInputStream(context.getResources().openRawResource(rawId));
        return styleCurve;
    }

    /**
     * Each styled filter is a group that holds just one tone curve filter.
     */
    private FilterItem createFilterItem(Context context, int nameId, int rawId, FilterType type) {
        GPUImageFilterGroup group = new GPUImageFilterGroup();

        group.addFilter(createToneCurveFilter(context, rawId));

        return new FilterItem(context.getString(nameId), group, type);
    }

    public static FilterManager getInstance() {
        if (instance == null) {
            instance = new FilterManager();
        }
        return instance;
    }

    /**
     * Recycles thumbnails before clearing the list, so items must not be used after this. The
     * GPUImage is dropped and recreated on the next applyFilter.
     */
    public void release() {
        if (filterItems != null) {
            for (FilterItem item : filterItems) {
                item.recycleThumbnail();
            }
            filterItems.clear();
        }
        gpuImage = null;
        instance = null;
    }

    /**
     * List order defines the indexes the UI uses, and index 0 is always the original. Only five
     * FilterType values get an item here.
     */
    public void initFilters(Context context) {
        filterItems = new ArrayList<>();
        filterItems.add(new FilterItem(context.getString(R.string.filter_original), new GPUImageFilter(), FilterType.NONE));
        filterItems.add(createFilterItem(context, R.string.wetouchV2_string00000520, R.raw.skin, FilterType.SKIN));
        filterItems.add(createFilterItem(context, R.string.wetouchV2_string00000521, R.raw.lomo, FilterType.LOMO));
        filterItems.add(createFilterItem(context, R.string.wetouchV2_string00000522, R.raw.jp, FilterType.JAPAN_STYLE));
        filterItems.add(createFilterItem(context, R.string.wetouchV2_string00000501, R.raw.old, FilterType.OLD));
    }

    /**
     * One GPUImage is created on first use and reused after that, with its filter swapped on each
     * call.
     */
    public Bitmap applyFilter(Context context, Bitmap photo, GPUImageFilter filter) {
        if (gpuImage == null) {
            gpuImage = new GPUImage(context);
            gpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        }
        gpuImage.setFilter(filter);
        return gpuImage.getBitmapWithFilterApplied(photo);
    }

    /**
     * The cache key depends only on the filter type, not on the photo. A different photo with the
     * same type gets the cached bitmap until the cache is cleared.
     */
    public Bitmap getFilteredBitmap(Context context, Bitmap photo, FilterType filterType) {
        String key = "Filter" + filterType.name() + "Photo";
        if (BitmapCache.getInstance().contains(key)) {
            return BitmapCache.getInstance().getBitmap(key);
        }

        Bitmap newBitmap = applyFilter(context, photo, getFilterForType(context, filterType));
        BitmapCache.getInstance().addBitmap(key, newBitmap);
        return newBitmap;
    }

    public List<FilterItem> getFiltersForBitmap(Context context, Bitmap photo) {
        if (filterItems == null) {
            initFilters(context);
        }

        if (photo != null) {
            // 72dp square thumbnail, for example 144 px at density 2. The photo is stretched to a
            // square, ignoring its aspect ratio.
            int width = (int) (72.0f * context.getResources().getDisplayMetrics().density);
            Bitmap image = Bitmap.createScaledBitmap(photo, width, width, false);
            for (FilterItem item : filterItems) {
                item.setThumbnail(applyFilter(context, image, item.getFilter()));
            }
        }

        return filterItems;
    }

    public List<FilterItem> getFiltersForUri(Context context, Uri imageUri) {
        if (filterItems == null) {
            initFilters(context);
        }

        // Thumbnails are rebuilt only when the Uri differs from the last one. Repeat calls for the
        // same image reuse them.
        if (lastImageUri == null || !lastImageUri.equals(imageUri)) {
            // 48dp square decode target, for example 96 px at density 2.
            int width = (int) (48.0f * context.getResources().getDisplayMetrics().density);
            Bitmap image = BitmapUtils.decodeBitmap(context, imageUri, width, width);
            for (FilterItem item : filterItems) {
                item.setThumbnail(applyFilter(context, image, item.getFilter()));
            }
            lastImageUri = imageUri;
        }

        return filterItems;
    }

    public GPUImageFilter getFilterForType(Context context, FilterType mType) {
        if (filterItems == null) {
            initFilters(context);
        }
        for (FilterItem item : filterItems) {
            if (item.getType().equals(mType)) {
                return item.getFilter();
            }
        }
        // Types without an item get a pass-through filter.
        return new GPUImageFilter();
    }

    public FilterType getFilterType(Context context, int index) {
        if (filterItems == null) {
            initFilters(context);
        }
        // An index past the end maps to NONE.
        return index < filterItems.size() ? filterItems.get(index).getType() : FilterType.NONE;
    }

    public int getFilterIndex(Context context, FilterType filterType) {
        if (filterItems == null) {
            initFilters(context);
        }
        for (int i=0; i<filterItems.size(); i++) {
            if (filterItems.get(i).getType().equals(filterType)) {
                return i;
            }
        }
        // Falls back to 0, the original, when the type has no item.
        return 0;
    }
}
