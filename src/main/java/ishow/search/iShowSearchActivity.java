package ishow.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.theme.LevelTheme;

import com.privofen.android.R;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.activity.live.room.entity.LiveRoomInputDataEntity;
import com.privofen.android.util.ImageLoader;
import com.privofen.android.util.SpannableUtils;

import ishow.Listener.IshowRoomManager;
import ishow.room.profile.iShowProfileObject;

import app.live.notify.FollowButtonStyler;

import app.ShowProfileListPresenter;
import v4.android.IpairActivity;
import v4.main.Helper.NoDataHelper;
import v4.main.ui.IpairRefresh;

import app.navigation.ActivityNavigator;

/**
 * Search screen: it sends the typed query to ShowProfileListPresenter and lists the matching
 * profiles with follow buttons.
 */
public class iShowSearchActivity extends IpairActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.editText)
  EditText editText;

  @BindView(R.id.iv_cancel)
  View iv_cancel;

  @BindView(R.id.refresh)
  IpairRefresh refresh;

  @BindView(R.id.nodata)
  ViewStub nodata;

  NoDataHelper noDataHelper;

  ShowProfileListPresenter searchModel;

  public static void startForResult(Fragment context, int requestCode) {
    Intent intent = new Intent(context.getActivity(), iShowSearchActivity.class);
    context.startActivityForResult(intent, requestCode);
  }

  @Override
  public void finish() {
    super.finish();
  }

  @Override
  public void initData() {

  }

  /**
   * This is where the list is refreshed; the empty-state view is inflated from the stub on first
   * use and then only shown or hidden.
   */
  @Override
  public void initViews() {
    recyclerView.getAdapter().notifyDataSetChanged();
    if (searchModel.profiles.size() == 0) {
      // A ViewStub inflates only once, so the helper is kept and reused for later empty results.
      if (noDataHelper == null) { noDataHelper = new NoDataHelper(nodata, R.layout.v4_nodata_main); }
      noDataHelper.setIconResource(R.drawable.v4_broken_link);
      noDataHelper.setTitle(getString(R.string.ipartapp_string00003392));
      noDataHelper.setMessage(getString(R.string.ipartapp_string00003391));
      noDataHelper.clearContent();
      noDataHelper.getRootView().setVisibility(View.VISIBLE);
    } else {
      if (noDataHelper != null) { noDataHelper.getRootView().setVisibility(View.GONE); }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ishow_search);
    ButterKnife.bind(this);
    initToolbar();
    searchModel = new ShowProfileListPresenter(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setAdapter(new SearchResultAdapter());
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
          iv_cancel.setVisibility(View.VISIBLE);
        } else {
          iv_cancel.setVisibility(View.GONE);
        }
      }
    });
    iv_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        editText.setText("");
      }
    });
    editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Hardware Enter sends key down and then key up; ignoring the down event stops the search
        // from running twice.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
          return false;
        }
        if (actionId == EditorInfo.IME_ACTION_SEND) {
          // An empty query is ignored and returns false so the keyboard handles the action as
          // usual.
          if (!"".equals(editText.getText().toString())) {
            searchModel.loadProfiles(editText.getText().toString());
            return true;
          }
        }
        return false;
      }
    });
    // Pull-to-refresh is off; searches start only from the keyboard action.
    refresh.setEnabled(false);
  }

  @Override
  public boolean onSupportNavigateUp() {
    finish();
    return true;
  }

  private void initToolbar() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
  }

  private class SearchResultAdapter extends RecyclerView.Adapter<Holder> {

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new Holder(LayoutInflater.from(parent.getContext()).inflate(
          R.layout.ishow_search_itemview, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
      bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
      // Reads the presenter's list directly, so that list must not change without a later
      // notifyDataSetChanged.
      return searchModel.profiles.size();
    }

    public void bindHolder(Holder holder, int position) {
      bindProfile(holder, searchModel.profiles.get(position));
    }

    private void bindProfile(Holder holder, final iShowProfileObject profile) {
      ImageLoader.loadCircle(getApplicationContext(), profile.album_path, holder.iv_photo);
      SpannableStringBuilder ssb = new SpannableStringBuilder();
      int nicknameColor = Color.parseColor("#333333");
      ssb.append(SpannableUtils.coloredText(nicknameColor, 14, profile.nickname + ", " + profile.age + " "));
      if (profile.svip_LV > 0) {
        ssb.append(SpannableUtils.resourceIcon(getApplicationContext(), LevelTheme.getBadgeIconAlt(profile.svip_LV)));
      }
      // A return of 0 means that level has no icon, and the icon is then left out.
      int richLevel = LevelTheme.getLevelBannerIconAlt(profile.rich_LV);
      if(richLevel != 0){
        ssb.append(SpannableUtils.resourceIcon(getApplicationContext(), richLevel));
      }
      int anchorLevel = LevelTheme.getLevelIconSecondary(profile.anchor_LV);
      if(anchorLevel != 0){
        ssb.append(SpannableUtils.resourceIcon(getApplicationContext(), anchorLevel));
      }
      holder.tv_info.setText(ssb);
      holder.tv_number.setText(getString(R.string.ipartapp_string00003394) + profile.anchor_no);
      // A non-empty channel_id means the user is live: the live tag is shown instead of the follow
      // button.
      if (!TextUtils.isEmpty(profile.channel_id)) {
        holder.liveTextView.setVisibility(View.VISIBLE);
        holder.tv_follow.setVisibility(View.GONE);
      } else {
        holder.liveTextView.setVisibility(View.GONE);
        FollowButtonStyler.applyFollowStyle(getApplicationContext(), holder.tv_follow, profile.is_attention == 1, 10, 2);
        holder.tv_follow.setSelected(profile.is_attention == 1);
        holder.tv_follow.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // toggles the follow flag between 0 and 1
            profile.is_attention = Math.abs(profile.is_attention - 1);
            FollowButtonStyler.applyFollowStyle(getApplicationContext(), holder.tv_follow, profile.is_attention == 1, 10, 2);
            holder.tv_follow.setSelected(profile.is_attention == 1);
            // The flag is flipped locally first and likeLive is called with no result check, so
            // the button does not revert on failure.
            IshowRoomManager.getInstance(getApplicationContext()).likeLive(profile.user_no);
          }
        });
        holder.tv_follow.setVisibility(View.VISIBLE);
      }
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // This uses the same TextUtils.isEmpty check as binding, so a null channel_id opens the
          // simple profile here.
          if (!TextUtils.isEmpty(profile.channel_id)) {
            LiveRoomInputDataEntity entity = new LiveRoomInputDataEntity();
            entity.setRoomId(profile.channel_id);
            entity.setNickname(profile.nickname);
            entity.setPhotoUrl(profile.album_path);
            entity.setFromWhere("3");
            ActivityNavigator.openLiveRoom(iShowSearchActivity.this, entity);
          } else {
            LiveSimpleProfileInputDataEntity entity = new LiveSimpleProfileInputDataEntity();
            entity.setMemberId(profile.user_no);
            entity.setAlwaysShow(1);
            entity.setLiveIdentityType(LiveIdentityType.AUDIENCE);
            ActivityNavigator.openLiveSimpleProfile(iShowSearchActivity.this, entity);
          }
        }
      });
    }

  }

  public class Holder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    @BindView(R.id.tv_info)
    TextView tv_info;

    @BindView(R.id.tv_follow)
    TextView tv_follow;

    @BindView(R.id.tv_number)
    TextView tv_number;

    @BindView(R.id.ishowSearchItemView_liveTextView)
    View liveTextView;

    public Holder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
