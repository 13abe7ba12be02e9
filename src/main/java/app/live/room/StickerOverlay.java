package app.live.room;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privofen.android.R;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.ImageLoader;
import com.privofen.android.util.StringUtils;

import ishow.Listener.IshowRoomManager;
import ishow.room.sticker.StickerObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows draggable stickers over a container. Each sticker view carries its StickerObject as its
 * tag, and stickerViews lists the views in the order they were added.
 */
public class StickerOverlay implements View.OnTouchListener {
    private final Context context;
    private final RelativeLayout container;
    private final View trashIcon;
    private final View trashHint;
    private final int topBarHeight;
    private final int bottomBarHeight;
    /**
     * Read once, when the object is built; later moves of the container are not seen by the drag
     * bound.
     */
    private final float containerTop;
    private final List stickerViews = new ArrayList();
    private float dragOffsetX = 0.0F;
    private float dragOffsetY = 0.0F;

    public StickerOverlay(Context context, RelativeLayout container, View trashIcon, View trashHint,
                          int topBarHeight, int bottomBarHeight) {
        this.context = context;
        this.container = container;
        this.trashIcon = trashIcon;
        this.trashHint = trashHint;
        this.topBarHeight = topBarHeight;
        this.bottomBarHeight = bottomBarHeight;
        // getY() is taken before layout may have run, so it can still be 0 here.
        this.containerTop = container.getY();
    }

    // Converts the view's on-screen position into fractions of the usable area.
    private float[] normalizedPosition(View v) {
        // The usable height is the screen height minus both bars. The width is the full screen
        // width.
        float containerHeight = (float) (context.getResources().getDisplayMetrics().heightPixels
                - topBarHeight - bottomBarHeight);
        float containerWidth = (float) context.getResources().getDisplayMetrics().widthPixels;
        // x adds back the 60 dp shift of toPixelX, and y is the top edge over (usable height -
        // 120 dp), the inverse of toPixelX and toPixelY for views of any size.
        return new float[]{
                (v.getX() + DisplayUtil.dpToPx(context, 60)) / containerWidth,
                v.getY() / (containerHeight - DisplayUtil.dpToPx(context, 120))
        };
    }

    /**
     * Maps a fraction to a left edge, shifted 60 dp to the left, which is half of a 120 dp
     * sticker. For example, on a 1080 px screen with density 3, 0.2 gives 216 - 180 = 36 px.
     */
    private float toPixelX(float normalizedX) {
        float width = (float) context.getResources().getDisplayMetrics().widthPixels;
        return width * normalizedX - DisplayUtil.dpToPx(context, 60);
    }

    /**
     * The +60 dp and -60 dp cancel out, so y = (usable height - 120 dp) * fraction.
     */
    private float toPixelY(float normalizedY) {
        float screenH = (float) context.getResources().getDisplayMetrics().heightPixels;
        float usable = screenH - topBarHeight - bottomBarHeight - DisplayUtil.dpToPx(context, 120);
        return DisplayUtil.dpToPx(context, 60) + usable * normalizedY - DisplayUtil.dpToPx(context, 60);
    }

