package v4.main.Chat.Delete;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.moudle.MessageFormatter;

import com.privofen.function.StringParser;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import v4.android.BaseActivity;
import v4.android.BaseRecyclerAdapter;
import v4.android.IpairLoadingHodler;
import com.privofen.im.imObj_list;
import com.privofen.im.imV3_ServerListener;
import v4.main.ui.IpairRefresh;

public class ChatDeleteActivity extends BaseActivity implements Observer
{
    @BindView(R.id.toolbar)                 Toolbar toolbar;
    @BindView(R.id.toolbar_title)           TextView title;
    @BindView(R.id.recyclerView)            RecyclerView recyclerView;
    @BindView(R.id.refresh)                 IpairRefresh refresh;
    @BindView(R.id.btn_cancel)              Button btn_cancel;
    @BindView(R.id.btn_delete)              Button btn_delete;

    ArrayList<imObj_list>           items              = new ArrayList<imObj_list>();
    imV3_ServerListener                 chatListManager;


    /**
     * Started for a result so the caller can react when this screen closes.
     */
    public static void start(Activity activity, int requestCode)
    {
        Intent intent = new Intent(activity, ChatDeleteActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    private void initToolbar()
    {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(getString(R.string.ipartapp_string00000432));
    }

    @Override public void finish()
    {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v4_del_mode_view);

        ButterKnife.bind(this);

        initToolbar();

        // The manager is shared, so this screen observes it to redraw whenever the chat list
        // changes.
        this.chatListManager   = imV3_ServerListener.getInstance(ChatDeleteActivity.this);
        this.chatListManager.addObserver(this);

        // Pull to refresh is disabled on this screen.
        refresh.setEnabled(false);

        this.btn_cancel.setOnClickListener(new CancelClickListener(this));
        this.btn_delete.setOnClickListener(new DeleteClickListener(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ChatListAdapter());

    }

    @Override public void onDestroy()
    {
        super.onDestroy();

        // Removing the observer keeps the shared manager from calling update on a destroyed
        // screen; any failure is only logged.
        try {
            this.chatListManager.deleteObserver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override public boolean onSupportNavigateUp()
    {
        finish();
        return true;
    }


    /**
     * Observer callbacks may arrive off the main thread, so the redraw is posted to the UI thread.
     */
    @Override public void update(Observable o, final Object arg)
    {
        runOnUiThread(new RefreshRunnable(this));
    }

    public void onLoadingChanged(boolean loading)
    {

    }

    @Override public void onRefresh()
    {

    }

    @Override public void onLoadMore()
    {

    }

    private class ChatListAdapter extends BaseRecyclerAdapter
    {
        public boolean hasMoreData()
        {
            String cursor = ChatDeleteActivity.this.chatListManager.nxtUri;
            // An empty cursor counts the same as null: there is no further page and no footer row.
            return cursor != null && !"".equals(cursor);
        }

        @Override
        public int getItemCount()
        {
            // An empty list shows no rows at all, not even a footer. Otherwise one footer row
            // follows the items while more data exists, e.g. 20 chats plus a cursor gives 21 rows.
            if (ChatDeleteActivity.this.chatListManager.getListData().size() == 0) return 0;
            else                                                              return ChatDeleteActivity.this.chatListManager.getListData().size() + (hasMoreData() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position)
        {
            // Only the position just past the last chat is the footer, which exists only while
            // hasMoreData is true.
            if (position == ChatDeleteActivity.this.chatListManager.getListData().size()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
        {
            if (holder instanceof AdapterHolder) {

                // Only item holders reach this lookup, so position is always below the list size.
                final imObj_list isa = ChatDeleteActivity.this.chatListManager.getListData().get(position);
                bindItem((AdapterHolder) holder, isa);

            } else if (holder instanceof IpairLoadingHodler) {

                IpairLoadingHodler footer = (IpairLoadingHodler) holder;
                if (hasMoreData())  footer.progressBar.setVisibility(View.VISIBLE);
                else                footer.progressBar.setVisibility(View.GONE);

            }

            // Load the next page when nearing the end of the list
            if (ChatDeleteActivity.this.chatListManager.nxtUri != null && position >= ChatDeleteActivity.this.chatListManager.getListData().size() - 9) {
                ChatDeleteActivity.this.chatListManager.loadingNxtUri();
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            if (viewType == TYPE_ITEM) {
                return new AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v4_chat_list_itemview, parent, false));
            } else {
                return IpairLoadingHodler.create(parent);

            }
        }

        private void bindItem(AdapterHolder holder, final imObj_list object)
        {
            Glide.with(holder.iv_photo.getContext())
                    .load(object.photo)
                    .into(holder.iv_photo);

            holder.tv_nickname.setText(object.user_nickname + ", " + object.user_age);
            holder.tv_cnt.setVisibility(View.GONE);

            // When isOpen is not 1, the raw or formatted message is shown in place of the per-type
            // text below.
            if (object.isOpen == 1) {
                switch (object.msg_type) {
                    case -1:
                        holder.tv_text.setText(R.string.ipartapp_string00001978);
                        break;
                    case 0:
                        holder.tv_text.setText("");
                        break;
                    case 1:
                        // An empty message is left blank rather than passed to the formatter.
                        if ("".equals(object.msg_data)) {
                            holder.tv_text.setText("");
                        } else {
                            holder.tv_text.setText(new MessageFormatter(ChatDeleteActivity.this, object.msg_data).format());

                            // Blue marks that the last post was mine, black that the friend posted
                            // last or at the same time.
                            if (object.my_last_post_ts > object.friend_lastpost_ts)
                            {
                                holder.tv_text.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_blue_1));
                            } else {
                                holder.tv_text.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_black_1));
                            }

                        }
                        break;
                    case 4:
                        holder.tv_text.setText(R.string.ipartapp_string00002191);
                        if (object.my_last_post_ts > object.friend_lastpost_ts)
                        {
                            holder.tv_text.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_blue_1));
                        } else {
                            holder.tv_text.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_black_1));
                        }
                        break;
                    default:
                        holder.tv_text.setText(R.string.ipartapp_string00001939);
                        if (object.my_last_post_ts > object.friend_lastpost_ts)
                        {
                            holder.tv_text.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_blue_1));
                        } else {
                            holder.tv_text.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_black_1));
                        }
                        break;

                }

            } else {
                if (object.my_last_post_ts > object.friend_lastpost_ts)
                {
                    holder.tv_text.setText(new MessageFormatter(ChatDeleteActivity.this, object.msg_data).format());
                    holder.tv_text.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_blue_1));
                } else {
                    // The nickname is already set above; this repeats it with the same value.
                    holder.tv_nickname.setText(object.user_nickname + ", " + object.user_age);
                    holder.tv_text.setText(object.msg_data);
                    holder.tv_text.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_black_1));

                }
            }

            holder.tv_ts.setText(StringParser.TimeFormat(ChatDeleteActivity.this, object.ts));
            holder.tv_moreinfo.setText(object.address + " | " + object.user_job);

            if (object.is_online == 1) {
                holder.iv_online.setVisibility(View.VISIBLE);
            } else {
                holder.iv_online.setVisibility(View.GONE);
            }

            // The delete checkbox is always shown, and its state follows the item's isDelete flag
            // so recycled rows do not keep a stale check.
            holder.check_del.setVisibility(View.VISIBLE);
            holder.check_del.setChecked(object.isDelete);
        }
    }

    public class AdapterHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.iv_photo)                    ImageView iv_photo;
        @BindView(R.id.iv_online)                   ImageView iv_online;
        @BindView(R.id.tv_nickname)                 TextView tv_nickname;
        @BindView(R.id.tv_moreinfo)                 TextView tv_moreinfo;
        @BindView(R.id.tv_text)                     TextView tv_text;
        @BindView(R.id.tv_distance)                 TextView tv_distance;
        @BindView(R.id.tv_ts)                       TextView tv_ts;
        @BindView(R.id.tv_cnt)                      TextView tv_cnt;
        @BindView(R.id.check_del)                   CheckBox check_del;

        public AdapterHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Both the row and the checkbox get click handlers, so tapping anywhere on the row is
            // handled as well as tapping the box.
            this.itemView.setOnClickListener(new ItemClickListener(this, ChatDeleteActivity.this));
            this.check_del.setOnClickListener(new CheckClickListener(this, ChatDeleteActivity.this));

        }
    }


}
