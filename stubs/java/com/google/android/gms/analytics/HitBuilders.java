// Stand-in for Google Analytics v4 (com.google.android.gms.analytics): not the real SDK; only what
// the app calls. A built hit is the map of its fields.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> fields = new HashMap<String, String>();

        @SuppressWarnings("unchecked")
        public T set(String name, String value) {
            fields.put(name, value);
            return (T) this;
        }

        public T setCampaignParamsFromUrl(String url) {
            return set("&campaignUrl", url);
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(fields);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }

        public EventBuilder setValue(long value) {
            return set("&ev", String.valueOf(value));
        }
    }

    public static class TimingBuilder extends HitBuilder<TimingBuilder> {
        public TimingBuilder() {
            set("&t", "timing");
        }

        public TimingBuilder setCategory(String category) {
            return set("&utc", category);
        }

        public TimingBuilder setValue(long value) {
            return set("&utt", String.valueOf(value));
        }

        public TimingBuilder setVariable(String variable) {
            return set("&utv", variable);
        }

        public TimingBuilder setLabel(String label) {
            return set("&utl", label);
        }
    }
}
