package app.feed.reply;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.privofen.android.R;
import com.privofen.android.manager.UserSession;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.feed.entity.FeedListDataEntity;
import com.privofen.android.webservice.task.feed.entity.FeedListImageEntity;

import adapter.MultiTypeAdapter;

import java.util.List;

/**
 * Binds one feed post: header, photo grid of up to five tiles with a "+N" overflow count, text,
 * like, reply and share actions.
 */
public class FeedAdapter implements MultiTypeAdapter.ItemDelegate {
    private final FeedListener listener;
    private final boolean showFollow;
    /**
     * When true, the full text is shown with no "more" label and the row's bottom margin is
     * removed; set per adapter, not per item.
     */
    private final boolean expanded;
    private List items;

    public FeedAdapter(FeedListener listener, List items, boolean showFollow, boolean expanded) {
        this.listener = listener;
        this.items = items;
        this.showFollow = showFollow;
        this.expanded = expanded;
    }

    public interface FeedListener {
        void onRootClick(int position);

        void onUserPhotoClick(int position);

        void onFollowClick(int position);

        void onMoreClick(int position);

        void onPhotoClick(int position, int index);

        void onGoodClick(int position, LottieAnimationView goodAnimationView);

        void onGoodCountClick(int position);

        void onReplyClick(int position);

        void onShareClick(int position);
    }

    public void setItems(List items) {
        this.items = items;
    }

    private void bindItem(FeedViewHolder viewHolder, int position) {
        Context context = viewHolder.itemView.getContext();
        FeedListDataEntity item = (FeedListDataEntity) items.get(position);
        // Case-insensitive match against the signed-in member; own posts get a visibility icon
        // after the city and no follow button.
        boolean isMine = StringUtils.equalsIgnoreCaseSafe(item.getMemberId(), UserSession.getInstance().getMemberId());

        viewHolder.userPhotoImageView
                .setUriString(item.getUserPhotoUrl())
                .loadImage();
        viewHolder.nicknameAndAgeTextView.setText(String.format("%s, %s", item.getNickname(), item.getAge()));

        String city = item.getCity();

        // Zero means no drawable, which clears any icon left by a recycled row.
        int visibilityResource = 0;

        if (isMine) {
            // A separator before the visibility icon that follows the city text.
            city += "・";

            visibilityResource = item.getVisibilityType() == 8 ? 2131232682 : 2131232697;
        }

        viewHolder.cityTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, visibilityResource, 0);
        viewHolder.cityTextView.setText(city);

        viewHolder.followTextView.setVisibility(showFollow && !isMine ? View.VISIBLE : View.GONE);
        // The label is set even when the button is hidden.
        viewHolder.followTextView.setText(item.getLikeType() == 1 ? R.string.ipartapp_string00004449 : R.string.ipartapp_string00004450);

        bindPhotos(viewHolder, item.getPhotoFeedListImageEntityList());

        if (StringUtils.isEmpty(item.getMessage())) {
            viewHolder.contentTextView.setVisibility(View.GONE);
            viewHolder.contentMoreTextView.setVisibility(View.GONE);
        } else {
            viewHolder.contentTextView.setVisibility(View.VISIBLE);
            // The limit is cleared before the text so a collapsed row first lays out every
            // line and can be measured.
            viewHolder.contentTextView.setMaxLines(Integer.MAX_VALUE);
            // Line breaks arrive as three spellings of the br tag; each is replaced separately,
            // and other tags stay as text.
            viewHolder.contentTextView.setText(item.getMessage()
                    .replaceAll("<br>", "\n")
                    .replaceAll("<br/>", "\n")
                    .replaceAll("<br />", "\n"));

            if (expanded) {
                viewHolder.contentTextView.setMaxLines(Integer.MAX_VALUE);
                viewHolder.contentMoreTextView.setVisibility(View.GONE);
            } else {
                // Posted so getLineCount runs after layout; called during bind it would be zero
                // and never collapse.
                viewHolder.contentTextView.post(() -> collapseIfLong(viewHolder));
            }
        }

