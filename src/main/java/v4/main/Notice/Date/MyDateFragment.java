package v4.main.Notice.Date;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;

import com.privofen.function.StringParser;

import de.hdodenhof.circleimageview.CircleImageView;

import v4.android.BaseFragment;
import v4.android.BaseRecyclerAdapter;
import v4.android.IpairLoadingHodler;
import app.dating.ConfigHolder;
import v4.main.Helper.NoDataHelper;
import v4.main.manager.DateNoticeManager;
import decoration.DensityUtil;
import v4.main.ui.GridSpacingItemDecoration;

/**
 * Shows the user's own date as tags, member count, message, timestamp and a button, above a
 * three-column grid of people. Shows an empty state when the presenter has no date.
 */
public class MyDateFragment extends BaseFragment {

    public static MyDateFragment newInstance() {
        return new MyDateFragment();
    }

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;
    @BindView(R.id.tv_member)
    TextView tv_member;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_timestamp)
    TextView tv_timestamp;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.nodata)
    ViewStub nodata;
    NoDataHelper noDataHelper;
    ConfigHolder datingManager;

    DateListPresenter presenter;

    boolean hintShown = false;

    private void showEmptyState() {
        // noDataHelper is created on the first call and reused after that.
        if (noDataHelper == null)
            noDataHelper = new NoDataHelper(nodata, R.layout.v4_nodata_main);
        noDataHelper.setIcon(R.drawable.v4_nodata_i_date);
        noDataHelper.setTitle(getString(R.string.ipartapp_string00003086));
        noDataHelper.setContent(getString(R.string.ipartapp_string00001662));
        noDataHelper.getView().setVisibility(View.VISIBLE);

        LinearLayout ll = (LinearLayout) noDataHelper.getView().findViewById(R.id.ll);
        Button btn = createActionButton();
        btn.setText(getString(R.string.ipartapp_string00001657));
        btn.setOnClickListener(new AddDateClickListener(this));
        ll.removeAllViews();
        ll.addView(btn);
    }

    private Button createActionButton() {
        // 16dp serves as both the bottom margin and the padding on all four sides.
        int size = DensityUtil.dpToPx(16);

        Button btn = new Button(getContext());

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, size);

        btn.setLayoutParams(lp);
        btn.setPadding(size, size, size, size);
        btn.setTextColor(ContextCompat.getColor(getContext(), R.color.v4_white));
        btn.setBackgroundResource(R.drawable.v4_btn_pink_1);

        return btn;
    }

    @Override
    public void refreshData() {
        setLoading(false);
    }

    @Override
    public void bindData() {
        // With no date (none yet, or a cancel emptied the page), only the empty state is shown.
        if (!presenter.hasDate) {
            ll.setVisibility(View.GONE);
            showEmptyState();
            return;
        }

        // Hides an empty state shown by an earlier bind.
        if (noDataHelper != null)
            noDataHelper.getView().setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
        // the timestamp comes in seconds; append "000" to get milliseconds
        tv_timestamp.setText(StringParser.TimeFormat(getContext(), Long.parseLong(presenter.dateInfo.ts + "000")));
        tv_member.setText(presenter.dateInfo.people);
        tv_msg.setText(presenter.dateInfo.msg);


        // One params object is shared by every tag, giving each a 16dp left and top margin.
        LinearLayout.LayoutParams layoutParams = new  LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtil.dpToPx(16), DensityUtil.dpToPx(16), 0, 0);
        TextView t;
        ll_tag.removeAllViews();

        t = new TextView(getContext());
        // type, time and pay are 1-based indexes into the name arrays, so "1" selects
        // typeNames[0]. A non-numeric value throws NumberFormatException; "0" or a value past the
        // array end throws ArrayIndexOutOfBoundsException.
        t.setText(datingManager.categoryLabels[Integer.parseInt(presenter.dateInfo.type)-1]);
        t.setBackgroundResource(R.drawable.v4_date_info_backline);
        t.setLayoutParams(layoutParams);
        t.setTextColor(ContextCompat.getColor(getContext(), R.color.v4_black_1));
        ll_tag.addView(t);

        t = new TextView(getContext());
        t.setText(datingManager.timeLabels[Integer.parseInt(presenter.dateInfo.time)-1]);
        t.setBackgroundResource(R.drawable.v4_date_info_backline);
        t.setLayoutParams(layoutParams);
        t.setTextColor(ContextCompat.getColor(getContext(), R.color.v4_black_1));
        ll_tag.addView(t);

        t = new TextView(getContext());
        t.setText(datingManager.payLabels[Integer.parseInt(presenter.dateInfo.pay)-1]);
        t.setBackgroundResource(R.drawable.v4_date_info_backline);
        t.setLayoutParams(layoutParams);
        t.setTextColor(ContextCompat.getColor(getContext(), R.color.v4_black_1));
        ll_tag.addView(t);

        t = new TextView(getContext());
        t.setText(presenter.dateInfo.area_c);
        t.setBackgroundResource(R.drawable.v4_date_info_backline);
        t.setLayoutParams(layoutParams);
        t.setTextColor(ContextCompat.getColor(getContext(), R.color.v4_black_1));
        ll_tag.addView(t);

        // A budget of "0" adds no budget tag. Any other value, including null, adds one.
        if (!"0".equals(presenter.dateInfo.budget)) {
            t = new TextView(getContext());
            t.setText(getString(R.string.ipartapp_string00001650) + presenter.dateInfo.budget_type +" "+ presenter.dateInfo.budget);
            t.setBackgroundResource(R.drawable.v4_date_info_backline);
            t.setLayoutParams(layoutParams);
            t.setTextColor(ContextCompat.getColor(getContext(), R.color.v4_black_1));
            ll_tag.addView(t);
        }

        // When can_del is "0", the button gets different text and no click listener is set here.
        if ("0".equals(presenter.dateInfo.can_del)) {
            btn.setText(R.string.ipartapp_string00001716);
        } else {
            btn.setText(R.string.ipartapp_string00002186);
            btn.setOnClickListener(new DeleteDateClickListener(this));
        }
    }

    public void setupRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        // Three columns; the item decoration is given the same column count.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(
            new GridSpacingItemDecoration(3, 8));
        recyclerView.setAdapter(new PeopleAdapter());
        recyclerView.setVisibility(View.VISIBLE);
    }

    class PeopleAdapter extends BaseRecyclerAdapter {
        public boolean hasMore() {
            String s = presenter.nextPage;
            // A null or empty nextPage means there is no further page.
            return s != null && !"".equals(s);
        }

        @Override
        public int getItemCount() {
            // An empty list shows nothing, not even the loading row, whatever nextPage holds.
            if (presenter.people.size() == 0) return 0;
            return presenter.people.size() + (hasMore() ? 1 : 0);
        }

        @Override public int getItemViewType(int position) {
            // The loading row, when present, sits at index people.size(), one past the last
            // person.
            return position == presenter.people.size() ? TYPE_LOADING : TYPE_ITEM;
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
            if (h instanceof PeopleItemHolder) {
                PeopleItemHolder holder = (PeopleItemHolder) h;
                PeopleBean userBean = presenter.people.get(position);
                bindPeople(holder, userBean);
            } else if (h instanceof IpairLoadingHodler) {
                IpairLoadingHodler hodler = (IpairLoadingHodler) h;
                if (hasMore()) {
                    hodler.progressBar.setVisibility(View.VISIBLE);
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) h.itemView.getLayoutParams();
                    // Makes the loading row span all three columns instead of filling one cell.
                    layoutParams.setFullSpan(true);
                } else {
                    hodler.progressBar.setVisibility(View.GONE);
                }
            }
            // load the next page when close to the end of the list
            if (position >= presenter.people.size() - 4) {
                // With 20 people, binding any position from 16 to 20 calls loadMore, and it does
                // so on every such bind. With 4 or fewer people, every position qualifies.
                presenter.loadMore();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than TYPE_ITEM gets the loading holder.
            if (viewType == TYPE_ITEM) {
                return new PeopleItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.v4_notice_my_date_itemview, parent, false));
            } else {
                return IpairLoadingHodler.create(parent);
            }
        }

        private void bindPeople(PeopleItemHolder holder, PeopleBean bean) {
            Glide.with(holder.photo.getContext())
                .load(bean.photoUrl)
                .into(holder.photo);
            holder.tv.setText(bean.name+", "+bean.age);
            holder.itemView.setOnClickListener(new PeopleClickListener(this, bean));
        }
    }

    public class PeopleItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo) CircleImageView photo;
        @BindView(R.id.tv) TextView tv;
        public PeopleItemHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public MyDateFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.v4_notice_my_date, null);
        ButterKnife.bind(this, v);
        setHasOptionsMenu(true);

        presenter = new DateListPresenter(this);

        setLoading(true);
        presenter.load();

        // bindData indexes datingManager's name arrays, so it must be set before bindData runs.
        // DateTagHolder is initialized only when no instance exists yet.
        if (datingManager == null) {
            if (ConfigHolder.getInstance() == null)
                ConfigHolder.initialize(getActivity());
            datingManager = ConfigHolder.getInstance();
        }

        return v;
    }

    @Override public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // getActivity() is null while detached. This clears any click listener on the host's
        // toolbar title.
        if (getActivity() != null)
            getActivity().findViewById(R.id.toolbar_title).setOnClickListener(null);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK triggers a reload; other codes and cancellations are
        // ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            presenter.load();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // hintShown limits markSeen to the first time this instance becomes visible.
        if (isVisibleToUser && !hintShown) {
            hintShown = true;
            // The pager may show this page before it is attached (no context yet): the app's then.
            DateNoticeManager.getInstance(getContext() != null ? getContext()
                    : com.privofen.android.manager.AppPreferences.getInstance().getContext()).markSeen();
        }
    }

    public void setLoading(boolean loading) {
    }
}
