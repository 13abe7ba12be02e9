package v4.main.FAQ;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.config.UserConfig;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import v4.android.BaseActivity;
import v4.main.FAQ.Add.AddFAQActivity;
import v4.main.FAQ.My.MyFAQActivity;
import v4.main.ui.IpairRefresh;

/**
 * Shows the FAQ list plus a final footer row that opens either the add-question screen or the
 * user's own questions.
 */
public class FAQActivity extends BaseActivity {

    FAQPresenter presenter;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FAQActivity.class), requestCode);
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_text)
        TextView tv_text;

        @BindView(R.id.tv_answer)
        TextView tv_answer;

        @BindView(R.id.ibtn)
        ImageButton ibtn;

        @BindView(R.id.fl)
        FrameLayout fl;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<Holder> {

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // the last row is the footer
            if (position == getItemCount() - 1) {
                bindFooter(holder);
            } else {
                FAQItem item = FAQActivity.this.presenter.items.get(position);
                bindItem(holder, item);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v4_faq_itemview, parent, false));
        }

        /**
         * The footer reuses the item layout. Every view property an item row sets has to be reset
         * here, because recycled holders carry the previous state.
         */
        private void bindFooter(final Holder holder) {
            holder.fl.setBackgroundResource(R.color.v4_mainpink);
            holder.tv_text.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_white));
            holder.tv_text.setText(getString(R.string.ipartapp_string00002239));
            holder.ibtn.setImageResource(R.drawable.v4_arrow_right_gary20);
            holder.fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UserConfig.shouldAddFaq()) {
                        // Both screens are started with request code 1.
                        AddFAQActivity.start(FAQActivity.this, 1);
                    } else {
                        MyFAQActivity.start(FAQActivity.this, 1);
                    }
                }
            });
            holder.tv_answer.setVisibility(View.GONE);
        }

        private void bindItem(final Holder holder, final FAQItem item) {
            holder.tv_text.setText(item.title);
            holder.tv_answer.setText(item.answer);
            // Questions without an answer get no click listener and no arrow. A listener
            // left from a recycled row is cleared.
            if (item.noAnswer) {
                holder.fl.setOnClickListener(null);
                holder.fl.setBackgroundResource(R.color.v4_bg_white);
                holder.tv_text.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_black_1));
                holder.tv_answer.setVisibility(View.GONE);
                holder.ibtn.setImageDrawable(null);
            } else {
                holder.fl.setBackgroundResource(R.color.v4_pink_0);
                holder.tv_text.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_gray_4));
                holder.fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Expanded state lives on the FAQItem, not the holder, so it survives
                        // recycling and rebinding.
                        if (item.answerVisibility == View.GONE) {
                            item.answerVisibility = View.VISIBLE;
                        } else {
                            item.answerVisibility = View.GONE;
                        }
                        // Uses the holder's current adapter position rather than a captured one,
                        // so the right row is redrawn if the list shifts.
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                });
                holder.tv_answer.setVisibility(item.answerVisibility);
                if (item.answerVisibility == View.GONE) {
                    holder.ibtn.setImageResource(R.drawable.v4_arrow_down_gary20);
                } else {
                    holder.ibtn.setImageResource(R.drawable.v4_arrow_up_gary20);
                }
            }
        }


        @Override
        public int getItemCount() {
            // +1 for the footer. The list is never empty, even before the FAQ data has loaded.
            return FAQActivity.this.presenter.items.size() + 1;
        }
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    IpairRefresh refresh;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(getString(R.string.ipartapp_string00000217));
    }

    public void setLoading(boolean loading) {
        refresh.setRefreshing(loading);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_toolbar_recyclerview);
        ButterKnife.bind(this);
        initToolbar();
        setLoading(true);
        // A pull-to-refresh only stops the spinner; it does not reload the list.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setLoading(false);
            }
        });
        // The adapter is attached before the presenter is created. Note: getItemCount reads
        // presenter.items, so a layout pass in between would hit a null presenter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ItemAdapter());
        presenter = new FAQPresenter(this);
        presenter.loadFaqList();

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onDataRefreshed() {
        setLoading(false);
        // The whole list is redrawn because the presenter may replace every item.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

}
