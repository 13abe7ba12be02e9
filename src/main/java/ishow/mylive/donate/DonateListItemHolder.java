package ishow.mylive.donate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;

import decoration.DensityUtil;

/**
 * Row for one donor: rank, photo, name badges, points, and the optional follow and message
 * buttons.
 */
public class DonateListItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ll)LinearLayout ll;
    @BindView(R.id.tv_rank)TextView tv_rank;
    @BindView(R.id.iv_rank)ImageView iv_rank;
    @BindView(R.id.iv_photo)FrescoImageView iv_photo;
    @BindView(R.id.tv_name)TextView tv_name;
    @BindView(R.id.tv_point)TextView tv_point;
    @BindView(R.id.iv_follow)View iv_follow;
    @BindView(R.id.iv_msg)View iv_msg;

    public DonateListItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    /**
     * Padding is given in dp and converted to px, so for example 8 becomes 16px at density 2.
     */
    public DonateListItemHolder(View itemView, int pl, int pt, int pr, int pb) {
        super(itemView);
        ButterKnife.bind(this,itemView);

        ll.setPadding(DensityUtil.dp2px(pl), DensityUtil.dp2px(pt), DensityUtil.dp2px(pr), DensityUtil.dp2px(pb));
    }
}
