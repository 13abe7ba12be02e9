package app.live.room;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import binding.RoomActionBinding;

import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.ImageLoader;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.ishow.entity.RoomActionItemEntity;
import com.privofen.moudle.IpartWebView;

import app.base3.RxBus;

import java.util.HashMap;
import java.util.List;

import battle.PkBattleEvent;

import app.model.HongbaoHolder;
import app.model.ItemListHolder;

import app.mainthread.EventSubscriptionScope;

import v4.android.WebViewActivity;

/**
 * Sizes and places the room's action slots, each a web view and icon pair, and fills them from
 * action items pushed through RxBus. The layout depends on orientation, banner and hidden flags.
 */
public class RoomPanelController {
    private final Activity activity;
    private final RoomActionBinding viewHolder;
    private List actionItems;
    private boolean isLandscape;
    private boolean hasBanner;
    private boolean isHidden;

    public RoomPanelController(Activity activity, RoomActionBinding holder) {
        this.activity = activity;
        this.viewHolder = holder;
        // Sizing must run before layout because setMargins casts the web view and icon params to
        // FrameLayout.LayoutParams.
        sizeAllViews();
        layoutDefaultRows();
        registerEvents();
    }

    private void resizeViews(int width, int height, WebView wv, ImageView iv) {
        wv.setBackgroundColor(Color.TRANSPARENT);
        // The software layer is paired with the transparent background set above.
        wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        android.view.ViewGroup.LayoutParams params = wv.getLayoutParams();
        params.width = width;
        params.height = height;
        wv.setLayoutParams(params);
        wv.invalidate();

        params = iv.getLayoutParams();
        params.width = width;
        params.height = height;
        iv.setLayoutParams(params);
        iv.invalidate();
    }

