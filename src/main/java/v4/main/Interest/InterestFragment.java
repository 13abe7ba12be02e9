package v4.main.Interest;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;

import java.util.ArrayList;

import v4.android.BaseFragment;
import v4.main.AdMob.AdMobActivity;
import v4.main.Bill.OpenRelation.OpenCallbackActivity;
import v4.main.Helper.NoDataHelper;
import v4.main.IpairMainActivity;
import v4.main.Search.SearchActivity;
import v4.main.System.SayHi.SayHiActivity;
import decoration.DensityUtil;
import v4.main.ui.ScreenUtil;

/**
 * Hosts the card deck. Index 0 of cards is the top card, and at most three cards are built at a
 * time from loader.queue.
 */
public class InterestFragment extends BaseFragment implements View.OnClickListener, InterestAction.InterestActionListener, InterestDialog.InterestCallback {
    @BindView(R.id.rl_container)
    RelativeLayout rl_container;
    @BindView(R.id.ibtn_sayhi)
    ImageButton ibtn_sayhi;
    @BindView(R.id.ibtn_back)
    ImageButton ibtn_back;
    @BindView(R.id.ibtn_no)
    ImageButton ibtn_no;
    @BindView(R.id.ibtn_yes)
    ImageButton ibtn_yes;
    @BindView(R.id.iv_admob)
    ImageView iv_admob;

    @BindView(R.id.ll_controller)
    LinearLayout ll_controller;
    @BindView(R.id.iv_loading)
    ImageView iv_loading;
    @BindView(R.id.nodata)
    ViewStub nodata;

    InterestLoader loader;
    private InterestCard currentCard;

    /**
     * Guest attempt counter, shared by all cards and incremented in InterestCard.onPass and
     * onLike.
     */
    int loginPromptCount = 0;

    Thread loadThread = null;
    int cardHeight = 0;

    private ArrayList<InterestCard> cards = new ArrayList<>();

    @Override
    public void onClick(View view) {
        // Every button acts on the top card, and all of them are ignored while that card is busy
        // animating.
        if (cards.size()<=0) {
            return;
        }
        InterestCard card = cards.get(0);
        if ( card.isActive()== false) {
            return;
        }

        switch (view.getId()) {
            case R.id.ibtn_back:
                rewindCard();
                break;
            case R.id.ibtn_no:
                card.onPass(true);
                break;
            case R.id.ibtn_yes:
                card.onLike(true,false,false);
                break;
            case R.id.ibtn_sayhi:
                SayHiActivity.startFromFragment(this, card.interest.nickname, card.interest.no, false, 1);
                break;
            case R.id.iv_admob:
                AdMobActivity.start(getActivity(),65535);
                break;
        }
    }

