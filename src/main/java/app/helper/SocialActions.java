package app.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privofen.android.R;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DeviceInfo2;

import app.config.ServerUrls;
import app.live.ServerPaths;
import app.thread.HttpRequest;

import v4.android.WebViewActivity;

/**
 * 社交相关操作封装类。
 * <p>
 * 职责：
 * <ul>
 *   <li>黑名单管理：拉黑和取消拉黑用户。</li>
 *   <li>通用UI交互：长按复制TextView显示内容。</li>
 *   <li>频道页面导航：打开频道页面或用户信息页面。</li>
 *   <li>举报功能：弹出举报选项并提交举报请求。</li>
 * </ul>
 */
public abstract class SocialActions {

    /**
     * 黑名单相关 API 路径。
     */
    private static final String FRIEND_BLACK_API = "/api/apps/gt/friends/index.php?type=black";

    /**
     * 拉黑用户。
     *
     * @param userNo 目标用户编号
     */
    public static void addToBlacklist(String userNo) {
        // The blacklist endpoint already carries type=black in its query string; the body repeats
        // it, and add and remove share the URL and differ only in HTTP method (PUT versus DELETE).
        HttpRequest req = new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + FRIEND_BLACK_API, null, 3);
        req.addParam("type", "black");
        req.addParam("fno", userNo);
        req.asPut().send();
    }

    /**
     * 取消拉黑。
     *
     * @param userNo 目标用户编号
     */
    public static void removeFromBlacklist(String userNo) {
        // Must mirror addToBlacklist exactly except for the DELETE verb, so a change to the URL or
        // params has to be made in both places.
        HttpRequest req = new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + FRIEND_BLACK_API, null, 3);
        req.addParam("type", "black");
        req.addParam("fno", userNo);
        req.asDelete().send();
    }

    /**
     * 为 TextView 添加长按复制功能。
     * <p>
     * 长按该文本视图后，将内容复制到系统剪贴板并弹出提示消息。
     *
     * @param textView 目标文本视图
     */
    public static void copyOnLongClick(final TextView textView) {
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The cast relies on this listener being attached only to the TextView passed in;
                // the toast appears only when the copy returned true.
                if (CommonUtils.copyTextToClipboard((TextView) v)) {
                    CommonUtils.showToast(textView.getContext(), textView.getContext().getString(R.string.ipartapp_string00001857));
                }
                // Returning false leaves the long click unconsumed, so other long-click handling
                // on the view can still run after the copy.
                return false;
            }
        });
    }

    /**
     * 打开频道或用户信息页。
     * <p>
     * 根据是否有频道 ID，拼接相应的页面路由，使用 Android WebView 打开。
     *
     * @param context   上下文，用于启动 Activity
     * @param userNo    用户编号
     * @param channelId 频道 ID（可为空字符串或 null，表示打开通用用户页面）
     */
    public static void openChannelPage(Context context, String userNo, String channelId) {
        Bundle extras = new Bundle();
        extras.putString("user_no", userNo);
        String path;
        // Null and empty channel IDs both take the user-page branch; the comparison is written so
        // a null channelId never throws.
        if (!"".equals(channelId) && channelId != null) {
            path = ServerPaths.reportAnchorPath;
            extras.putString("channel_id", channelId);
            extras.putString("lang", DeviceInfo2.getLocale());
            // The token is the MD5 of login token, channel ID, locale and user number concatenated
            // in that order; the page side must hash the same order, so reordering breaks the
            // check.
            extras.putString("token", CommonUtils.md5(UserSession.getInstance().getLoginToken() + channelId + DeviceInfo2.getLocale() + userNo));
        } else {
            path = ServerPaths.reportUserPath;
            extras.putString("lang", DeviceInfo2.getLocale());
            // Same token scheme without the channel ID: login token, locale, user number.
            extras.putString("token", CommonUtils.md5(UserSession.getInstance().getLoginToken() + DeviceInfo2.getLocale() + userNo));
        }
        WebViewActivity.startWithExtras(context, ServerPaths.baseHost + ServerPaths.ishowHost + path, true, false, extras);
    }

    /**
     * 显示举报对话框。
     * <p>
     * 弹出一个列表对话框，允许用户选择举报原因，
     * 点击后调用 API 提交举报信息。
     * </p>
     *
     * @param context     上下文，用于 UI 显示
     * @param reportedUid 被举报用户 ID
     * @param pjCode      可选，作为参数 p 提交
     * @param callKind    可选，作为参数 d 提交
     * @param messageId   消息 ID（可选，作为参数 mid 提交）
     */
    public static void showReportDialog(Context context, final String reportedUid, final String pjCode, final String callKind, final String messageId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.ipartapp_string00000327);
        String[] reportReasons = context.getResources().getStringArray(R.array.interest_report);
        builder.setItems(reportReasons, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Report type t is the 1-based index of the chosen reason, e.g. the third item in
                // interest_report sends t=3, so reordering that array changes what is submitted.
                HttpRequest req = new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/app_report_user.php?", null, 1).addParam("u", reportedUid)
                        .addParam("t", String.valueOf(which + 1));
                // Optional fields are sent only when non-null; an empty string is still sent as an
                // empty value.
                if (pjCode != null) {
                    req.addParam("p", pjCode);
                }
                if (callKind != null) {
                    req.addParam("d", callKind);
                }
                if (messageId != null) {
                    req.addParam("mid", messageId);
                }
                req.asPost().send();
                // The toast is shown right after send() is called, not after the server responds,
                // so it appears whether or not the report succeeds.
                CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001959));
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
