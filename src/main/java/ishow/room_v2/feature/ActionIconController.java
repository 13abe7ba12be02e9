package ishow.room_v2.feature;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.moudle.IpartWebView;
import app.text.UriReceiver;

import constants.ApiConstants;
import com.privofen.android.manager.UserSession;

import ishow.room_v2.event.ActionEvent;

import java.util.HashMap;

import org.json.JSONObject;

import v4.android.EventBus;
import v4.android.WebViewActivity;
import decoration.DensityUtil;
import v4.main.ui.ScreenUtil;

import com.privofen.android.util.ImageLoader;

import app.common.util.AppUtils;

/**
 * Positions and fills the room's action slots. Each slot is a WebView and ImageView pair, driven
 * by ActionEvent type ids 1 to 4, 6, 7, 8 (lucky pan) and 100 (mission).
 */
public class ActionIconController {
    @BindView(R.id.webview1)
    WebView webview1;
    @BindView(R.id.webview2)
    WebView webview2;
    @BindView(R.id.webview3)
    WebView webview3;
    @BindView(R.id.webview4)
    WebView webview4;
    @BindView(R.id.webview6)
    WebView webview6;
    @BindView(R.id.webview7)
    WebView webview7;
    @BindView(R.id.luckyPanWebView)
    WebView luckyPanWebView;

    @BindView(R.id.iv_action_1)
    ImageView iv_action_1;
    @BindView(R.id.iv_action_2)
    ImageView iv_action_2;
    @BindView(R.id.iv_action_3)
    ImageView iv_action_3;
    @BindView(R.id.iv_action_4)
    ImageView iv_action_4;
    @BindView(R.id.iv_action_6)
    ImageView iv_action_6;
    @BindView(R.id.iv_action_7)
    ImageView iv_action_7;
    @BindView(R.id.luckyPanImageView)
    ImageView luckyPanImageView;

    @BindView(R.id.webview_mission)
    WebView webview_mission;
    @BindView(R.id.iv_action_mission)
    ImageView iv_action_mission;


    private Activity activity;
    public ActionIconController(Activity activity, View rootView) {
        ButterKnife.bind(this, rootView);

        this.activity = activity;
        // Slot widths are fractions of the screen width minus 4 dp. For example, on a 1080 px
        // screen with 3x density, the width / 6 slot is 180 - 12 = 168 px.
        final int actionSize1 = ScreenUtil.getWidth(activity) / 6 - DensityUtil.dp(4);
        final int actionSize2 = ScreenUtil.getWidth(activity) / 7 - DensityUtil.dp(4);
        final int actionSize3 = ScreenUtil.getWidth(activity) / 8 - DensityUtil.dp(4);
        final int actionView = ((int) (ScreenUtil.getWidth(activity) * 0.25)) - DensityUtil.dp(4);

        setWebViewWidth(actionSize2, webview1);
        setWebViewWidth(actionView, webview2);
        setWebViewWidth(actionView, webview3);
        setWebViewWidth(actionView, webview4);
        setWebViewWidth(actionView, webview6);
        setWebViewWidth(actionSize1, webview7);
        setWebViewWidth(actionSize1, webview_mission);
        setWebViewWidth(actionSize3,luckyPanWebView);

        ((FrameLayout.LayoutParams) webview2.getLayoutParams()).topMargin = DensityUtil.dp(80);

        // This is the height of two large slots plus 28 dp. Subtracting it from the screen height
        // puts slot 4 above the bottom, with slots 3 and 6 stacked above it at 8 dp gaps.
        int halfScreenHeight = actionView + actionView + DensityUtil.dp(28);
        int deltaY = ScreenUtil.getHeight() - halfScreenHeight;
        ((FrameLayout.LayoutParams) webview4.getLayoutParams()).topMargin = deltaY;
        ((FrameLayout.LayoutParams) webview3.getLayoutParams()).topMargin = deltaY - actionView - DensityUtil.dp(8);
        ((FrameLayout.LayoutParams) webview6.getLayoutParams()).topMargin = deltaY - DensityUtil.dp(8) - actionView - actionView - DensityUtil.dp(8);

        ((FrameLayout.LayoutParams) webview7.getLayoutParams()).topMargin =
                ((FrameLayout.LayoutParams) webview1.getLayoutParams()).topMargin + actionSize2 + DensityUtil.dp(8);
        ((FrameLayout.LayoutParams) webview_mission.getLayoutParams()).topMargin =
                ((FrameLayout.LayoutParams) webview1.getLayoutParams()).topMargin + actionSize1 + DensityUtil.dp(4);


        // The image views are given the same sizes and margins as their WebViews, so a slot looks
        // the same whichever view is shown.
        setSquareSize(actionSize2, iv_action_1);
        setSquareSize(actionView, iv_action_2);
        setSquareSize(actionView, iv_action_3);
        setSquareSize(actionView, iv_action_4);
        setSquareSize(actionSize1, iv_action_7);
        setSquareSize(actionView, iv_action_6);
        setSquareSize(actionSize1, iv_action_mission);
        setSize(actionSize3, actionSize2, luckyPanImageView);

        ((RelativeLayout.LayoutParams) iv_action_2.getLayoutParams()).topMargin = DensityUtil.dp(80);
        ((RelativeLayout.LayoutParams) iv_action_4.getLayoutParams()).topMargin = deltaY;
        ((RelativeLayout.LayoutParams) iv_action_3.getLayoutParams()).topMargin = deltaY - DensityUtil.dp(8) - actionView;
        ((RelativeLayout.LayoutParams) iv_action_6.getLayoutParams()).topMargin = deltaY - DensityUtil.dp(8) - actionView - actionView - DensityUtil.dp(8);
        ((RelativeLayout.LayoutParams) iv_action_7.getLayoutParams()).topMargin =
                ((RelativeLayout.LayoutParams) iv_action_1.getLayoutParams()).topMargin + actionSize2 + DensityUtil.dp(8);
        ((RelativeLayout.LayoutParams) iv_action_mission.getLayoutParams()).topMargin =
                ((RelativeLayout.LayoutParams) iv_action_1.getLayoutParams()).topMargin + actionSize1 + DensityUtil.dp(4);


        subscribeEvents();
    }

