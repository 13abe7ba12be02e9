package v4.main.Interest;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.config.UserConfig;

import common.util.text.StringFormatter;

import com.privofen.android.util.SpannableUtils;

import v4.main.Account.LoginActivity;
import v4.main.Helper.PhotoHelper;
import v4.main.IpairMainActivity;
import v4.main.Profile.Other.ProfileOtherActivity;
import decoration.DensityUtil;

/**
 * One swipeable profile card in the interest deck; it owns its inflated view and sends like/pass
 * decisions to its InterestAction, with InterestDialog acting as the quota gate.
 */
public class InterestCard implements View.OnTouchListener{
    @BindView(R.id.card)
    View card;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tv_name_age)
    TextView tv_name_age;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_status)
    ImageView iv_status;

    View root;
    public InterestObj interest;
    private InterestAction action;
    private InterestDialog quota;
    private InterestFragment fragment;
    ImageButton btnPass;
    ImageButton btnLike;

    /**
     * Raw screen coordinates from ACTION_DOWN; every later move and lift is measured against them,
     * so the card keeps following the finger even while it is moving.
     */
    private float startX = 0;
    private float startY = 0;

    public InterestCard(InterestFragment fragment, ImageButton btnPass,ImageButton btnLike,int height, InterestObj interest, InterestDialog quota, InterestAction action) {
        this.fragment = fragment;
        this.btnPass = btnPass;
        this.btnLike = btnLike;
        this.interest = interest;
        this.quota = quota;
        this.action = action;

        // The card is inflated against the fragment's view but not attached; the fragment adds it
        // to rl_container itself, at index 0, so that it sits behind the cards already there.
        root = LayoutInflater.from(fragment.getContext()).inflate(R.layout.v4_interest_card_view, (ViewGroup) this.fragment.getView(),false);
        ButterKnife.bind(this,root);

        // The photo area is given the height the fragment computed, so all cards in the deck share
        // one size.
        rl.getLayoutParams().height = height;
        Glide.with(root.getContext()).load(interest.img).placeholder(PhotoHelper.defaultPhoto()).error(PhotoHelper.errorPhoto()).into(iv_photo);

        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(SpannableUtils.coloredText(Color.parseColor("#333333"),20,interest.nickname+", "+interest.age+" "));
        if (interest.rookie==1) {
            sb.append(SpannableUtils.resourceIcon(fragment.getContext(), R.drawable.new_user));
        }

        tv_name_age.setText(sb);
        if ("F".equals(interest.gender)) {
            tv_name_age.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gender_woman, 0, 0, 0);
        } else {
            tv_name_age.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gender_man, 0, 0, 0);
        }
        tv_name_age.setCompoundDrawablePadding(DensityUtil.dp2px(4));
        tv_info.setText(interest.from + " | " + interest.job);

        // New cards start slightly shrunk; activate() sets the scale back to 1 only when the card
        // reaches the top of the deck.
        setScale(0.95f);

        prefs = fragment.getActivity().getSharedPreferences("SYSTEM_STATIC_DATA", Context.MODE_PRIVATE);
    }

    public void moveToFront(){
        root.bringToFront();
        action.resetCard(this);
    }

    public boolean isActive() {
        return action.touchable;
    }

    public void skip(){
        action.resetCard(this);
        fragment.resetNextCard();
    }

    public View getRoot() {
        return root;
    }

    /**
     * Passes on this card. isClick tells a button press apart from a swipe, because each has its
     * own one-time tutorial confirmation.
     */
    public void onPass(boolean isClick){
        // The counter is only incremented for guests, because of short-circuiting. From the fourth
        // attempt on, the card is reset and the login screen opens instead.
        if (UserConfig.isGuest() && ++this.fragment.loginPromptCount > 3) {
            skip();
            LoginActivity.startLogin(this.fragment.getActivity(), 65534);
            return;
        }

        // The tutorial flag defaults to true, so the first pass shows a confirmation. Confirming
        // clears the flag and calls onPass again, which then skips this branch.
        if (!UserConfig.isGuest() && prefs.getBoolean(noClickTutorialKey,true) && isClick) {
            showConfirmDialog(StringFormatter.format(this.fragment.getString(R.string.ipartapp_string00003074), interest.nickname),false,isClick,false,false);
            return;
        }
        if (!UserConfig.isGuest() && prefs.getBoolean(noSwipeTutorialKey,true) && !isClick) {
            showConfirmDialog(StringFormatter.format(this.fragment.getString(R.string.ipartapp_string00003075), interest.nickname),false,isClick,false,false);
            return;
        }

        // When the quota refuses, the card springs back through skip() rather than leaving the
        // deck.
        if (quota.canPass(interest.no)) {
            action.swipeOut(this,false, isClick,false,false);
        } else {
            skip();
        }
    }

    public void setScale(float scale) {
        root.setScaleX(scale);
        root.setScaleY(scale);
    }

    /**
     * Only the active card listens for touches; deactivate() removes the listener again and
     * returns the card to its background scale.
     */
    public void activate() {
        setScale(1f);
        card.setOnTouchListener(this);
    }

    public void deactivate() {
        setScale(0.95f);
        card.setOnTouchListener(null);
    }

    private String yesClickTutorialKey = "BOOLEAN_YES_CLICK_TUTORIAL";
    private String yesSwipeTutorialKey = "BOOLEAN_YES_SWIPE_TUTORIAL";
    private String noClickTutorialKey = "BOOLEAN_NO_CLICK_TUTORIAL";
    private String noSwipeTutorialKey = "BOOLEAN_NO_SWIPE_TUTORIAL";

    private SharedPreferences prefs;

    /**
     * isPush and isSayhi are carried through the dialog so that a confirmed like re-enters onLike
     * with the same arguments. Cancelling simply returns the card to its place.
     */
    private void showConfirmDialog(String desc, boolean isYesBtn, boolean isClick, boolean isPush, boolean isSayhi) {
        new AlertDialog.Builder(fragment.getActivity(),R.style.IpairDialogStyle)
                .setCancelable(false)
                .setMessage(desc)
                .setPositiveButton(fragment.getString(R.string.ipartapp_string00000222), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isYesBtn) {
                            if (isClick) {
                                // commit() writes synchronously, so the flag is already false when
                                // the onLike call just below reads it again.
                                prefs.edit().putBoolean(yesClickTutorialKey,false).commit();
                            } else {
                                prefs.edit().putBoolean(yesSwipeTutorialKey,false).commit();
                            }
                            onLike(isClick,isPush,isSayhi);
                        } else {
                            if (isClick) {
                                prefs.edit().putBoolean(noClickTutorialKey,false).commit();
                            } else {
                                prefs.edit().putBoolean(noSwipeTutorialKey,false).commit();
                            }
                            onPass(isClick);
                        }
                    }
                })
                .setNegativeButton(fragment.getString(R.string.ipartapp_string00003130), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        skip();
                    }
                })
                .show();
    }

    /**
     * isPush goes through the push limit rather than the like quota. isSayhi skips the like quota
     * completely.
     */
    public void onLike(boolean isClick,boolean isPush,boolean isSayhi) {
        if (UserConfig.isGuest() && ++this.fragment.loginPromptCount > 3) {
            skip();
            LoginActivity.startLogin(this.fragment.getActivity(), 65534);
            return;
        }

        if (!UserConfig.isGuest() && prefs.getBoolean(yesClickTutorialKey,true) && isClick) {
            showConfirmDialog(StringFormatter.format(this.fragment.getString(R.string.ipartapp_string00003078), interest.nickname,interest.nickname),true,isClick,isPush,isSayhi);
            return;
        }
        if (!UserConfig.isGuest() && prefs.getBoolean(yesSwipeTutorialKey,true) && !isClick) {
            showConfirmDialog(StringFormatter.format(this.fragment.getString(R.string.ipartapp_string00003079), interest.nickname,interest.nickname),true,isClick,isPush,isSayhi);
            return;
        }

        // A push that is over its limit does nothing at all here, not even a skip(). The card is
        // left in whatever position it had.
        if (isPush) {
            if (!quota.isPushLimited()) {
                action.swipeOut(this,true,isClick,true,isSayhi);
            }
        } else if(isSayhi || quota.canLike()) {
            action.swipeOut(this,true,isClick,false,isSayhi);
        } else {
            skip();
        }
    }

    public void autoLike() {
        action.swipeOut(this,true,true,false,false);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the action is busy, touches are refused and the activity's touch blocking is left
        // alone.
        if (action.touchable == false) {
            return action.touchable;
        }

        ((IpairMainActivity) fragment.getActivity()).setTouchBlocked(true);

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getRawX();
                startY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX() - startX;

                float rotation = 0;
                float alpha = 0;
                float scale = 0;

                // Stamp opacity grows with horizontal distance and is fully opaque at 200px, which
                // is also the swipe threshold. For example, at 100px the opacity is 0.5.
                double rawAlpha = Math.abs((double)(x)*0.005d);
                alpha = (float) Math.min(rawAlpha, 1);

                // The button under the drag grows from 0.95 to at most 1.05, which it reaches at
                // 200px.
                double rawScale = Math.abs((double)(x)*0.0005d)+0.95f;
                scale = (float) Math.min(rawScale, 1.05f);

                if (x>0) {
                    // Tilt is 0.02 degrees per pixel and capped at 10 degrees, which is reached at
                    // 500px.
                    double rawRotation = (double)(x)*0.02d;
                    rotation = (float)Math.min(rawRotation, 10);

                    RelativeLayout.LayoutParams lp= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    iv_status.setLayoutParams(lp);

                    iv_status.setImageResource(R.drawable.interest_stamp_like);
                    iv_status.setVisibility(View.VISIBLE);

                    btnLike.setScaleX(scale);
                    btnLike.setScaleY(scale);

                } else if(x<0) {
                    double rawRotation = (double)(x)*0.02d;
                    rotation = (float)Math.max(rawRotation, -10);

                    RelativeLayout.LayoutParams lp= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    iv_status.setLayoutParams(lp);

                    iv_status.setImageResource(R.drawable.interest_stamp_pass);
                    iv_status.setVisibility(View.VISIBLE);

                    btnPass.setScaleX(scale);
                    btnPass.setScaleY(scale);

                } else {
                    double rawRotation = (double)(x)*0.02d;
                    rotation = (float)Math.max(rawRotation, -10);
                    iv_status.setVisibility(View.GONE);
                }

                double param4 = Math.abs((double)(x)*0.003d)+0.5d;
                Math.min(param4, 1);

                iv_status.setAlpha(alpha);

                card.setTranslationX(x);
                card.setTranslationY(event.getRawY()-startY);

                card.setRotation(rotation);

                // The next card grows from 0.95 toward 1 as this one is dragged, reaching 1 at
                // 500px.
                double param5 = Math.abs(x)*0.0001d+0.95f;

                scale = (float) Math.min(param5, 1);
                fragment.scaleNextCard(scale);
                break;

            case MotionEvent.ACTION_UP:
                float x2 = event.getRawX() - startX;
                // A lift 200px or more to the right counts as a like, and 200px or more to the
                // left as a pass. Anything shorter snaps the card back.
                if (x2 >= 200) {
                    onLike(false,false,false);
                } else if(x2 <= -200) {
                    onPass(false);
                } else {
                    // a tap without real movement opens the profile
                    if (Math.abs(x2)<5 && Math.abs(event.getRawY()-startY)<5) {
                        if (UserConfig.isGuest()) {
                            LoginActivity.startLogin(this.fragment.getActivity(), 65534);
                        } else {
                            ProfileOtherActivity.start(fragment, interest.no, 1);
                        }
                    }
                    skip();
                }
                break;
            default:
          }
        return action.touchable;
    }

}
