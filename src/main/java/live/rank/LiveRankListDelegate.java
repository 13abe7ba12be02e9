package live.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import app.theme.LevelTheme;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.live.entity.LiveRankListDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Row delegate for one ranking list. type selects the fields shown and is also passed back on a
 * row click.
 */
public class LiveRankListDelegate implements MultiTypeAdapter.ItemDelegate {

    @SuppressWarnings({"rawtypes"})
    private List entities;
    private final RankClickListener listener;
    private final String type;

    @SuppressWarnings({"rawtypes"})
    public LiveRankListDelegate(RankClickListener listener, String type, List entities) {
        this.listener = listener;
        this.type = type;
        this.entities = entities;
    }

    private void bindListItem(RankViewHolder viewHolder, int position) {
        // Entries must be LiveRankListDataEntity, and position must lie within the list.
        LiveRankListDataEntity entity = (LiveRankListDataEntity) entities.get(position);

        // drawable ids of the badges for the top three ranks
        int rankInt;
        // Ranks are strings. Only "1" to "3" get a badge; any other value is shown as text, and a
        // null rank throws.
        switch (entity.getRank()) {
            case "1":
                rankInt = 2131231744;
                break;
            case "2":
                rankInt = 2131231745;
                break;
            case "3":
                rankInt = 2131231743;
                break;
            default:
                rankInt = 0;
                break;
        }

        if (rankInt == 0) {
            viewHolder.rankIconView.setVisibility(View.GONE);
            viewHolder.rankTextView.setVisibility(View.VISIBLE);
            viewHolder.rankTextView.setText(entity.getRank());
        } else {
            viewHolder.rankTextView.setVisibility(View.GONE);
            viewHolder.rankIconView.setVisibility(View.VISIBLE);
            viewHolder.rankIconView.setImageResource(rankInt);
        }

        // The fields start empty, so an unknown type hides the photo, level, nickname, tag, like
        // button and pet strip, and shows only rank and description.
        String photoUrl = "";
        String backgroundPhotoUrl = "";

        int levelInt = 0;
        String nickname = "";
        String tag = "";

        boolean canLike = false;
        boolean hasPet = false;
        // Anchor types show a level badge and can be liked. Rich types show neither. petSingle
        // shows the pet with the owner's nickname as the tag. petTeam adds the pet strip.
        switch (type) {
            default:
                break;

            case "newAnchor":
                photoUrl = entity.getPhotoUrl();
                levelInt = LevelTheme.getLevelIconSecondary(entity.getAnchorLV());
                nickname = entity.getNickname();
                tag = "";
                canLike = true;
                hasPet = false;
                break;

            case "refluxAnchor":
                photoUrl = entity.getPhotoUrl();
                levelInt = LevelTheme.getLevelIconSecondary(entity.getAnchorLV());
                nickname = entity.getNickname();
                tag = "";
                canLike = true;
                hasPet = false;
                break;

            case "gardenAnchor":
                photoUrl = entity.getPhotoUrl();
                levelInt = LevelTheme.getLevelIconSecondary(entity.getAnchorLV());
                nickname = entity.getNickname();
                tag = "";
                canLike = true;
                hasPet = false;
                break;

            case "anchorW":
                photoUrl = entity.getPhotoUrl();
                levelInt = LevelTheme.getLevelIconSecondary(entity.getAnchorLV());
                nickname = entity.getNickname();
                tag = "";
                canLike = true;
                hasPet = false;
                break;

            case "anchorD":
                photoUrl = entity.getPhotoUrl();
                levelInt = LevelTheme.getLevelIconSecondary(entity.getAnchorLV());
                nickname = entity.getNickname();
                tag = "";
                canLike = true;
                hasPet = false;
                break;

            case "newRich":
                photoUrl = entity.getPhotoUrl();
                levelInt = 0;
                nickname = entity.getNickname();
                tag = "";
                canLike = false;
                hasPet = false;
                break;

            case "refluxRich":
                photoUrl = entity.getPhotoUrl();
                levelInt = 0;
                nickname = entity.getNickname();
                tag = "";
                canLike = false;
                hasPet = false;
                break;

            case "richW":
                photoUrl = entity.getPhotoUrl();
                levelInt = 0;
                nickname = entity.getNickname();
                tag = "";
                canLike = false;
                hasPet = false;
                break;

            case "richD":
                photoUrl = entity.getPhotoUrl();
                levelInt = 0;
                nickname = entity.getNickname();
                tag = "";
                canLike = false;
                hasPet = false;
                break;

            case "petSingle":
                photoUrl = entity.getPetPhotoUrl();
                levelInt = 0;
                nickname = entity.getPetName();
                tag = entity.getNickname();
                canLike = false;
                hasPet = false;
                backgroundPhotoUrl = entity.getBackgroundPhotoUrl();
                break;

            case "petTeam":
                photoUrl = entity.getPhotoUrl();
                levelInt = LevelTheme.getLevelIconSecondary(entity.getAnchorLV());
                nickname = entity.getNickname();
                tag = "";
                // petTeam shows the owner's photo and level; its pets are shown in the inner
                // strip.
                canLike = false;
                hasPet = true;
                break;
        }

        // The background frame is drawn only inside the photo frame, so a row without a photo
        // shows neither.
        if (!StringUtils.isEmpty(photoUrl)) {
            viewHolder.photoFrameView.setVisibility(View.VISIBLE);

            if (!StringUtils.isEmpty(backgroundPhotoUrl)) {
                viewHolder.backgroundView.setVisibility(View.VISIBLE);
                viewHolder.backgroundView.setUriString(backgroundPhotoUrl).loadImage();
            } else {
                viewHolder.backgroundView.setVisibility(View.GONE);
            }
            viewHolder.photoView.setUriString(photoUrl).loadImage();
        } else {
            viewHolder.photoFrameView.setVisibility(View.GONE);
        }

        // 0 means there is no level icon, whether from LevelTheme or a type without levels.
        if (levelInt == 0) {
            viewHolder.levelView.setVisibility(View.GONE);
        } else {
            viewHolder.levelView.setVisibility(View.VISIBLE);
            viewHolder.levelView.setImageResource(levelInt);
        }

        if (!StringUtils.isEmpty(nickname)) {
            viewHolder.nicknameView.setVisibility(View.VISIBLE);
            viewHolder.nicknameView.setText(nickname);
        } else {
            viewHolder.nicknameView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(entity.getDescription())) {
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
            viewHolder.descriptionView.setText(entity.getDescription());
        } else {
            viewHolder.descriptionView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(tag)) {
            viewHolder.tagView.setVisibility(View.VISIBLE);
            viewHolder.tagView.setText(tag);
        } else {
            viewHolder.tagView.setVisibility(View.GONE);
        }

        if (canLike) {
            viewHolder.likeView.setVisibility(View.VISIBLE);

            // A channel id wins over the like state: a fixed icon with no click handler is shown.
            if (!StringUtils.isEmpty(entity.getChannelId())) {
                viewHolder.likeView.setOnClickListener(null);
                viewHolder.likeView.setImageResource(2131232500);
            } else if (entity.getLikeType() == 0) {
                viewHolder.likeView.setOnClickListener(viewHolder);
                viewHolder.likeView.setImageResource(2131231037);
            } else {
                viewHolder.likeView.setOnClickListener(null);
                viewHolder.likeView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.likeView.setVisibility(View.GONE);
        }

        if (hasPet) {
            viewHolder.photoRecyclerView.setVisibility(View.VISIBLE);
            // The inner adapter is built once per view holder; recycled holders only swap the pet
            // list and refresh.
            if (viewHolder.innerAdapter == null) {
                List delegates = new ArrayList();
                viewHolder.petAdapter = new PetListDelegate(entity.getLiveRankPetDataEntityList());
                delegates.add(viewHolder.petAdapter);
                viewHolder.innerAdapter = new MultiTypeAdapter(viewHolder.itemView.getContext(), delegates);
                viewHolder.photoRecyclerView.setAdapter(viewHolder.innerAdapter);
            } else
                viewHolder.petAdapter.setPets(entity.getLiveRankPetDataEntityList());
            viewHolder.innerAdapter.notifyDataSetChanged();
        } else {
            viewHolder.photoRecyclerView.setVisibility(View.GONE);
        }
    }

    public void setEntities(List entities) {
        // The adapter is not notified here; the caller must refresh it.
        this.entities = entities;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindListItem((RankViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_live_rank_list;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new RankViewHolder(view);
    }

    /**
     * Holder for a ranking row. Clicks on the like icon and the tag are routed separately; any
     * other click opens the channel.
     */
    private class RankViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView rankIconView;
        TextView rankTextView;

        View photoFrameView;
        FrescoImageView backgroundView;
        FrescoImageView photoView;
        ImageView levelView;

        TextView nicknameView;
        TextView descriptionView;
        TextView tagView;
        ImageView likeView;

        CustomRecyclerView photoRecyclerView;
        MultiTypeAdapter innerAdapter;
        PetListDelegate petAdapter;

        private RankViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            itemView.setOnClickListener(this);

            rankIconView = itemView.findViewById(R.id.adapterLiveRankList_rankIconImageView);
            rankTextView = itemView.findViewById(R.id.adapterLiveRankList_rankTextView);

            photoFrameView = itemView.findViewById(R.id.adapterLiveRankList_photoFrameLayout);
            backgroundView = itemView.findViewById(R.id.adapterLiveRankList_backgroundFrescoImageView);
            // Photos are decoded at 240×240 and drawn as circles.
            backgroundView.setResizeOptions(240, 240).setRoundAsCircle(true);
            photoView = itemView.findViewById(R.id.adapterLiveRankList_photoFrescoImageView);
            photoView.setResizeOptions(240, 240).setRoundAsCircle(true);
            levelView = itemView.findViewById(R.id.adapterLiveRankList_levelImageView);

            nicknameView = itemView.findViewById(R.id.adapterLiveRankList_nicknameTextView);
            descriptionView = itemView.findViewById(R.id.adapterLiveRankList_descriptionTextView);
            tagView = itemView.findViewById(R.id.adapterLiveRankList_tagTextView);
            tagView.setOnClickListener(this);

            likeView = itemView.findViewById(R.id.adapterLiveRankList_likeAndLiveImageView);

            photoRecyclerView = itemView.findViewById(R.id.adapterLiveRankList_photoCustomRecyclerView);
            photoRecyclerView.setLayoutManager(new CustomLinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // The animator is off so that the full refresh in bindListItem does not animate the
            // strip.
            photoRecyclerView.setItemAnimator(null);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.adapterLiveRankList_likeAndLiveImageView) {
                // getLayoutPosition gives the row position as currently laid out; listeners index
                // their own list with it.
                listener.onLikeClicked(getLayoutPosition());
            } else if (id == R.id.adapterLiveRankList_tagTextView) {
                listener.onTagClicked(getLayoutPosition());
            } else {
                listener.onChannelClicked(type, getLayoutPosition());
            }
        }
    }

    public interface RankClickListener {
        void onChannelClicked(String type, int position);
        void onTagClicked(int position);
        void onLikeClicked(int position);
    }

}
