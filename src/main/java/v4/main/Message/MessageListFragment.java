package v4.main.Message;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.moudle.StatementFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

import com.privofen.android.util.ImageLoader;
import com.privofen.android.util.SpannableUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceTaskManager;
import com.privofen.android.webservice.task.chat.list.ChatListGroupDataTask;
import com.privofen.android.webservice.task.chat.list.entity.GroupDataEntity;
import com.privofen.android.webservice.task.chat.list.entity.LeastMsgData;
import app.common.util.AppUtils;
import app.helper.DateFormats;
import app.lobby.search.LobbyListPresenter;
import app.theme.LevelTheme;
import app.unread.BadgeCounter;
import app.unread.BadgeManager;
import common.util.text.StringFormatter;
import ishow.Listener.IshowRoomManager;
import ishow.Listener.iShowChatObject;
import ishow.lobby.LobbyObject;
import ishow.lobby.iShowBannerItemHolder;
import ishow.room.iShowActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.android.BaseFragment;
import v4.android.BaseRecyclerAdapter;
import v4.android.IpairLoadingHodler;
import v4.main.Account.LoginActivity;
import v4.main.Bill.OpenRelation.OpenCallbackActivity;
import v4.main.Dating.DateActivity;
import app.dating.ConfigHolder;
import v4.main.Helper.GlideOptions;
import v4.main.Helper.HelperHolder;
import v4.main.Helper.NoDataHelper;
import v4.main.IpairMainActivity;
import v4.main.Message.One.MessageOneActivity;
import v4.main.Message.One.MessageOneObject;
import v4.main.Profile.Other.ProfileOtherActivity;
import decoration.DensityUtil;
import v4.main.ui.IpairRefresh;
import v4.main.ui.SpaceItemDecoration;

/**
 * Message list screen: shows the user's conversations with an optional live-room strip and a
 * group-chat entry above them, and reacts to unread events from AppManager and chat events from
 * GiftApi through the Observer callback. Guests get a login prompt instead of the list.
 */
