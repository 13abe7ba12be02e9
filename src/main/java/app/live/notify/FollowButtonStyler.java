package app.live.notify;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.privofen.android.R;

import decoration.DensityUtil;

/**
 * 关注按钮的样式工具。
 */
public abstract class FollowButtonStyler {

    /**
     * 根据关注状态切换按钮文案、颜色和图标。
     *
     * @param context  用于读取字符串资源
     * @param button   要刷新样式的按钮
     * @param isFollow 当前是否已关注
     * @param tvSize   文字大小
     * @param draw     图标与文字的间距（dp）
     */
    static public void applyFollowStyle(Context context, TextView button, boolean isFollow, int tvSize, int draw) {
        // Both branches apply the same size and padding; only the text, color and icon differ.
        // draw is in dp and is converted to pixels.
        if (isFollow) {
            button.setText(context.getString(R.string.ipartapp_string00003425));
            button.setTextColor(Color.parseColor("#ffffff"));
            button.setTextSize(tvSize);
            button.setCompoundDrawablesWithIntrinsicBounds(2131232535, 0, 0, 0);
            button.setCompoundDrawablePadding(DensityUtil.dpToPx(draw));
        } else {
            button.setText(context.getString(R.string.ipartapp_string00003427));
            button.setTextColor(Color.parseColor("#333333"));
            button.setTextSize(tvSize);
            button.setCompoundDrawablesWithIntrinsicBounds(2131232534, 0, 0, 0);
            button.setCompoundDrawablePadding(DensityUtil.dpToPx(draw));
        }
    }
}
