package ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.privofen.android.R;

import decoration.DensityUtil;

/**
 * 标题Spannable构建类。
 * <p>
 * 构建由前缀和后缀两行组成、字号不同的标题Spannable。
 * 支持缓存，避免重复构建。
 * <p>
 * 使用示例：
 * <p>
 * Spannable title = TitleSpans.getTitle(context, -1); // 有缓存时使用缓存
 * <p>
 * 或重建：
 * <p>
 * Spannable title = TitleSpans.getTitle(context, 0); // 强制重建
 */
public abstract class TitleSpans {

    /**
     * title is never assigned here; only cachedTitle is read and written.
     */
    public static Spannable title, cachedTitle;

    /**
     * 构建带前缀的标题Spannable。
     * <p>
     * 前缀为固定字符串，后缀由 reset 决定：1、2 各对应一个字符串，其他值使用默认字符串。
     * 如果reset == -1 且已有缓存，则直接返回缓存；否则重建并缓存。
     *
     * @param ctx    上下文，用于获取字符串资源。
     * @param reset  -1 使用缓存（无缓存时按默认后缀构建），其他值强制重建并选择后缀。
     * @return 构建的Spannable对象。
     */
    public static Spannable getTitle(Context ctx, int reset) {
        // Any value other than -1 rebuilds; -1 with no cache builds the default suffix.
        if (reset != -1 || cachedTitle == null) {
            String prefix = ctx.getString(R.string.ipartapp_string00001642) + "\n";

            String suffix;

            switch (reset) {
                case 1:
                    suffix = ctx.getString(R.string.ipartapp_string00000291);
                    break;
                case 2:
                    suffix = ctx.getString(R.string.ipartapp_string00000292);
                    break;
                default:
                    suffix = ctx.getString(R.string.ipartapp_string00000513);
                    break;
            }

            // The rebuilt text overwrites the shared cache, so a later -1 call returns the last
            // variant built, not necessarily the default.
            cachedTitle = buildSpannable(prefix, suffix);
        }

        return cachedTitle;
    }

    /**
     * 内部方法：构建并设置Spannable样式。
     * <p>
     * 设置前缀（字号18）和后缀（字号10）的绝对大小。
     *
     * @param prefix 前缀字符串。
     * @param suffix 后缀字符串。
     * @return 构建的Spannable对象。
     */
    private static Spannable buildSpannable(String prefix, String suffix) {
        // Sizes are converted from dp to px, so the span is absolute pixels.
        String fullText = prefix + suffix;
        Spannable sp = new SpannableString(fullText);

        // 前缀 18，绝对大小
        sp.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(18)),
                0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 后缀 10，绝对大小
        sp.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(10)),
                fullText.indexOf(suffix),
                fullText.indexOf(suffix) + suffix.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sp;
    }
}
