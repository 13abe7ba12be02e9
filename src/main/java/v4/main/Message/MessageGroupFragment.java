package v4.main.Message;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privofen.android.R;


import v4.android.BaseFragment;
import v4.main.ui.IpairRefresh;

/**
 * The annotated fields are filled by MessageGroupFragment_ViewBinding and stay null until binding
 * runs or after unbind.
 */
public class MessageGroupFragment extends BaseFragment {

    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    IpairRefresh refresh;
    /**
     * Bound from R.id.group_nodata, not R.id.nodata.
     */
    @BindView(R.id.group_nodata)
    ViewStub nodata;
    @BindView(R.id.div_nodata)
    View div_nodata;
    @BindView(R.id.ishow_appbar)
    View ishow_appbar;
    @BindView(R.id.ishow_recyclerView)
    RecyclerView ishow_recyclerView;

    /**
     * One tile of the nested list; its constructor passes the tile's view to super.
     */
    public class IshowItemHolder extends RecyclerView.ViewHolder {

        protected IshowItemHolder(View itemView) {
            super(itemView);
        }

        @BindView(R.id.iv_photo)
        ImageView iv_photo;
        @BindView(R.id.tv_name)
        TextView tv_name;
    }

}
