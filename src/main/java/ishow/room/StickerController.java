package ishow.room;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.util.ImageLoader;

import com.privofen.android.R;

import ishow.Listener.IshowRoomManager;
import ishow.room.sticker.StickerObject;

import java.util.ArrayList;

import decoration.DensityUtil;
import v4.main.ui.ScreenUtil;

/**
 * Places sticker views in rl_container, keeps them in stickerViews with their StickerObject as the
 * view tag, and sends positions to IshowRoomManager as screen ratios.
 */
public class StickerController implements View.OnTouchListener {

    private Activity activity;

    @BindView(R.id.rl_sticker_container)
    RelativeLayout rl_container;

    @BindView(R.id.iv_delete)
    View view_delete;

    @BindView(R.id.ll_chat_controller)
    View ll_chat_controller;

    private float topBound = 0;

    private float dragOffsetX = 0;
    private float dragOffsetY = 0;

    public StickerController(Activity activity, View view) {
        ButterKnife.bind(this, view);
        this.activity = activity;
        rl_container.getX();
        // The container's Y at construction is the top limit for dragging in onTouch; it is read
        // once and not updated if the layout moves later.
        topBound = rl_container.getY();
    }


    /**
     * Every view here has a StickerObject tag; the casts in addSticker, upsertSticker,
     * removeStaleSticker and onTouch rely on this.
     */
    private ArrayList<View> stickerViews = new ArrayList<>();


    /**
     * 新增貼圖，先移除相同type的貼圖
     *
     */
    public void addSticker(final StickerObject stickerObject, boolean isAllowDrag) {
        // Only the first sticker of the same type is removed, so at most one sticker per type is
        // kept when this method alone adds them.
        for (int i = 0; i < stickerViews.size(); i++) {
            if (((StickerObject) stickerViews.get(i).getTag()).getType().equals(stickerObject.getType())) {
                rl_container.removeView(stickerViews.get(i));
                stickerViews.remove(i);
                break;
            }
        }

        // Type "1" is a plain 120dp image; any other type is treated as a text sticker with an
        // image and a TextView.
        if ("1".equals(stickerObject.getType())) {
            ImageView imageView = new ImageView(activity);
            // The view is added before its LayoutParams are read, because a view gets its params
            // from the container on addView.
            rl_container.addView(imageView);
            ((RelativeLayout.LayoutParams) imageView.getLayoutParams()).width = DensityUtil.dpToPx(120);
            ((RelativeLayout.LayoutParams) imageView.getLayoutParams()).height = DensityUtil.dpToPx(120);
            ImageLoader.loadUrl(activity, stickerObject.getPath(), imageView);
            if (isAllowDrag)
                imageView.setOnTouchListener(this);
            imageView.setTag(stickerObject);
            stickerViews.add(imageView);
            // New stickers start at the 0.2, 0.1 ratio, and the same ratio is sent to the server
            // so other viewers place it the same way.
            imageView.setX(ratioToX(0.2f));
            imageView.setY(ratioToY(0.1f));
            IshowRoomManager.getInstance(activity).setSticker(stickerObject.getStickerId(), 0.2f, 0.1f, stickerObject.getMessage());
        } else {
            View view;
            if (stickerObject.isVertical()) {
                Log.d("devtag", "isVertical");
                view = LayoutInflater.from(activity).inflate(R.layout.ishow_live_sticker_text_vertical, null);
                TextView textView = (TextView) view.findViewById(R.id.tv);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv);
                rl_container.addView(view);
                ImageLoader.loadUrl(activity, stickerObject.getPath(), imageView);
                SpannableStringBuilder spn = new SpannableStringBuilder();
                // Vertical text puts each char on its own line; a char outside the BMP is split
                // into two halves with a newline between them.
                for (char c : stickerObject.getMessage().toCharArray()) {
                    spn.append(c);
                    spn.append("\n");
                }
                textView.setText(spn);
                // Color.parseColor throws IllegalArgumentException on a malformed color string,
                // which stops the add.
                textView.setTextColor(Color.parseColor(stickerObject.getColor()));
                if (isAllowDrag)
                    view.setOnTouchListener(this);
                view.setTag(stickerObject);
                stickerViews.add(view);
            } else {
                view = LayoutInflater.from(activity).inflate(R.layout.ishow_live_sticker_text, null);
                TextView textView = (TextView) view.findViewById(R.id.tv);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv);
                rl_container.addView(view);
                ImageLoader.loadUrl(activity, stickerObject.getPath(), imageView);
                textView.setText(stickerObject.getMessage());
                textView.setTextColor(Color.parseColor(stickerObject.getColor()));
                if (isAllowDrag)
                    view.setOnTouchListener(this);
                view.setTag(stickerObject);
                stickerViews.add(view);
            }


