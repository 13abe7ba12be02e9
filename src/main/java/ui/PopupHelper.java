package ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.privofen.android.R;

/**
 * 弹出窗口助手类。
 * <p>
 * 封装android.widget.PopupWindow，提供便捷的弹出窗口显示方法，如居中显示或下拉显示。
 * 支持自定义内容视图、尺寸和动画样式。
 * <p>
 * 用法：
 * 1. 创建实例：new PopupHelper(context, anchorView, contentView)。
 * 2. 调用 {@link #showCentered()} 或 {@link #showBelow()} 显示窗口。
 * 3. 调用 {@link #dismiss()} 关闭窗口。
 * <p>
 * 注意：窗口默认可触摸外部取消和获取焦点，使用 Dialog 动画。
 */
public class PopupHelper {

    private PopupWindow popupWindow = null;
    private View anchorView;
    private View contentView;

    /**
     * 构造函数：使用默认尺寸（WRAP_CONTENT）创建弹出窗口。
     * <p>
     * 设置透明背景、外部触摸可取消、获取焦点，并应用 Dialog 动画。
     *
     * @param context 上下文，用于获取资源。
     * @param view    锚点视图，用于定位弹出窗口。
     * @param layout  弹出窗口的内容视图（布局）。
     */
    public PopupHelper(Context context, View view, View layout) {
        anchorView = view;
        contentView = layout;

        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 使用 popupWindow 窗口实例化
        popupWindow = new PopupWindow(layout, width, height);
        Bitmap bitmap = null;
        // A BitmapDrawable from a null bitmap is an empty background; PopupWindow needs a
        // background for outside touches and back key to dismiss it.
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        popupWindow.setBackgroundDrawable(drawable);// 设置背景
        popupWindow.setOutsideTouchable(true);// 点击外部可取消
        // Focusable lets the popup take key events such as back.
        popupWindow.setFocusable(true);

        // Android 默认样式 Animation_Dialog
        int animStyle = android.R.style.Animation_Dialog;
        popupWindow.setAnimationStyle(animStyle);

    }

    /**
     * 构造函数：指定自定义宽度和高度创建弹出窗口。
     * <p>
     * 设置透明背景、外部触摸可取消、获取焦点，并应用 Dialog 动画。
     *
     * @param context 上下文，用于获取资源。
     * @param view    锚点视图，用于定位弹出窗口。
     * @param layout  弹出窗口的内容视图（布局）。
     * @param width   弹出窗口的宽度。
     * @param height  弹出窗口的高度。
     */
    public PopupHelper(Context context, View view, View layout, int width, int height) {
        anchorView = view;
        contentView = layout;

        // 使用 popupWindow 窗口实例化
        popupWindow = new PopupWindow(layout, width, height);
        Bitmap bitmap = null;
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        popupWindow.setBackgroundDrawable(drawable);// 设置背景
        popupWindow.setOutsideTouchable(true);// 点击外部可取消
        popupWindow.setFocusable(true);

        // Android 默认样式 Animation_Dialog
        int animStyle = android.R.style.Animation_Dialog;
        popupWindow.setAnimationStyle(animStyle);

    }

    /**
     * 关闭弹出窗口。
     * <p>
     * 如果内容视图存在，则调用 PopupWindow 的 dismiss() 方法。
     */
    public void dismiss() {
        // The check is on contentView, not popupWindow; popupWindow is always non-null after
        // either constructor.
        if (contentView != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 获取弹出窗口的内容视图。
     *
     * @return 内容视图（View）。
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * 在锚点视图下方显示弹出窗口。
     * <p>
     * 使用 {@link PopupWindow#showAsDropDown(View, int, int)}，偏移量为 (0, 0)。
     */
    public void showBelow() {
        // The anchor must be attached to a window when this runs.
        popupWindow.showAsDropDown(anchorView, 0, 0);
    }

    /**
     * 在屏幕中央显示弹出窗口。
     * <p>
     * 设置专用动画样式 R.style.PopupUpCneterAnimation，并使用 {@link PopupWindow#showAtLocation(View, int, int, int)}
     * 定位到中央 (Gravity.CENTER)，偏移量为 (0, 0)。
     */
    public void showCentered() {
        // This permanently replaces the dialog animation, so a later showBelow on the same
        // instance uses the centred animation too.
        int animStyle = R.style.PopupUpCneterAnimation;
        popupWindow.setAnimationStyle(animStyle);
        // anchorView here only provides the window token; the position is the screen centre.
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

}
