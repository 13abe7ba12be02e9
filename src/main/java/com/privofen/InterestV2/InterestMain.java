package com.privofen.InterestV2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.LeftMenu;
import com.privofen.android.R;
import com.privofen.android.UnreadCenter;
import com.privofen.config.AppConfig;
import com.privofen.config.SearchConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.search.Search_Interest;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 感興趣v2
 */
public class InterestMain extends IpartFragment implements interest_interface {

    public static boolean clickByInterest = false;

    //use Singleton Pattern
    public static InterestMain instance = null;

    /**
     * A single shared instance is reused. A new one is created when the guest/login state differs
     * from the state it was built for, so guest and member data never share one fragment.
     */
    public static IpartFragment newInstance() {
        if (instance == null) {
            instance = new InterestMain();
            instance.checkGuest = UserConfig.isGuest();
        } else {
            // 若訪客狀態改變，則重製Fragment
            if (instance.checkGuest != UserConfig.isGuest()) {//若訪客狀態改變，則重製Fragment
                instance = new InterestMain();
                instance.checkGuest = UserConfig.isGuest();
            }
        }
        return instance;
    }

    View TopMeun;
    TextView tv_title;
    TextView userInfo;
    TextView userLocJob;
    ImageView iv_notice;
    public ImageButton yes;
    public ImageButton no;
    public ImageButton yes_bottom;
    public ImageButton no_bottom;
    public RelativeLayout rl_container;
    public RelativeLayout rl_boutton;
    ImageView iv_loading;
    ImageView iv_touch;

    public interest_controller controller;
    Queue<InterestObj> data = new ConcurrentLinkedQueue<>();

    View nodata = null;

    InterestAnimation animation;

    boolean checkGuest = false;

    boolean isFlurry = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, so init runs only once per instance.
        if (html == null) {
            html = inflater.inflate(R.layout.interest_main_v2, container, false);
            init();
        }

        self.OpenTag(); // 開啟標籤