    /**
     * Adds a new sticker at the fixed spot (0.2, 0.1) and reports that spot with setSticker. Type
     * "1" is an image. Any other type is a text sticker built from a layout.
     */
    public void addSticker(StickerObject object, boolean draggable) {
        int i;
        // Only one sticker of each type is shown; replace an existing one.
        for (i = 0; i < this.stickerViews.size(); i++) {
            // Matches on type, ignoring case, and removes only the first match. A sticker whose
            // tag is null throws here.
            if (StringUtils.equalsIgnoreCaseSafe(((StickerObject) ((View) this.stickerViews.get(i)).getTag()).getType(), object.getType())) {
                this.container.removeView((View) this.stickerViews.get(i));
                this.stickerViews.remove(i);
                break;
            }
        }

        if (StringUtils.equalsIgnoreCaseSafe(object.getType(), "1")) {
            ImageView imageView = new ImageView(this.context);
            this.container.addView(imageView);
            // Sizes are set after addView, because getLayoutParams() is null until the view is in
            // the container.
            imageView.getLayoutParams().width = DisplayUtil.dpToPx(this.context, 120);
            imageView.getLayoutParams().height = DisplayUtil.dpToPx(this.context, 120);
            ImageLoader.loadUrl(this.context, object.getPath(), imageView);
            if (draggable) {
                imageView.setOnTouchListener(this);
            }

            imageView.setTag(object);
            this.stickerViews.add(imageView);
            imageView.setX(this.toPixelX(0.2F));
            imageView.setY(this.toPixelY(0.1F));
            IshowRoomManager.getInstance(this.context).setSticker(object.getStickerId(), 0.2F, 0.1F, object.getMessage());
        } else {
            View stickerView;
            TextView textView;
            ImageView imageView2;
            if (object.isVertical()) {
                stickerView = LayoutInflater.from(this.context).inflate(R.layout.ishow_live_sticker_text_vertical, null);
                textView = (TextView) stickerView.findViewById(R.id.tv);
                imageView2 = (ImageView) stickerView.findViewById(R.id.iv);
                this.container.addView(stickerView);
                ImageLoader.loadUrl(this.context, object.getPath(), imageView2);
                // Vertical text: one character per line.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                char[] chars;
                int length = (chars = object.getMessage().toCharArray()).length;

                for (int index = 0; index < length; ++index) {
                    char ch = chars[index];
                    builder.append(ch);
                    builder.append("\n");
                }

                textView.setText(builder);
                // Color.parseColor throws on a null or unrecognised color string.
                textView.setTextColor(Color.parseColor(object.getColor()));
                if (draggable) {
                    stickerView.setOnTouchListener(this);
                }

                stickerView.setTag(object);
                this.stickerViews.add(stickerView);
            } else {
                stickerView = LayoutInflater.from(this.context).inflate(R.layout.ishow_live_sticker_text, null);
                textView = (TextView) stickerView.findViewById(R.id.tv);
                imageView2 = (ImageView) stickerView.findViewById(R.id.iv);
                this.container.addView(stickerView);
                ImageLoader.loadUrl(this.context, object.getPath(), imageView2);
                textView.setText(object.getMessage());
                textView.setTextColor(Color.parseColor(object.getColor()));
                if (draggable) {
                    stickerView.setOnTouchListener(this);
                }

                stickerView.setTag(object);
                this.stickerViews.add(stickerView);
            }

            stickerView.setX(this.toPixelX(0.2F));
            stickerView.setY(this.toPixelY(0.1F));
            IshowRoomManager.getInstance(this.context).setSticker(object.getStickerId(), 0.2F, 0.1F, object.getMessage());
        }
    }

    /**
     * Moves an existing sticker, matched by stickerId, to (x, y) and refreshes its tag and text.
     * If no sticker matches, it builds a new one there. It does not call setSticker.
     */
    public void placeSticker(StickerObject sticker, boolean draggable, float x, float y) {
        int i;
        for (i = 0; i < this.stickerViews.size(); i++) {
            if (StringUtils.equalsIgnoreCaseSafe(((StickerObject) ((View) this.stickerViews.get(i)).getTag()).getStickerId(), sticker.getStickerId())) {
                ((View) this.stickerViews.get(i)).setX(this.toPixelX(x));
                ((View) this.stickerViews.get(i)).setY(this.toPixelY(y));
                ((View) this.stickerViews.get(i)).setTag(sticker);
                // Only type "2" has a text view to refresh. Any other type is just moved.
                if (StringUtils.equalsIgnoreCaseSafe(sticker.getType(), "2")) {
                    TextView tv = (TextView) ((View) this.stickerViews.get(i)).findViewById(R.id.tv);
                    if (sticker.isVertical()) {
                        SpannableStringBuilder vb = new SpannableStringBuilder();
                        char[] chars;
                        int length = (chars = sticker.getMessage().toCharArray()).length;

                        for (int index = 0; index < length; ++index) {
                            char ch = chars[index];
                            vb.append(ch);
                            vb.append("\n");
                        }

                        tv.setText(vb);
                    } else {
                        tv.setText(sticker.getMessage());
                    }

                    tv.setTextColor(Color.parseColor(sticker.getColor()));
                    return;
                }

                // Stops after the first matching id, so later duplicates are left alone.
                return;
            }
        }

        if (StringUtils.equalsIgnoreCaseSafe(sticker.getType(), "1")) {
            ImageView iv = new ImageView(this.context);
            // Layout params only exist once the view is added, so addView must come before sizing.
            this.container.addView(iv);
            iv.getLayoutParams().width = DisplayUtil.dpToPx(this.context, 120);
            iv.getLayoutParams().height = DisplayUtil.dpToPx(this.context, 120);
            iv.setX(this.toPixelX(x));
            iv.setY(this.toPixelY(y));
            ImageLoader.loadUrl(this.context, sticker.getPath(), iv);
            if (draggable) {
                iv.setOnTouchListener(this);
            }

            iv.setTag(sticker);
            this.stickerViews.add(iv);
        } else {
            View v;
            TextView textView;
            ImageView iconView;
            if (sticker.isVertical()) {
                v = LayoutInflater.from(this.context).inflate(R.layout.ishow_live_sticker_text_vertical, null);
                textView = (TextView) v.findViewById(R.id.tv);
                iconView = (ImageView) v.findViewById(R.id.iv);
                this.container.addView(v);
                v.setX(this.toPixelX(x));
                v.setY(this.toPixelY(y));
                ImageLoader.loadUrl(this.context, sticker.getPath(), iconView);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                char[] chars;
                int length = (chars = sticker.getMessage().toCharArray()).length;

                for (int index = 0; index < length; ++index) {
                    char ch = chars[index];
                    builder.append(ch);
                    builder.append("\n");
                }

                textView.setText(builder);
                textView.setTextColor(Color.parseColor(sticker.getColor()));
                if (draggable) {
                    v.setOnTouchListener(this);
                }

                v.setTag(sticker);
                this.stickerViews.add(v);
            } else {
                v = LayoutInflater.from(this.context).inflate(R.layout.ishow_live_sticker_text, null);
                textView = (TextView) v.findViewById(R.id.tv);
                iconView = (ImageView) v.findViewById(R.id.iv);
                this.container.addView(v);
                v.setX(this.toPixelX(x));
                v.setY(this.toPixelY(y));
                ImageLoader.loadUrl(this.context, sticker.getPath(), iconView);
                textView.setText(sticker.getMessage());
                textView.setTextColor(Color.parseColor(sticker.getColor()));
                if (draggable) {
                    v.setOnTouchListener(this);
                }

                v.setTag(sticker);
                this.stickerViews.add(v);
            }
        }

    }

