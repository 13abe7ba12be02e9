package com.privofen.android.webservice.task.tenor;

import android.content.Context;

import com.privofen.android.R;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.tenor.entity.ResultsItem;
import com.privofen.android.webservice.task.tenor.entity.TenorResponseEntity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Fetches the featured GIF feed; unlike TenorSearchTask it never sets a search key, so "q" goes
 * out with a null value.
 */
public class TenorFeaturedTask extends BaseTenorTask<TenorResponseEntity> {

    public interface TenorFeaturedTaskListener {

        void onTenorFeaturedTaskFailed(ErrorType errorType);

        void onTenorFeaturedTaskSucceed(List<ResultsItem> results,
                String nextPage);
    }

    private final TenorFeaturedTaskListener listener;

    /**
     * A null or empty nextPageToken requests the first page; any other value is sent as "pos" to
     * continue from an earlier response's next token.
     */
    public TenorFeaturedTask(Context context, TenorFeaturedTaskListener listener,
            String nextPageToken) {
        super();

        this.listener = listener;

        // prepare for the url params
        Builder builder = new Builder(context.getString(R.string.tenor_key),
                context.getString(R.string.tenor_client_key));

        // The MEDIUM call repeats the Builder's own default; it is kept so the request stays
        // explicit if that default changes.
        builder.setContentFilter(ContentFilter.MEDIUM);
        builder.setMediaFilter("nanogif,tinygif");
        builder.setAspectRatioRange(AspectRatioRange.ALL);
        // 50 is the top of the range Builder.build accepts, so it is sent unchanged as "limit".
        builder.setLimit(50);
        // Country and language come from the device default locale when the task is built, not
        // when the request is sent.
        builder.setCountryCode(Locale.getDefault().getCountry());
        builder.setLocale(Locale.getDefault().getLanguage());

        if (StringUtils.isNotEmpty(nextPageToken)) {
            builder.setPos(nextPageToken);
        }

        HashMap<String, String> params = builder.build();
        // The map is copied into the inherited queryMap, so the Builder is not needed after this.
        queryMap.putAll(params);
    }

    @Override
    public Type getResultType() {
        return TenorResponseEntity.class;
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        if (listener != null) {
            listener.onTenorFeaturedTaskFailed(errorType);
        }
    }

    @Override
    public void onTaskSucceed(TenorResponseEntity result) {
        // A null listener drops the result quietly; result is used without a null check.
        if (listener != null) {
            // getNext() is passed on as the token a caller hands back as nextPageToken to fetch
            // the following page.
            listener.onTenorFeaturedTaskSucceed(result.getResults(), result.getNext());
        }
    }

    @Override
    public String generateServiceUrl() {
        return "https://tenor.googleapis.com/v2/featured";
    }

    @Override
    protected boolean isOldApi() {
        return false;
    }

    /**
     * Builds the query parameters for a tenor request. Some fields have default values.
     */
    public static class Builder {
        /**
         * Max # of results to return. Only sent when not 20; negative values fall back to 20, values above 50 are capped at 50.
         */
        private int limit = 20;

        private final String key;

        private final String clientKey;

        /**
         * Country code to bias results to. i.e. "US"
         */
        private String countryCode;

        /**
         * contentfilter - Defaults to medium. Filter for GIFs based on content rating.
         */
        private ContentFilter contentFilter;

        private AspectRatioRange aspectRatioRange;

        /**
         * Locale (language) to bias results to.
         */
        private String locale;

        /**
         * searchfilter - sent only when set.
         */
        private String searchFilter;

        /**
         * media_filter - sent only when set.
         */
        private String mediaFilter;

        private boolean random = false;

        /**
         * pos - Returns result for the next position. Get results starting at position, pos, in the results.
         */
        private String pos;

        /**
         * q - Search query.
         */
        private String searchKey;

        public Builder(final String key, final String clientKey) {
            contentFilter = ContentFilter.MEDIUM;
            this.key = key;
            this.clientKey = clientKey;
        }

        /**
         * The key, q and client_key entries are always put, even when null; every other parameter
         * is added only when set.
         */
        public HashMap<String, String> build() {
            HashMap<String, String> params = new HashMap<>();

            params.put("key", key);
            params.put("q", searchKey);
            params.put("client_key", clientKey);

            if (searchFilter != null) {
                params.put("searchfilter", searchFilter);
            }

            if (countryCode != null) {
                params.put("country", countryCode);
            }

            if (locale != null) {
                params.put("locale", locale);
            }

            if (contentFilter != null) {
                params.put("contentfilter", ContentFilter.getApiValue(contentFilter));
            }

            if (mediaFilter != null) {
                params.put("media_filter", mediaFilter);
            }

            if (aspectRatioRange != null) {
                params.put("ar_range", AspectRatioRange.getApiValue(aspectRatioRange));
            }

            // Only true is sent; false is the same as leaving the parameter out.
            if (random) {
                params.put("random", String.valueOf(random));
            }

            // A limit of exactly 20 is left out so the service default applies. Values are
            // clamped, for example -5 becomes 20 and 80 becomes 50. The clamped value is written
            // back to the field, so a later build() sees it.
            if (limit != 20) {
                if (limit < 0) {
                    limit = 20;
                } else if (limit > 50) {
                    limit = 50;
                }
                params.put("limit", String.valueOf(limit));
            }

            if (pos != null) {
                params.put("pos", pos);
            }

            return params;
        }

        public Builder setAspectRatioRange(final AspectRatioRange aspectRatio) {
            this.aspectRatioRange = aspectRatio;
            return this;
        }

        public Builder setContentFilter(final ContentFilter contentFilter) {
            this.contentFilter = contentFilter;
            return this;
        }

        public Builder setCountryCode(final String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setLimit(final int limit) {
            this.limit = limit;
            return this;
        }

        public Builder setLocale(final String locale) {
            this.locale = locale;
            return this;
        }

        public Builder setMediaFilter(final String mediaFilter) {
            this.mediaFilter = mediaFilter;
            return this;
        }

        public Builder setPos(final String pos) {
            this.pos = pos;
            return this;
        }

        public Builder setRandom(final boolean random) {
            this.random = random;
            return this;
        }

        public Builder setSearchFilter(final String searchFilter) {
            this.searchFilter = searchFilter;
            return this;
        }

        public Builder setSearchKey(final String searchKey) {
            this.searchKey = searchKey;
            return this;
        }
    }

    /**
     * Filter for GIFs based on content rating: off, low, medium, high.
     */
    public enum ContentFilter {
        OFF("off"),
        LOW("low"),
        MEDIUM("medium"),
        HIGH("high");

        private final String value;

        ContentFilter(String value) {
            this.value = value;
        }

        /**
         * Gives the lowercase string sent as "contentfilter"; a null filter would throw, which is
         * why build() checks for null first.
         */
        static String getApiValue(ContentFilter filter) {
            return filter.value;
        }
    }

    /**
     * Aspect ratio range of the returned GIFs.
     */
    public enum AspectRatioRange {
        ALL("all"),
        WIDE("wide"),
        STANDARD("standard");

        private final String value;

        AspectRatioRange(String value) {
            this.value = value;
        }

        static String getApiValue(AspectRatioRange range) {
            return range.value;
        }
    }
}