        return html;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Data is loaded only on first attach. A reused instance keeps its controller and queue.
        if (controller == null) {
            initData();
        }
        updateNotic();
        openDebug();
    }

    //打開測試 模式
    int count = 0;
    boolean isLONG = false;

    public void openDebug() {
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debug mode turns on only after a long press on the title followed by more than
                // 20 further title clicks. The count is never reset.
                if (count++ > 20 && isLONG == true) {
                    AppConfig.DEBUG_MODE = true;
                    RareFunction.ToastMsg(self, "TRUE");
                }
            }
        });
        tv_title.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                isLONG = true;
                return true;
            }
        });
    }


    public void updateNotic() {
        try {
            if (UnreadCenter.getInstance(self).getInterestUnread() > 0) {
                iv_notice.setVisibility(View.VISIBLE);
            } else {
                iv_notice.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        animation.startHeart(iv_loading);
        controller = new interest_controller(self, this, data);
        controller.load(httpLoader());
    }

    private void init() {

        Analytics_Sender.getInstance(self).setNowScreenName("感興趣");
        self.OpenTag(); // 開啟標籤

        TopMeun = (View) html.findViewById(R.id.include);
        tv_title = (TextView) TopMeun.findViewById(R.id.tv_title);
        tv_title.setText(getText(R.string.ipartapp_string00000290));
        TopMeun.findViewById(R.id.btn_home).setOnClickListener(onClickListener);
        TopMeun.findViewById(R.id.btn_search).setOnClickListener(onClickListener);
        TopMeun.findViewById(R.id.btn_notice).setOnClickListener(onClickListener);
        iv_notice = (ImageView) TopMeun.findViewById(R.id.iv_notice);
        rl_container = (RelativeLayout) html.findViewById(R.id.rl_container);
        rl_boutton = (RelativeLayout) html.findViewById(R.id.rl_boutton);
        iv_loading = (ImageView) html.findViewById(R.id.iv_loading);
        iv_touch = (ImageView) html.findViewById(R.id.iv_touch);
        userInfo = (TextView) html.findViewById(R.id.tv_userinfo);
        userLocJob = (TextView) html.findViewById(R.id.tv_userloc_job);
        yes = (ImageButton) html.findViewById(R.id.btn_yes);
        no = (ImageButton) html.findViewById(R.id.btn_no);
        yes_bottom = (ImageButton) html.findViewById(R.id.btn_yes_bottom);
        no_bottom = (ImageButton) html.findViewById(R.id.btn_no_bottom);
        yes.setOnClickListener(YesNoListener);
        no.setOnClickListener(YesNoListener);
        animation = new InterestAnimation(self, intAnimInterFace, rl_container);

    }

    private HttpLoader httpLoader() {
        HttpLoader http = null;
        // Guests use the public endpoint with pages of 10. Members use their own endpoint with
        // pages of 60. Both start at page 0.
        if (UserConfig.isGuest()) {
            http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/public/interest/index.php?", controller.handler, 1)
                    .set_paraData("type", "interestPublic")
                    .set_paraData("gender", (SearchConfig.isSearchFemale()) ? "F" : "M")
                    .set_paraData("page", 0)
                    .set_paraData("size", 10);
        } else {
            http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/interest/index.php?", controller.handler, 1)
                    .set_paraData("type", "interestPublic")
                    .set_paraData("gender", (SearchConfig.isSearchFemale()) ? "F" : "M")
                    .set_paraData("page", 0)
                    .set_paraData("size", 60);
        }
        // An age bound or location of 0 means "not set", so that parameter is left out of the
        // request.
        if (SearchConfig.AgeStart != 0) {
            http.set_paraData("age_s", SearchConfig.AgeStart);
        }
        if (SearchConfig.AgeEnd != 0) {
            http.set_paraData("age_e", SearchConfig.AgeEnd);
        }
        if (SearchConfig.InterestL2 != 0) {
            http.set_paraData("from", SearchConfig.InterestL2)
                    .setGet();
        } else {
            http.setGet();
        }
        return http;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 117 is the search screen's request code. Result 8 means the filters changed, so the card
        // state is cleared and the first page is loaded again.
        if (requestCode == 117 && resultCode == 8) {

            init();
            if (nodata != null) {
                nodata.setVisibility(View.GONE);
            }
            if (this.data != null) {
                this.data.clear();
            }
            userInfo.setAlpha(0f);
            userLocJob.setAlpha(0f);
            rl_boutton.setVisibility(View.GONE);
            rl_container.removeAllViews();
            animation.startHeart(iv_loading);
            controller.load(httpLoader());
        }
        // 520/520 carries a yes/no decision made elsewhere. It is replayed as a click on the
        // matching button so the same vote and animation path runs.
        if (requestCode == 520 && resultCode == 520) {
            if (data.getBooleanExtra("value", false)) {
                yes.performClick();
            } else {
                no.performClick();
            }
        }
    }


    Stack<View> ivarray = null;

    @Override
    public void loadingFirst() {
        RareFunction.debug("Interest", "data.size():" + data.size());

        containerHeight = rl_container.getHeight();
        containerWidth = rl_container.getWidth();
        if (ivarray == null) {
            ivarray = new Stack<>();
        }
        // Queued items are turned into image views until 3 are collected. Filtered items are
        // dropped without being counted.
        while (data.size() > 0) {

            InterestObj obj = data.poll();

            if (controller.isFilter(obj.no)) {
                RareFunction.debug("Interest", "data.size():" + data.size() + ",ivarray.size():" + ivarray.size() + "已經過濾掉Frist API no:" + obj.no);
                continue;
            }

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView iv = new ImageView(self);
            iv.setBackgroundResource(R.color.bg_gary_1);
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            IpartImageCenterV2.LoaderByCache_Rect(obj.img, iv);
            iv.setTag(obj);

            ivarray.add(iv);

            // Once 3 cards are ready, the first-load animation is delayed 1 s and posted to the UI
            // thread, because TimerTask runs on a background thread.
            if (ivarray.size() == 3) {

                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        self.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                animation.stopHeart(iv_loading);
                                animation.FirstLoading(ivarray);
                            }
                        });
                        this.cancel();
                    }
                }, 1000);

                break;
            }
        }

        // The queue ran out before 3 cards were ready and another page exists, so the next page is
        // requested.
        if (data.size() == 0 && controller.nxtUri != null && ivarray.size() < 3) {
            controller.loadNxtUri(1);
        }

        // No more data and no next page: show whatever cards were collected, or the no-data view
        // if the container is also empty.
        if (data.size() == 0 && controller.nxtUri == null) {
            animation.stopHeart(iv_loading);

            if (ivarray.size() != 0) {
                self.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        animation.FirstLoading(ivarray);
                    }
                });
            } else if (rl_container.getChildCount() == 0) {
                if (nodata == null) {
                    nodata = ((ViewStub) html.findViewById(R.id.nodata)).inflate();
                    ((TextView) nodata.findViewById(R.id.tv_nodata)).setText(R.string.ipartapp_string00001769);
                } else {
                    nodata.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void loadingNxtUri() {

        if (rl_container.getChildCount() == 0) {
            if (nodata == null) {
                nodata = ((ViewStub) html.findViewById(R.id.nodata)).inflate();
                ((TextView) nodata.findViewById(R.id.tv_nodata)).setText(R.string.ipartapp_string00001769);
            } else {
                nodata.setVisibility(View.VISIBLE);
            }
        }

    }

    public void loadingFailure() {
        if (isAdded()) {
            RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00002193));
        }
    }

    public void loadingNotNetWork() {
        if (isAdded() && getActivity() != null) {
            RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001434));
        }
    }

    private void setUserInfo(View v) {
        InterestObj obj = (InterestObj) v.getTag();
        // Any gender value other than "F" gets the male icon.
        if (obj.gender.equals("F")) {
            userInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mym_icon_female, 0, 0, 0);
        } else {
            userInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mym_icon_male, 0, 0, 0);
        }

        userInfo.setText(obj.nickname + ", " + obj.age);
        userInfo.setAlpha(1f);
        userLocJob.setText(obj.from + " | " + obj.job);
        userLocJob.setAlpha(1f);

    }

    public void makeView() {

        RareFunction.debug("Interest", "data.size():" + data.size() + ",rl_container.getChildCount():" + rl_container.getChildCount());

        // When fewer than 10 items are queued and another page exists, one background thread keeps
        // requesting pages until the queue holds at least 10 or no next page remains. The null
        // check keeps a second thread from starting.
        if (data.size() < 10 && controller.nxtUri != null && thread == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (data.size() < 10 && controller.nxtUri != null) {
                        try {
                            controller.loadNxtUri(3);
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    thread.interrupt();
                    thread = null;
                }
            });
            thread.start();
        }
        // At most 4 cards are kept in the container at once. New cards go in at index 0 so they
        // sit beneath the current top card.
        while (data.size() > 0 && rl_container.getChildCount() < 4) {
            InterestObj obj = data.poll();
            // A filtered item is skipped by restarting makeView, which polls the next item. Each
            // filtered item adds one level of recursion.
            if (controller.isFilter(obj.no)) {
                RareFunction.debug("Interest", "已經過濾掉API no:" + obj.no);
                makeView();
                return;
            }
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView iv = new ImageView(self);
            iv.setBackgroundResource(R.color.bg_gary_1);
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            IpartImageCenterV2.LoaderByCache_Rect(obj.img, iv);
            iv.setTag(obj);
            // Cards below the top start at 0.9 scale. The drag gesture grows the next one toward
            // 1.0, and only the top card is set to full size below.
            iv.setScaleX(0.9f);
            iv.setScaleY(0.9f);
            rl_container.addView(iv, 0);
        }
        // This runs only the first time cards appear after the button bar was hidden. It promotes
        // the last child to the active top card and attaches the touch handler to it alone.
        if (rl_boutton.getVisibility() == View.GONE && rl_container.getChildCount() > 0) {
            animation.stopHeart(iv_loading);
            rl_boutton.setVisibility(View.VISIBLE);
            View view = rl_container.getChildAt(rl_container.getChildCount() - 1);
            view.setScaleX(1f);
            view.setScaleY(1f);
            setUserInfo(view);
            view.setOnTouchListener(onTouchListener);
            setDefaultView();
        }
    }


    private void setDefaultView() {
        // The timed analytics event starts once per visible session and is ended in onStop.
        if (!isFlurry) {
            Analytics_Sender.getInstance(self).LogEventTime("感興趣");
            isFlurry = true;
        }
        iv_touch.setAlpha(0f);
        yes.setAlpha(0f);
        yes.setScaleX(1f);
        yes.setScaleY(1f);
        yes_bottom.setScaleX(1f);
        yes_bottom.setScaleY(1f);
        no.setAlpha(0f);
        no.setScaleX(1f);
        no.setScaleY(1f);
        no_bottom.setScaleX(1f);
        no_bottom.setScaleY(1f);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isFlurry) {
            Analytics_Sender.getInstance(self).endLogEvent("感興趣");
            isFlurry = false;
        }
    }

    @Override
    public void onDetach() {
        super.onDestroy();
        clickByInterest = false;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_home:
                    LeftMenu.getInstance(self).openLeftMen();
                    break;
                case R.id.btn_search:
                    // Search opens only when the zone lists are already known. Otherwise they are
                    // requested first, with members' results cached for 86400000 ms (24 h) under
                    // key 4453.
                    if (controller.BigZone != null && controller.SmallZone != null) {
                        Intent it = new Intent(self, Search_Interest.class);
                        it.putExtra("BigZone", controller.BigZone);
                        it.putExtra("SmallZone", controller.SmallZone);
                        startActivityForResult(it, 117);
                    } else {
                        if (UserConfig.isGuest()) {
                            new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/public/location/index.php?", controller.handler, 4453, -4453)
                                    .set_paraData("type", "bigZone")
                                    .setGet()
                                    .start();
                        } else {

                            new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/location/index.php?", controller.handler, 4453, -4453)
                                    .set_paraData("type", "bigZone")
                                    .setGet()
                                    .SetCache(4453, 86400000L, true)
                                    .start();
                        }
                    }
                    break;
                case R.id.btn_notice:
                    self.DraveNix();
                    iv_notice.setVisibility(View.GONE);
                    break;
            }
        }
    };

    private View.OnClickListener YesNoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks closer than 700 ms apart are ignored, so a second card animation cannot start
            // while one is already running. Clicks are also ignored when there is no card.
            if (System.currentTimeMillis() - clickTime > 700 && rl_container.getChildCount() > 0) {
                clickTime = System.currentTimeMillis();
                v.setAlpha(1f);
                userInfo.setAlpha(0f);
                userLocJob.setAlpha(0f);
                if (rl_container.getChildCount() > 1) {
                    // With cards inserted at index 0, the last child is the visible top card and
                    // the second-to-last is the one revealed next.
                    bottomLayer = rl_container.getChildAt(rl_container.getChildCount() - 2);
                } else {
                    bottomLayer = null;
                }
                View view1 = rl_container.getChildAt(rl_container.getChildCount() - 1);
                switch (v.getId()) {
                    case R.id.btn_yes:
                        if (controller.YesApi(((InterestObj) view1.getTag()).no)) {
                            animation.clickgoCard(view1, bottomLayer, 1000, 10);
                            makeView();
                        } else {
                            userInfo.setAlpha(1f);
                            userLocJob.setAlpha(1f);
                            setDefaultView();
                        }
                        break;
                    case R.id.btn_no:
                        if (controller.NoApi(((InterestObj) view1.getTag()).no)) {
                            animation.clickgoCard(view1, bottomLayer, -1000, -10);
                            makeView();
                        } else {
                            userInfo.setAlpha(1f);
                            userLocJob.setAlpha(1f);
                            setDefaultView();
                        }
                        break;
                }
            }
        }
    };

    float EventX;
    float containerWidth;
    float containerHeight;

    Thread thread = null;
    long clickTime = 0;

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float rotation;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    animation.clickCard(v);
                    EventX = event.getRawX();
                    // The card below the top one is kept so it can be scaled up during the drag.
                    // The last child is the top card because makeView inserts new cards at index
                    // 0.
                    if (rl_container.getChildCount() > 1) {
                        bottomLayer = rl_container.getChildAt(rl_container.getChildCount() - 2);
                    } else {
                        bottomLayer = null;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A release within 5 px of the press point counts as a tap and opens the
                    // profile. The swipe checks below still run, but a 5 px move can never reach
                    // the 150 px threshold.
                    if (Math.abs(event.getRawX() - EventX) < 5) {
                        clickByInterest = true;
                        self.OtherProfileClick(Integer.parseInt(((InterestObj) v.getTag()).no));
                    }


                    // A right drag of at least 150 px is a "yes" swipe. The card leaves only if
                    // the controller accepts the vote; otherwise it snaps back and the text
                    // reappears.
                    if (event.getRawX() - EventX >= 150) {
                        if (controller.YesApi(((InterestObj) v.getTag()).no)) {
                            userInfo.setAlpha(0f);
                            userLocJob.setAlpha(0f);
                            animation.goCard(v, bottomLayer, 1000);
                            makeView();
                        } else {
                            userInfo.setAlpha(1f);
                            userLocJob.setAlpha(1f);
                            animation.cancelCard(v, bottomLayer);
                            setDefaultView();
                        }
                    } else if (event.getRawX() - EventX <= -150) {
                        if (controller.NoApi(((InterestObj) v.getTag()).no)) {
                            userInfo.setAlpha(0f);
                            userLocJob.setAlpha(0f);
                            animation.goCard(v, bottomLayer, -1000);
                            makeView();
                        } else {
                            userInfo.setAlpha(1f);
                            userLocJob.setAlpha(1f);
                            animation.cancelCard(v, bottomLayer);
                            setDefaultView();
                        }
                    } else {
                        userInfo.setAlpha(1f);
                        userLocJob.setAlpha(1f);
                        animation.cancelCard(v, bottomLayer);
                        setDefaultView();
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getRawX() - EventX > 0) {
                        // Tilt grows 0.02 degrees per pixel of horizontal drag and is capped at 10
                        // degrees, so the cap is reached at 500 px; left drags mirror this down to
                        // -10.
                        rotation = (float) Math.min(0.02 * (event.getRawX() - EventX), 10);
                        iv_touch.setImageResource(R.drawable.mym_board_yes);
                        // The overlay and button alpha rise 0.002 per pixel and saturate at 1
                        // after 500 px of drag, e.g. a 250 px drag gives alpha 0.5.
                        iv_touch.setAlpha((float) Math.min(Math.abs(0.002 * (event.getRawX() - EventX)), 1));
                        yes.setAlpha((float) Math.min(Math.abs(0.002 * (event.getRawX() - EventX)), 1));
                        // The buttons grow by 0.0004 per pixel up to a 1.2 cap, reached at 500 px;
                        // a 250 px drag gives scale 1.1.
                        yes.setScaleX((float) Math.min(1 + 0.0004 * (event.getRawX() - EventX), 1.2f));
                        yes.setScaleY((float) Math.min(1 + 0.0004 * (event.getRawX() - EventX), 1.2f));
                        yes_bottom.setScaleX((float) Math.min(1 + 0.0004 * (event.getRawX() - EventX), 1.2f));
                        yes_bottom.setScaleY((float) Math.min(1 + 0.0004 * (event.getRawX() - EventX), 1.2f));
                    } else {
                        rotation = (float) Math.max(0.02 * (event.getRawX() - EventX), -10);
                        iv_touch.setImageResource(R.drawable.mym_board_no);
                        iv_touch.setAlpha((float) Math.min(Math.abs(0.002 * (event.getRawX() - EventX)), 1));
                        no.setAlpha((float) Math.min(Math.abs(0.002 * (event.getRawX() - EventX)), 1));
                        no.setScaleX((float) Math.min(1 + 0.0004 * Math.abs((event.getRawX() - EventX)), 1.2f));
                        no.setScaleY((float) Math.min(1 + 0.0004 * Math.abs((event.getRawX() - EventX)), 1.2f));
                        no_bottom.setScaleX((float) Math.min(1 + 0.0004 * Math.abs((event.getRawX() - EventX)), 1.2f));
                        no_bottom.setScaleY((float) Math.min(1 + 0.0004 * Math.abs((event.getRawX() - EventX)), 1.2f));
                    }
                    if (bottomLayer != null) {
                        // The card underneath starts at 0.9 (set in makeView) and grows 0.0001 per
                        // pixel, reaching full size 1.0 only after 1000 px of drag.
                        float scale = (float) Math.min(Math.abs(0.0001 * (event.getRawX() - EventX)) + 0.9f, 1f);
                        bottomLayer.setScaleX(scale);
                        bottomLayer.setScaleY(scale);
                    }
                    // Adds the raw drag distance to a damped share of the current translation, so
                    // each move event builds on where the card already sits rather than following
                    // the finger one to one.
                    v.setTranslationX((event.getRawX() - EventX) + v.getTranslationX() / 2.2f);
                    v.setRotation(rotation);
                    // The profile text fades out as the card is dragged away, reaching 0 at 500
                    // px, matching the 0.002 rate used for the overlay.
                    userInfo.setAlpha((float) Math.max(1 - Math.abs(0.002 * (event.getRawX() - EventX)), 0));
                    userLocJob.setAlpha((float) Math.max(1 - Math.abs(0.002 * (event.getRawX() - EventX)), 0));
                    break;
            }
            return true;
        }
    };

    View bottomLayer;

    private IntAnimInterFace intAnimInterFace = new IntAnimInterFace() {
        @Override
        public void animatorFirst(View v) {
            try {

                // A null view is turned into an exception so that it takes the same failure path
                // and shows the failure message.
                if (v == null) {
                    throw new Exception("");
                }
                setUserInfo(v);
                rl_boutton.setVisibility(View.VISIBLE);
                v.setOnTouchListener(onTouchListener);

            } catch (Exception e) {
                e.printStackTrace();
                loadingFailure();
            }
        }

        @Override
        public void animatorGoCard(View v) {
            // Once the top card leaves, the next card becomes active. If none is left, the next
            // page is loaded when one exists; otherwise the no-data view is shown.
            if (v != null) {
                setUserInfo(v);
                v.setOnTouchListener(onTouchListener);
                setDefaultView();
            } else if (controller.nxtUri != null) {
                RareFunction.debug("Interest", "nxtUri is not null");
                rl_boutton.setVisibility(View.GONE);
                animation.startHeart(iv_loading);
                makeView();
            } else if (nodata == null) {
                nodata = ((ViewStub) html.findViewById(R.id.nodata)).inflate();
                ((TextView) nodata.findViewById(R.id.tv_nodata)).setText(R.string.ipartapp_string00001769);
            } else {
                nodata.setVisibility(View.VISIBLE);
            }
        }
    };
}
