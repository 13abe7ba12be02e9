package v4.main.Mood;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.privofen.android.R;
import com.privofen.config.UserConfig;
import com.privofen.moudle.StatementFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

import common.util.text.StringFormatter;
import com.privofen.function.StringParser;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.android.BaseActivity;
import v4.android.BaseRecyclerAdapter;
import v4.android.IpairLoadingHodler;
import v4.main.Helper.NoDataHelper;
import v4.main.Mood.Add.MoodAddActivity;
import v4.main.Mood.CanSee.MoodCanSeeActivity;
import v4.main.Mood.One.MoodOneActivity;
import v4.main.Photo.PhotoShowActivity;
import decoration.DensityUtil;
import v4.main.ui.IpairRefresh;
import v4.main.ui.ScreenUtil;

/**
 * Lists the moods of the user whose id comes in the "Id" extra. Adapter position 0 is always a
 * header, so list index n sits at adapter position n + 1.
 */
public class MoodActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.refresh) IpairRefresh refresh;
    @BindView(R.id.fab) FloatingActionButton fab;

    BottomSheetDialog bottomSheetDialog;
    MoodPresenter presenter;
    MoodObject selectedObject;
    /**
     * VISIBLE only when the list belongs to the signed-in user; it also drives the visibility of
     * each item's menu button.
     */
    private int fabVisibility = View.GONE;
    /**
     * Set when a load returns nothing; the header then expands to show the empty view.
     */
    boolean noData = false;
    NoDataHelper noDataHelper;

    /**
     * Remembers the object so the result of request 103 can update it in place.
     */
    private View createBottomSheetView(final int position,final MoodObject object) {
        selectedObject=object;
        View view = View.inflate(this, R.layout.v4_mood_one_bottomsheet_view, null);
        view.findViewById(R.id.tv_editopen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Integer.parseInt throws on a non-numeric "to", and the sheet then stays open.
                MoodCanSeeActivity.start(MoodActivity.this,Integer.parseInt(object.to),"1".equals(object.open),103);
                if (bottomSheetDialog != null) { bottomSheetDialog.cancel(); }
            }
        });

            view.findViewById(R.id.tv_delete).setOnClickListener(new DeleteClickListener(this,object,position));

        view.findViewById(R.id.tv_edit).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MoodAddActivity.startEdit(MoodActivity.this, object.timestamp, object.to, object.open, object.msg, 104);
            }
        });
        return view;
    }

    /**
     * The shared element name "EXTRA_VIEW" must match the one onCreate gives the recycler view.
     */
    public static void startWithTransition(Activity activity, View view,String id,String headerImg) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "EXTRA_VIEW");
        Intent intent = new Intent(activity, MoodActivity.class);
        intent.putExtra("Id",id);
        intent.putExtra("headerImg",headerImg);
        ContextCompat.startActivity(activity, intent, options.toBundle());
    }

    /**
     * Sets "noAnimation" so onCreate skips the transition name.
     */
    public static void startWithoutAnimation(Activity activity, String id, String headerImg) {
        Intent intent = new Intent(activity, MoodActivity.class);
        intent.putExtra("noAnimation",true);
        intent.putExtra("Id",id);
        intent.putExtra("headerImg",headerImg);
        activity.startActivity(intent);
    }

    private void showBottomSheet(View view) {
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        // The content view's parent is the sheet container, so the peek height and gravity are set
        // on it.
        View parent = (View) view.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // Measuring with 0, 0 (UNSPECIFIED) gives the content's natural height, so the sheet peeks
        // fully open.
        view.measure(0, 0);
        behavior.setPeekHeight(view.getMeasuredHeight());
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parent.setLayoutParams(params);
        bottomSheetDialog.show();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void setRefreshing(boolean refreshing) {
        refresh.setRefreshing(refreshing);
    }

    public void setTransparentStatusBar(){
        // Transparent status bars need API 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ) {return;}
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void stopLoading() {
        setRefreshing(false);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 101 comes from the add button. Result 3 means the post is still being sent, so the
            // outcome arrives later as a broadcast.
            case 101:
                if (resultCode == 3) {
                    // Wait for the broadcast telling whether the post succeeded.
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("MOOD_ADD_SUCCESS");
                    filter.addAction("MOOD_ADD_FAILURE");
                    // The receiver unregisters itself only on success. A failure broadcast leaves
                    // it registered, and a second register call just adds the same receiver again.
                    registerReceiver(addSuccessReceiver, filter);
                }
                break;
            case 100:
                try {
                    // data can be null when the screen is cancelled. The resulting exception is
                    // caught below.
                    if (resultCode == RESULT_OK && data.hasExtra("position")) {
                        int position = data.getIntExtra("position",-1);
                        MoodObject object = (MoodObject) data.getSerializableExtra("object");
                        presenter.moodList.set(position,object);
                        // The offset of 1 skips the header row.
                        recyclerView.getAdapter().notifyItemChanged(position + 1);
                    }
                } catch (Exception e) { handleException("",e);}
                break;
            case 103:
                if (resultCode == 1) {
                    // Defaults to 8 and open when the extras are missing.
                    selectedObject.to = String.valueOf(data.getIntExtra("type", 8));
                    selectedObject.open = data.getBooleanExtra("isOpen", true) ? "1" : "0";
                    recyclerView.getAdapter().notifyDataSetChanged();
                    presenter.updateVisibility(selectedObject);
                }
                break;
            // After an edit the whole list is reloaded from the start, as with pull to refresh.
            case 104:
                if (resultCode == RESULT_OK) {
                    noData=false;
                    presenter.moodList.clear();
                    recyclerView.getAdapter().notifyDataSetChanged();
                    presenter.load();
                    // Reset after load() is called, so load() sees the old value of isLastPage.
                    presenter.isLastPage = false;

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_mood_activity);
        ButterKnife.bind(this);
        setupToolbar();
        setTransparentStatusBar();
        // Only a caller that uses startWithTransition omits the "noAnimation" extra.
        if (!getIntent().hasExtra("noAnimation")) {
            ViewCompat.setTransitionName(recyclerView,"EXTRA_VIEW");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MoodAdapter());
        recyclerView.getAdapter().notifyDataSetChanged();
        setRefreshing(true);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                noData=false;
                presenter.moodList.clear();
                recyclerView.getAdapter().notifyDataSetChanged();
                presenter.load();
                presenter.isLastPage = false;
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MoodAddActivity.startForResult(MoodActivity.this,8,true,101);
            }
        });
        // The presenter is created after the adapter is set, so the adapter must not read
        // presenter.moodList before layout, which happens later.
        presenter = new MoodPresenter();
        presenter.attachView(this);

        // The add button and the item menus are only shown on the user's own mood list.
        if (String.valueOf(UserConfig.userId).equals(getIntent().getStringExtra("Id"))) {
            fabVisibility = View.VISIBLE;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Scrolling down hides the add button; scrolling up or a zero scroll shows it
                    // again.
                    if (dy>0) {
                        fab.hide();
                    } else {
                        fab.show();
                    }
                }
            });
        } else { fabVisibility = View.GONE;}
        fab.setVisibility(fabVisibility);
        presenter.setUserId(getIntent().getStringExtra("Id"));
        presenter.load();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public class AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_info) View rl_info;
        @BindView(R.id.iv_photo) CircleImageView photo;
        @BindView(R.id.tv_name_age) TextView nameAge;
        @BindView(R.id.tv_info) TextView info;
        @BindView(R.id.ibtn) ImageButton ibtn;
        @BindView(R.id.iv_contain) ImageView containPhoto;
        @BindView(R.id.frameLayout) FrameLayout frameLayout;
        @BindView(R.id.rl_morephoto) RelativeLayout rl_morephoto;
        @BindView(R.id.tv_morephoto) TextView tv_morephoto;
        @BindView(R.id.iv_morephoto) ImageView iv_morephoto;
        @BindView(R.id.tv_contain) TextView containMsg;
        @BindView(R.id.rl_ibtn) RelativeLayout rl_ibtn;
        @BindView(R.id.tv_count) TextView count;
        @BindView(R.id.ibtn_like) ImageButton ibtn_like;
        @BindView(R.id.ibtn_msg) ImageButton ibtn_msg;
        @BindView(R.id.btn_install) Button btn_install;

        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Subtracts the header row. A holder that is no longer bound gives -2, get() then
                // throws, and the catch absorbs it.
                int position = getAdapterPosition() - 1;
                try {
                    MoodObject object = presenter.moodList.get(position);
                    switch (view.getId()) {
                        case R.id.ibtn:
                            showBottomSheet(createBottomSheetView(position,object));
                            break;
                        case R.id.rl_morephoto:
                            ArrayList<String> thumbSmallList = getImageUrls(object);
                            PhotoShowActivity.start(MoodActivity.this, thumbSmallList, 1);
                            break;
                        case R.id.ibtn_like:
                            if (object.good_status == 1) {
                                object.good_status = 0;
                                // good_cnt must parse as an int; otherwise the caught exception
                                // leaves good_status already toggled.
                                object.good_cnt = String.valueOf(Integer.parseInt(object.good_cnt) - 1);
                                ibtn_like.setImageResource(R.drawable.v4_mood_postlikeoff);
                            } else {
                                object.good_status = 1;
                                object.good_cnt = String.valueOf(Integer.parseInt(object.good_cnt) + 1);
                                ibtn_like.setImageResource(R.drawable.v4_mood_postlikeon);
                            }

                            // The text must match the format used in bindItem so a later rebind
                            // looks the same.
                            count.setText(object.good_cnt+getString(R.string.ipartapp_string00003128)+", "+ StringFormatter.format(getString(R.string.ipartapp_string00001757),object.reply_cnt));
                            presenter.updateLike(object);
                            break;
                        case R.id.tv_count:
                        case R.id.ibtn_msg:
                        case R.id.tv_contain:
                        // R.id.view is the id set on itemView in the constructor, so a tap on the
                        // row body opens the detail screen.
                        case R.id.view:
                            MoodOneActivity.startForResult(MoodActivity.this, position, object, 100);
                            selectedObject=object;
                            break;
                        case R.id.iv_contain:
                            ArrayList<String> thumbLargeList = getImageUrls(object);
                            PhotoShowActivity.start(MoodActivity.this, thumbLargeList, 0);
                            break;
                    }
                } catch (Exception e) { handleException("",e);}
            }
        };

        public AdapterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            ibtn.setOnClickListener(clickListener);
            rl_info.setOnClickListener(clickListener);
            rl_morephoto.setOnClickListener(clickListener);
            containPhoto.setOnClickListener(clickListener);
            containMsg.setOnClickListener(clickListener);
            count.setOnClickListener(clickListener);
            ibtn_like.setOnClickListener(clickListener);
            ibtn_msg.setOnClickListener(clickListener);
            // Taps on rl_info and btn_install reach the listener but match no case.
            btn_install.setOnClickListener(clickListener);
            itemView.setId(R.id.view);
            itemView.setOnClickListener(clickListener);
        }

        /**
         * Collects each image's "ori" URL. A parse error yields whatever URLs were read before it;
         * a null or invalid array yields an empty list.
         */
        private ArrayList<String> getImageUrls(MoodObject object) {
            final ArrayList<String> thumbSmallList = new ArrayList<>();
            try  {
                JSONArray images = new JSONArray(object.image);
                int count = images.length();
                for (int i = 0 ; i < count ; i++) {
                    JSONObject contain = images.getJSONObject(i);
                    String thumbSmall = contain.getString("ori");
                    thumbSmallList.add(thumbSmall);
                }
            } catch (Exception e) {e.printStackTrace();}
            return thumbSmallList;
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo) CircleImageView photo;
        @BindView(R.id.iv_background) ImageView background;
        @BindView(R.id.nodata) ViewStub nodata;
        @BindView(R.id.tv) TextView tv;

        public HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            if (String.valueOf(UserConfig.userId).equals(getIntent().getStringExtra("Id"))) {
                tv.setText(getString(R.string.ipartapp_string00003127));
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                tv.setVisibility(View.GONE);
            }
        }
    }

    private class MoodAdapter extends BaseRecyclerAdapter {
        /**
         * Must differ from the inherited itemType and loadingType.
         */
        int headerType = 3;

        private void updateNoDataView(HeaderHolder headerHolder){
            // The empty view is shown only when a load came back empty and the list is still
            // empty. The header then fills the screen.
            if (noData && presenter.moodList.size() == 0) {
                if (noDataHelper == null) {
                    // The stub is inflated once; later binds reuse the helper.
                    noDataHelper = new NoDataHelper(headerHolder.nodata, R.layout.v4_nodata_main);
                }
                noDataHelper.setImage(R.drawable.v4_nodata_i_date);
                noDataHelper.setTitle(getString(R.string.ipartapp_string00003088));
                if (String.valueOf(UserConfig.userId).equals(getIntent().getStringExtra("Id"))) {
                    noDataHelper.setDescription(getString(R.string.ipartapp_string00003089));
                }
                noDataHelper.getView().setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                headerHolder.itemView.setLayoutParams(params);
            } else {
                if (noDataHelper != null) {
                    noDataHelper.getView().setVisibility(View.GONE);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0,0,0, DensityUtil.dpToPx(16));
                headerHolder.itemView.setLayoutParams(params);
            }
        }

        private void bindItem(AdapterHolder adapterHolder, MoodObject object) {
            Glide.with(adapterHolder.photo.getContext()).load(object.userPic_c).into(adapterHolder.photo);
            // need_open_type 0 shows the real nickname and the counters. Any other value shows
            // only a label picked by sex and hides the buttons.
            if (object.need_open_type==0){
                adapterHolder.nameAge.setText(object.user_nickname+", "+object.user_age);
                adapterHolder.count.setText(object.good_cnt+getString(R.string.ipartapp_string00003128)+", "+ StringFormatter.format(getString(R.string.ipartapp_string00001757),object.reply_cnt));
                adapterHolder.rl_ibtn.setVisibility(View.VISIBLE);
            }else {
                if ("F".equals(object.user_sex)){
                    adapterHolder.nameAge.setText(getString(R.string.ipartapp_string00001273)+", "+object.user_age);
                } else {
                    adapterHolder.nameAge.setText(getString(R.string.ipartapp_string00001274)+", "+object.user_age);
                }
                adapterHolder.rl_ibtn.setVisibility(View.GONE);
            }


            // Owner view: shows who can see the mood and an icon when open is not "1".
            if (fabVisibility == View.VISIBLE) {
                String to = null;
                // Label for who may see the mood.
                switch (Integer.parseInt(object.to)) {
                    case 1: {
                        to = getString(R.string.ipartapp_string00001215);
                        break;
                    }
                    case 2: {
                        to = getString(R.string.ipartapp_string00000515);
                        break;
                    }
                    case 8: {
                        to = getString(R.string.ipartapp_string00001213);
                        break;
                    }
                    default: {
                        to = getString(R.string.ipartapp_string00001213);
                        break;
                    }
                }
                // The first 10 characters are taken as epoch seconds, e.g. "1700000000123" gives
                // 1700000000, then 1700000000000 ms. A timestamp shorter than 10 characters
                // throws.
                adapterHolder.info.setText(StringParser.TimeFormat(MoodActivity.this, Long.parseLong(object.timestamp.substring(0, 10)) * 1000) + ", " + to);
                if ("1".equals(object.open)) {
                    adapterHolder.info.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    adapterHolder.info.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.v4_mood_notopen_msg, 0);
                }
            } else {
                // Other users' view shows the first comma-separated part of title2.
                adapterHolder.info.setText(StringParser.TimeFormat(MoodActivity.this, Long.parseLong(object.timestamp.substring(0, 10)) * 1000) + ", " + object.title2.split(",")[0]);
            }

            adapterHolder.count.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            adapterHolder.count.setCompoundDrawablePadding(0);
            adapterHolder.btn_install.setVisibility(View.GONE);
            adapterHolder.ibtn_like.setVisibility(View.VISIBLE);
            adapterHolder.ibtn_msg.setVisibility(View.VISIBLE);

            // A null msg is not "" and goes to the formatter.
            if ("".equals(object.msg)) {
                adapterHolder.containMsg.setVisibility(View.GONE);
            } else {
                adapterHolder.containMsg.setVisibility(View.VISIBLE);
                adapterHolder.containMsg.setText(new StatementFormatter(MoodActivity.this,object.msg).build());
            }
            if (object.image == null || "[]".equals(object.image)  ) {
                adapterHolder.frameLayout.setVisibility(View.GONE);
            } else {
                // The photo height is 3/4 of the screen width, e.g. 1080 px wide gives 810 px.
                adapterHolder.containPhoto.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth(MoodActivity.this)*3/4));
                try {
                    JSONArray images = new JSONArray(object.image);
                    int size = images.length();
                    if (size > 0) {
                        JSONObject contain = images.getJSONObject(0);
                        Glide.with(adapterHolder.containPhoto.getContext()).load(contain.getString("ori")).into(adapterHolder.containPhoto);
                    }
                    if (size == 0) {
                        adapterHolder.frameLayout.setVisibility(View.GONE);
                    } else {
                        adapterHolder.frameLayout.setVisibility(View.VISIBLE);
                    }
                    if (size > 1) {
                        // The badge counts the extra photos, e.g. 4 images shows "+3" over the
                        // second image's thumbnail.
                        adapterHolder.tv_morephoto.setText("+" + String.valueOf(size - 1));
                        JSONObject contain = images.getJSONObject(1);
                        Glide.with(adapterHolder.containPhoto.getContext()).load(contain.getString("thumb")).dontAnimate().into(adapterHolder.iv_morephoto);
                        adapterHolder.rl_morephoto.setVisibility(View.VISIBLE);
                    } else {
                        adapterHolder.rl_morephoto.setVisibility(View.GONE);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            if (object.good_status == 1) {
                adapterHolder.ibtn_like.setImageResource(R.drawable.v4_mood_postlikeon);
            } else {
                adapterHolder.ibtn_like.setImageResource(R.drawable.v4_mood_postlikeoff);
            }

            adapterHolder.ibtn.setVisibility(fabVisibility);
        }

        public boolean hasMore() { return !presenter.isLastPage; }

        @Override
        public int getItemCount() {
            // An empty list still shows the header, which hosts the empty view.
            if (presenter.moodList.size() == 0) { return 1; }
            // Header, the items, and a loading footer while more pages remain.
            return presenter.moodList.size() + 1 + (hasMore() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) { return headerType; }
            // Index size + 1 is the footer. It only exists while hasMore(), since getItemCount
            // leaves it out otherwise.
            if (position == presenter.moodList.size() + 1) { return loadingType; }
            return itemType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if(viewHolder instanceof HeaderHolder){
                HeaderHolder headerHolder = (HeaderHolder) viewHolder;
                Glide.with(headerHolder.photo.getContext()).load(getIntent().getStringExtra("headerImg")).into(headerHolder.photo);
                Glide.with(headerHolder.background.getContext()).load(getIntent().getStringExtra("headerImg"))
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(30)))
                        .into(headerHolder. background);
                updateNoDataView(headerHolder);
            } else if (viewHolder instanceof AdapterHolder) {
                AdapterHolder adapterHolder = (AdapterHolder) viewHolder;
                MoodObject object = presenter.moodList.get(position - 1);
                bindItem(adapterHolder, object);
            } else if (viewHolder instanceof IpairLoadingHodler) {
                IpairLoadingHodler ipairLoadingHodler = (IpairLoadingHodler) viewHolder;
                if (hasMore()) {
                    ipairLoadingHodler.progressBar.setVisibility(View.VISIBLE);
                } else {
                    ipairLoadingHodler.progressBar.setVisibility(View.GONE);
                }
            }
            // Binding within three rows of the end asks for the next page. Repeat requests depend
            // on the presenter guarding against them.
            if (position >= presenter.moodList.size() - 3) { presenter.loadMore(); }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            if (viewType == headerType) {
                return new HeaderHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.v4_mood_headerview, viewGroup, false));
            } else if (viewType == itemType) {
                return new AdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.v4_mood_itemview, viewGroup, false));
            }
            return IpairLoadingHodler.create(viewGroup);
        }
    }

    /**
     * Only the success action triggers a reload and unregisters.
     */
    private BroadcastReceiver addSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("MOOD_ADD_SUCCESS".equals(intent.getAction())) {
                presenter.onMoodAdded();
                unregisterReceiver(addSuccessReceiver);
            }
        }
    };

    @Override
    public void onLoadEmpty() {
        noData=true;
        setRefreshing(false);
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
