package com.privofen.android.webservice.task.tenor;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Standalone request object for the v2 search endpoint; parameters are filled by its Builder
 * through getParameters and become query parameters in createRequest.
 */
public class TenorSearchRequest {

    private final HttpUrl httpUrl;

    private final HashMap<String, String> parameters;

    /**
     * Private, so an instance can only come from Builder.build().
     */
    private TenorSearchRequest() {
        parameters = new HashMap<>();

        httpUrl = new HttpUrl.Builder()
                .scheme("https")
                .host("tenor.googleapis.com")
                .addPathSegments("v2/search")
                .build();
    }

    /**
     * Package-private access that lets the nested Builder fill the map; it hands back the live
     * map, not a copy.
     */
    static HashMap<String, String> getParameters(TenorSearchRequest request) {
        return request.parameters;
    }

    /**
     * Each call builds a new URL from the fixed base, so calling it again does not pile up
     * parameters.
     */
    public Request createRequest() {
        Set<Map.Entry<String, String>> entrySet = parameters.entrySet();
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (Map.Entry<String, String> entry : entrySet) {
            // setQueryParameter replaces any earlier value under the same name, so each key
            // appears once.
            urlBuilder.setQueryParameter(entry.getKey(), entry.getValue());
        }
        HttpUrl httpUrl = urlBuilder.build();
        // addHeader appends rather than replaces, so two Content-Type headers are sent.
        return new Request.Builder()
                .url(httpUrl)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json; charset=UTF-8")
                .build();
    }

    /**
     * Builder class to create the params for a tenor
     * search request. Some fields have default values.
     *
     */
    public static class Builder {
        // Max # of results to return. Only sent when not 20;
        // negative values fall back to 20, values above 50 are capped at 50.
        private int limit = 20;

        /**
         * key and clientKey have no setters, so every request built here sends them as empty
         * strings.
         */
        private String key = "";

        private String clientKey = "";

        /**
         * Country code to bias results to. i.e. "US"
         * (default is US)
         */
        private String countryCode = "US";

        /**
         * contentfilter - Defaults to off. Filter for GIFs based on content
         * rating.
         */
        private ContentFilter contentFilter;

        private AspectRatioRange aspectRatioRange;

        /**
         * Locale to bias results to.
         * (default is en_US)
         */
        private String locale = "en_US";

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

        /**
         * Defaults differ from the task builders: content filter OFF rather than MEDIUM, and the
         * aspect ratio range is set to ALL from the start.
         */
        public Builder() {
            contentFilter = ContentFilter.OFF;
            aspectRatioRange = AspectRatioRange.ALL;
        }

        /**
         * Each call makes a new request instance; the same rules apply as in the task builders:
         * key, q and client_key always put, limit of 20 left out, other limits clamped to 0..50.
         */
        public TenorSearchRequest build() {
            TenorSearchRequest instance = new TenorSearchRequest();

            getParameters(instance).put("key", key);
            getParameters(instance).put("q", searchKey);
            getParameters(instance).put("client_key", clientKey);

            if (searchFilter != null) {
                getParameters(instance).put("searchfilter", searchFilter);
            }

            if (countryCode != null) {
                getParameters(instance).put("country", countryCode);
            }

            if (locale != null) {
                getParameters(instance).put("locale", locale);
            }

            if (contentFilter != null) {
                getParameters(instance).put("contentfilter", ContentFilter
                        .getApiValue(contentFilter));
            }

            if (mediaFilter != null) {
                getParameters(instance).put("media_filter", mediaFilter);
            }

            if (aspectRatioRange != null) {
                getParameters(instance).put("ar_range", AspectRatioRange.
                        getApiValue(aspectRatioRange));
            }

            if (random) {
                getParameters(instance).put("random", String.valueOf(random));
            }

            // Clamping rewrites the field, for example 100 becomes 50 for this and every later
            // build().
            if (limit != 20) {
                if (limit < 0) {
                    limit = 20;
                } else if (limit > 50) {
                    limit = 50;
                }
                getParameters(instance).put("limit", String.valueOf(limit));
            }

            if (pos != null) {
                getParameters(instance).put("pos", pos);
            }

            return instance;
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
