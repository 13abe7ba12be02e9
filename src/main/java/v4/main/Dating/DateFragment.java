package v4.main.Dating;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.config.UserConfig;

import v4.android.BaseFragment;
import v4.main.Search.SearchActivity;
import v4.main.ui.IpairRefresh;

/**
 * Shows three sections of dates (match, hot, new), each with at most two item views or an inflated
 * empty view when its list is empty.
 */
public class DateFragment extends BaseFragment {

  public static DateFragment newInstance() {
    return new DateFragment();
  }

  public DateFragment() {
    // Required empty public constructor
  }

  /**
   * refresh is bound in onCreateView, so calling this before then throws a NullPointerException.
   */
  public void showRefreshing(boolean show) {
    refresh.setRefreshing(show);
  }

  @Override
  public void hideLoading() {
    if (getActivity() == null) {
      return;
    }
    if (getActivity().isFinishing()) {
      return;
    }
    showRefreshing(false);
  }

  @Override
  public void showNoNetwork() {
  }

  DateData dateData;
  View matchEmptyView;
  View hotEmptyView;
  View newEmptyView;

  /**
   * Rows are appended, not replaced; calling this twice without clearDates leaves duplicate items
   * in ll_hotdate.
   */
  public void showHotDates() {
    rl_hotdate.setVisibility(View.VISIBLE);
    int count = dateData.hotDates.size();
    if (count == 0) {
      // A ViewStub can be inflated only once, so the inflated view is kept and reused on later
      // empty results.
      if (hotEmptyView == null)
        hotEmptyView = nodata2.inflate();
      ImageView iv_icon = (ImageView) hotEmptyView.findViewById(R.id.iv_icon);
      TextView tv_title = (TextView) hotEmptyView.findViewById(R.id.tv_title);
      TextView tv_text = (TextView) hotEmptyView.findViewById(R.id.tv_text);
      tv_title.setText(getString(R.string.ipartapp_string00003152));
      tv_text.setText(getString(R.string.ipartapp_string00003085));
      iv_icon.setBackgroundResource(android.R.color.transparent);
      iv_icon.setImageResource(R.drawable.v4_nodata_i_date);
      hotEmptyView.setVisibility(View.VISIBLE);
      tv_hot.setVisibility(View.GONE);
      hotEmptyView.setOnClickListener(new HotEmptyClickListener(this));
    } else {
      rl_hotdate.setVisibility(View.VISIBLE);
      rl_hotdate.setOnClickListener(itemClickListener);
      for (int i = 0; i < count; i++) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.v4_date_itemview, null);
        itemView.setOnClickListener(new HotItemClickListener(this, i));
        DateItemHolder holder = new DateItemHolder(getActivity(), itemView, i, dateData.hotDates.get(i));
        ll_hotdate.addView(holder.getRootView());
        // each section shows at most two items
        if (i == 1) break;
      }
      if (hotEmptyView != null) hotEmptyView.setVisibility(View.GONE);
      tv_hot.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Like the hot and new sections, this one hides a previously shown empty view and restores
   * tv_match when items arrive.
   */
  public void showMatchDates() {
    rl_matchdate.setVisibility(View.VISIBLE);
    int count = dateData.matchDates.size();
    if (count == 0) {
      if (matchEmptyView == null)
        matchEmptyView = nodata.inflate();
      ImageView iv_icon = (ImageView) matchEmptyView.findViewById(R.id.iv_icon);
      // Only the icon background differs by gender; the empty view's text comes from the stub's
      // own layout.
      if(UserConfig.isMale()){
        iv_icon.setBackgroundResource(R.drawable.v4_data_invite_mbs_male_bg);
      }else{
        iv_icon.setBackgroundResource(R.drawable.v4_data_invite_mbs_bg);
      }
      matchEmptyView.setVisibility(View.VISIBLE);
      tv_match.setVisibility(View.GONE);
      matchEmptyView.setOnClickListener(new MatchEmptyClickListener(this));
    } else {
      rl_matchdate.setOnClickListener(itemClickListener);
      for (int i = 0; i < count; i++) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.v4_date_itemview, null);
        itemView.setOnClickListener(new MatchItemClickListener(this, i));
        DateItemHolder holder = new DateItemHolder(getActivity(), itemView, i, dateData.matchDates.get(i));
        ll_matchdate.addView(holder.getRootView());
        // Stops after index 1, so at most two items are added however many are in the list.
        if (i == 1) break;
      }
      if (matchEmptyView != null) matchEmptyView.setVisibility(View.GONE);
      tv_match.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Skips all work once the activity is gone or finishing, since getString and the inflater need a
   * live context. This is also where the refresh spinner stops.
   */
  public void showNewDates() {
    if (getActivity() == null) {
      return;
    }
    if (getActivity().isFinishing()) {
      return;
    }
    rl_newdate.setVisibility(View.VISIBLE);
    int count = dateData.newDates.size();
    if (count == 0) {
      if (newEmptyView == null)
        newEmptyView = nodata3.inflate();
      ImageView iv_icon = (ImageView) newEmptyView.findViewById(R.id.iv_icon);
      TextView tv_title = (TextView) newEmptyView.findViewById(R.id.tv_title);
      TextView tv_text = (TextView) newEmptyView.findViewById(R.id.tv_text);
      tv_title.setText(getString(R.string.ipartapp_string00003210));
      tv_text.setText(getString(R.string.ipartapp_string00003085));
      iv_icon.setBackgroundResource(android.R.color.transparent);
      iv_icon.setImageResource(R.drawable.v4_nodata_i_date);
      newEmptyView.setVisibility(View.VISIBLE);
      tv_new.setVisibility(View.GONE);
      newEmptyView.setOnClickListener(new NewEmptyClickListener(this));
    } else {
      rl_newdate.setVisibility(View.VISIBLE);
      rl_newdate.setOnClickListener(itemClickListener);

      for (int i = 0; i < count; i++) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.v4_date_itemview, null);
        itemView.setOnClickListener(new NewItemClickListener(this, i));
        DateItemHolder holder = new DateItemHolder(getActivity(), itemView, i, dateData.newDates.get(i));
        ll_newdate.addView(holder.getRootView());
        if (i == 1) break;
      }
      if (newEmptyView != null) newEmptyView.setVisibility(View.GONE);
      tv_new.setVisibility(View.VISIBLE);
    }
    showRefreshing(false);
  }

  @BindView(R.id.nodata)
  ViewStub nodata;
  @BindView(R.id.nodata2)
  ViewStub nodata2;
  @BindView(R.id.nodata3)
  ViewStub nodata3;

  /**
   * Hides every section, empties the data lists and removes all item views, then reloads. Without
   * clearing, the show methods would add rows after the old ones.
   */
  public void clearDates() {
    rl_matchdate.setVisibility(View.GONE);
    rl_hotdate.setVisibility(View.GONE);
    rl_newdate.setVisibility(View.GONE);
    dateData.matchDates.clear();
    dateData.hotDates.clear();
    dateData.newDates.clear();
    ll_matchdate.removeAllViews();
    ll_hotdate.removeAllViews();
    ll_newdate.removeAllViews();
    dateData.loadData();
  }

  @BindView(R.id.rl_matchdate)
  RelativeLayout rl_matchdate;
  @BindView(R.id.rl_hotdate)
  RelativeLayout rl_hotdate;
  @BindView(R.id.rl_newdate)
  RelativeLayout rl_newdate;

  @BindView(R.id.ll_matchdate)
  LinearLayout ll_matchdate;
  @BindView(R.id.ll_hotdate)
  LinearLayout ll_hotdate;
  @BindView(R.id.ll_newdate)
  LinearLayout ll_newdate;

  @BindView(R.id.tv_match)
  TextView tv_match;
  @BindView(R.id.tv_hot)
  TextView tv_hot;
  @BindView(R.id.tv_new)
  TextView tv_new;

  @BindView(R.id.refresh)
  IpairRefresh refresh;
  @BindView(R.id.ll_container)
  LinearLayout ll_container;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 65535 is the request code passed to SearchActivity in onOptionsItemSelected; a successful
    // result reloads all sections.
    if (requestCode == 65535 && resultCode == Activity.RESULT_OK) {
      clearDates();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.v4_date, container, false);
    ButterKnife.bind(this, view);
    setHasOptionsMenu(true);
    // dateData must exist before loadData and before any receiver callback that uses it.
    dateData = new DateData(this);

    //注册广播
    IntentFilter filter = new IntentFilter();
    filter.addAction("DATE_DATA_CHANGE");
    // Registered on the activity here and unregistered in onDetach. If the view is created twice
    // before one detach, the receiver is registered twice but removed only once.
    getActivity().registerReceiver(dataChangeReceiver, filter);

    // The button belongs to the host activity's layout, not this fragment's view.
    fab = (FloatingActionButton) getActivity().findViewById(R.id.fab);
    if(UserConfig.isMatchDateDisabled()){
      rl_matchdate.setVisibility(View.GONE);
    }
    refresh.setOnRefreshListener(new RefreshListener(this));
    dateData.loadData();

    return view;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    getActivity().unregisterReceiver(dataChangeReceiver);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // fab is set only in onCreateView, so a menu pass before that would throw; errors here are
    // logged and not rethrown.
    try {
      fab.show();
      fab.setOnClickListener(new FabClickListener(this));
      getActivity().findViewById(R.id.toolbar_title).setOnClickListener(null);
    } catch (Exception e) {
      logError("", e);
    }
  }

  private BroadcastReceiver dataChangeReceiver = new DateChangeReceiver(this);

  FloatingActionButton fab;
  private View.OnClickListener itemClickListener = new HeaderClickListener(this);

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_setting) {
      SearchActivity.startForResult(this, 65535);
    }
    return super.onOptionsItemSelected(item);
  }

  boolean initialized = false;
}
