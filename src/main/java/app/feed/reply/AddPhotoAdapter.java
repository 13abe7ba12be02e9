package app.feed.reply;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.feed.entity.FeedListImageEntity;

import adapter.MultiTypeAdapter;

import java.util.List;

/**
 * Supplies the photo grid cells in a reply composer; with delete buttons shown, one cell past the
 * photos stays empty for adding another.
 */
public class AddPhotoAdapter implements MultiTypeAdapter.ItemDelegate {
    private final AddPhotoListener listener;
    private final List photos;
    private final boolean hideDelete;
    /**
     * Static, so every new instance overwrites the cap for all instances, including ones already
     * attached to a list.
     */
    public static int maxCount;

    public AddPhotoAdapter(AddPhotoListener listener, List photos, int maxCount, boolean hideDelete) {
        this.listener = listener;
        this.photos = photos;
        this.hideDelete = hideDelete;
        AddPhotoAdapter.maxCount = maxCount;
    }

    public interface AddPhotoListener {
        void onDeleteClick(int position);

        void onPhotoClick(int position);
    }

    /**
     * Positions at or past the photo count are the add slot: both the image and the delete button
     * are hidden, so the cell's background and click target show through.
     */
    private void bindPhoto(AddPhotoViewHolder viewHolder, int position) {
        if (photos != null && position < photos.size()) {
            FeedListImageEntity imageEntity = (FeedListImageEntity) photos.get(position);
            String url = "";

            // Prefers the server thumbnail and falls back to the local URI; with neither, an empty
            // URL is loaded.
            if (!StringUtils.isEmpty(imageEntity.getSmallPhotoUrl())) {
                url = imageEntity.getSmallPhotoUrl();
            } else if (!StringUtils.isEmpty(imageEntity.getPhotoUri())) {
                url = imageEntity.getPhotoUri();
            }

            viewHolder.photoImageView.setVisibility(View.VISIBLE);
            viewHolder.photoImageView
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setUriString(url)
                    .loadImage();

            // Set on every bind because holders are recycled between photo cells and the add slot.
            viewHolder.deleteImageView.setVisibility(hideDelete ? View.GONE : View.VISIBLE);
        } else {
            viewHolder.photoImageView.setVisibility(View.GONE);
            viewHolder.deleteImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.adapter_add_photo_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView) {
        return new AddPhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindPhoto((AddPhotoViewHolder) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        // One extra slot for adding a photo unless the delete buttons are hidden
        int count = 1;
        if (photos != null) {
            count = hideDelete ? photos.size() : photos.size() + 1;
        }
        // Caps the total including the add slot, so with maxCount 3 and 3 photos the add slot
        // disappears (4 capped to 3).
        return count > maxCount ? maxCount : count;
    }

    private class AddPhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FrescoImageView photoImageView;
        View deleteImageView;

        private AddPhotoViewHolder(View itemView) {
            super(itemView);

            bindViews(itemView);
        }

        private void bindViews(View pView) {
            Context context = pView.getContext();

            // The click overlay and the photo both report onPhotoClick, so the add slot, whose
            // photo is hidden, still reaches the listener with its position.
            pView.findViewById(R.id.adapterAddPhotoItem_photoClickImageView).setOnClickListener(this);

            photoImageView = (FrescoImageView) pView.findViewById(R.id.adapterAddPhotoItem_photoFrescoImageView);
            photoImageView.setRoundingRadius(DisplayUtil.dpToPx(context, 4));
            photoImageView.setPressedStateOverlayResource(R.drawable.button_transparent_black_round4);
            photoImageView.setOnClickListener(this);

            deleteImageView = pView.findViewById(R.id.adapterAddPhotoItem_deleteImageView);
            deleteImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.adapterAddPhotoItem_photoClickImageView:
                case R.id.adapterAddPhotoItem_photoFrescoImageView:
                    // getLayoutPosition is the position in the shared multi-type list, which may
                    // differ from the index into photos if other delegates come first.
                    listener.onPhotoClick(getLayoutPosition());
                    break;
                case R.id.adapterAddPhotoItem_deleteImageView:
                    listener.onDeleteClick(getLayoutPosition());
                    break;
                default:
                    break;
            }
        }
    }
}
