package app.live.notify;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privofen.android.R;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.util.SpannableUtils;

import ishow.Listener.iShowChatObject;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;

import decoration.DensityUtil;
import decoration.ScreenUtils;
import app.theme.LevelTheme;
import app.navigation.ActivityNavigator;

/**
 *  弹幕视图
 */
public class BarrageView {

    /** 弹幕容器，最多只能容纳3条弹幕 */
    private final LinearLayout container;
    /** 等待显示的弹幕，排队 */
    private final Queue<iShowChatObject> pending = new LinkedList<>();
    private final Activity activity;
    /** 动画列表，方便随时取消动画 */
    private final List<ObjectAnimator> activeAnimators = new CopyOnWriteArrayList<>();

    /** 动画移动的距离 */
    private final float distance;

    /**
     * 绑定 需要显示的弹幕容器
     */
    public BarrageView(Activity activity, LinearLayout container) {
        // Three hidden rows are created up front and reused. A row counts as free only while it is
        // INVISIBLE.
        this.activity = activity;
        this.container = container;
        this.distance = ScreenUtils.getScreenWidth(activity);
        container.addView(createBarrageView());
        container.addView(createBarrageView());
        container.addView(createBarrageView());
    }
    /**
     * 创建一个隐藏的弹幕 view
     */
    private View createBarrageView() {
        final View view = LayoutInflater.from(activity).inflate(R.layout.ishow_live_barrage_textview, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        view.setVisibility(View.INVISIBLE);
        return view;
    }
    /**
     * 显示下一个弹幕
     */
    private void showNext() {
        if (pending.isEmpty()) {
            return;
        }

        showNextMessage();
    }
    /**
     * 显示弹幕
     */
    private void showNextMessage() {
        // Starts at most one item per call, because of the break after start(). Each animation end
        // or cancel calls showNext again, so the queue drains as rows become free.
        for (int i = 0; i < container.getChildCount(); i++) {
            //弹幕容器
            View view = container.getChildAt(i);
            if (view.getVisibility() != View.INVISIBLE) {
                continue;
            }
            //状态弹幕控件
            View barrageBgView = view.findViewById(R.id.barrage_content);
            //获取弹幕实体
            iShowChatObject item = pending.poll();
            // An empty queue ends the scan without touching any more rows.
            if (item == null) {
                break;
            }
            //弹幕内容
            TextView textView = view.findViewById(R.id.stv_text);
            textView.setShadowLayer(2, 0, 2, Color.parseColor("#80000000"));
            //文字内容 数据源
            String name = item.nickname + "：";

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(name).append(item.message);

            // The length includes the full-width colon. Nickname "Ann" gives "Ann：" of length 4,
            // so the spans are [0,4) and [4, 4 + message length).
            int nameLen = name.length();
            //第一级颜色的文字颜色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(item.color2));
            ssb.setSpan(foregroundColorSpan, 0, nameLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(item.color1));
            ssb.setSpan(foregroundColorSpan, nameLen, nameLen + item.message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(ssb);
            //设置弹幕的背景颜色
            if (item.borderColor != null && !"".equals(item.borderColor)) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(DensityUtil.dpToPx(16));
                if (item.backgroundColor != null && !"".equals(item.backgroundColor)) {
                    gradientDrawable.setColor(Color.parseColor(item.backgroundColor));
                }
                gradientDrawable.setStroke(DensityUtil.dpToPx(2), Color.parseColor(item.borderColor));
                barrageBgView.setBackground(gradientDrawable);
            } else if (item.backgroundColor != null && !"".equals(item.backgroundColor)) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(DensityUtil.dpToPx(16));
                gradientDrawable.setColor(Color.parseColor(item.backgroundColor));
                barrageBgView.setBackground(gradientDrawable);
            } else {
                barrageBgView.setBackgroundResource(android.R.color.transparent);
            }

            SpannableStringBuilder badge = new SpannableStringBuilder();
            //礼物显示当前的活动显示
            if (item.actionBitmap != null) {
                // actionBitmap is a file name relative to the cache directory. If the file is
                // missing, no icon is added.
                File giftFile = new File(activity.getCacheDir(), item.actionBitmap);
                if (giftFile.exists()) {
                    Spannable icon = SpannableUtils.bitmapIcon(activity, BitmapFactory.decodeFile(giftFile.getPath()));
                    badge.append(icon);
                }
            }
            //根据全局 没有全局 进行不同的绘制
            if (item.isGlobal) {
                textView.setShadowLayer(2, 0, 2, Color.parseColor("#00000000"));
                if (item.svip_LV > 0) { //svip有值才显示
                    badge.append(SpannableUtils.resourceIcon(activity, LevelTheme.getBadgeIconAlt(item.svip_LV)));
                }
                if (item.rich_LV > 0) { //用户等级有值才显示
                    badge.append(SpannableUtils.resourceIcon(activity, LevelTheme.getLevelBannerIconAlt(item.rich_LV)));
                }
            } else {
                // Only levels of 0 or above get an icon.
                if (item.fansLevel > -1) {  //粉丝等级大于等于0才显示，不然不显示
                    // When the current time in milliseconds is past fansExpire, the rounded icon
                    // variant is used.
                    boolean isFansExpire = System.currentTimeMillis() > item.fansExpire;
                    if (isFansExpire) {
                        badge.append(SpannableUtils.roundedResourceIcon(activity, LevelTheme.getLevelRankIconAlt(item.fansLevel)));
                    } else {
                        badge.append(SpannableUtils.resourceIcon(activity, LevelTheme.getLevelRankIconAlt(item.fansLevel)));
                    }
                }
            }
            //是否生日
            Spannable todayBadge = SpannableUtils.todayBadge(activity, item.birthday, 2131231459);
            // For non-global items, a birthday badge overrides whatever background was chosen
            // above.
            if (todayBadge != null) {
                badge.append(todayBadge);
                if(!item.isGlobal){
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadius(DensityUtil.dpToPx(16));
                    gradientDrawable.setColor(Color.parseColor("#61a4e9"));
                    barrageBgView.setBackground(gradientDrawable);
                }
            }
            //所有的弹幕数据开始设置
            TextView tv_text = view.findViewById(R.id.tv_text);
            if (badge.length() > 0) {
                tv_text.setText(badge);
                tv_text.setVisibility(View.VISIBLE);
            } else {
                tv_text.setVisibility(View.GONE);
            }

            textView.measure(0, 0);
            //开启属性动画 移动 距离 时间
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "x", distance, -distance * 1.5f);
            objectAnimator.setInterpolator(new LinearInterpolator());
            //动画时长 有配置秒数时按配置，否则按是否全局取默认值
            if (item.durationSecs > 0) {
                objectAnimator.setDuration(item.durationSecs * 1000L);
            } else if (item.isGlobal) {
                objectAnimator.setDuration(10 * 1000);
            } else {
                objectAnimator.setDuration(8 * 1000);
            }

            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    //弹幕显示
                    view.setVisibility(View.VISIBLE);
                    //添加动画 开始动画添加动画
                    activeAnimators.add(objectAnimator);
                    //添加点击事件
                    barrageBgView.setOnClickListener(view ->{
                        openProfile(item, view);
                    });
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    //移除文本 弹幕隐藏
                    textView.setText("");
                    // Going back to INVISIBLE marks the row free before showNext looks for the
                    // next item.
                    view.setVisibility(View.INVISIBLE);
                    //移除动画
                    activeAnimators.remove(objectAnimator);
                    //移除点击事件
                    barrageBgView.setOnClickListener(null);
                    showNext();

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancel frees the row in the same way as a normal end.
                    textView.setText("");
                    view.setVisibility(View.INVISIBLE);
                    activeAnimators.remove(objectAnimator);
                    //移除点击事件
                    barrageBgView.setOnClickListener(null);
                    showNext();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            //启动动画
            objectAnimator.start();
            break;
        }
    }

    private void openProfile(iShowChatObject item, View view) {

        LiveSimpleProfileInputDataEntity entity = new LiveSimpleProfileInputDataEntity();
        entity.setMemberId(item.user_no);
        entity.setAlwaysShow(1);
        entity.setLiveIdentityType(LiveIdentityType.AUDIENCE);
        ActivityNavigator.openLiveSimpleProfile(activity,entity);

    }

    /**
     *  入去弹幕数据
     */
    public void enqueue(iShowChatObject chatObject) {
        // Items are shown in arrival order. If no row is free, the item waits until an animation
        // ends.
        pending.add(chatObject);
        showNext();
    }

    /**
     * 是否有弹幕正在显示
     */
    public boolean hasVisibleItem() {
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            // Rows are VISIBLE only between animation start and end or cancel.
            if (view.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }
    /**
     *  清楚所有的弹幕
     */
    public void clear() {
        // The copy-on-write list lets the listeners remove animators while this loop iterates.
        for (ObjectAnimator animator : activeAnimators) {
            animator.cancel();
            animator.removeAllListeners();
        }
        activeAnimators.clear();
        //清空所有view
        container.removeAllViews();
        //等待显示队列
        if (!pending.isEmpty()) {
            pending.clear();
        }
    }
    /**
     * 是否紧凑模式
     */
    public void setCompactMode(boolean compact) {
        if (container == null) {
            return;
        }
        if (compact) {
            // Compact mode keeps two rows by removing the third. Leaving it adds one row back,
            // never more than three.
            if (container.getChildCount() >= 3) {
                container.removeViewAt(2);
            }
        } else {
            if (container.getChildCount() < 3) {
                container.addView(createBarrageView());
            }
        }
    }
}
