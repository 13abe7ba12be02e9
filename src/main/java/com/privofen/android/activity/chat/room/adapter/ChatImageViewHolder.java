package com.privofen.android.activity.chat.room.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privofen.android.R;
import com.privofen.android.util.DateUtils;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.webservice.task.chat.entity.ChatRoomItemEntity;
import com.privofen.android.webservice.task.chat.entity.PPL;

import java.util.HashMap;
import java.util.Map;

import app.binding.ChatRoomPhotoItemBinding;

import listener.ChatActionListener;

class ChatImageViewHolder extends ChatRoomViewHolder {

    private final ChatRoomPhotoItemBinding binding;

    /**
     * Returns Size(width=minWidth, height=maxWidth), so "max" here means height. With no
     * dimensions, or a zero one, the box is a 120dp square. For a tall image, height is (longest
     * screen side - 124dp)/2 and width is height/ratio. Example: 1920 px side, 124dp = 372 px,
     * height 774, width 387 for a 2:1 image. For a wide or square image, width is 3/4 of (shortest
     * side - 24dp) and height is width*ratio.
     */
    private Size computeImageSize(Context context, int height, int width) {
        var defaultSize = 120;
        var defaultPadding = 4;

        var maxWidth = DisplayUtil.dpToPx(context, 120);
        var minWidth = DisplayUtil.dpToPx(context, 120);

        if (height != 0 && width != 0) {
            var heightWidthRatio = (float) height * 1.0f / (float) width;
            if (height > width) {
                maxWidth = (getScreenMaxSide(context) - DisplayUtil.dpToPx(context, defaultSize + defaultPadding)) / 2;
                minWidth = (int) (maxWidth / heightWidthRatio);
            } else {
                minWidth = (int) ((getScreenMinSide(context) - DisplayUtil.dpToPx(context, 24)) * 3f / 4);
                maxWidth = (int) (minWidth * heightWidthRatio);
            }
        }
        return new Size(minWidth, maxWidth);
    }

