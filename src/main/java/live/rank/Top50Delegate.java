package live.rank;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import app.theme.LevelTheme;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.util.SpannableUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.live.entity.LiveRankTop50tDataEntity;

import java.util.List;

/**
 * Delegate for top-50 ranking rows; the whole row is the only click target.
 */
public class Top50Delegate implements MultiTypeAdapter.ItemDelegate {

    @SuppressWarnings({"rawtypes"})
    private List entities;
    private final Top50ClickListener listener;

    @SuppressWarnings({"rawtypes"})
    public Top50Delegate(Top50ClickListener listener, List entities) {
        this.listener = listener;
        this.entities = entities;
    }

    private void bindItem(Top50ViewHolder viewHolder, int position) {
        Context context = viewHolder.itemView.getContext();
        // Entries must be LiveRankTop50tDataEntity.
        LiveRankTop50tDataEntity entity = (LiveRankTop50tDataEntity) entities.get(position);

        // drawable ids of the badges for the top three ranks
        int rankInt;
        // Same badge rule as the ranking rows: text for any rank other than "1" to "3".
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

        // The photo is loaded without an emptiness check, unlike the ranking rows.
        viewHolder.photoView.setUriString(entity.getPhotoUrl()).loadImage();

        int levelInt = LevelTheme.getLevelIconSecondary(entity.getAnchorLV());
        if (levelInt == 0) {
            viewHolder.levelView.setVisibility(View.GONE);
        } else {
            viewHolder.levelView.setVisibility(View.VISIBLE);
            viewHolder.levelView.setImageResource(levelInt);
        }

        viewHolder.nicknameView.setText(entity.getNickname());

        // The total is wrapped in spaces between two grey labels, all at size 12. For a total of
        // "120" the middle part reads " 120 ".
        if (!StringUtils.isEmpty(entity.getTotalPoint())) {
            viewHolder.totalPointView.setVisibility(View.VISIBLE);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(SpannableUtils.coloredText(Color.parseColor("#888888"), 12, context.getString(R.string.ipartapp_string00003560)));
            builder.append(SpannableUtils.coloredText(Color.parseColor("#1189e0"), 12, " " + entity.getTotalPoint() + " "));
            builder.append(SpannableUtils.coloredText(Color.parseColor("#888888"), 12, context.getString(R.string.ipartapp_string00003319)));

            viewHolder.totalPointView.setText(builder);
        } else
            viewHolder.totalPointView.setVisibility(View.GONE);
    }

    public void setEntities(List entities) {
        // The adapter is not notified here; the caller must refresh it.
        this.entities = entities;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((Top50ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_live_rank_top50;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new Top50ViewHolder(view);
    }

    private class Top50ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView rankIconView;
        TextView rankTextView;
        FrescoImageView photoView;
        ImageView levelView;
        TextView nicknameView;
        TextView totalPointView;

        private Top50ViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            itemView.setOnClickListener(this);
            rankIconView = itemView.findViewById(R.id.adapterLiveRankTop50_rankIconImageView);
            rankTextView = itemView.findViewById(R.id.adapterLiveRankTop50_rankTextView);
            photoView = itemView.findViewById(R.id.adapterLiveRankTop50_photoFrescoImageView);
            photoView.setResizeOptions(240, 240).setRoundAsCircle(true);
            levelView = itemView.findViewById(R.id.adapterLiveRankTop50_levelImageView);
            nicknameView = itemView.findViewById(R.id.adapterLiveRankTop50_nicknameTextView);
            // The points line reuses the view named as the description.
            totalPointView = itemView.findViewById(R.id.adapterLiveRankTop50_descriptionTextView);
        }

        @Override
        public void onClick(View v) {
            listener.onRankClicked(getLayoutPosition());
        }
    }

    public interface Top50ClickListener {
        void onRankClicked(int position);
    }
}
