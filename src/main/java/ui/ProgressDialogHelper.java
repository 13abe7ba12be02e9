package ui;

import android.app.Activity;
import android.app.ProgressDialog;

import com.privofen.android.R;

/**
 * 进度对话框工具类。
 * <p>
 * 提供静态方法来显示和隐藏进度对话框（ProgressDialog），适用于加载操作场景。
 * 同一时间只保留一个对话框实例。
 * </p>
 * <p>
 * 注意：
 * <ul>
 *   <li>对话框可点击外部取消和返回键取消。</li>
 *   <li>使用自定义样式 {@code R.style.IpairDialogStyle}。</li>
 *   <li>在 Activity 处于 finishing 状态时不显示对话框。</li>
 *   <li>异常被捕获并打印堆栈。</li>
 * </ul>
 * </p>
 */
public abstract class ProgressDialogHelper {

    /**
     * 当前显示的进度对话框实例。
     * <p>
     * 若已存在，则先关闭再创建新的。
     * </p>
     */
    private static ProgressDialog p;

    /**
     * 关闭进度对话框。
     * <p>
     * 关闭当前的进度对话框；Activity 正在结束（finishing）时也会关闭并释放引用。
     * 如果对话框未显示或为 null，则不执行操作。
     * </p>
     *
     * @param a Activity，用于检查状态。
     */
    public static void dismissProgressDialog(Activity a) {
        try {
            // While the Activity is finishing, the dialog is dismissed and p is released.
            if (a.isFinishing()) {
                if (p != null) {
                    p.dismiss();
                }
                p = null;
                return;
            }

            // p is cleared only if it was showing; a dialog cancelled by the user keeps its
            // reference until the next show.
            if (p != null && p.isShowing() && !a.isFinishing()) {
                p.dismiss();
                p = null;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示进度对话框。
     * <p>
     * 创建进度对话框，设置属性（可取消、可触摸外部取消、消息文本），并显示。
     * 如果当前对话框已存在，则先关闭再创建新的。
     * 在 Activity 处于 finishing 状态时不执行操作。
     * 异常被捕获并打印堆栈。
     * </p>
     *
     * @param a      Activity，用于创建对话框。
     * @param string 要显示在对话框中的消息文本。
     */
    public static void showProgressDialog(Activity a, String string) {
        // The single static instance is shared across Activities; a show from one replaces a
        // dialog from another.
        try {
            if (a.isFinishing()) {
                return;
            }
            if (p == null) {
                p = new ProgressDialog(a, R.style.IpairDialogStyle);
            } else {
                // The old dialog is dismissed first so two progress dialogs are never left on
                // screen.
                p.dismiss();
                p = new ProgressDialog(a, R.style.IpairDialogStyle);
            }
            p.setCanceledOnTouchOutside(true);
            p.setCancelable(true);
            p.setMessage(string);
            p.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
