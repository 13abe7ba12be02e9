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
 * Searches GIFs for the given key and returns that key with each page, so a caller can drop
 * replies to searches that are no longer current.
 */
public class TenorSearchTask extends BaseTenorTask<TenorResponseEntity> {

    public interface TenorSearchTaskListener {

        void onTenorSearchTaskFailed(ErrorType errorType);

        void onTenorSearchTaskSucceed(final List<ResultsItem> result,
                final String nextPage,
                final String searchKey);
    }

    private final TenorSearchTaskListener listener;

    private final String searchKey;

    /**
     * A null or empty nextPageToken asks for the first page; otherwise it is sent as "pos".
     */
    public TenorSearchTask(final Context context,
            final TenorSearchTaskListener listener,
            final String searchKey,
            final String nextPageToken) {
        super();

        this.listener = listener;
        this.searchKey = searchKey;

        // prepare for the url params
        Builder builder = new Builder(context.getString(R.string.tenor_key),
                context.getString(R.string.tenor_client_key));

        // The search key is sent as "q" even when null, because build() always puts it.
        builder.setSearchKey(searchKey);
        builder.setContentFilter(ContentFilter.MEDIUM);
        builder.setMediaFilter("nanogif,tinygif");
        builder.setAspectRatioRange(AspectRatioRange.ALL);
        builder.setLimit(50);
        // Locale is read at construction, so a locale change afterwards does not affect this task.
        builder.setCountryCode(Locale.getDefault().getCountry());
        builder.setLocale(Locale.getDefault().getLanguage());

        if (StringUtils.isNotEmpty(nextPageToken)) {
            builder.setPos(nextPageToken);
        }

        HashMap<String, String> params = builder.build();
        queryMap.putAll(params);
    }

    @Override
    public Type getResultType() {
        return TenorResponseEntity.class;
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        if (listener != null) {
            listener.onTenorSearchTaskFailed(errorType);
        }
    }

    @Override
    public void onTaskSucceed(TenorResponseEntity result) {
        // The searchKey passed back is the one this task was built with, not one taken from the
        // response.
        if (listener != null) {
            // result is used without a null check; only a null listener is guarded.
            listener.onTenorSearchTaskSucceed(result.getResults(),
                    result.getNext(),
                    searchKey);
        }
    }

    @Override
    public String generateServiceUrl() {
        return "https://tenor.googleapis.com/v2/search";
    }

    @Override
    protected boolean isOldApi() {
        return false;
    }

    /**
     * Builds the query parameters for a tenor
     * request. Some fields have default values.
     *
     */
    public static class Builder {
        // Max # of results to return. Only sent when not 20;
        // negative values fall back to 20, values above 50 are capped at 50.
        private int limit = 20;

        private final String key;

        private final String clientKey;

        /**
         * Country code to bias results to. i.e. "US"
         */
        private String countryCode;

        /**
         * contentfilter - Defaults to medium. Filter for GIFs based on content
         * rating.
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
         * pos - Returns result for the next position. Get results starting at
         * position, pos, in the results.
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
         * Rebuilt into a new map on each call; only q, key and client_key are put regardless of
         * value.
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
                params.put("contentfilter", ContentFilter
                        .getApiValue(contentFilter));
            }

            if (mediaFilter != null) {
                params.put("media_filter", mediaFilter);
            }

            if (aspectRatioRange != null) {
                params.put("ar_range", AspectRatioRange.
                        getApiValue(aspectRatioRange));
            }

            // The random flag is only ever sent as "true".
            if (random) {
                params.put("random", String.valueOf(random));
            }

            // Values of 20 are not sent. Out-of-range values are clamped and stored back, for
            // example -1 becomes 20 and 60 becomes 50.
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

        public Builder setAspectRatioRange(final AspectRatioRange aspectRatioRange) {
            this.aspectRatioRange = aspectRatioRange;
            return this;
        }

        public Builder setContentFilter(final ContentFilter contentfilter) {
            this.contentFilter = contentfilter;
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
        OFF("off"), LOW("low"), MEDIUM("medium"), HIGH("high");

        private final String value;

        ContentFilter(String value) {
            this.value = value;
        }

        /**
         * Gives the lowercase API string; build() guards against a null filter before calling it.
         */
        static String getApiValue(ContentFilter filter) {
            return filter.value;
        }
    }

    /**
     * Aspect ratio range of the returned GIFs.
     */
    public enum AspectRatioRange {
        ALL("all"), WIDE("wide"), STANDARD("standard");

        private final String value;

        AspectRatioRange(String value) {
            this.value = value;
        }

        static String getApiValue(AspectRatioRange range) {
            return range.value;
        }
    }
}
