package ishow.room;

import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privofen.android.R;

import v4.android.BaseFragment;
import v4.main.ui.IpairRefresh;

/**
 * Only declares bound views; nodata is a ViewStub, so it must be inflated before its content
 * exists.
 */
public class MoreItemFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    IpairRefresh refresh;
    @BindView(R.id.nodata)
    ViewStub nodata;

}
