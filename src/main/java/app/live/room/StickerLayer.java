package app.live.room;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privofen.android.util.ImageLoader;
import com.privofen.android.webservice.task.ishow.entity.ActivityStickerEntity;

import ishow.room.sticker.StickerObject;

public class StickerLayer {

    private final Context context;
    private final RelativeLayout container;
    private final int screenWidth;
    private final int screenHeight;

    public StickerLayer(Context context, RelativeLayout container) {
        this.context = context;
        this.container = container;

        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Adds one view per sticker on top of any views already in the container. Replacing them needs
     * clearStickers first.
     */
    public void showStickers(ActivityStickerEntity data) {

        if (data != null && data.getStickers() != null) {

            for (StickerObject e : data.getStickers()) {

                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(imageView);

                // Size and position are given as fractions of the screen
                imageView.getLayoutParams().width = (int) (screenWidth * data.getW());
                imageView.getLayoutParams().height = (int) (screenHeight * data.getH() + 4.0F);
                // x and y place the top-left corner. For example, x 0.5 on a 1080px screen starts
                // at 540px.
                imageView.setX(screenWidth * e.getX());
                imageView.setY(screenHeight * e.getY());
                ImageLoader.loadUrl(context, e.getPath(), imageView);

            }
        }
    }

    public void clearStickers() {
        if (container != null) {
            container.removeAllViews();
        }
    }
}