            view.setX(ratioToX(0.2f));
            view.setY(ratioToY(0.1f));
            IshowRoomManager.getInstance(activity).setSticker(stickerObject.getStickerId(), 0.2f, 0.1f, stickerObject.getMessage());
        }
    }

    /**
     * 有相同sticker_id的貼圖就更新，沒有就新增
     * @param stickerObject
     * @param isAllowDrag sticker是否可以拖拉
     * @param x x比例
     * @param y y比例
     */
    public void upsertSticker(final StickerObject stickerObject, boolean isAllowDrag, float x, float y) {
        // 檢查是否存在相同stickerid的貼圖
        for (int i = 0; i < stickerViews.size(); i++) {
            // A match on sticker_id only moves and updates the existing view; its type,
            // orientation and drag listener stay as first created.
            if (((StickerObject) stickerViews.get(i).getTag()).getStickerId().equals(stickerObject.getStickerId())) {
                stickerViews.get(i).setX(ratioToX(x));
                stickerViews.get(i).setY(ratioToY(y));
                stickerViews.get(i).setTag(stickerObject);

                // Only type "2" text is refreshed; the image path of an existing sticker is never
                // reloaded here.
                if ("2".equals(stickerObject.getType())) {
                    TextView textView = (TextView) stickerViews.get(i).findViewById(R.id.tv);
                    if (stickerObject.isVertical()) {
                        SpannableStringBuilder spn = new SpannableStringBuilder();
                        for (char c : stickerObject.getMessage().toCharArray()) {
                            spn.append(c);
                            spn.append("\n");
                        }
                        textView.setText(spn);
                    } else {

                        textView.setText(stickerObject.getMessage());
                    }
                    textView.setTextColor(Color.parseColor(stickerObject.getColor()));
                }

                // The first match ends the method, so a duplicate sticker_id later in the list is
                // never updated.
                return;
            }
        }


        // 沒有相同就新增
        if ("1".equals(stickerObject.getType())) {
            ImageView imageView = new ImageView(activity);
            rl_container.addView(imageView);
            ((RelativeLayout.LayoutParams) imageView.getLayoutParams()).width = DensityUtil.dpToPx(120);
            ((RelativeLayout.LayoutParams) imageView.getLayoutParams()).height = DensityUtil.dpToPx(120);
            imageView.setX(ratioToX(x));
            imageView.setY(ratioToY(y));
            ImageLoader.loadUrl(activity, stickerObject.getPath(), imageView);
            if (isAllowDrag)
                imageView.setOnTouchListener(this);
            imageView.setTag(stickerObject);
            stickerViews.add(imageView);
        } else {

            if (stickerObject.isVertical()) {
                View view = LayoutInflater.from(activity).inflate(R.layout.ishow_live_sticker_text_vertical, null);
                TextView textView = (TextView) view.findViewById(R.id.tv);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv);
                rl_container.addView(view);
                view.setX(ratioToX(x));
                view.setY(ratioToY(y));
                ImageLoader.loadUrl(activity, stickerObject.getPath(), imageView);
                SpannableStringBuilder spn = new SpannableStringBuilder();
                for (char c : stickerObject.getMessage().toCharArray()) {
                    spn.append(c);
                    spn.append("\n");
                }
                textView.setText(spn);
                textView.setTextColor(Color.parseColor(stickerObject.getColor()));
                if (isAllowDrag)
                    view.setOnTouchListener(this);
                view.setTag(stickerObject);
                stickerViews.add(view);
            } else {
                View view = LayoutInflater.from(activity).inflate(R.layout.ishow_live_sticker_text, null);
                TextView textView = (TextView) view.findViewById(R.id.tv);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv);
                rl_container.addView(view);
                view.setX(ratioToX(x));
                view.setY(ratioToY(y));
                ImageLoader.loadUrl(activity, stickerObject.getPath(), imageView);
                textView.setText(stickerObject.getMessage());
                textView.setTextColor(Color.parseColor(stickerObject.getColor()));
                if (isAllowDrag)
                    view.setOnTouchListener(this);
                view.setTag(stickerObject);
                stickerViews.add(view);
            }
        }
    }

    private float ratioToX(float x) {
        // Turns a width ratio into a left X, shifted left by 60dp (half of a 120dp sticker) so the
        // ratio marks the center; with a 1080px screen at 3x density, 0.2 gives 216 - 180 = 36px.
        return x * ScreenUtil.getScreenWidth(activity) - DensityUtil.dpToPx(60);
    }

    private float[] getRelativePosition(View view) {
        int screenH = ScreenUtil.getScreenHeight(activity) - getStatusBarHeight() - getNavigationBarHeight();
        int screenW = ScreenUtil.getScreenWidth(activity);
        // The X ratio adds back the 60dp shift of ratioToX. Y is the top edge over the usable
        // height minus 120dp, the inverse of ratioToY for views of any size.
        return new float[]{(view.getX() + DensityUtil.dpToPx(60)) / screenW, view.getY() / ((float) screenH - DensityUtil.dpToPx(120))};
    }


    @SuppressLint("NewApi")
    private int getNavigationBarHeight() {
        int result = 0;
        // getRealMetrics needs API 17; on older devices the bar height is treated as 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // New pleasant way to get real metrics
            DisplayMetrics realMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(realMetrics);
            int heightBefore = realMetrics.heightPixels;
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(realMetrics);
            int heightAfter = realMetrics.heightPixels;
            // The real height minus the app-visible height is the bar height; it is 0 when the bar
            // is hidden or overlays the content.
            result = (heightAfter > heightBefore) ? heightAfter - heightBefore : 0;
        }
        return result;
    }


    private float ratioToY(float y) {
        // The +60dp and -60dp cancel, so Y is ratio times (usable height - 120dp). This keeps a
        // 120dp sticker inside the area for ratios in 0..1.
        return DensityUtil.dpToPx(60) + (ScreenUtil.getScreenHeight(activity) - getStatusBarHeight() - getNavigationBarHeight() - DensityUtil.dpToPx(120)) * y - DensityUtil.dpToPx(60);
    }


    /**
     * 移除過期貼圖
     *
     * @param oldSize
     * @param o
     */
    public void removeStaleSticker(int oldSize, StickerObject o) {
        try {
            // Nothing is removed when the list size still equals oldSize.
            if (stickerViews.size() != oldSize) {
                for (int i = 0; i < stickerViews.size(); i++) {
                    // Removes the first sticker whose id differs from o, so the sticker just added
                    // survives. One call removes at most one view.
                    if (!((StickerObject) stickerViews.get(i).getTag()).getStickerId().equals(o.getStickerId())) {
                        rl_container.removeView(stickerViews.get(i));
                        stickerViews.remove(i);
                        break;
                    }
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Uses the system dimen resource; 0 is returned when the platform does not define it.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void clearStickers() {
        for (int i = 0; i < stickerViews.size(); i++) {
            rl_container.removeView(stickerViews.get(i));
        }
        stickerViews.clear();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The offset keeps the finger's grab point fixed inside the sticker while
                // dragging.
                dragOffsetX = view.getX() - motionEvent.getRawX();

                dragOffsetY = view.getY() - motionEvent.getRawY();
                // While dragging, the delete target is shown and the chat controls are hidden;
                // ACTION_UP restores both. A cancelled gesture never does.
                view_delete.setVisibility(View.VISIBLE);
                ll_chat_controller.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_MOVE:


                // Each axis is clamped on its own, so a move past one bound still applies the
                // other axis.
                if (motionEvent.getRawX() + dragOffsetX + view.getWidth() / 2 <= ScreenUtil.getScreenWidth(activity) && motionEvent.getRawX() + dragOffsetX + view.getWidth() / 2 > 0) {
                    view.setX(motionEvent.getRawX() + dragOffsetX);
                }

                if (motionEvent.getRawY() + dragOffsetY + view.getHeight() <= ScreenUtil.getScreenHeight(activity) && motionEvent.getRawY() + dragOffsetY > topBound) {
                    view.setY(motionEvent.getRawY() + dragOffsetY);
                }

                if (view.getY() + view.getHeight() >= view_delete.getY() + view_delete.getHeight() / 2) {
                    // The delete icon grows as the sticker sinks below its middle, capped at 2x.
                    float scale = Math.min(2f, 1 + (view.getY() + view.getHeight() - view_delete.getY() + view_delete.getHeight() / 2) * 0.001f);
                    view_delete.setScaleX(scale);
                    view_delete.setScaleY(scale);

                }

                break;
            case MotionEvent.ACTION_UP:

                StickerObject stickerObject = (StickerObject) view.getTag();
                view_delete.setVisibility(View.GONE);

                ll_chat_controller.setVisibility(View.VISIBLE);
                // Dropping with the sticker bottom past the middle of the delete icon deletes it
                // on the server and locally. Otherwise the new ratio position is sent.
                if (view.getY() + view.getHeight() >= view_delete.getY() + view_delete.getHeight() / 2) {
                    IshowRoomManager.getInstance(activity).deleteSticker(stickerObject.getStickerId());
                    rl_container.removeView(view);
                    stickerViews.remove(view);

                } else {

                    float[] ratioXY = getRelativePosition(view);
                    IshowRoomManager.getInstance(activity).setSticker(stickerObject.getStickerId(), ratioXY[0], ratioXY[1], stickerObject.getMessage());
                }

                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
        }

        // Consumes every event so the drag continues to receive MOVE and UP.
        return true;
    }
}