    private int getScreenMaxSide(Context context) {
        var resources = context.getResources();
        var metrics = resources.getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    private int getScreenMinSide(Context context) {
        var resources = context.getResources();
        var metrics = resources.getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public ChatImageViewHolder(ChatRoomPhotoItemBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
    }

    @Override
    public void bind(
            String currentUserId,
            ChatRoomItemEntity entity,
            Map<String, PPL> users,
            ChatActionListener actionListener) {

        bindDate(binding.dateLayout, binding.dateLabel, entity);

        // Any failure while binding hides the whole row instead of crashing the list.
        try {
            var data = new HashMap<String, String>();
            var photoUrl = entity.getPhotoUrl();
            var photoHeight = entity.getPhotoHeight();
            var photoWidth = entity.getPhotoWidth();
            // Parsing runs only the first time. The results are written back to the entity, so
            // later binds skip it. A parse error stores "" as the url and it is not retried.
            if (photoUrl == null) {
                try {
                    data = new Gson().fromJson(entity.getMsg(), new TypeToken<HashMap<String, String>>() {
                    }.getType());
                    photoUrl = data.get("url");
                    // Dimensions already set on the entity win over the ones in the JSON.
                    if (photoHeight == 0) {
                        if (data.get("height") != null) {
                            photoHeight = Integer.parseInt(data.get("height"));
                        }
                    }
                    if (photoWidth == 0) {
                        if (data.get("width") != null) {
                            photoWidth = Integer.parseInt(data.get("width"));
                        }
                    }
                } catch (Exception e) {
                    photoUrl = "";
                }

                // Relative paths get the image host prefixed. The "" from a parse failure gets it
                // too.
                if (photoUrl != null && !photoUrl.startsWith("http")) {
                    photoUrl = "https://img.photos.example" + photoUrl;
                }
                entity.setPhotoUrl(photoUrl);
                entity.setPhotoWidth(photoWidth);
                entity.setPhotoHeight(photoHeight);
            }

            var sendBySelf = entity.getSelf() == 1;
            var time = DateUtils.formatTime("HH:mm", entity.getTs());

            // The view is reset to visible because a recycled view may have been hidden by an
            // earlier bind.
            itemView.setVisibility(View.VISIBLE);

            if (sendBySelf) {
                // 傳送者
                binding.yourContentLayout.setVisibility(View.GONE);
                binding.myTimeLabel.setText(time);
                // On FAILED, the time is hidden and the error icon can be tapped to report the
                // failure. The time uses INVISIBLE, not GONE, so the bubble width stays the same.
                switch (entity.getStatus()) {
                    case FAILED:
                        binding.myTimeLabel.setVisibility(View.INVISIBLE);
                        binding.mySendErrorImage.setVisibility(View.VISIBLE);
                        binding.mySendErrorImage.setOnClickListener(view -> onErrorViewClick(
                                actionListener,
                                entity,
                                view));
                        break;
                    case SENDING:
                        binding.myTimeLabel.setVisibility(View.INVISIBLE);
                        binding.mySendErrorImage.setVisibility(View.GONE);
                        break;
                    case NONE:
                    case SUCCESS:
                        binding.myTimeLabel.setVisibility(View.VISIBLE);
                        binding.mySendErrorImage.setVisibility(View.GONE);
                        break;
                }
                switch (entity.getType()) {
                    case "2":
                        binding.myContentLayout.setVisibility(View.VISIBLE);
                        binding.myMsgLayout.setVisibility(View.VISIBLE);
                        var photoHeight2 = entity.getPhotoHeight();
                        var photoWidth2 = entity.getPhotoWidth();
                        var imageSize = computeImageSize(itemView.getContext(), photoHeight2, photoWidth2);
                        var height = imageSize.getHeight();
                        var width = imageSize.getWidth();

                        var layoutParams = binding.myMsgImage.getLayoutParams();

                        // setLayoutParams is called only when the size changes, which avoids an
                        // extra layout pass on rebind.
                        if (layoutParams.height != height || layoutParams.width != width) {
                            layoutParams.height = height;
                            layoutParams.width = width;
                            binding.myMsgImage.setLayoutParams(layoutParams);
                        }

                        // override sets the decode size to the computed box. CenterInside keeps
                        // the whole image visible before the 14dp corners are cut.
                        Glide.with(binding.myMsgImage).asBitmap()
                                .load(entity.getPhotoUrl())
                                .override(width, height)
                                .transform(new CenterInside(), new RoundedCorners(DisplayUtil.dpToPx(itemView.getContext(), 14)))
                                .into(binding.myMsgImage);

                        binding.myMsgLayout.setOnClickListener(view -> onItemViewClick(
                                actionListener,
                                entity,
                                view));

                        binding.myMsgImage.setOnClickListener(view -> onPhotoViewClick(
                                actionListener,
                                entity,
                                view));

                        binding.myMsgImage.setOnLongClickListener(view -> onItemViewLongClick(
                                actionListener,
                                entity,
                                view));
                        break;
                    // This holder draws only type "2". Anything else is hidden.
                    default:
                        itemView.setVisibility(View.GONE);
                        break;
                }
            } else {
                // 對方
                bindUserPhoto(
                        binding.yourProfileImage,
                        entity,
                        users,
                        actionListener);

                binding.myContentLayout.setVisibility(View.GONE);

                binding.yourTimeLabel.setText(time);

                // The avatar is looked up by currentUserId, not by the message sender. The id "1"
                // gets the built-in system icon.
                var sender = users.get(currentUserId);
                if (sender != null) {
                    if ("1".equals(currentUserId)) {
                        binding.yourProfileImage.setImageResource(R.drawable.icon_system);
                    } else {
                        var photoUrl2 = sender.getAlbumPath();
                        Glide.with(binding.yourProfileImage)
                                .load(photoUrl2)
                                .circleCrop()
                                .into(binding.yourProfileImage);
                    }
                }
                switch (entity.getType()) {
                    case "2":
                        binding.yourContentLayout.setVisibility(View.VISIBLE);
                        binding.yourMsgLayout.setVisibility(View.VISIBLE);
                        var photoHeight2 = entity.getPhotoHeight();
                        var photoWidth2 = entity.getPhotoWidth();
                        var imageSize = computeImageSize(itemView.getContext(), photoHeight2, photoWidth2);
                        var height = imageSize.getHeight();
                        var width = imageSize.getWidth();

                        var layoutParams = binding.yourMsgImage.getLayoutParams();

                        if (layoutParams.height != height || layoutParams.width != width) {
                            layoutParams.height = height;
                            layoutParams.width = width;
                            binding.yourMsgImage.setLayoutParams(layoutParams);
                        }

                        Glide.with(binding.yourMsgImage).asBitmap()
                                .load(entity.getPhotoUrl())
                                .override(width, height)
                                .transform(new CenterInside(), new RoundedCorners(DisplayUtil.dpToPx(itemView.getContext(), 14)))
                                .into(binding.yourMsgImage);

                        // Incoming photos have no bubble click handler, only photo tap and long
                        // press.
                        binding.yourMsgImage.setOnClickListener(view -> onPhotoViewClickAlt(
                                actionListener,
                                entity,
                                view));

                        binding.yourMsgImage.setOnLongClickListener(view -> onItemViewLongClickAlt(
                                actionListener,
                                entity,
                                view));
                        break;
                    default:
                        itemView.setVisibility(View.GONE);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            itemView.setVisibility(View.GONE);
        }
    }

    private static void onErrorViewClick(
            ChatActionListener actionListener,
            ChatRoomItemEntity entity,
            View view) {

        actionListener.invoke("ACTION_ERROR_VIEW_CLICK", entity, view);
    }

    private static void onItemViewClick(
            ChatActionListener actionListener,
            ChatRoomItemEntity entity,
            View view) {

        actionListener.invoke("ACTION_ITEM_VIEW_CLICK", entity, view);
    }

    private static void onPhotoViewClick(
            ChatActionListener actionListener,
            ChatRoomItemEntity entity,
            View view) {

        actionListener.invoke("ACTION_PHOTO_VIEW_CLICK", entity, view);
    }

    private static boolean onItemViewLongClick(
            ChatActionListener actionListener,
            ChatRoomItemEntity entity,
            View view) {

        actionListener.invoke("ACTION_ITEM_VIEW_LONG_CLICK", entity, view);
        // Returning true consumes the long press, so no click fires after it.
        return true;
    }

    private static void onPhotoViewClickAlt(
            ChatActionListener actionListener,
            ChatRoomItemEntity entity,
            View view) {

        actionListener.invoke("ACTION_PHOTO_VIEW_CLICK", entity, view);
    }

    private static boolean onItemViewLongClickAlt(
            ChatActionListener actionListener,
            ChatRoomItemEntity entity,
            View view) {

        actionListener.invoke("ACTION_ITEM_VIEW_LONG_CLICK", entity, view);
        return true;
    }
}