public class MessageListFragment extends BaseFragment implements Observer {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ishow_recyclerView)
    RecyclerView ishow_recyclerView;
    @BindView(R.id.ll_ishow_container)
    View ll_ishow_container;
    @BindView(R.id.ll_message_header_container)
    LinearLayout ll_message_header_container;
    @BindView(R.id.tv_live_title)
    View tv_live_title;
    @BindView(R.id.group_list_itemview)
    View group_list_itemview;
    @BindView(R.id.refresh)
    IpairRefresh refresh;
    @BindView(R.id.nodata)
    ViewStub nodata;
    @BindView(R.id.rl)
    RelativeLayout rl;

    NoDataHelper noDataHelper;

    HelperHolder helper = null;

    View newMessageButton;

    /**
     * Created in onViewCreated for every user, guests included, so code that reads controller
     * after the view exists can rely on it being non-null.
     */
    Controller controller;
    /**
     * Stays null unless IpairMainActivity.ishowEnabled was true when the view was created; every
     * use outside that branch checks for null first.
     */
    LobbyListPresenter lobbyListManager;
    /**
     * Null under the same condition as lobbyListManager, so callers check it before calling
     * refreshGroupData.
     */
    GroupView groupView;

    /**
     * Read by onActivityResult for request code 1 to move that conversation to the top. Nothing in
     * this class assigns it, so that branch only acts once another class has set it.
     */
    MessageObject currentMessage = null;

    /**
     * Mirrors the last setUserVisibleHint value. While it is true, a new-message event shows a
     * button instead of reloading the list, so the list the user is reading does not jump.
     */
    boolean visibleToUser = false;
    /**
     * Set at the end of onViewCreated; setUserVisibleHint can arrive before the views exist and
     * returns early until then.
     */
    boolean viewCreated = false;

    // Shows the pushed "msg" items as a banner in the header
    private BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppConfig.pushData != null) {
                if (AppConfig.pushData.has("msg")) {
                    try {
                        Log.d("mingming","message daiken");
                        iShowBannerItemHolder banner = new iShowBannerItemHolder(MessageListFragment.this,
                                LayoutInflater.from(getContext()).inflate(R.layout.ishow_banner_itemview,null));

                        ArrayList<String> urls = new ArrayList<>();
                        JSONArray jsonArray = AppConfig.pushData.getJSONArray("msg");
                        for( int i = 0; i< jsonArray.length();i++ ){
                            // Each array entry is passed to the banner as its JSON text. A
                            // non-object entry makes optJSONObject return null, and the catch
                            // below ends the whole loop.
                            urls.add(jsonArray.optJSONObject(i).toString());
                        }

                        banner.setData(urls);
                        ll_message_header_container.addView(banner.itemView);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    public static MessageListFragment newInstance(){
        return new MessageListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v4_message,container,false);
        ButterKnife.bind(this, view);

        // The receiver is registered on the host activity, so onDestroy must unregister it from
        // that same activity.
        if( getActivity() != null ) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_DAIKEN");
            getActivity().registerReceiver(unreadReceiver, filter);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // Unregistering a receiver that was never registered throws, so this relies on
        // onCreateView having found an activity too.
        if( getActivity() != null )
            getActivity().unregisterReceiver(unreadReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        controller = new Controller(this);

        // Guests skip list, adapter, observer and button setup. Code that later assumes those
        // exist, such as recyclerView.getAdapter(), must not run for a guest.
        if( UserConfig.isGuest() ) {
            setRefreshing(false);
            refresh.setEnabled(false);
            nodata.setLayoutResource(R.layout.v4_nodata_guest);
            View guest = nodata.inflate();
            guest.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 65534 is the request code that onActivityResult handles by reloading the
                    // group entry.
                    LoginActivity.startLogin(getActivity(), 65534);
                }
            });
            guest.findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginActivity.startLogin(getActivity(), 65534);
                }
            });
        } else {
            // Shows the spinner until the first load calls onLoadFinished or onDataChanged.
            setRefreshing(true);

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new MessageAdapter());

            refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh reloads all three sources: unread count, conversation list,
                    // and, when enabled, the live strip and group entry.
                    refreshUnreadState();
                    controller.refresh();
                    if( lobbyListManager != null ) lobbyListManager.loadData(true);
                    if( groupView != null ) groupView.refreshGroupData();
                }
            });

            controller.refresh();

            createNewMessageButton();

            // Registers this fragment for MSG_NEW events handled in update(). Nothing in this
            // class removes the observer.
            BadgeManager.getInstance(getContext()).addObserver(this);

            if (IpairMainActivity.ishowEnabled) {
                // Chat events from GiftApi reach update() only when the live feature is on.
                IshowRoomManager.getInstance(getContext()).addObserver(this);

                ishow_recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
                ishow_recyclerView.setItemAnimator(new DefaultItemAnimator());
                ishow_recyclerView.addItemDecoration(new SpaceItemDecoration(16));
                ishow_recyclerView.setAdapter(new IshowAdapter());

                lobbyListManager = new LobbyListPresenter(this,false);
                lobbyListManager.loadData(true);

                //我的群組&群組私訊
                groupView = new GroupView(group_list_itemview);
                groupView.refreshGroupData();
            } else {
                tv_live_title.setVisibility(View.GONE);
            }
        }

        viewCreated = true;
    }

    @Override
    public void onLoadFinished() {
        // Load callbacks can arrive after the activity has gone; touching the views then would
        // fail, so these return early.
        if( getActivity() == null ) return;
        if( getActivity().isFinishing() ) return;

        setRefreshing(false);
    }

    @Override
    public void onDataChanged() {
        if( getActivity() == null ) return;
        if( getActivity().isFinishing() ) return;

        setRefreshing(false);
        // Rebinds the whole list, since the callback does not say which rows changed.
        recyclerView.getAdapter().notifyDataSetChanged();
        updateEmptyView();

        // The live strip is hidden whenever the lobby list is empty, so an empty horizontal row is
        // never shown.
        if( lobbyListManager != null) {
            if (lobbyListManager.lobbyList.size() > 0 ) {
                ll_ishow_container.setVisibility(View.VISIBLE);
                ishow_recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                ll_ishow_container.setVisibility(View.GONE);
            }
        }
    }

    /** The live strip's rooms arrived (LobbyListPresenter reports them here): the lists are redrawn. */
    @Override
    public void initViews() {
        if( controller != null ) onDataChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 with result 1 returns the last message of the opened conversation. The entry
        // is removed and reinserted at index 0 so the newest conversation is listed first. If data
        // is null, getSerializableExtra throws.
        if (requestCode == 1 && resultCode == 1) {
            MessageOneObject newMessage = MessageOneActivity.messageOf(data);
            if (newMessage != null && currentMessage != null) {
                controller.messages.remove(currentMessage);
                currentMessage.text = newMessage.text;
                currentMessage.update_time = newMessage.msg_post_time;
                currentMessage.poster_no = newMessage.poster_no;
                controller.messages.add(0, currentMessage);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        } else if(65535 == requestCode && Activity.RESULT_OK == resultCode) {
              // 65535 comes back from OpenCallbackActivity, started in checkVisible with the row
              // position; it defaults to 0 when missing.
              int position = data.getIntExtra("OPEN_DATA_POSITION", 0);
              String result = data.getStringExtra("RESULT");
              controller.applyReplyResult(position, result);
        } else if ( requestCode == 2 &&
                 resultCode == Activity.RESULT_OK ){
             setRefreshing(true);
             controller.refresh();
        }else if( requestCode == 65534 ) {
            if( groupView != null ){
                groupView.refreshGroupData();
            }
        }
    }

    public void setRefreshing(boolean isRefreshing) {
        refresh.setRefreshing(isRefreshing);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;

        // Before the view exists, or for guests, there is no refresh layout or button to update.
        if( !viewCreated ) return;
        if( UserConfig.isGuest() ) return;

        if( isVisibleToUser ) {
            refreshUnreadState();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if( getActivity() == null ) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    if (data != null && data instanceof BadgeCounter) {
                        BadgeCounter event = (BadgeCounter)data;
                        if ("MSG_NEW".equals(event.getType())) {
                            // When visible, the unread count only toggles the button, and the list
                            // reloads when the user taps it. When hidden, the list reloads at once
                            // so it is current when shown.
                            if (visibleToUser) {
                                if (event.getCount() > 0) {
                                    showNewMessageButton();
                                } else {
                                    hideNewMessageButton();
                                }
                            } else controller.refresh();
                        }
                    } else if (data != null && data instanceof iShowChatObject) {

                        // these chat events reload the group entry
                        if (((iShowChatObject) data).type == 1599262160) {
                            if (groupView != null) {
                                groupView.refreshGroupData();
                            }

                        } else if (((iShowChatObject) data).type == 1722365977) {
                            if (groupView != null) {
                                groupView.refreshGroupData();
                            }

                        } else if (((iShowChatObject) data).type == 1840546158) {
                            if (groupView != null) {
                                groupView.refreshGroupData();
                            }
                        }
                }
            }
        });
    }

    /**
     * Creates the button if needed, then pops it in from zero scale about its centre over 300 ms.
     * It acts only when the button is GONE, so repeated events do not restart the animation.
     * Errors are logged, never thrown.
     */
    private void showNewMessageButton() {
        try {
            if (newMessageButton == null) {
                createNewMessageButton();
            }

            if (newMessageButton.getVisibility() == View.GONE) {
                Animation translateAnim = new ScaleAnimation(0.f,1.f,0.f,1.f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                translateAnim.setFillAfter(true);
                translateAnim.setDuration(300);

                newMessageButton.startAnimation(translateAnim);
                newMessageButton.setVisibility(View.VISIBLE);
                newMessageButton.setEnabled(true);
            }
        } catch (Exception e) {
            logError("showNewMessage", e);
        }
    }

    /**
     * Mirror of showNewMessageButton. It acts only when the button is VISIBLE and disables it so a
     * tap during the shrink does nothing.
     */
    private void hideNewMessageButton() {
        try {
            if (newMessageButton == null) {
                createNewMessageButton();
            }

            if (newMessageButton.getVisibility() == View.VISIBLE) {
                Animation translateAnim = new ScaleAnimation(1.f,0.f,1.f,0.f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                translateAnim.setFillAfter(true);
                translateAnim.setDuration(300);

                newMessageButton.startAnimation(translateAnim);
                newMessageButton.setVisibility(View.GONE);
                newMessageButton.setEnabled(false);
            }
        } catch (Exception e) {
            logError("hideNewMessage", e);
        }
    }

    /**
     * Each call inflates a new button and adds it to rl. Calling it again after newMessageButton
     * was set leaves the old view in the layout.
     */
    private void createNewMessageButton() {
        newMessageButton = LayoutInflater.from(getContext()).inflate(R.layout.v4_message_new_message_button, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Centred horizontally, 16dp below the top of rl, and starts hidden and disabled.
        params.setMargins(0, DensityUtil.dpToPx(16), 0, 0);
        newMessageButton.setLayoutParams(params);
        newMessageButton.setVisibility(View.GONE);
        newMessageButton.setEnabled(false);
        newMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap clears the unread state, scrolls to the top, and reloads, since new
                // conversations are inserted at the top.
                refreshUnreadState();
                setRefreshing(true);
                recyclerView.smoothScrollToPosition(0);
                controller.refresh();
            }
        });
        rl.addView(newMessageButton);
    }

    private void refreshUnreadState() {
        BadgeManager.getInstance(getContext()).forceHeartbeat();
        hideNewMessageButton();
    }

    /**
     * Shows the no-data view only when the list is empty, and inflates the stub once on first use.
     * Resetting icon and texts each time is harmless, since they are fixed values.
     */
    final void updateEmptyView() {
        if( controller.messages.size() == 0 ) {
            if( noDataHelper == null ) {
                noDataHelper = new NoDataHelper(nodata, R.layout.v4_nodata_main);
            }
            noDataHelper.setIcon(R.drawable.v4_nodata_i_list);
            noDataHelper.setTitle(getString(R.string.ipartapp_string00000512));
            noDataHelper.setSubtitle(getString(R.string.ipartapp_string00003085));
            noDataHelper.getView().setVisibility(View.VISIBLE);
        }  else {
            if( noDataHelper != null ) noDataHelper.getView().setVisibility(View.GONE);
        }
    }

    /**
     * Rows are the controller's items, either MessageObject conversations or dating cards, plus
     * one trailing loading row while another page exists.
     */
    class MessageAdapter extends BaseRecyclerAdapter {

        private MessageAdapter() {}

        @Override
        public int getItemCount() {
            // An empty list returns 0 even when a next page key exists, so no lone loading row
            // appears and the empty view can show.
            if (controller.messages.size() == 0) {
                return 0;
            } else return controller.messages.size() + (hasLoadMore() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // The index just past the last message is the loading row. This relies on getItemCount
            // adding at most one row.
            if (position == controller.messages.size()) return typeLoading;
            else {
                if (controller.messages.get(position) instanceof MessageObject) {
                    return typeItem;
                } else return typeDating;
            }
        }

        /**
         * Must differ from typeItem and typeLoading in BaseRecyclerAdapter, or onCreateViewHolder
         * would build the wrong holder.
         */
        public int typeDating = 3;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == typeItem) {
                return new AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v4_message_list_itemview, parent, false));
            } else if (viewType == typeDating) {
                return new DatingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v5_date_message_list_itemview, parent, false));
            } else return IpairLoadingHodler.create(parent);
        }

        /**
         * Null and empty keys both mean no more pages.
         */
        public boolean hasLoadMore() {
            return controller.nextUri != null && !"".equals(controller.nextUri);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {

            if (vh instanceof AdapterHolder) {
                final MessageObject message = (MessageObject) controller.messages.get(position);
                AdapterHolder holder = (AdapterHolder) vh;
                Glide.with(holder.photo.getContext())
                        .load(message.pic)
                        .placeholder(GlideOptions.getPlaceholder())
                        .error(GlideOptions.getError())
                        .dontAnimate()
                        .into(holder.photo);

                // Profiles with visible == 1 show nickname and age. Others show a gender label in
                // its place, and opening them first goes through checkVisible.
                if( message.visible == 1) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append(SpannableUtils.coloredText(Color.parseColor("#333333"), 16, message.nickname + ", " + message.age + " "));


                    if( message.rookie == 1) {
                        spannableStringBuilder.append(SpannableUtils.resourceIcon(getContext(), R.drawable.new_user));
                    }

                    // A badge id of 0 means no badge for that level, so nothing is appended.
                    int richResid = LevelTheme.getLevelBannerIconAlt(message.rich_LV);
                    if( richResid != 0 ) {
                        spannableStringBuilder.append(SpannableUtils.resourceIcon(getContext(), richResid));
                    }

                    int anchorResid = LevelTheme.getLevelIconSecondary(message.anchor_LV);
                    if( anchorResid != 0 ) {
                        spannableStringBuilder.append(SpannableUtils.resourceIcon(getContext(), anchorResid));
                    }

                    holder.tv_name_age.setText(spannableStringBuilder);
                } else {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    if (message.gender == 0) {
                        spannableStringBuilder.append(SpannableUtils.coloredText(Color.parseColor("#333333"), 16, getString(R.string.ipartapp_string00000494) + ", " + message.age + " "));
                    } else {
                        spannableStringBuilder.append(SpannableUtils.coloredText(Color.parseColor("#333333"), 16, getString(R.string.ipartapp_string00000495) + ", " + message.age + " "));
                    }

                    if (message.rookie == 1) {
                        spannableStringBuilder.append(SpannableUtils.resourceIcon(getContext(), R.drawable.new_user));
                    }

                    int richResid = LevelTheme.getLevelBannerIconAlt(message.rich_LV);
                    if( richResid != 0) {
                        spannableStringBuilder.append(SpannableUtils.resourceIcon(getContext(), richResid));
                    }

                    int anchorResid = LevelTheme.getLevelIconSecondary(message.anchor_LV);
                    if( anchorResid != 0) {
                        spannableStringBuilder.append(SpannableUtils.resourceIcon(getContext(), anchorResid));
                    }

                    holder.tv_name_age.setText(spannableStringBuilder);
                }
                holder.tv_info.setText(message.from + ", " + message.job);

                if (message.online == 1) {
                    holder.online.setImageResource(R.drawable.user_state_online);
                } else {
                    holder.online.setImageResource(R.drawable.user_state_offline);
                }

                holder.tv_msg.setText(new StatementFormatter(getContext(), message.text).format());

                // parseInt throws on a non-numeric poster_no. Messages the user sent are blue,
                // others grey.
                if( UserConfig.userId == Integer.parseInt(message.poster_no) ) {
                    holder.tv_msg.setTextColor(ContextCompat.getColor(getContext(), R.color.v4_blue_1));
                } else {
                    holder.tv_msg.setTextColor(ContextCompat.getColor(getContext(),R.color.v4_gray_3));
                }

                if ("1".equals(message.stared)) {
                    holder.iv_star.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_star.setVisibility(View.GONE);
                }

                holder.tv_timestamp.setText(DateFormats.formatShortDateTime(getContext(), message.update_time));
                // Unread rows get a pink background. Clearing isUnread in handleItemClick turns it
                // white on the next bind.
                if( message.isUnread == 1 ) {
                    holder.itemView.setBackgroundResource(R.color.v4_pink_1);
                } else {
                    holder.itemView.setBackgroundResource(R.color.v4_white);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured at bind time. After a deletion the rest of the list
                        // is rebound by notifyItemRangeChanged so these stay current.
                        handleItemClick(v,message,position);
                    }
                });

                holder.photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleItemClick(v,message,position);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Dialog entries by index: 0 toggles the star, 1 deletes after
                        // confirmation, 2 only closes the dialog.
                        String[] items = { ("1".equals(message.stared)) ? getString(R.string.ipartapp_string00003277) : getString(R.string.ipartapp_string00001758),
                                getString(R.string.ipartapp_string00000432),
                                getString(R.string.ipartapp_string00003130) };
                        new AlertDialog.Builder(getActivity(), R.style.IpairDialogStyle)
                                .setItems(items, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        if (which == 0) {
                                            if ("1".equals(message.stared)) {
                                                // The star is changed locally and in the view
                                                // straight away; controller.setStared carries it to
                                                // the server side.
                                                message.stared = "0";
                                                controller.setStared(message.flno, 0);
                                                holder.iv_star.setVisibility(View.GONE);
                                            } else {
                                                message.stared = "1";
                                                controller.setStared(message.flno, 1);
                                                holder.iv_star.setVisibility(View.VISIBLE);
                                            }
                                            recyclerView.getAdapter().notifyItemChanged(position);
                                        } else if (which == 1) {
                                            new AlertDialog.Builder(getActivity(), R.style.IpairDialogStyle)
                                                    .setMessage(getString(R.string.ipartapp_string00000177))
                                                    .setPositiveButton(getString(R.string.ipartapp_string00000222), new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            try {
                                                                // Removes the row locally after asking the
                                                                // controller to delete it. The range change
                                                                // renumbers the following rows so their captured
                                                                // positions match.
                                                                controller.deleteMessage((MessageObject) controller.messages.get(position));
                                                                controller.messages.remove(position);
                                                                recyclerView.getAdapter().notifyItemRemoved(position);
                                                                recyclerView.getAdapter().notifyItemRangeChanged(position, controller.messages.size());
                                                                updateEmptyView();
                                                            } catch (Exception e) {
                                                                logError("", e);
                                                            }
                                                        }
                                                    })
                                                    .setNegativeButton(getString(R.string.ipartapp_string00003130), null)
                                                    .show();
                                        }
                                    }
                                }).show();
                        // Returning false lets the long press also pass on to other handlers.
                        return false;
                    }
                });


            } else if( vh instanceof DatingHolder ) {
                // A dating card holds several entries and shows one picked at random on each bind,
                // so scrolling a card back into view may show a different entry. An empty array
                // makes nextInt throw outside the try.
                JSONArray data = ((Controller.New3DatingObject)controller.messages.get(position)).array;

                Random rand = new Random();
                int me = rand.nextInt(data.length());

                try {
                    JSONObject mobj=data.getJSONObject(me);
                    DatingHolder holder = (DatingHolder) vh;
                    ImageLoader.loadUrl(holder.photo.getContext(),mobj.optString("userPic_b"),holder.photo);

                    if( ConfigHolder.getInstance() == null ) ConfigHolder.initialize(getContext());

                    // "time" and "type" are 1-based indexes into the DatingManager arrays; for
                    // example time "2" picks times[1]. A value out of range is caught below and
                    // that row stays unbound.
                    holder.tv_tag.setText(String.format("#%s#%s#%s",
                            mobj.optString("area_c"),
                            ConfigHolder.getInstance().timeLabels[Integer.parseInt(mobj.optString("time")) - 1],
                            ConfigHolder.getInstance().categoryLabels[Integer.parseInt(mobj.optString("type")) - 1]));

                    holder.tv_msg.setText(mobj.optString("msg"));

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DateActivity.start(getActivity());
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if( vh instanceof IpairLoadingHodler ) {
                IpairLoadingHodler holder = (IpairLoadingHodler) vh;
                if (hasLoadMore()) {
                    holder.progressBar.setVisibility(View.VISIBLE);

                } else {
                    holder.progressBar.setVisibility(View.GONE);
                }
            }

            // Prefetch: once binding reaches any of the last 10 message positions, the next page
            // is requested. With 30 messages this starts at index 21. The controller is called on
            // every such bind, so it has to ignore duplicate requests itself.
            if (position >= controller.messages.size() - 9) {
                controller.loadNextPage();
            }
        }

        /**
         * Tapping the online icon opens the profile; any other view opens the conversation and
         * marks it read. Hidden profiles go to the unlock screen instead of either. Failures show
         * a toast.
         */
        private void handleItemClick(View view, MessageObject message, int position) {
            try {
                if( checkVisible(message,position) ) {
                    if (view.getId() != R.id.iv_online) {
                        message.isUnread = 0;
                        recyclerView.getAdapter().notifyItemChanged(position);

                        //開啟訊息
                        MessageOneActivity.startFromFragment(
                                MessageListFragment.this,
                                message.flno,
                                message.nickname,
                                false,
                                message.pic,
                                (message.online == 1),
                                message.update_time,
                                message.distance,
                                1);
                    } else {
                        ProfileOtherActivity.startProfile(MessageListFragment.this, message.flno);
                    }
                }
            } catch (Exception e) {
                logError("", e);
                AppUtils.showToast(getContext(),getString(R.string.ipartapp_string00002193));
            }
        }

        /**
         * Returns true only for visible profiles. Otherwise it starts the unlock flow with request
         * code 65535 and the row position, which onActivityResult passes to
         * controller.applyReplyResult.
         */
        private boolean checkVisible(MessageObject message,int position) {
            if( message.visible == 1 ) {
                return true;
            } else {
                OpenCallbackActivity.openUserFromFragmentDefault(MessageListFragment.this,message.flno, position, 65535);
                return false;
            }
        }

    }

    /**
     * Views of one conversation row. The ids must exist in v4_message_list_itemview, or binding
     * throws.
     */
    public class AdapterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view)
        RelativeLayout view;
        @BindView(R.id.iv_photo)
        CircleImageView photo;
        @BindView(R.id.iv_online)
        ImageView online;
        @BindView(R.id.iv_star)
        ImageView iv_star;
        @BindView(R.id.tv_name_age)
        TextView tv_name_age;
        @BindView(R.id.tv_info)
        TextView tv_info;
        @BindView(R.id.tv_msg)
        TextView tv_msg;
        @BindView(R.id.tv_timestamp)
        TextView tv_timestamp;

        public AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Views of one dating card, bound from v5_date_message_list_itemview.
     */
    public class DatingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        CircleImageView photo;
        @BindView(R.id.tv_tag)
        TextView tv_tag;
        @BindView(R.id.tv_msg)
        TextView tv_msg;

        public DatingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Horizontal strip of live rooms, backed directly by lobbyListManager.lobbyList. It is only
     * attached when that manager exists.
     */
    private class IshowAdapter extends RecyclerView.Adapter<MessageListFragment.IshowItemHolder> {

        @Override
        public void onBindViewHolder(MessageListFragment.IshowItemHolder holder, int position) {
            final LobbyObject lobby = (LobbyObject) lobbyListManager.lobbyList.get(position);
            ImageLoader.loadUrl(holder.iv_photo.getContext(), lobby.album_path, holder.iv_photo);
            holder.tv_name.setText(lobby.nickname);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the room with request code 65535, the same code as the unlock flow, so
                    // onActivityResult handles the result as an unlock reply.
                    iShowActivity.startRoom(getActivity(), lobby.nickname, lobby.album_path, lobby.channel_id, "11", 65535);
                }
            });
        }

        @Override
        public MessageListFragment.IshowItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MessageListFragment.IshowItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ishow_message_contain_itemview, parent, false));

        }

        @Override
        public int getItemCount() {
            return lobbyListManager.lobbyList.size();
        }
    }

    /**
     * Views of one live-room tile.
     */
    public class IshowItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView iv_photo;
        @BindView(R.id.tv_name)
        TextView tv_name;

        public IshowItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The fixed group-chat entry above the list. Its title and icon are set once here; updateInfo
     * and showNoMessage fill the rest.
     */
    public class GroupView implements ChatListGroupDataTask.ChatListGroupDataTaskListener {
        @BindView(R.id.iv_photo)
        CircleImageView photo;
        @BindView(R.id.iv_online)
        ImageView online;
        @BindView(R.id.iv_star)
        ImageView iv_star;
        @BindView(R.id.tv_name_age)
        TextView tv_name_age;
        @BindView(R.id.tv_unread)
        TextView tv_unread;
        @BindView(R.id.tv_info)
        TextView tv_info;
        @BindView(R.id.tv_msg)
        TextView tv_msg;
        @BindView(R.id.tv_timestamp)
        TextView tv_timestamp;

        View rootView;

        public GroupView(View itemView){
            ButterKnife.bind(this,itemView);

            rootView = itemView;
            online.setVisibility(View.GONE);
            iv_star.setVisibility(View.GONE);
            tv_name_age.setText(getString(R.string.ipartapp_string00003588));
            photo.setImageResource(R.drawable.ic_chat);

            itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // 65528 is not one of the request codes handled in onActivityResult.
                    MessageGroupActivity.start(getActivity(), 65528);
                }
            });
        }

        /**
         * dateTime is in seconds and converted to milliseconds for formatting; for example 1000
         * becomes 1000000 ms.
         */
        public void updateInfo(String name, boolean isNew, long dateTime, String text){

            tv_info.setText(StringFormatter.format(getString(R.string.ipartapp_string00003955),name));

            if(isNew){
                tv_unread.setVisibility(View.VISIBLE);
            }else{
                tv_unread.setVisibility(View.GONE);
            }

            tv_timestamp.setText(DateFormats.formatShortDateTime(getContext(), dateTime * 1000L));

            tv_msg.setText(text);

            tv_timestamp.setVisibility(View.VISIBLE);
            tv_msg.setVisibility(View.VISIBLE);
            setContainerVisibility(View.VISIBLE);


        }

        /**
         * Hides the time and text views that updateInfo shows, so the entry never keeps stale
         * text.
         */
        public void showNoMessage(){
            tv_info.setText(getString(R.string.ipartapp_string00003594));
            tv_unread.setVisibility(View.GONE);
            tv_timestamp.setVisibility(View.GONE);
            tv_msg.setVisibility(View.GONE);

            setContainerVisibility(View.VISIBLE);
        }

        public void setContainerVisibility(int itemViewChild){
            rootView.setVisibility(itemViewChild);
        }

        /**
         * Registers this view with GiftApi, which calls it back with the group data. Each call
         * registers again.
         */
        public void refreshGroupData(){
            WebServiceTaskManager.getInstance().startTask(new ChatListGroupDataTask(this), MessageListFragment.this);
        }

        /**
         * The member's groups: none joined, or no message yet, shows the empty entry; otherwise the
         * latest message with its speaker and time (seconds), marked new while unread ones exist.
         */
        @Override
        public void onChatListGroupDataTaskSucceed(GroupDataEntity data) {
            if( getActivity() == null ) return;
            LeastMsgData least = data.getLeastMsgData();
            if( data.getJoinCNTS() == 0 || least == null ) {
                showNoMessage();
            } else {
                updateInfo(least.getSpeakerNickname(), data.getUnreadCNTS() > 0, least.getMsgTs(), least.getMsgData());
            }
        }

        @Override
        public void onChatListGroupDataTaskFailed(int returnCode, String sysDesc) {
        }

        @Override
        public void onChatListGroupDataTaskNetworkError(ErrorType error) {
        }

    }

}