    // Shows each active item in the slot selected by its location code.
    private void applyActionItems() {
        // Does nothing until an ItemListHolder has arrived.
        if (this.actionItems == null) {
            return;
        }

        for (int i = 0; i < this.actionItems.size(); i++) {
            RoomActionItemEntity entity = (RoomActionItemEntity) this.actionItems.get(i);
            // Only items with status 1 are shown. Other items leave their slot in its current
            // state.
            if (entity.getStatus() == 1) {
                switch (entity.getLocation()) {
                    case 1:
                        this.showActionItem(entity, this.viewHolder.location1Web, this.viewHolder.location1Icon);
                        break;
                    case 2:
                        if (!this.isLandscape) {
                            this.showActionItem(entity, this.viewHolder.location2Web, this.viewHolder.location2Icon);
                        } else {
                            this.viewHolder.location2Web.setVisibility(View.GONE);
                            this.viewHolder.location2Icon.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        // Hiding clears the tag, so showActionItem reloads the link when the slot
                        // is shown again.
                        if (this.isHidden) {
                            this.viewHolder.location3Web.setTag("");
                            this.viewHolder.location3Web.loadUrl("about:blank");
                            this.viewHolder.location3Web.setVisibility(View.GONE);
                            this.viewHolder.location3Icon.setVisibility(View.GONE);
                        } else {
                            this.showActionItem(entity, this.viewHolder.location3Web, this.viewHolder.location3Icon);
                        }
                        break;
                    case 4:
                        if (this.isHidden) {
                            this.viewHolder.location4Web.setTag("");
                            this.viewHolder.location4Web.loadUrl("about:blank");
                            this.viewHolder.location4Web.setVisibility(View.GONE);
                            this.viewHolder.location4Icon.setVisibility(View.GONE);
                        } else {
                            this.showActionItem(entity, this.viewHolder.location4Web, this.viewHolder.location4Icon);
                        }
                    // Case 4 has no break and falls into this case. Code 5 and unknown codes do
                    // nothing.
                    case 5:
                    default:
                        break;
                    case 6:
                        if (this.isHidden) {
                            this.viewHolder.location6Web.setTag("");
                            this.viewHolder.location6Web.loadUrl("about:blank");
                            this.viewHolder.location6Web.setVisibility(View.GONE);
                            this.viewHolder.location6Icon.setVisibility(View.GONE);
                        } else {
                            this.showActionItem(entity, this.viewHolder.location6Web, this.viewHolder.location6Icon);
                        }
                        break;
                    case 7:
                        this.showActionItem(entity, this.viewHolder.location7Web, this.viewHolder.location7Icon);
                        break;
                    case 8:
                        this.showActionItem(entity, this.viewHolder.location8Web, this.viewHolder.location8Icon);
                        break;
                    case 9:
                        if (this.isLandscape) {
                            this.showActionItem(entity, this.viewHolder.location9Web, this.viewHolder.location9Icon);
                        } else {
                            this.viewHolder.location9Web.setVisibility(View.GONE);
                            this.viewHolder.location9Icon.setVisibility(View.GONE);
                        }
                        break;
                    // Code 100 shares slot 7, so whichever of 7 or 100 comes later in the list
                    // wins. As the last case it needs no break.
                    case 100:
                        this.showActionItem(entity, this.viewHolder.location7Web, this.viewHolder.location7Icon);
                }

                // Relayout runs once per active item, after each item changes what is visible.
                if (this.isLandscape) {
                    this.layoutSecondaryRows();
                } else {
                    this.layoutTopRow();
                }
            }
        }

    }

    private void destroyWebView(final WebView wv) {
        // Skipped once the activity is finishing, so those web views are not destroyed here.
        if (wv != null && this.activity != null && !this.activity.isFinishing()) {
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                @Override
                public void run() {
                    wv.destroy();
                }
            });
        }

    }

    /**
     * Slot 1 moves right by 52 dp only when slot 8 is visible, at 132 dp from the top.
     */
    private void layoutTopRow() {
        int e = DisplayUtil.dpToPx(this.activity, 52);
        int h2 = DisplayUtil.dpToPx(this.activity, 132);
        int h1 = this.viewHolder.location8Web.getVisibility() == View.VISIBLE || this.viewHolder.location8Icon.getVisibility() == View.VISIBLE ? 1 : 0;
        int w1 = h1 != 0 ? e : 0;
        this.setMargins(w1, h2, this.viewHolder.location1Web, this.viewHolder.location1Icon);
    }

    // Places the slots side by side, shifting each one past the visible slots before it.
    private void layoutSecondaryRows() {
        int e = DisplayUtil.dpToPx(this.activity, 52);
        int h1 = DisplayUtil.dpToPx(this.activity, 86);
        int w2 = DisplayUtil.dpToPx(this.activity, 104);
        int w3 = DisplayUtil.dpToPx(this.activity, 156);
        // These flags are 1 when either the web view or the icon of the slot is visible.
        int col1Vis = this.viewHolder.location1Web.getVisibility() != View.VISIBLE && this.viewHolder.location1Icon.getVisibility() != View.VISIBLE ? 0 : 1;
        int col2Vis = this.viewHolder.location8Web.getVisibility() != View.VISIBLE && this.viewHolder.location8Icon.getVisibility() != View.VISIBLE ? 0 : 1;
        // Slot 8 takes the first column, shifted by 52 dp when a banner occupies the leftmost
        // spot.
        int col1W = this.hasBanner ? e : 0;
        this.setMargins(col1W, h1, this.viewHolder.location8Web, this.viewHolder.location8Icon);
        int col2W;
        if (this.hasBanner) {
            // Each visible slot before this one adds one 52 dp step. For example, a banner plus a
            // visible slot 8 puts slot 1 at 104 dp.
            col2W = col2Vis != 0 ? w2 : e;
        } else {
            col2W = col2Vis != 0 ? e : 0;
        }

        this.setMargins(col2W, h1, this.viewHolder.location1Web, this.viewHolder.location1Icon);
        int col3W;
        // Slot 7 moves past the banner, slot 8 and slot 1. For example, a banner and both slots
        // visible give 156 dp.
        if (this.hasBanner) {
            if (col2Vis != 0) {
                col3W = col1Vis != 0 ? w3 : w2;
            } else {
                col3W = col1Vis != 0 ? w2 : e;
            }
        } else if (col2Vis != 0) {
            col3W = col1Vis != 0 ? w2 : e;
        } else {
            col3W = col1Vis != 0 ? e : 0;
        }

        this.setMargins(col3W, h1, this.viewHolder.location7Web, this.viewHolder.location7Icon);
    }

    /**
     * Fixed start positions. Landscape puts slots 8, 1 and 7 on one row at 86 dp. Portrait stacks
     * them at 132 dp, 132 dp and 200 dp.
     */
    private void layoutDefaultRows() {
        int e = DisplayUtil.dpToPx(this.activity, 52);
        int h1 = DisplayUtil.dpToPx(this.activity, 86);
        int w2 = DisplayUtil.dpToPx(this.activity, 104);
        int h2 = DisplayUtil.dpToPx(this.activity, 132);
        int w3 = DisplayUtil.dpToPx(this.activity, 156);
        int h3 = DisplayUtil.dpToPx(this.activity, 200);
        int firstVis = this.isLandscape ? h1 : h2;
        int firstW = this.isLandscape ? w2 : e;
        this.setMargins(firstW, firstVis, this.viewHolder.location1Web, this.viewHolder.location1Icon);
        int secondVis = this.isLandscape ? h1 : h3;
        int secondW = this.isLandscape ? w3 : 0;
        this.setMargins(secondW, secondVis, this.viewHolder.location7Web, this.viewHolder.location7Icon);
        int thirdVis = this.isLandscape ? h1 : h2;
        int thirdW = this.isLandscape ? e : 0;
        this.setMargins(thirdW, thirdVis, this.viewHolder.location8Web, this.viewHolder.location8Icon);
    }

    private void sizeAllViews() {
        int mainSize = DisplayUtil.dpToPx(this.activity, 40);
        int sideSize = DisplayUtil.dpToPx(this.activity, 60);
        int smallSize = DisplayUtil.dpToPx(this.activity, 70);
        int largeSize = DisplayUtil.dpToPx(this.activity, 100);
        int wideSize = DisplayUtil.dpToPx(this.activity, 140);
        // A quarter of the screen width after 24 dp of padding. For example, 1080 px at density 3
        // gives (1080 - 72) * 0.25 = 252 px.
        int thirdW = (int) ((float) (this.activity.getResources().getDisplayMetrics().widthPixels - DisplayUtil.dpToPx(this.activity, 24)) * 0.25F);
        int topBarW = this.isLandscape ? mainSize : sideSize;
        int topBarH = this.isLandscape ? mainSize : sideSize;
        this.resizeViews(topBarW, topBarH, this.viewHolder.location1Web, this.viewHolder.location1Icon);
        this.resizeViews(largeSize, largeSize, this.viewHolder.location2Web, this.viewHolder.location2Icon);
        this.resizeViews(wideSize, mainSize, this.viewHolder.location9Web, this.viewHolder.location9Icon);
        // Overrides the icon size set two lines above. Only the icon of slot 2 differs from its
        // web view.
        this.resizeView(this.isLandscape ? wideSize : smallSize, this.isLandscape ? mainSize : smallSize, this.viewHolder.location2Icon);
        this.resizeViews(thirdW, largeSize, this.viewHolder.location3Web, this.viewHolder.location3Icon);
        this.resizeViews(thirdW, largeSize, this.viewHolder.location4Web, this.viewHolder.location4Icon);
        this.resizeViews(thirdW, largeSize, this.viewHolder.location6Web, this.viewHolder.location6Icon);
        int col1W = this.isLandscape ? mainSize : smallSize;
        int col1H = this.isLandscape ? mainSize : smallSize;
        this.resizeViews(col1W, col1H, this.viewHolder.location7Web, this.viewHolder.location7Icon);
        int col2H = this.isLandscape ? mainSize : sideSize;
        this.resizeViews(mainSize, col2H, this.viewHolder.location8Web, this.viewHolder.location8Icon);
    }

    private void updateRoomState(PkBattleEvent event) {
        // Landscape here means a PK battle is running. Any null or ended event clears it.
        this.isLandscape = event != null && event.getBattle() != null && !event.isActive();
    }

    private static void onRoomError(Throwable t) {
    }

    private void onBannerUpdate(HongbaoHolder holder) {
        // Only the landscape layout changes with the banner, so portrait skips the relayout.
        this.hasBanner = holder.hongbao != null;
        if (this.isLandscape) {
            this.sizeAllViews();
            this.layoutSecondaryRows();
        }

    }

    private static void onPanelError(Throwable t) {
    }

    private void onItemsLoaded(ItemListHolder holder) {
        // Replaces the previous list. Slots left from items that are no longer present are not
        // cleared.
        this.actionItems = holder.getItems();
        this.applyActionItems();
    }

    private static void onItemsError(Throwable t) {
    }

    private void registerEvents() {
        // The error handlers do nothing, so stream errors are dropped silently.
        RxBus.getInstance().subscribe(this, PkBattleEvent.class, EventSubscriptionScope.getScope(),
                o -> this.updateRoomState(o),
                o -> RoomPanelController.onRoomError(o));
        RxBus.getInstance().subscribe(this, HongbaoHolder.class, EventSubscriptionScope.getScope(),
                o -> this.onBannerUpdate(o),
                o -> RoomPanelController.onPanelError(o));
        RxBus.getInstance().subscribe(this, ItemListHolder.class, EventSubscriptionScope.getScope(),
                o -> this.onItemsLoaded(o),
                o -> RoomPanelController.onItemsError(o));
    }

    // A link is shown in the web view; otherwise an icon opens the item's page.
    private void showActionItem(RoomActionItemEntity entity, WebView wv, ImageView iv) {
        if (entity == null) {
            return;
        }

        if (!StringUtils.isEmpty(entity.getLink())) {
            // Reloads only when the link changes, ignoring case, so repeated item pushes do not
            // reload the page.
            if (wv.getTag() == null || !StringUtils.equalsIgnoreCaseSafe((String) wv.getTag(), entity.getLink())) {
                wv.setTag(entity.getLink());
                iv.setVisibility(View.GONE);
                wv.setVisibility(View.VISIBLE);
                HashMap extraHeaders = new HashMap();
                extraHeaders.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
                // The login token is sent as a header. The query string starts with "?&" even if
                // the link already has a query.
                new IpartWebView(wv, this.activity, entity.getLink() + "?&lang=" + DeviceInfo2.getLocale(), extraHeaders, null, false);
            }
        } else if (!StringUtils.isEmpty(entity.getUrl())) {
            ImageLoader.loadUrl(this.activity, entity.getIcon(), iv);
            iv.setVisibility(View.VISIBLE);
            wv.setVisibility(View.GONE);
            // Loading an empty URL clears the page, but the tag is kept. Switching back to the
            // same link therefore does not reload.
            wv.loadUrl("");
            iv.setOnClickListener(v -> RoomPanelController.this.openActionPage(entity, v));
        } else {
            iv.setVisibility(View.GONE);
            wv.setVisibility(View.GONE);
            wv.loadUrl("");
        }

    }

    private void openActionPage(RoomActionItemEntity entity, View v) {
        // Only style=2 in the item's url opens the styled page. getUrl() must not be null here.
        if ("2".equals(Uri.parse(entity.getUrl()).getQueryParameter("style"))) {
            WebViewActivity.startStyled(this.activity, entity.getUrl());
        } else {
            WebViewActivity.startDefault(this.activity, entity.getUrl());
        }
    }

    private void resizeView(int w, int h, ImageView iv) {
        android.view.ViewGroup.LayoutParams params = iv.getLayoutParams();
        params.width = w;
        params.height = h;
        iv.setLayoutParams(params);
        iv.invalidate();
    }

    private void setMargins(int l, int t, WebView wv, ImageView iv) {
        // Throws ClassCastException unless both views sit in a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) wv.getLayoutParams();
        params.leftMargin = l;
        params.topMargin = t;
        wv.setLayoutParams(params);
        wv.invalidate();
        params = (FrameLayout.LayoutParams) iv.getLayoutParams();
        params.leftMargin = l;
        params.topMargin = t;
        iv.setLayoutParams(params);
        iv.invalidate();
    }

    public void release() {
        this.destroyWebView(this.viewHolder.location1Web);
        this.destroyWebView(this.viewHolder.location2Web);
        this.destroyWebView(this.viewHolder.location3Web);
        this.destroyWebView(this.viewHolder.location4Web);
        this.destroyWebView(this.viewHolder.location6Web);
        this.destroyWebView(this.viewHolder.location7Web);
        this.destroyWebView(this.viewHolder.location8Web);
        this.destroyWebView(this.viewHolder.location9Web);
        // Unsubscribing last stops any further events from touching web views that are already
        // queued for destroy.
        RxBus.getInstance().unsubscribe(this);
    }

    public void setLandscape(boolean landscape) {
        // A full resize and default layout come before re-applying items, because the items'
        // relayout starts from these defaults.
        this.isLandscape = landscape;
        this.sizeAllViews();
        this.layoutDefaultRows();
        this.applyActionItems();
    }

    public void setHidden(boolean hidden) {
        this.isHidden = hidden;
        this.applyActionItems();
    }
}
