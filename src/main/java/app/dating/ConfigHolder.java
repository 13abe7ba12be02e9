package app.dating;

import android.content.Context;

import com.privofen.android.R;

/**
 * Shared option labels, icons and currency codes for date posts. Labels are read from resources
 * once, in the locale current at construction.
 */
public class ConfigHolder {
    public CharSequence[] currencyCodes;
    public String[] categoryLabels;
    public int[] categoryIcons;
    public String[] timeLabels;
    public int[] timeIcons;
    public String[] payLabels;
    public int[] payIcons;
    /**
     * Null until initialize is called. Access is not synchronized.
     */
    private static ConfigHolder instance;
    String cachedValue;
    long cachedTime;
    boolean ready;


    private ConfigHolder(Context context) {
        // ISO 4217 currency codes.
        this.currencyCodes = new CharSequence[]{"TWD", "USD", "JPY", "CNY", "HKD", "MYR", "THB", "IDR", "VND", "SAR", "EUR", "RUB"};
        this.cachedValue = "";
        this.cachedTime = 0L;
        this.ready = true;
        this.categoryLabels = new String[]{context.getString(R.string.ipartapp_string00001663), context.getString(R.string.ipartapp_string00001664), context.getString(R.string.ipartapp_string00001665), context.getString(R.string.ipartapp_string00001666), context.getString(R.string.ipartapp_string00001667), context.getString(R.string.ipartapp_string00001668), context.getString(R.string.ipartapp_string00001669), context.getString(R.string.ipartapp_string00001919)};
        // Eight entries, as many as categoryLabels.
        this.categoryIcons = new int[]{2131231230, 2131231229, 2131231232, 2131231222, 2131231221, 2131231225, 2131231226, 2131231228};
        this.loadResources(context);
    }

    public static ConfigHolder getInstance() {
        return instance;
    }

    /**
     * Always builds a new instance, replacing any earlier one. Callers check getInstance() for
     * null first.
     */
    public static ConfigHolder initialize(final Context context) {
        instance = new ConfigHolder(context);
        return instance;
    }

    private void loadResources(final Context context) {
        this.timeLabels = new String[]{context.getString(R.string.ipartapp_string00001670), context.getString(R.string.ipartapp_string00001671), context.getString(R.string.ipartapp_string00001673), context.getString(R.string.ipartapp_string00001672)};
        // Four entries, as many as timeLabels.
        this.timeIcons = new int[]{2131231227, 2131231220, 2131231219, 2131231233};
        this.payLabels = new String[]{context.getString(R.string.ipartapp_string00001674), context.getString(R.string.ipartapp_string00001675), context.getString(R.string.ipartapp_string00001676)};
        // Three entries, as many as payLabels.
        this.payIcons = new int[]{2131231224, 2131231223, 2131231231};
    }
}
