package com.privofen.function;

import android.content.Context;

import com.privofen.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringParser {
    public static final String StringReplaceTarget = "##";

    /**
     * Each non-null argument replaces the next "##" in order, e.g. ("## of ##", "3", "5") gives "3
     * of 5". Null arguments are skipped, so later values shift left. Values go through
     * replaceFirst as replacement text, so "$" or "\" in them is treated specially.
     */
    public static String iPairStrFormat(String ResStr, String ... param) {
        if (ResStr != null && param != null) {
            for (String temp : param) {
                if (temp != null)
                    ResStr = ResStr.replaceFirst(StringReplaceTarget, temp);
            }

        } else
            return "";

        return ResStr;
    }

    public static String TimeFormat(Context context, long data) {
        return TimeFormat(context, data, false);
    }

    /**
     * data is epoch milliseconds; zero or negative gives "". A future time gives a negative diff
     * and so falls into the under-a-minute case.
     */
    public static String TimeFormat(Context context, long data, boolean isShort) {
        long diff = System.currentTimeMillis() - data;
        if (data > 0) {
            // Minutes and hours are whole numbers rounded down, e.g. a diff of 150000 ms gives "2"
            // minutes.
            if (diff < 1000l * 60)
                return context.getString(R.string.ipartapp_string00001941);
            else if (diff < 1000l * 60 * 60)
                return iPairStrFormat(context
                        .getString(R.string.ipartapp_string00001279), String
                        .valueOf(diff / (60 * 1000)));
            else if (diff < 1000l * 60 * 60 * 24)
                return isShort ? "一天內" : iPairStrFormat(
                        context.getString(R.string.ipartapp_string00001280),
                        String.valueOf(diff / (60 * 60 * 1000)));
            else if (diff < 1000l * 60 * 60 * 48)
                return isShort ? "一天以後" : iPairStrFormat(
                        context.getString(R.string.ipartapp_string00001755),
                        new SimpleDateFormat("HH:mm").format(new Date(data)));
            else if (diff < 1000l * 60 * 60 * 24 * 5)
                return isShort ? "一天以後" : new SimpleDateFormat("E HH:mm",
                        getLanguages(context)).format(new Date(data));
            else if (diff < 1000l * 60 * 60 * 24 * 365)
                return isShort ? "一天以後" : new SimpleDateFormat("MM-dd HH:mm")
                        .format(new Date(data));
            else if (diff <= 1000l * 60 * 60 * 24 * 365 * 5)
                return isShort ? "一天以後" : new SimpleDateFormat("yyyy-MM-dd")
                        .format(new Date(data));
            else
                return isShort ? "一天以後" : "";
        } else
            return "";
    }

    private static Locale getLanguages(final Context activity) {
        Locale curLocale = null;
        // The key is lowercased first, so the mixed-case labels such as "zh_TW" or "ja_JP" can
        // never match; only the lowercase labels are reached.
        switch (RareFunction.getLoginLang(activity).toLowerCase()) {
        case "th_TH":
        case "th_th":
            curLocale = new Locale("th", "TH");
            break;
        case "zh_cn":
            curLocale = Locale.CHINA;
            break;
        case "zh_tw":
            curLocale = Locale.TRADITIONAL_CHINESE;
            break;
        case "ja":
        case "ja_JP":
        case "ja_jp":
            curLocale = Locale.JAPANESE;
            break;
        case "ko_kr":
            curLocale = Locale.KOREA;
            break;
        case "ms_my":
            curLocale = new Locale("ms", "MY");
            break;
        case "ms_MY":
            curLocale = new Locale("ms", "MY");
            break;
        case "vi_vn":
            curLocale = new Locale("vi", "VN");
            break;
        case "zh_CN":
            curLocale = Locale.CHINA;
            break;
        case "zh_TW":
            curLocale = Locale.TRADITIONAL_CHINESE;
            break;
        case "zh_HK":
            curLocale = Locale.TRADITIONAL_CHINESE;
            break;
        case "zh_SG":
            curLocale = Locale.CHINA;
            break;
        case "zh_MO":
            curLocale = Locale.TRADITIONAL_CHINESE;
            break;
        // Indonesian uses the language code "in" here rather than "id".
        case "id_id":
            curLocale = new Locale("in", "ID");
            break;
        case "de_de":
            curLocale = new Locale("de", "DE");
            break;
        case "fr_fr":
            curLocale = new Locale("fr", "FR");
            break;
        case "ru_ru":
            curLocale = new Locale("ru", "RU");
            break;
        case "ar":
            curLocale = new Locale("ar", "AE");
            break;
        default:
            curLocale = Locale.ENGLISH;
            break;
        }
        return curLocale;
    };
}
