/*
 * Turns an incoming deep-link Uri into navigation. It reads the action query parameter and either
 * opens a web page or switches on the action to start a screen, change the home tab or share text.
 * Tab changes are not made directly. They go through BroadcastSender.homeToPage, so the home
 * screen's receiver performs them, while other targets go through ActivityNavigator or the
 * screens' own start methods. Each call acts only on the given activity and keeps no state between
 * calls.
 */
package app.navigation;

import android.app.Activity;
import android.net.Uri;

import com.privofen.android.R;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.activity.live.room.entity.LiveRoomInputDataEntity;
import com.privofen.android.activity.other.entity.WebViewDataEntity;
import com.privofen.android.activity.purchase.entity.PurchaseInputDataEntity;
import com.privofen.android.util.StringUtils;

import app.config.ServerUrls;

import property.PropertyActivity;

import v4.android.WebViewActivity;
import v4.main.Action.ActionActivity;
import v4.main.Dating.DateActivity;
import v4.main.FAQ.My.MyFAQActivity;
import v4.main.Profile.Other.ProfileOtherActivity;

/**
 * 深層鏈接
 */
public abstract class DeepLinkRouter {

    public static void route(Activity activity, Uri uri, boolean fromOfficialNotify) {
        if (uri == null) {
            return;
        }

        String action = uri.getQueryParameter("action");
        if (StringUtils.isEmpty(action)) {
            // 未帶 action 的深層鏈接, 依參數開啟對應網址

            String outside = uri.getQueryParameter("outside");

            String isDialog = uri.getQueryParameter("dialog");
            // outside=1, in any case, opens the whole Uri outside the app. Otherwise dialog=1
            // shows it in a dialog web view, and a plain link opens a full web view only when
            // fromOfficialNotify is false. So a link from an official notification with dialog=0
            // does nothing.
            if (StringUtils.equalsIgnoreCaseSafe(outside, "1")) { // 如果是1外部打開
                ActivityNavigator.openUrl(activity, uri.toString());
            } else {// 其他則內部打開webview
                if (StringUtils.equalsIgnoreCaseSafe(isDialog, "1")) { // 是否 開啟 Activity 顯示
                    // 是
                    WebViewActivity.startDialog(activity, uri.toString());
                } else if (!fromOfficialNotify) {
                    // 否
                    WebViewActivity.start(activity, uri.toString(), false, true);
                }
            }

            return;
        }

        // Declared once above the switch because all cases share one scope, letting no, isDialog
        // and the others be reused by several cases.
        String no;
        String channelId;
        String nickname;
        String img;
        String from;
        String isDialog;
        String link;
        // action is non-empty here; an unrecognised value matches no case, and the method returns
        // without navigating.
        switch (action) {
            case "live":
                // 直播列表
                no = uri.getQueryParameter("no");
                channelId = uri.getQueryParameter("channelId");
                nickname = uri.getQueryParameter("nickname");
                img = uri.getQueryParameter("img");
                from = uri.getQueryParameter("from");

                // 切換回直播列表Page
                BroadcastSender.homeToPage(activity, 1);

                // channelId wins over no: with both present, the live room opens and the method
                // returns, so the profile is never shown. The switch to tab 1 above has already
                // happened in every live case.
                if (!StringUtils.isEmpty(channelId)) {
                    // 進入直播間
                    LiveRoomInputDataEntity liveRoomInputData = new LiveRoomInputDataEntity();
                    liveRoomInputData.setRoomId(channelId);
                    liveRoomInputData.setNickname(nickname);
                    liveRoomInputData.setPhotoUrl(img);
                    liveRoomInputData.setFromWhere(from);
                    ActivityNavigator.openLiveRoom(activity, liveRoomInputData);
                    return;
                }

                // Reached only without a channelId; for example ?action=live&no=123 opens member
                // 123's simple profile as an audience viewer.
                if (!StringUtils.isEmpty(no)) {
                    // 進入用戶檔案
                    LiveSimpleProfileInputDataEntity inputDataEntity = new LiveSimpleProfileInputDataEntity();
                    inputDataEntity.setMemberId(no);
                    inputDataEntity.setAlwaysShow(1);
                    inputDataEntity.setLiveIdentityType(LiveIdentityType.AUDIENCE);
                    ActivityNavigator.openLiveSimpleProfile(activity, inputDataEntity);
                    return;
                }
                break;
            case "wall":
                // 動態牆
                no = uri.getQueryParameter("no");
                String postId = uri.getQueryParameter("post_id");

                BroadcastSender.homeToPage(activity, 4);
                // Both post_id and no are needed to open a single post; if either is missing, only
                // the feed tab (page 4) is shown.
                if (!StringUtils.isEmpty(postId) && !StringUtils.isEmpty(no)) {
                    ActivityNavigator.openFeedSingle(activity, postId, no, false);
                }
                break;
            case "date":
                // 約會列表
                DateActivity.start(activity);
                break;
            case "nearby":
                // 用戶列表
                BroadcastSender.homeToPage(activity, 0);
                break;
            case "mym":
                // 訊息列表
                BroadcastSender.homeToPage(activity, 2);
                break;
            case "profile":
                // 用戶檔案
                no = uri.getQueryParameter("no");
                if (!StringUtils.isEmpty(no)) {
                    ProfileOtherActivity.start(activity, no);
                }
                break;
            case "share":
                // 分享
                String content = uri.getQueryParameter("content");
                if (!StringUtils.isEmpty(content)) {
                    ActivityNavigator.shareText(activity, content);
                }
                break;
            case "event":
                // 活動
                ActionActivity.start(activity);
                break;
            case "web":
                // 開啟網址
                link = uri.getQueryParameter("link");
                isDialog = uri.getQueryParameter("dialog");
                // Both branches open the same link in WebViewActivity and differ only in the two
                // boolean flags passed.
                if (StringUtils.equalsIgnoreCaseSafe(isDialog, "1")) { // 是否 開啟 Activity 顯示
                    // 是
                    WebViewActivity.start(activity, link, true, false);
                } else {
                    // 否
                    WebViewActivity.start(activity, link, false, true);
                }
                break;
            case "purchase":
                // 購物
                String isVip = uri.getQueryParameter("vip");
                // Only vip=1, in any case, opens the VIP purchase, with a new unfilled input
                // entity; any other value, or no vip at all, opens the coin purchase.
                if (StringUtils.equalsIgnoreCaseSafe(isVip, "1")) { // 是否為 VIP
                    // vip
                    PurchaseInputDataEntity inputDataEntity = new PurchaseInputDataEntity();
                    ActivityNavigator.openPurchaseVip(activity, inputDataEntity);
                } else {
                    // icoin
                    ActivityNavigator.openPurchaseICoin(activity);
                }
                break;
            case "live_list":
                // 直播列表
                BroadcastSender.homeToPage(activity, 1);
                break;
            case "wallet":
                // 我的錢包
                PropertyActivity.start(activity);
                break;
            // report and faq fall through to the same FAQ screen, opened with argument 0.
            case "report":
            case "faq":
                // 線上客服
                MyFAQActivity.start(activity, 0);
                break;
            case "msg":
                // 單聊訊息
                no = uri.getQueryParameter("no");

                if (!StringUtils.isEmpty(no)) {
                    ActivityNavigator.openChatRoom(activity, no);
                }
                break;
            case "point_details":
                // 點數明細

                String url = ServerUrls.httpScheme + ServerUrls.apiHost +
                        "/api/apps/user/app_ipoint_acc.new.php?";

                // The URL is the configured scheme plus the API host plus a fixed path ending in
                // ?, with no query parameters added here.
                WebViewDataEntity webViewDataEntity = new WebViewDataEntity();
                webViewDataEntity.setTitle(activity.getString(R.string.ipartapp_string00004244));
                webViewDataEntity.setWebUrl(url);
                ActivityNavigator.openWebView(activity, webViewDataEntity);
                break;
        }
    }
}