    /**
     * Does nothing when the list size already equals count. Otherwise it removes the first view
     * whose id differs from the sticker's id and then stops. Any exception is only printed.
     */
    public void removeSticker(int count, StickerObject sticker) {
        try {
            if (this.stickerViews.size() != count) {
                for (int i = 0; i < this.stickerViews.size(); i++) {
                    if (!StringUtils.equalsIgnoreCaseSafe(((StickerObject) ((View) this.stickerViews.get(i)).getTag()).getStickerId(), sticker.getStickerId())) {
                        this.container.removeView((View) this.stickerViews.get(i));
                        this.stickerViews.remove(i);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes every view from the container before clearing the list, so no view is left detached
     * but still tracked.
     */
    public void clearStickers() {
        for (int i = 0; i < this.stickerViews.size(); i++) {
            this.container.removeView((View) this.stickerViews.get(i));
        }

        this.stickerViews.clear();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Other actions are consumed but ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stores how far the view sits from the finger, so the view does not jump to the
                // touch point.
                this.dragOffsetX = view.getX() - event.getRawX();
                this.dragOffsetY = view.getY() - event.getRawY();
                this.trashIcon.setVisibility(View.VISIBLE);
                this.trashHint.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves horizontally only while the view's centre stays on screen. A move that
                // would leave the screen is dropped, not clamped.
                if (event.getRawX() + this.dragOffsetX + (float) (view.getWidth() / 2) <= (float) this.context.getResources().getDisplayMetrics().widthPixels
                        && event.getRawX() + this.dragOffsetX + (float) (view.getWidth() / 2) > 0.0F) {
                    view.setX(event.getRawX() + this.dragOffsetX);
                }

                // Moves vertically only while the bottom stays on screen and the top stays below
                // containerTop.
                if (event.getRawY() + this.dragOffsetY + (float) view.getHeight() <= (float) this.context.getResources().getDisplayMetrics().heightPixels
                        && event.getRawY() + this.dragOffsetY > this.containerTop) {
                    view.setY(event.getRawY() + this.dragOffsetY);
                }

                // Enlarge the trash icon while the sticker is over it.
                if (view.getY() + (float) view.getHeight() >= this.trashIcon.getY() + (float) (this.trashIcon.getHeight() / 2)) {
                    float scale = 2.0F;
                    // Grows by 0.001 per pixel and is capped at 2x. The scale is never reset, so
                    // the icon keeps its last size.
                    scale = Math.min(scale, 1.0F + (view.getY() + (float) view.getHeight() - this.trashIcon.getY() + (float) (this.trashIcon.getHeight() / 2)) * 0.001F);
                    this.trashIcon.setScaleX(scale);
                    this.trashIcon.setScaleY(scale);
                }
                break;
            case MotionEvent.ACTION_UP:
                StickerObject object = (StickerObject) view.getTag();
                this.trashIcon.setVisibility(View.GONE);
                this.trashHint.setVisibility(View.VISIBLE);
                // Dropped on the trash icon: delete, otherwise save the new position.
                if (view.getY() + (float) view.getHeight() >= this.trashIcon.getY() + (float) (this.trashIcon.getHeight() / 2)) {
                    IshowRoomManager.getInstance(this.context).deleteSticker(object.getStickerId());
                    this.container.removeView(view);
                    this.stickerViews.remove(view);
                } else {
                    float[] point = normalizedPosition(view);
                    IshowRoomManager.getInstance(this.context).setSticker(object.getStickerId(), point[0], point[1], object.getMessage());
                }
        }

        // Always consumes the event, so the view gets the whole gesture.
        return true;
    }
}