        viewHolder.postTimeTextView.setText(item.getPostDate());
        // The string resource holds a "##" placeholder for the count.
        viewHolder.goodCountTextView.setText(
                context.getString(R.string.ipartapp_string00003968)
                        .replace("##", String.valueOf(item.getGoodCount())));

        // Reset first because the holder may come from a liked row; progress 1 shows the finished
        // like animation.
        viewHolder.goodAnimationView.setProgress(0);

        if (item.getGoodType() == 1) {
            viewHolder.goodAnimationView.setProgress(1);
        }

        // Type 0 hides the reply action with INVISIBLE rather than GONE so the share action keeps
        // its place in the row.
        if (item.getReplyOpenType() == 0) {
            viewHolder.replyCountTextView.setVisibility(View.GONE);
            viewHolder.replyLayout.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.replyCountTextView.setVisibility(View.VISIBLE);
            viewHolder.replyCountTextView.setText(
                    context.getString(R.string.ipartapp_string00003969)
                            .replace("##", String.valueOf(item.getReplyCount()))
            );
            viewHolder.replyLayout.setVisibility(View.VISIBLE);
        }

        viewHolder.shareLayout.setVisibility(StringUtils.isEmpty(item.getShareText()) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Each count from 1 to 5 has its own layout. Every layout is hidden first so a recycled holder
     * shows only the one for this post.
     */
    private void bindPhotos(FeedViewHolder viewHolder, List photos) {
        if (photos == null || photos.isEmpty()) {
            viewHolder.photoFrameLayout.setVisibility(View.GONE);

            return;
        }

        viewHolder.photoFrameLayout.setVisibility(View.VISIBLE);

        viewHolder.photo1ImageView.setVisibility(View.GONE);
        viewHolder.photo2Layout.setVisibility(View.GONE);
        viewHolder.photo3Layout.setVisibility(View.GONE);
        viewHolder.photo4Layout.setVisibility(View.GONE);
        viewHolder.photo5Layout.setVisibility(View.GONE);
        viewHolder.photoCountTextView.setVisibility(View.GONE);

        switch (photos.size()) {
            case 1:
                viewHolder.photo1ImageView.setVisibility(View.VISIBLE);
                viewHolder.photo1ImageView
                        .setUriString(((FeedListImageEntity) photos.get(0)).getBigPhotoUrl())
                        .loadImage();
                break;

            case 2:
                viewHolder.photo2Layout.setVisibility(View.VISIBLE);
                viewHolder.photo21ImageView
                        .setUriString(((FeedListImageEntity) photos.get(0)).getBigPhotoUrl())
                        .loadImage();
                viewHolder.photo22ImageView
                        .setUriString(((FeedListImageEntity) photos.get(1)).getBigPhotoUrl())
                        .loadImage();
                break;

            case 3:
                viewHolder.photo3Layout.setVisibility(View.VISIBLE);
                viewHolder.photo31ImageView
                        .setUriString(((FeedListImageEntity) photos.get(0)).getBigPhotoUrl())
                        .loadImage();
                viewHolder.photo32ImageView
                        .setUriString(((FeedListImageEntity) photos.get(1)).getBigPhotoUrl())
                        .loadImage();
                viewHolder.photo33ImageView
                        .setUriString(((FeedListImageEntity) photos.get(2)).getBigPhotoUrl())
                        .loadImage();
                break;

            // In the four and five photo layouts, the first one or two tiles use the big URL and
            // the rest use the small one.
            case 4:
                viewHolder.photo4Layout.setVisibility(View.VISIBLE);
                viewHolder.photo41ImageView
                        .setUriString(((FeedListImageEntity) photos.get(0)).getBigPhotoUrl())
                        .loadImage();
                viewHolder.photo42ImageView
                        .setUriString(((FeedListImageEntity) photos.get(1)).getSmallPhotoUrl())
                        .loadImage();
                viewHolder.photo43ImageView
                        .setUriString(((FeedListImageEntity) photos.get(2)).getSmallPhotoUrl())
                        .loadImage();
                viewHolder.photo44ImageView
                        .setUriString(((FeedListImageEntity) photos.get(3)).getSmallPhotoUrl())
                        .loadImage();
                break;

            case 5:
                viewHolder.photo5Layout.setVisibility(View.VISIBLE);
                viewHolder.photo51ImageView
                        .setUriString(((FeedListImageEntity) photos.get(0)).getBigPhotoUrl())
                        .loadImage();
                viewHolder.photo52ImageView
                        .setUriString(((FeedListImageEntity) photos.get(1)).getBigPhotoUrl())
                        .loadImage();
                viewHolder.photo53ImageView
                        .setUriString(((FeedListImageEntity) photos.get(2)).getSmallPhotoUrl())
                        .loadImage();
                viewHolder.photo54ImageView
                        .setUriString(((FeedListImageEntity) photos.get(3)).getSmallPhotoUrl())
                        .loadImage();
                viewHolder.photo55ImageView
                        .setUriString(((FeedListImageEntity) photos.get(4)).getSmallPhotoUrl())
                        .loadImage();
                break;

            // Six or more photos reuse the five-tile layout and overlay the hidden remainder, e.g.
            // 8 photos show "+3".
            default:
                viewHolder.photo5Layout.setVisibility(View.VISIBLE);
                viewHolder.photo51ImageView
                        .setUriString(((FeedListImageEntity) photos.get(0)).getBigPhotoUrl())
                        .loadImage();
                viewHolder.photo52ImageView
                        .setUriString(((FeedListImageEntity) photos.get(1)).getBigPhotoUrl())
                        .loadImage();
                viewHolder.photo53ImageView
                        .setUriString(((FeedListImageEntity) photos.get(2)).getSmallPhotoUrl())
                        .loadImage();
                viewHolder.photo54ImageView
                        .setUriString(((FeedListImageEntity) photos.get(3)).getSmallPhotoUrl())
                        .loadImage();
                viewHolder.photo55ImageView
                        .setUriString(((FeedListImageEntity) photos.get(4)).getSmallPhotoUrl())
                        .loadImage();

                viewHolder.photoCountTextView.setVisibility(View.VISIBLE);
                viewHolder.photoCountTextView.setText("+" + (photos.size() - 5));
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.adapter_feed_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView) {
        return new FeedViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((FeedViewHolder) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private class FeedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FrescoImageView userPhotoImageView;
        TextView nicknameAndAgeTextView;
        TextView cityTextView;
        TextView followTextView;
        ImageView moreImageView;

        View photoFrameLayout;
        FrescoImageView photo1ImageView;
        View photo2Layout;
        View photo3Layout;
        View photo4Layout;
        View photo5Layout;
        FrescoImageView photo21ImageView;
        FrescoImageView photo22ImageView;
        FrescoImageView photo31ImageView;
        FrescoImageView photo32ImageView;
        FrescoImageView photo33ImageView;
        FrescoImageView photo41ImageView;
        FrescoImageView photo42ImageView;
        FrescoImageView photo43ImageView;
        FrescoImageView photo44ImageView;
        FrescoImageView photo51ImageView;
        FrescoImageView photo52ImageView;
        FrescoImageView photo53ImageView;
        FrescoImageView photo54ImageView;
        FrescoImageView photo55ImageView;
        TextView photoCountTextView;

        TextView contentTextView;
        TextView contentMoreTextView;
        TextView postTimeTextView;
        TextView goodCountTextView;
        TextView replyCountTextView;

        View goodLayout;
        LottieAnimationView goodAnimationView;
        View replyLayout;
        View shareLayout;

        private FeedViewHolder(View itemView) {
            super(itemView);

            bindViews(itemView);
        }

        private void bindViews(View pView) {
            pView.setOnClickListener(this);

            // Cast to RecyclerView.LayoutParams, so the view must already carry them when the
            // holder is created.
            if (expanded) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) pView.getLayoutParams();
                layoutParams.bottomMargin = 0;
            }

            // Header
            userPhotoImageView = (FrescoImageView) pView.findViewById(R.id.adapterFeedItem_userPhotoFrescoImageView);
            userPhotoImageView.setResizeOptions(240, 240);
            userPhotoImageView.setRoundAsCircle(true);
            userPhotoImageView.setPressedStateOverlayResource(R.drawable.button_transparent_black_circle);
            userPhotoImageView.setOnClickListener(this);

            nicknameAndAgeTextView = (TextView) pView.findViewById(R.id.adapterFeedItem_nicknameAndAgeTextView);
            cityTextView = (TextView) pView.findViewById(R.id.adapterFeedItem_cityTextView);

            followTextView = (TextView) pView.findViewById(R.id.adapterFeedItem_followTextView);
            followTextView.setOnClickListener(this);

            moreImageView = (ImageView) pView.findViewById(R.id.adapterFeedItem_moreImageView);
            moreImageView.setOnClickListener(this);


            // Photos
            photoFrameLayout = pView.findViewById(R.id.adapterFeedItem_photoCustomSquareFrameLayout);

            photo1ImageView = (FrescoImageView) pView.findViewById(R.id.adapterFeedItem_photo1FrescoImageView);
            photo1ImageView.setOnClickListener(this);

            photo2Layout = pView.findViewById(R.id.adapterFeedItem_photo2LinearLayout);
            photo3Layout = pView.findViewById(R.id.adapterFeedItem_photo3LinearLayout);
            photo4Layout = pView.findViewById(R.id.adapterFeedItem_photo4LinearLayout);
            photo5Layout = pView.findViewById(R.id.adapterFeedItem_photo5LinearLayout);

            photo21ImageView = (FrescoImageView) pView.findViewById(R.id.adapterFeedItem_photo21FrescoImageView);
            photo21ImageView.setOnClickListener(this);

            photo22ImageView = (FrescoImageView) pView.findViewById(R.id.adapterFeedItem_photo22FrescoImageView);
            photo22ImageView.setOnClickListener(this);

            photo31ImageView = (FrescoImageView) pView.findViewById(R.id.adapterFeedItem_photo31FrescoImageView);
            photo31ImageView.setOnClickListener(this);

            photo32ImageView = (FrescoImageView) pView.findViewById(R.id.adapterFeedItem_photo32FrescoImageView);
            photo32ImageView.setOnClickListener(this);

            photo33ImageView = (FrescoImageView) pView.findViewById(R.id.adapterFeedItem_photo33FrescoImageView);
            photo33ImageView.setOnClickListener(this);

            photo41ImageView = (FrescoImageView) pView.findViewById(R.id.adapterFeedItem_photo41FrescoImageView);
            photo41ImageView.setOnClickListener(this);

            photo42ImageView = (FrescoImageView) pView.findViewById(R.id.adapterFeedItem_photo42FrescoImageView);
            photo42ImageView.setOnClickListener(this);

            photo43ImageView = (FrescoImageView) pView.findViewById(R.id.adapterFeedItem_photo43FrescoImageView);
            photo43ImageView.setOnClickListener(this);

            photo44ImageView = (FrescoImageView) pView.findViewById(R.id.adapterFeedItem_photo44FrescoImageView);
            photo44ImageView.setOnClickListener(this);

            photo51ImageView = (FrescoImageView) pView.findViewById(R.id.adapterFeedItem_photo51FrescoImageView);
            photo51ImageView.setOnClickListener(this);

            photo52ImageView = (FrescoImageView) pView.findViewById(R.id.adapterFeedItem_photo52FrescoImageView);
            photo52ImageView.setOnClickListener(this);

            photo53ImageView = (FrescoImageView) pView.findViewById(R.id.adapterFeedItem_photo53FrescoImageView);
            photo53ImageView.setOnClickListener(this);

            photo54ImageView = (FrescoImageView) pView.findViewById(R.id.adapterFeedItem_photo54FrescoImageView);
            photo54ImageView.setOnClickListener(this);

            photo55ImageView = (FrescoImageView) pView.findViewById(R.id.adapterFeedItem_photo55FrescoImageView);
            photo55ImageView.setOnClickListener(this);

            photoCountTextView = (TextView) pView.findViewById(R.id.adapterFeedItem_photoCountTextView);


            // Bottom section
            contentTextView = (TextView) pView.findViewById(R.id.adapterFeedItem_feedContentTextView);
            contentMoreTextView = (TextView) pView.findViewById(R.id.adapterFeedItem_feedContentMoreTextView);
            postTimeTextView = (TextView) pView.findViewById(R.id.adapterFeedItem_postTimeTextView);
            goodCountTextView = (TextView) pView.findViewById(R.id.adapterFeedItem_goodCountTextView);
            goodCountTextView.setOnClickListener(this);
            replyCountTextView = (TextView) pView.findViewById(R.id.adapterFeedItem_replyCountTextView);
            goodLayout = pView.findViewById(R.id.adapterFeedItem_goodLinearLayout);
            goodLayout.setOnClickListener(this);
            goodAnimationView = (LottieAnimationView) pView.findViewById(R.id.adapterFeedItem_goodLottieView);
            replyLayout = pView.findViewById(R.id.adapterFeedItem_replyFrameLayout);
            replyLayout.setOnClickListener(this);
            shareLayout = pView.findViewById(R.id.adapterFeedItem_shareFrameLayout);
            shareLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.adapterFeedItem_userPhotoFrescoImageView:
                    listener.onUserPhotoClick(getLayoutPosition());
                    break;

                case R.id.adapterFeedItem_followTextView:
                    listener.onFollowClick(getLayoutPosition());
                    break;

                case R.id.adapterFeedItem_moreImageView:
                    listener.onMoreClick(getLayoutPosition());
                    break;

                // The photo index passed follows tile order; it matches the order in which
                // bindPhotos loads the list.
                case R.id.adapterFeedItem_photo1FrescoImageView:
                case R.id.adapterFeedItem_photo21FrescoImageView:
                case R.id.adapterFeedItem_photo31FrescoImageView:
                case R.id.adapterFeedItem_photo41FrescoImageView:
                case R.id.adapterFeedItem_photo51FrescoImageView:
                    listener.onPhotoClick(getLayoutPosition(), 0);
                    break;

                case R.id.adapterFeedItem_photo22FrescoImageView:
                case R.id.adapterFeedItem_photo32FrescoImageView:
                case R.id.adapterFeedItem_photo42FrescoImageView:
                case R.id.adapterFeedItem_photo52FrescoImageView:
                    listener.onPhotoClick(getLayoutPosition(), 1);
                    break;

                case R.id.adapterFeedItem_photo33FrescoImageView:
                case R.id.adapterFeedItem_photo43FrescoImageView:
                case R.id.adapterFeedItem_photo53FrescoImageView:
                    listener.onPhotoClick(getLayoutPosition(), 2);
                    break;

                case R.id.adapterFeedItem_photo44FrescoImageView:
                case R.id.adapterFeedItem_photo54FrescoImageView:
                    listener.onPhotoClick(getLayoutPosition(), 3);
                    break;

                case R.id.adapterFeedItem_photo55FrescoImageView:
                    listener.onPhotoClick(getLayoutPosition(), 4);
                    break;

                case R.id.adapterFeedItem_goodLinearLayout:
                    listener.onGoodClick(getLayoutPosition(), goodAnimationView);
                    break;

                case R.id.adapterFeedItem_goodCountTextView:
                    listener.onGoodCountClick(getLayoutPosition());
                    break;

                case R.id.adapterFeedItem_replyFrameLayout:
                    listener.onReplyClick(getLayoutPosition());
                    break;

                case R.id.adapterFeedItem_shareFrameLayout:
                    listener.onShareClick(getLayoutPosition());
                    break;

                // Any other view with this listener, here only the row itself, counts as a click
                // on the row.
                default:
                    listener.onRootClick(getLayoutPosition());
                    break;
            }
        }
    }

    /**
     * Runs after layout; more than 3 lines collapses to 3 and shows the "more" label.
     */
    private static void collapseIfLong(FeedViewHolder holder) {
        if (holder.contentTextView.getLineCount() > 3) {
            holder.contentTextView.setMaxLines(3);
            holder.contentMoreTextView.setVisibility(View.VISIBLE);
        } else {
            holder.contentMoreTextView.setVisibility(View.GONE);
        }
    }
}