    /**
     * Destruction is posted to the UI thread, because WebView calls must run there. It is skipped
     * once the activity is finishing.
     */
    private void destroyWebView(final WebView webView) {
        if (webView != null && activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.destroy();
                }
            });
        }
    }

    private void loadAction(JSONObject data, WebView webView, ImageView imageView) {
        if (data.has("link")) {
            // The link is cached in the view's tag so that repeating the same link does not reload
            // the page.
            if (webView.getTag() != null && ((String) webView.getTag()).equals(data.optString("link", ""))) {
                return;
            }
            webView.setTag(data.optString("link", ""));
            HashMap map = new HashMap();
            map.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
            // The login token is sent as a header, and the language is appended to the link as a
            // query string.
            new IpartWebView(webView, activity, data.optString("link", "") + "?&lang=" + AppUtils.getLanguage(activity), map, new UriReceiver() {

                @Override
                public void setUri(Uri uri) {

                }
            }, false);
            imageView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        } else if (data.has("url")) {
            ImageLoader.loadUrl(activity, data.optString("icon", ""), imageView);
            imageView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            imageView.setOnClickListener(view -> {
                String actionUrl = data.optString("url", "");
                // A style=2 query parameter selects the styled WebViewActivity opener.
                if ("2".equals(Uri.parse(actionUrl).getQueryParameter("style"))) {
                    WebViewActivity.openWithStyle(activity, actionUrl);
                } else {
                    WebViewActivity.openUrl(activity, actionUrl);
                }
            });
        } else {
            imageView.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
        }
    }

    private void setSize(int w, int h, ImageView imageView) {
        final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
    }

    private void setSquareSize(int size, ImageView imageView) {
        setSize(size, size, imageView);
    }

    /**
     * Places slot 1 level with slot 7. When the lucky pan is visible in either of its views, slot
     * 1 moves one pan width plus 4 dp further right so that the two do not overlap.
     */
    private void alignFirstAction() {
        // Align 1st action icon with webView7
        final int sidePadding = ScreenUtil.getWidth(activity) / 7;
        final int margin = DensityUtil.dp(4);
        final int actionSize = ScreenUtil.getWidth(activity) / 8 - DensityUtil.dp(4);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) webview1.getLayoutParams();
        boolean luckyPanVisible = luckyPanWebView.getVisibility() == View.VISIBLE || luckyPanImageView.getVisibility() == View.VISIBLE;
        int desiredLeftMargin = ((ViewGroup.MarginLayoutParams) webview7.getLayoutParams()).leftMargin;
        if (luckyPanVisible) {
            desiredLeftMargin += actionSize + margin;
        }
        lp.leftMargin = desiredLeftMargin;
        webview1.setLayoutParams(lp);
        webview1.invalidate();

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) iv_action_1.getLayoutParams();
        lp2.leftMargin = desiredLeftMargin;
        iv_action_1.setLayoutParams(lp2);
    }

    private void subscribeEvents() {
        //subscribe to all action events: ActionEvent (id)
        EventBus.getDefault().subscribe(this, ActionEvent.class, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), event -> {
            switch (event.type) {
                case 1:
                    // Slot 1 is aligned before loading, and the pan (case 8) realigns after
                    // loading, because the pan's visibility shifts slot 1.
                    alignFirstAction();
                    loadAction(event.data, webview1, iv_action_1);
                    break;
                case 2:
                    loadAction(event.data, webview2, iv_action_2);
                    break;
                case 3:
                    loadAction(event.data, webview3, iv_action_3);
                    break;
                case 4:
                    loadAction(event.data, webview4, iv_action_4);
                    break;
                case 6:
                    loadAction(event.data, webview6, iv_action_6);
                    break;
                case 7:
                    loadAction(event.data, webview7, iv_action_7);
                    break;
                case 8:
                    loadAction(event.data, luckyPanWebView, luckyPanImageView);
                    alignFirstAction();
                    break;
                case 100:
                    loadAction(event.data, webview_mission, iv_action_mission);
                    break;
            }
        }, throwable -> {

        });
    }

    private void setWebViewWidth(int size, WebView webView) {
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        params.width = size;
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Software layers are used so that the transparent background is composited over the
        // stream.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void destroy() {
        destroyWebView(webview1);
        destroyWebView(webview2);
        destroyWebView(webview3);
        destroyWebView(webview4);
        destroyWebView(webview6);
        destroyWebView(webview7);
        destroyWebView(webview_mission);
        destroyWebView(luckyPanWebView);

        EventBus.getDefault().unregister(this);
    }
}
