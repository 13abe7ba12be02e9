package app.profile;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AdapterUserRoomManageBinding;
import app.theme.LevelTheme;

import com.privofen.android.util.ImageLoader;
import com.privofen.android.util.SpannableUtils;
import com.privofen.android.webservice.task.live.entity.LiveProfileSpeakerEntity;

import callback.ActionListener;

import ishow.room.profile.iShowProfileObject;

import java.io.File;
import java.util.List;

/**
 * Binds an untyped list whose entries must be iShowProfileObject; any other element fails with
 * ClassCastException when bound.
 */
public class SpeakerProfileAdapter extends RecyclerView.Adapter {
    private final List items;
    private final ActionListener listener;

    private boolean loadingNext;// 正在加载下一页数据

    public void setLoadingNext(boolean loadingNext) {
        this.loadingNext = loadingNext;
    }

    public SpeakerProfileAdapter(List items, ActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterUserRoomManageBinding binding = AdapterUserRoomManageBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ProfileViewHolder(binding);
    }

    private void onRemoveClick(iShowProfileObject item, View view) {
        listener.invoke(item, "ACTION_REMOVE_ITEM_CLICK");
    }


    private void onItemClick(iShowProfileObject item, View view) {
        listener.invoke(item, "ACTION_ITEM_CLICK");
    }

    public void bindItem(ProfileViewHolder holder, int position) {
        AdapterUserRoomManageBinding binding = holder.getBinding();
        iShowProfileObject item = (iShowProfileObject) items.get(position);
        LiveProfileSpeakerEntity entity = item.getLiveProfileSpeakerEntity();

        String nickname = item.nickname;
        String age = item.age;
        String gender = item.gender;
        int svipLV = item.svip_LV;
        int richLV = item.rich_LV;
        int anchorLV = item.anchor_LV;
        String albumPath = item.album_path;

        // Entity values override the item's own fields; without an entity the item fields are
        // shown as they are.
        if (entity != null) {
            nickname = entity.getNickname();
            age = entity.getAge();
            gender = entity.getGender();
            albumPath = entity.getAlbumPath();
            entity.getUserNo();

            // All three levels fall back together: if any one fails to parse, even after others
            // succeeded, every level reverts to the item's value.
            try {
                svipLV = Integer.parseInt(entity.getSvipLV());
                richLV = Integer.parseInt(entity.getRichLV());
                anchorLV = Integer.parseInt(entity.getAnchorLV());
            } catch (Exception e) {
                svipLV = item.svip_LV;
                richLV = item.rich_LV;
                anchorLV = item.anchor_LV;
            }
        }
        // A null nickname or age is shown as the text "null".
        String title = nickname + ", " + age;

        binding.nicknameAgeTextView.setText(title);

        SpannableStringBuilder builder = new SpannableStringBuilder();

        Context context = holder.itemView.getContext();
        // 性别图标
        if ("M".equals(gender)) {
            builder.append(SpannableUtils.resourceIcon(context, 2131231495));
        } else {
            builder.append(SpannableUtils.resourceIcon(context, 2131231496));
        }

        // Action bitmaps are cache-directory file names; a missing file is skipped silently rather
        // than leaving a broken icon.
        if (item.actionBitmap != null) {
            File file = new File(context.getCacheDir(), item.actionBitmap);
            if (file.exists()) {
                builder.append(SpannableUtils.bitmapIcon(context, BitmapFactory.decodeFile(file.getPath())));
            }
        }

        if (svipLV > 0) {
            builder.append(SpannableUtils.resourceIcon(context, LevelTheme.getBadgeIconAlt(svipLV)));
        }

        builder.append(SpannableUtils.buildIconPair(
                context,
                LevelTheme.getLevelBannerIconAlt(richLV),
                LevelTheme.getLevelIconSecondary(anchorLV)));

        // A fans level of -1 or below means no fans badge. Once the current time passes
        // fansExpire, the badge is drawn rounded instead of plain.
        if (item.fansLevel > -1) {
            long now = System.currentTimeMillis();
            if (now > item.fansExpire) {
                builder.append(SpannableUtils.roundedResourceIcon(context, LevelTheme.getLevelRankIconAlt(item.fansLevel)));
            } else {
                builder.append(SpannableUtils.resourceIcon(context, LevelTheme.getLevelRankIconAlt(item.fansLevel)));
            }
        }

        if (item.actionBitmap2 != null) {
            File file = new File(context.getCacheDir(), item.actionBitmap2);
            if (file.exists()) {
                builder.append(SpannableUtils.bitmapIcon(context, BitmapFactory.decodeFile(file.getPath())));
            }
        }
        if (item.actionBitmap3 != null) {
            File file = new File(context.getCacheDir(), item.actionBitmap3);
            if (file.exists()) {
                builder.append(SpannableUtils.bitmapIcon(context, BitmapFactory.decodeFile(file.getPath())));
            }
        }

        if (item.isManager == 1) {
            builder.append(SpannableUtils.resourceIcon(context, 2131232508));
        }

        Spannable todayBadge = SpannableUtils.todayBadge(
                context,
                item.birthday,
                2131231459);
        // The birthday badge may be absent, so null is checked before appending.
        if (todayBadge != null) {
            builder.append(todayBadge);
        }
        binding.tagTextView.setText(builder);


        ImageLoader.loadCircle(context, albumPath, binding.photoImageView);

        // Listeners are reset on every bind because recycled holders would otherwise keep the
        // previous row's item.
        holder.itemView.setOnClickListener(view -> onItemClick(item, view));

        // Paging triggers once a bound row is within the last 9 positions, e.g. at 30 items any
        // position from 21 on. The flag blocks repeat requests until setLoadingNext(false) is
        // called after the next page arrives.
        if (!loadingNext) {
            if (position >= items.size() - 9) {
                // 加载下一页数据
                loadingNext = true;
                listener.invoke(item, "ACTION_LOAD_NEXT_PAGE");
            }
        }

        binding.removeTextView.setOnClickListener(view -> onRemoveClick(item, view));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ProfileViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ProfileViewHolder extends RecyclerView.ViewHolder {
        private final AdapterUserRoomManageBinding binding;

        public ProfileViewHolder(AdapterUserRoomManageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        AdapterUserRoomManageBinding getBinding() {
            return binding;
        }
    }
}