    /**
     * Puts back the card that was last swiped away. currentCard holds that card, and the back
     * button turns off again until the next swipe.
     */
    private void rewindCard() {
        if (currentCard==null) {
            return;
        }
        if (cards.size()>0) {
            cards.get(0).deactivate();
        }
        ibtn_back.setEnabled(false);
        ibtn_back.setImageResource(R.drawable.v4_interest_main_back_on);

        ViewParent parent = currentCard.getRoot().getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup)parent).removeView(currentCard.getRoot());
        } else  if (parent instanceof RelativeLayout) {
            ((RelativeLayout)parent).removeView(currentCard.getRoot());
        }
        // Index 0 is used to re-add the view, and moveToFront() then raises it above the deck's
        // other card views.
        rl_container.addView(currentCard.getRoot(),0);

        currentCard.activate();
        currentCard.moveToFront();
        cards.add(0,currentCard);
    }

    private BroadcastReceiver cardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_BACK_CARD".equals(intent.getAction())) {
                rewindCard();
                OpenCallbackActivity.openWithTextFromFragment(InterestFragment.this,getString(R.string.ipartapp_string00004152),getString(R.string.ipartapp_string00004145));
            }
        }
    };


    NoDataHelper noDataHelper;

    public static InterestFragment newInstance() {
        InterestFragment fragment = new InterestFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v4_interest, container, false);
        ButterKnife.bind(this, view);

        setHasOptionsMenu(true);

        startPulse(iv_loading);
        loader = new InterestLoader(this);
        loader.reload();

        ibtn_back.setOnClickListener(this);
        ibtn_back.setEnabled(false);
        ibtn_no.setOnClickListener(this);
        ibtn_yes.setOnClickListener(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_BACK_CARD");
        getActivity().registerReceiver(cardReceiver,intentFilter);
        return view;
    }

    private ValueAnimator animator;

    public void startPulse(View view) {
        view.setVisibility(View.VISIBLE);
        if (animator!=null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(1f,0.9f,1.1f,1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                view.setScaleX(value);
                view.setScaleY(value);

            }
        });
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void stopPulse(View view) {
        animator.cancel();
        view.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (animator!=null) {
            animator.cancel();
        }
        getActivity().unregisterReceiver(cardReceiver);
    }

    @Override
    public void loadCards() {
        if (getActivity()==null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }

        // The queue is topped up to 10 on a single background thread, and a thread is only started
        // when none is running.
        if ( loader.queue.size()<10 && loader.hasMore() && loadThread ==null) {
            loadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while(loader.queue.size()<10 && loader.hasMore()) {
                        try {
                            loader.loadMore();
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    loadThread.interrupt();
                    loadThread = null;
                }
            });
            loadThread.start();
        }

        // Views are only built for up to three cards. Only the first card of an empty deck is made
        // active.
        while(cards.size()<3 && loader.queue.size()>0) {
            // The card height is worked out once: screen width minus 16dp, which makes the photo
            // nearly square. The controller bar is placed so that it straddles the bottom edge of
            // the card.
            if (cardHeight==0) {
                cardHeight = ScreenUtil.getScreenWidth(getActivity()) - DensityUtil.dp2px(16);

                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) ll_controller.getLayoutParams();
                param.topMargin = cardHeight-ll_controller.getMeasuredHeight()/2+ DensityUtil.dp2px(8);
            }

            InterestObj obj = loader.queue.poll();

            InterestDialog interestDialog = new InterestDialog(getContext(), this);
            InterestCard card = new InterestCard(this, ibtn_no, ibtn_yes,cardHeight, obj,interestDialog,new InterestAction(this,obj,interestDialog));

            if (cards.size()==0) {
                card.activate();
            }
            cards.add(card);
            rl_container.addView(card.getRoot(),0);
        }

        if (cards.size()>0) {
            stopPulse(iv_loading);

            if (noDataHelper!=null) {
                noDataHelper.getView().setVisibility(View.GONE);
            }

            ll_controller.setVisibility(View.VISIBLE);
        } else {
            stopPulse(iv_loading);
            if (noDataHelper==null) {
                noDataHelper = new NoDataHelper(nodata, R.layout.v4_nodata_main);
            }
            noDataHelper.setImage(R.drawable.v4_nodata_i_none);
            noDataHelper.setTitle(getString(R.string.ipartapp_string00003081));
            noDataHelper.setMessage(getString(R.string.ipartapp_string00003082));
            noDataHelper.getView().setVisibility(View.VISIBLE);
            ll_controller.setVisibility(View.GONE);
        }
    }

    /**
     * Called after a swipe animation finishes. It removes the top card but keeps it in currentCard
     * so rewindCard() can restore it.
     */
    private void advanceCard(){
        //상단 버튼의 onTouch false처리 해제
        ((IpairMainActivity)getActivity()).setTouchBlocked(false);

        if (cards.size()==0) {
            return;
        }
        currentCard = cards.get(0);
        rl_container.removeView(currentCard.getRoot());
        cards.remove(0);

        loadCards();
    }

    @Override
    public void onCardLeaving(int type) {
        // The card underneath becomes active while the top card is still flying out, so it is
        // ready to take input straight away.
        if (cards.size() < 2) {
            return;
        }

        currentCard = cards.get(0);
        cards.get(1).activate();
    }

    @Override
    public void onCardSwiped() {
        try {
            ibtn_back.setImageResource(R.drawable.v4_interest_main_back_off);
            ibtn_back.setEnabled(true);
            advanceCard();
        } catch (Exception e) {
            handleException("", e);
        }
   }

    @Override
    public void onCardDismissed() {
        try {
            ibtn_back.setImageResource(R.drawable.v4_interest_main_back_off);
            ibtn_back.setEnabled(true);
            advanceCard();
        } catch (Exception e) {
            handleException("", e);
        }
    }

    @Override
    public void onDialogCancel() {

    }

    public void scaleNextCard(float s) {
        if (cards.size()<2) {
            return;
        }
        cards.get(1).setScale(s);
    }

    public void resetNextCard() {
        if (cards.size()>=2) {
            cards.get(1).deactivate();
        }
    }

    @Override
    public void showPushSayHi() {
        SayHiActivity.start(this, cards.get(0).interest.nickname, true, 65531);
    }

    @Override
    public void showInterestCD() {
        InterestCDActivity.launchFromFragment(this, cards.get(0).interest, 0, 65530);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        try {
            if (getActivity()!=null) {
                getActivity().findViewById(R.id.toolbar_title).setOnClickListener(null);

                if (AdMobActivity.showEntry == 1) {
                    if (!"".equals(AdMobActivity.iconUrl)) {
                        Glide.with(iv_admob.getContext()).load(AdMobActivity.iconUrl).into(iv_admob);
                    }
                    iv_admob.setVisibility(View.VISIBLE);
                    iv_admob.setOnClickListener(this);
                }
            }
        } catch (Exception e) {
            handleException("",e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==R.id.menu_interest_setting) {
            SearchActivity.start(this, 2);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (cards==null) {
            return;
        }

        switch (requestCode) {
            // Returning from the CD screen with OK sends a push like on the top card.
            case 65530:
                if (resultCode == Activity.RESULT_OK) {
                    cards.get(0).onLike(true,true,false);
                }
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // The delay lets the deck settle before the say-hi result is matched against
                    // the top card by user id.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (cards.size()<=0) {
                                return;
                            }
                            InterestCard card = cards.get(0);
                            if (data!=null && data.getStringExtra("userId").equals(card.interest.no)) {
                                card.onLike(true, false,true);
                            }
                        }
                    }, 300);
                }
            break;
            case 2:
                // Changed search settings throw away the queue and every card, then reload from
                // the start with the loading pulse showing.
                if (resultCode == Activity.RESULT_OK) {
                    if (noDataHelper!=null) {
                        noDataHelper.getView().setVisibility(View.GONE);
                    }
                    startPulse(iv_loading);
                    loader.queue.clear();
                    cards.clear();
                    rl_container.removeAllViews();
                    ll_controller.setVisibility(View.GONE);
                    loader.reload();
                }
                break;
            case 65531:
                // When the result is RESULT_CANCELED, the top card is still liked automatically.
                if (resultCode == Activity.RESULT_CANCELED) {
                    cards.get(0).autoLike();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserConfig.isGuest() && (!AppConfig.guestSayHiEnabled)) {
            ibtn_sayhi.setVisibility(View.INVISIBLE);
        } else {
            ibtn_sayhi.setOnClickListener(this);
        }

        if (UserConfig.isVip()) {
            v4.android.Analytics.getInstance(getContext()).trackEvent("w5wnxu");
        } else {
            v4.android.Analytics.getInstance(getContext()).trackEvent("q1fc8l");
        }
    }

    private String introduceTutorialKey = "BOOLEAN_INTEREST_INTRODUCE_TUTORIAL";

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // The introduction is shown once to signed-in users. The flag is cleared as soon as
            // the dialog opens, not when the user dismisses it.
            if (!UserConfig.isGuest() && getActivity()!=null && getActivity().getSharedPreferences("SYSTEM_STATIC_DATA", Context.MODE_PRIVATE).getBoolean(introduceTutorialKey, true)) {
                AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                View view = LayoutInflater.from(getContext()).inflate(R.layout.v4_interest_tutorial, null);
                view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.setView(view);
                dialog.show();

                getActivity().getSharedPreferences("SYSTEM_STATIC_DATA", Context.MODE_PRIVATE).edit().putBoolean(introduceTutorialKey, false).commit();
            }
        }
    }
}
