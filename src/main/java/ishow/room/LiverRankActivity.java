package ishow.room;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.DateFormats;
import app.navigation.ActivityNavigator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.util.ImageLoader;
import com.privofen.android.util.PriceUtils;

import ishow.room.profile.iShowProfileObject;

import java.util.ArrayList;

import rank.RankPresenter;

import v4.android.IpairActivity;

/**
 * Shows a ranking list from one of two sources. With "isNeedLoadServer" set it fetches through
 * RankPresenter; otherwise it reads the list and selected index from the "data" and "index"
 * extras.
 */
public class LiverRankActivity extends IpairActivity {
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.tv_title)
  TextView tv_title;

  /**
   * Both branches of onCreate treat every element as an iShowProfileObject, so callers must pass
   * only those in "data".
   */
  ArrayList items = new ArrayList<>();
  /**
   * Rows above this index get the other value text in RankHolder. Server-loaded lists leave it at
   * 0, so every row uses the second text.
   */
  int selectedIndex = 0;

  RankPresenter presenter;

  boolean isRich = false;

  @Override
  public void initData() {

  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.slid_down, R.anim.slid_down_out);
  }
  @Override
  public void initViews() {

  }

  public static void startForResult(Activity activity, ArrayList dataArray, int index, int requestCode) {
    Intent intent = new Intent(activity, LiverRankActivity.class);
    intent.putExtra("data", dataArray);
    intent.putExtra("index", index);
    activity.startActivityForResult(intent, requestCode);

  }

  public static void startRichForResult(Activity activity, ArrayList dataArray, int index, int requestCode) {
    Intent intent = new Intent(activity, LiverRankActivity.class);
    intent.putExtra("data", dataArray);
    intent.putExtra("index", index);
    intent.putExtra("rich", true);
    activity.startActivityForResult(intent, requestCode);

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ishow_live_dialog_recyclerview);
    overridePendingTransition(R.anim.slid_up, R.anim.slid_up_in);
    ButterKnife.bind(this);

    // No launcher in this class sets "isNeedLoadServer", so this branch is taken only when another
    // caller supplies that extra.
    if (getIntent().getBooleanExtra("isNeedLoadServer", false)) {

      tv_title.setText(getIntent().getStringExtra("title"));

      presenter = new RankPresenter(new RankPresenter.RankCallback() {
        @Override
        public void onLoaded() {
          // This swaps in the presenter's list reference rather than copying it. It dereferences
          // the adapter, so the load must finish after setAdapter further down.
          items = presenter.items;
          recyclerView.getAdapter().notifyDataSetChanged();
        }
      });
      presenter.loadRank(getIntent().getStringExtra("type"), getIntent().getStringExtra("userId"));
    } else {

      tv_title.setText(getString(R.string.ipartapp_string00003373));
      isRich = getIntent().getBooleanExtra("rich", false);
      if (isRich) {
        tv_title.setText(getString(R.string.ipartapp_string00003735));
      }
      // If "data" is missing this yields null and getItemCount later throws.
      items = (ArrayList) getIntent().getSerializableExtra("data");
      selectedIndex = getIntent().getIntExtra("index", 0);

    }

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(new RankAdapter());

  }


  /**
   * Holder for rows whose profile has isHost set. It adds a description line and has no click
   * action.
   */
  public class MyHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_value)
    TextView tv_value;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tv_rank)
    TextView tv_rank;

    public MyHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public class RankHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_rank)
    TextView tv_rank;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_value)
    TextView tv_value;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    public RankHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

  }


  /**
   * Chooses the view type from profile.isHost: 1 builds MyHolder and 0 builds RankHolder.
   */
  private class RankAdapter extends RecyclerView.Adapter {

    @Override
    public int getItemViewType(int position) {
      iShowProfileObject profile = (iShowProfileObject) items.get(position);
      if (profile.isHost) {
        return 1;
      } else {
        return 0;
      }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (viewType == 1) {

        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ishow_live_rank_itemview_my
            , parent, false));
      }
      return new RankHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ishow_live_rank_itemview, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

      iShowProfileObject profile = (iShowProfileObject) items.get(position);

      if (holder instanceof MyHolder) {
        MyHolder curHolder = (MyHolder) holder;


        // A billboard of 0 means unranked and shows as "-". The same value in RankHolder shows a
        // literal 0.
        if (profile.billboard == 0) {
          curHolder.tv_rank.setText("-");
        } else {
          curHolder.tv_rank.setText(String.valueOf(profile.billboard));
        }
        curHolder.tv_name.setText(profile.nickname);
        // Only the exact empty string hides these views. A null topic or desc stays visible.
        if ("".equals(profile.topic)) {
          curHolder.tv_value.setVisibility(View.GONE);
        } else {
          curHolder.tv_value.setVisibility(View.VISIBLE);
          curHolder.tv_value.setText(profile.topic);
        }
        if ("".equals(profile.desc)) {
          curHolder.tv_description.setVisibility(View.GONE);
        } else {
          curHolder.tv_description.setVisibility(View.VISIBLE);
          curHolder.tv_description.setText(profile.desc);
        }

        ImageLoader.loadCircle(LiverRankActivity.this, profile.album_path, curHolder.iv_photo);
      } else if (holder instanceof RankHolder) {
        RankHolder curHolder = (RankHolder) holder;
        curHolder.tv_rank.setText(String.valueOf(profile.billboard));
        curHolder.tv_name.setText(profile.nickname);
        // For example, with selectedIndex 3, rows 0 to 2 use the first text and row 3 onward the
        // second; rich mode has its own pair.
        if (position < selectedIndex) {
          if (isRich) {
            curHolder.tv_value.setText(DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00003622), PriceUtils.formatCompactCount(profile.diff_point)));
          } else {
            curHolder.tv_value.setText(DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00003375), PriceUtils.formatCompactCount(profile.diff_point)));
          }
        } else {
          if (isRich) {
            curHolder.tv_value.setText(DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00003621), PriceUtils.formatCompactCount(profile.diff_point)));
          } else {
            curHolder.tv_value.setText(DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00003374), PriceUtils.formatCompactCount(profile.diff_point)));
          }
        }

        ImageLoader.loadCircle(LiverRankActivity.this, profile.album_path, curHolder.iv_photo);
        curHolder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            LiveSimpleProfileInputDataEntity simpleProfileInputDataEntity = new LiveSimpleProfileInputDataEntity();
            simpleProfileInputDataEntity.setMemberId(profile.user_no);
            simpleProfileInputDataEntity.setAlwaysShow(1);
            simpleProfileInputDataEntity.setLiveIdentityType(LiveIdentityType.AUDIENCE);
            ActivityNavigator.openLiveSimpleProfile(LiverRankActivity.this, simpleProfileInputDataEntity);
          }
        });
        // A non-empty desc replaces the diff text set just above.
        if (!"".equals(profile.desc)) {
          curHolder.tv_value.setText(profile.desc);
        }
      }
    }

    @Override
    public int getItemCount() {
      return items.size();
    }
  }
}
