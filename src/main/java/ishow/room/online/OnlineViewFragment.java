package ishow.room.online;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import adapter.MultiTypeAdapter;

import app.theme.LevelTheme;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.privofen.android.R;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.activity.other.entity.WebViewDataEntity;
import com.privofen.android.manager.AppManager;
import com.privofen.android.manager.LivePreferences;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.ImageLoader;
import com.privofen.android.util.SpannableUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.task.live.entity.LiveProfileSpeakerEntity;
import com.privofen.android.webservice.task.live.entity.LiveProfileTreeEntity;
import com.privofen.android.webservice.task.live.entity.MedalDataEntity;
import com.privofen.android.webservice.task.live.entity.PokeIconItemEntity;

import ishow.Listener.IshowRoomManager;
import ishow.mylive.donate.DonateListAdapter;
import ishow.room.profile.iShowProfileObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import poke.GiftListener;

import app.model.ArrayListHolder;

import app.base3.BaseFragment;
import app.base3.RxBus;

import app.mainthread.EventSubscriptionScope;

import app.binding.OnlineViewBinding;

import app.navigation.ActivityNavigator;
import app.navigation.GiftDownloadHelper;

/**
 * Shows a room's online users, or a donate list when type is not 0, and lets the host send poke
 * gifts to one user or to everyone, each gated by a 60 second cooldown.
 */
public class OnlineViewFragment extends BaseFragment implements View.OnClickListener, GiftListener.OnPokeIconClickListener {

    private OnlineViewBinding binding;

    private MultiTypeAdapter pokeIconAdapter;
    private ArrayList userList;
    private CountDownTimer pokeCountDownTimer;
    private DonateListAdapter donateAdapter;
    private UserListAdapter userListAdapter;
    private List pokeIconList;
    private PokeIconItemEntity selectedPokeIcon;

    private int type;
    private boolean isManager;
    private boolean isLiver;
    private String roomId;
    private String lastId = "";
    private boolean isLoadingMore = false;
    private int hiddenCount;

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
    }

    private void updateUserList() {
        if (binding == null)
            return;

        RecyclerView userCustomRecyclerView = binding.userCustomRecyclerView;
        if (userListAdapter == null) {
            userListAdapter = new UserListAdapter();
            userListAdapter.addUsers(userList);
            userCustomRecyclerView.setAdapter(userListAdapter);
        }
        userListAdapter.notifyDataSetChanged();
    }

    private void updatePokeList() {
        // The poke bar is only for the host, and only in the type 0 online list.
        if (binding == null || type == 1 || !isLiver)
            return;

        if (pokeIconList == null || pokeIconList.isEmpty() || userList == null || userList.isEmpty())
            return;

        binding.pokeIconLinearLayout.setVisibility(View.VISIBLE);
        RecyclerView pokeIconCustomRecyclerView = binding.pokeIconCustomRecyclerView;
        if (pokeIconAdapter == null) {
            pokeIconCustomRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            List giftListener = new ArrayList();
            giftListener.add(new GiftListener(this, pokeIconList));
            pokeIconAdapter = new MultiTypeAdapter(getContext(), giftListener);

            pokeIconCustomRecyclerView.setAdapter(pokeIconAdapter);
        }
        pokeIconAdapter.notifyDataSetChanged();
        binding.sendPokeAllFrameLayout.setVisibility(View.VISIBLE);
        binding.sendPokeAllTextView.setOnClickListener(this);
        binding.sendPokeAllTextView.setEnabled(isPokeEnabled());
        // Each refresh selects the first icon again and updates the label, so selectedPokeIcon is
        // never null once the bar is shown.
        selectPokeIcon(0);
    }

    private void setupUserLayoutManager() {
        binding.userCustomRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));

    }

    private void readArguments() {
        if (getArguments() == null)
            return;

        type = getArguments().getInt("type");
        roomId = getArguments().getString("roomId");
        isManager = getArguments().getBoolean("isManager", false);
        isLiver = getArguments().getBoolean("isLiver", false);
    }


    private boolean isPokeEnabled() {
        ArrayList<iShowProfileObject> items = userListAdapter.getUsers();
        if (items == null || items.isEmpty())
            return false;


        for (iShowProfileObject item : items) {
            // A user counts as pokeable once 60000 ms have passed since pokeTs, and the current
            // member is never counted. For example, pokeTs 45 s ago leaves 15000 ms, so that user
            // is not ready yet.
            if (60 * 1000 - (System.currentTimeMillis() - item.pokeTs) <= 0 && !StringUtils.equalsIgnoreCaseSafe(item.user_no, AppManager.getInstance().getMemberId())) {
                return true;
            }
        }
        return false;
    }

    private void applyDonateList(ArrayListHolder event) {
        if (donateAdapter == null) {
            donateAdapter = new DonateListAdapter(getActivity(), false, isLiver, false, "0");
            binding.userCustomRecyclerView.setAdapter(donateAdapter);
        }

        donateAdapter.setItems(event.list);
    }

    /**
     * After an error the stream is subscribed again, so later donate lists still arrive.
     */
    private void onLoadError(Throwable throwable) {
        registerEvents();
    }


    public static OnlineViewFragment newInstance(int type, String roomId, boolean isManager, boolean isLiver) {
        OnlineViewFragment fragment = new OnlineViewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("roomId", roomId);
        bundle.putBoolean("isManager", isManager);
        bundle.putBoolean("isLiver", isLiver);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void sendPokeToAll() {
        if (selectedPokeIcon == null)
            return;
        IshowRoomManager.getInstance(getContext()).sendPoke(roomId, selectedPokeIcon.getGiftId(), "all");
        startPokeCountdown();
        if (userListAdapter != null) {
            ArrayList<iShowProfileObject> items = (userListAdapter.getUsers());
            // Only users who are not already cooling down get a fresh timestamp, so a running
            // per-row countdown keeps its original end time.
            for (iShowProfileObject item : items) {
                if(!item.isPoke)
                    item.pokeTs = System.currentTimeMillis();
            }
            userListAdapter.notifyDataSetChanged();
        }
    }

    private void startPokeCountdown() {
        // Only one all-users countdown runs at a time. A repeat tap while it counts down does not
        // restart it.
        if (pokeCountDownTimer != null) {
            // 已经在倒数了
            return;
        }
        binding.sendPokeAllTextView.setEnabled(false);
        pokeCountDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisInFuture) {
                long second = millisInFuture / 1000;
                String text = getString(R.string.ipartapp_string00004280) + "(" + second + ")";
                binding.sendPokeAllTextView.setText(text);
            }

            @Override
            public void onFinish() {
                // The field is cleared before the button is re-enabled, so the next send can start
                // a new countdown.
                pokeCountDownTimer = null;
                binding.sendPokeAllTextView.setEnabled(true);
                binding.sendPokeAllTextView.setText(R.string.ipartapp_string00004280);
            }
        };
        pokeCountDownTimer.start();
    }

    @SuppressLint("CheckResult")
    public void registerEvents() {
        RxBus.getInstance().subscribe(this, ArrayListHolder.class, EventSubscriptionScope.getScope(),
                aListHolder ->
                {
                    applyDonateList(aListHolder);
                }, this::onLoadError);
    }


    @Override
    public void onItemClick(int position) {
        selectPokeIcon(position);
    }

    public void selectPokeIcon(int index) {
        // Out-of-range indexes are ignored, and the current selection stays as it is.
        if (index < 0 || pokeIconList == null || index >= pokeIconList.size()) {
            return;
        }

        for (PokeIconItemEntity giftItemEntity : (List<PokeIconItemEntity>) pokeIconList) {
            giftItemEntity.setSelect(false);
        }
        selectedPokeIcon = (PokeIconItemEntity) pokeIconList.get(index);

        binding.pokeIconTextView.setText(String.format("%s%s", getString(R.string.ipartapp_string00004273), selectedPokeIcon.getName()));
        selectedPokeIcon.setSelect(true);
        if (pokeIconAdapter != null) {
            pokeIconAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragmentOnlineView_sendPokeAllTextView:
                sendPokeToAll();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding and the layout manager are set up on first creation and again after the
        // view was destroyed.
        if (getRootView() == null || binding == null) {
            binding = OnlineViewBinding.inflate(inflater, container, false);
            setRootView(binding.getRoot());

            setupUserLayoutManager();
        }

        if (type == 0) {
            IshowRoomManager.getInstance(getContext()).fetchOnlineList(roomId, lastId, new IshowRoomManager.OnlineListCallback() {
                @Override
                public void onList(ArrayList arrayList, int hiddenCount) {
                    userList = arrayList;
                    OnlineViewFragment.this.hiddenCount = hiddenCount;
                    updateUserList();
                    // The host needs poke icons. If none are cached, the gift download refreshes
                    // the list on progress, on error and on completion, so the bar can appear as
                    // soon as any icons exist.
                    if (isLiver ) {
                        pokeIconList = LivePreferences.getInstance().getRecordList();
                        if (pokeIconList == null || pokeIconList.isEmpty()) {
                            GiftDownloadHelper.getInstance().load(new GiftDownloadHelper.GiftLoadCallback() {
                                @Override
                                public void onError(int errorCount) {
                                    pokeIconList = LivePreferences.getInstance().getRecordList();
                                    updatePokeList();
                                }

                                @Override
                                public void onComplete() {
                                    pokeIconList = LivePreferences.getInstance().getRecordList();
                                    updatePokeList();
                                }

                                @Override
                                public void onProgress(int completedCount, int totalCount) {
                                    pokeIconList = LivePreferences.getInstance().getRecordList();
                                    updatePokeList();
                                }
                            });
                        } else {
                            updatePokeList();
                        }
                    }
                }

                @Override
                public void onNextKey(String nextKey) {
                    // The error string becomes the next page cursor.
                    lastId = nextKey;
                }
            });
        } else {
            registerEvents();
            IshowRoomManager.getInstance(getContext()).loadLiveRoom(roomId);
        }

        return getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Callbacks that come after this see a null binding. updateUserList and updatePokeList
        // check for that, but the countdown timer is cancelled here because it writes to binding
        // directly.
        binding = null;
        userListAdapter = null;
        pokeIconAdapter = null;
        donateAdapter = null;
        lastId = "";
        GiftDownloadHelper.getInstance().clearCallback();
        RxBus.getInstance().unsubscribe(this);
        if (pokeCountDownTimer != null) {
            pokeCountDownTimer.cancel();
            pokeCountDownTimer = null;
        }
    }

    private class UserListAdapter extends RecyclerView.Adapter {

        public ArrayList users = new ArrayList();

        private void bindHideUser(HideUserHolder holder) {
            // "##" in the string resource is replaced with the hidden user count.
            holder.countTextView.setText(getString(R.string.ipartapp_string00004413).replaceAll("##", String.valueOf(hiddenCount)));
            holder.promptImageView.setOnClickListener(v -> {
                String strWebUrl = WebServiceHostCenter.getIShowIPairHost("/action/myPrivilege/level_40x60.php?");

                WebViewDataEntity inputData = new WebViewDataEntity();
                inputData.setTitle(getString(R.string.ipartapp_string00004186));
                inputData.setWebUrl(strWebUrl);
                inputData.setCanBack(true);
                ActivityNavigator.openWebView(getContext(), inputData);
            });
        }

        private void bindUser(UserHolder holder, int i) {

            // When hiddenCount is above 0, adapter position 0 is the hidden-users row, so
            // positions are shifted down by one to index users. After this line, i is the index
            // into users, not the adapter position.
            i = hiddenCount > 0 ? i - 1 : i;
            iShowProfileObject object = (iShowProfileObject) users.get(i);

            final String userId = object.getLiveProfileSpeakerEntity() == null ? object.user_no : object.getLiveProfileSpeakerEntity().getUserNo();

            // The member's own row is highlighted only when it is first in the list and the viewer
            // is not the host.
            if (i == 0 && !isLiver && userId.equals(AppManager.getInstance().getMemberId())) {
                holder.ll.setBackgroundColor(Color.parseColor("#fcf2f6"));
                holder.iv_tag.setVisibility(View.VISIBLE);
            } else {
                holder.ll.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.iv_tag.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(object.trophy)) {
                holder.trophyIconFrescoImageView.setVisibility(View.VISIBLE);
                holder.trophyIconFrescoImageView.setUriString(object.trophy).loadImage();
            } else {
                holder.trophyIconFrescoImageView.setVisibility(View.GONE);
            }


            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(object.nickname).append(", ").append(object.age);
            holder.tv_name.setText(builder);

            SpannableStringBuilder builderLevel = new SpannableStringBuilder();
            if ("M".equals(object.gender)) {
                builderLevel.append(SpannableUtils.resourceIcon(getContext(), R.drawable.ishow_live_view_icon_profile_male));
            } else {
                builderLevel.append(SpannableUtils.resourceIcon(getContext(), R.drawable.ishow_live_view_icon_profile_female));
            }
            if (object.actionBitmap != null) {
                File file1 = new File(getActivity().getCacheDir(), object.actionBitmap);
                if (file1.exists()) {
                    builderLevel.append(SpannableUtils.bitmapIcon(getContext(), BitmapFactory.decodeFile(file1.getPath())));
                }
            }

            if (object.svip_LV > 0) {
                builderLevel.append(SpannableUtils.resourceIcon(getContext(), LevelTheme.getBadgeIconAlt(object.svip_LV)));
            }
            builderLevel.append(SpannableUtils.buildIconPair(
                    getContext(),
                    LevelTheme.getLevelBannerIconAlt(object.rich_LV),
                    LevelTheme.getLevelIconSecondary(object.anchor_LV)
            ));

            if (object.fansLevel > -1) {
                // The rounded icon is used once fansExpire has passed. Otherwise the plain icon is
                // shown.
                if (System.currentTimeMillis() > object.fansExpire) {
                    builderLevel.append(SpannableUtils.roundedResourceIcon(getContext(), LevelTheme.getLevelRankIconAlt(object.fansLevel)));
                } else {
                    builderLevel.append(SpannableUtils.resourceIcon(getContext(), LevelTheme.getLevelRankIconAlt(object.fansLevel)));
                }
            }

            holder.tv_level.setText(builderLevel);
            final LiveProfileTreeEntity liveProfileTreeEntity = object.getLiveProfileTreeEntity();
            if (liveProfileTreeEntity == null) {
                holder.treeRelativeLayout.setVisibility(View.GONE);
            } else {
                holder.treeRelativeLayout.setVisibility(View.VISIBLE);
                GradientDrawable treeIconDrawable = (GradientDrawable) holder.treeIconFrescoImageView.getBackground();
                if (!StringUtils.isEmpty(liveProfileTreeEntity.getIconBorderColor())) {
                    treeIconDrawable.setStroke(DisplayUtil.dpToPx(getContext(), 1), Color.parseColor(liveProfileTreeEntity.getIconBorderColor()));
                }
                holder.treeIconFrescoImageView.setUriString(liveProfileTreeEntity.getIconUrl()).loadImage();

                GradientDrawable treeBackgroundDrawable = (GradientDrawable) holder.treeCountTextView.getBackground();
                // An empty border colour falls back to fully transparent, so the stroke stays
                // invisible.
                treeBackgroundDrawable.setStroke(DisplayUtil.dpToPx(getContext(), 1), Color.parseColor(StringUtils.isEmpty(liveProfileTreeEntity.getBordercolor()) ? "#00000000" : liveProfileTreeEntity.getBordercolor()));
                if (!StringUtils.isEmpty(liveProfileTreeEntity.getBackgroundColor())) {
                    treeBackgroundDrawable.setColor(Color.parseColor(liveProfileTreeEntity.getBackgroundColor()));
                }
                if (!StringUtils.isEmpty(liveProfileTreeEntity.getTextColor())) {
                    holder.treeCountTextView.setTextColor(Color.parseColor(liveProfileTreeEntity.getTextColor()));
                }
                holder.treeCountTextView.setText(liveProfileTreeEntity.getText());
            }

            holder.otherTextView.setTag(object);
            if (object.getMedalDataEntityList() == null || object.getMedalDataEntityList().isEmpty()) {
                holder.otherTextView.setVisibility(View.GONE);
            } else {
                holder.otherTextView.setVisibility(View.VISIBLE);
                holder.otherTextView.setText(null);
                SpannableStringBuilder medalBuilder = new SpannableStringBuilder();
                for (MedalDataEntity entity : (List<MedalDataEntity>) object.getMedalDataEntityList()) {
                    // Each medal bitmap is appended to one shared builder as it loads, so medals
                    // show in load order rather than list order.
                    Glide.with(getContext())
                            .asBitmap()
                            .load(entity.getImg())
                            .override(DisplayUtil.dpToPx(getContext(), entity.getWidth()), DisplayUtil.dpToPx(getContext(), 14))
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    if (holder.otherTextView.getTag() != object)
                                        return;
                                    medalBuilder.append(SpannableUtils.bitmapIcon(getActivity(), resource));
                                    holder.otherTextView.setText(medalBuilder);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });
                }
            }

            SpannableStringBuilder tvBuilder = new SpannableStringBuilder();
            if (object.isManager == 1) {
                tvBuilder.append(SpannableUtils.resourceIcon(getContext(), R.drawable.ipart_common_tag_manager));
            }
            final Spannable todaySpan = SpannableUtils.todayBadge(getContext(), object.birthday, R.drawable.ipart_common_tag_birthday);
            if (null != todaySpan)
                tvBuilder.append(todaySpan);
            holder.managerBirthdayTextView.setText(tvBuilder);

            holder.iv_photo.setResizeOptions(160, 160).setRoundAsCircle(true).setUriString(object.album_path).loadImage();

            ImageLoader.loadCircle(getContext(), object.album_path, holder.iv_photo);

            holder.itemView.setOnClickListener(v -> onUserClick(object, v));

            // Fetches the next page once binding reaches within 9 rows of the end. An empty lastId
            // means there is no more to load, and isLoadingMore keeps one request in flight at a
            // time. For example, with 30 users the fetch starts at row 21.
            if (!isLoadingMore && !"".equals(lastId) && i >= (users.size() - 9)) {
                isLoadingMore = true;
                IshowRoomManager.getInstance(getContext()).fetchOnlineList(roomId, lastId, new IshowRoomManager.OnlineListCallback() {
                    @Override
                    public void onList(ArrayList arrayList, int hiddenCount) {
                        isLoadingMore = false;
                        OnlineViewFragment.this.hiddenCount = hiddenCount;
                        UserListAdapter.this.addUsers(arrayList);
                    }

                    @Override
                    public void onNextKey(String nextKey) {
                        lastId = nextKey;
                    }
                });
            }
            holder.pokeTextView.setTag(object);
            // 房主, 不是自己, 不是副播
            if (isLiver && object.getLiveProfileSpeakerEntity() == null && !StringUtils.equalsIgnoreCaseSafe(object.user_no, AppManager.getInstance().getMemberId())) {
                holder.pokeTextView.setVisibility(View.VISIBLE);
                holder.pokeTextView.setText(R.string.ipartapp_string00004272);
                holder.pokeTextView.setEnabled(!object.isPoke);
                holder.pokeTextView.setOnClickListener(v -> onPokeClick(object, holder, v));

                startPokeCooldown(holder, object);
            } else {
                holder.pokeTextView.setVisibility(View.GONE);
            }
        }

        private void onUserClick(iShowProfileObject object, View v) {
            LiveSimpleProfileInputDataEntity inputDataEntity = new LiveSimpleProfileInputDataEntity();
            if (object.getLiveProfileSpeakerEntity() != null) {
                inputDataEntity.setMemberId(object.getLiveProfileSpeakerEntity().getUserNo());
            } else {
                inputDataEntity.setMemberId(object.user_no);
            }
            inputDataEntity.setInLiveRoom(true);
            inputDataEntity.setOnlineList(object.getLiveProfileSpeakerEntity() != null || object.hideOnlineList == 1 );
            inputDataEntity.setTenet(object.getLiveProfileSpeakerEntity() != null || object.hideOnlineList == 1 );
            inputDataEntity.setLiveIdentityType(isLiver ? LiveIdentityType.LIVE : isManager ? LiveIdentityType.MANAGER : LiveIdentityType.AUDIENCE);

            ActivityNavigator.openLiveSimpleProfile(getActivity(), inputDataEntity);
        }

        private void onPokeClick(iShowProfileObject object, UserHolder holder, View v) {
            // Pokes are ignored while this user is cooling down or when no icon is selected.
            if (object.isPoke || selectedPokeIcon == null) {
                return;
            }
            object.pokeTs = System.currentTimeMillis();
            startPokeCooldown(holder, object);
            IshowRoomManager.getInstance(getContext()).sendPoke(roomId, selectedPokeIcon.getGiftId(), object.user_no);
            binding.sendPokeAllTextView.setEnabled(isPokeEnabled());
        }


        public void addUsers(ArrayList newUsers) {
            // Incoming users whose user_no is already in the list are skipped. When the list is
            // empty, the whole page is taken without that check.
            if (users.size() > 0) {
                for (int i = 0; i < newUsers.size(); i++) {
                    iShowProfileObject object = (iShowProfileObject) newUsers.get(i);
                    boolean contain = false;
                    for (int j = 0; j < users.size(); j++) {
                        iShowProfileObject object1 = (iShowProfileObject) users.get(j);
                        if (object.user_no.equals(object1.user_no)) {
                            contain = true;
                            break;
                        }
                    }
                    if (!contain) {
                        users.add(object);
                    }
                }
            } else {
                users.addAll(newUsers);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType != 0) {
                return new UserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ishow_live_onlive_itemview, parent, false));
            }
            return new HideUserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_hide_user_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            if (holder instanceof HideUserHolder) {
                bindHideUser((HideUserHolder) holder);
            } else if (holder instanceof UserHolder) {
                bindUser((UserHolder) holder, i);
            }
        }

        @Override
        public int getItemCount() {
            // When users are hidden, one extra row is added for the hidden-count header.
            return hiddenCount > 0 ? users.size() + 1 : users.size();
        }

        @Override
        public int getItemViewType(int position) {
            // View type 0 is the hidden-users header and only ever sits at position 0. Every other
            // row is type 1, a user.
            return position == 0 && hiddenCount > 0 ? 0 : 1;
        }

        public ArrayList getUsers() {
            return users;
        }

        public void startPokeCooldown(UserHolder holder, iShowProfileObject object) {
            // This is the time left in the 60 s cooldown. A pokeTs of 0 makes it negative, so no
            // animation starts. isPoke being true means an animator is already running for this
            // object, which stops a second one when the row is rebound.
            long millis = 60 * 1000 - (System.currentTimeMillis() - object.pokeTs);

            if(object.isPoke || millis <= 0)
                return;

            holder.pokeTextView.setEnabled(false);
            // The 100-to-0 values are only a clock. The label is worked out from elapsed play time
            // in updatePokeCountdown instead.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(100, 0);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setDuration(millis);
            valueAnimator.addUpdateListener(animation -> {
                if (holder.pokeTextView.getTag() == object)
                    updatePokeCountdown(millis, holder, animation);
            });

            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // isPoke is set when the animation starts and cleared when it ends.
                    // onPokeClick and sendPokeToAll rely on it to skip users who are still cooling
                    // down.
                    object.isPoke = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    object.isPoke = false;
                    // A row that shows this user in another holder is bound again, so it is enabled.
                    if (holder.pokeTextView.getTag() != object) {
                        if (users.contains(object))
                            notifyItemChanged(users.indexOf(object) + (hiddenCount > 0 ? 1 : 0));
                        return;
                    }
                    holder.pokeTextView.setText(R.string.ipartapp_string00004272);
                    holder.pokeTextView.setEnabled(true);
                }
            });
            valueAnimator.start();
        }

        private void updatePokeCountdown(long millis, @NonNull UserHolder holder, ValueAnimator animation) {
            // Whole seconds left are the start seconds minus the elapsed seconds. For example,
            // with millis 42500 and 3200 ms played, the label shows 42 - 3 = 39.
            int leftTime = (int) (millis / 1000) - (int) (animation.getCurrentPlayTime() / 1000);

            holder.pokeTextView.setText(String.valueOf(leftTime));
        }
    }

    public class UserHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll)
        View ll;
        @BindView(R.id.iv_photo)
        FrescoImageView iv_photo;
        @BindView(R.id.iv_tag)
        ImageView iv_tag;
        @BindView(R.id.tv_level)
        TextView tv_level;
        @BindView(R.id.adapterOnlineView_treeRelativeLayout)
        View treeRelativeLayout;
        @BindView(R.id.adapterOnlineView_treeCountTextView)
        TextView treeCountTextView;
        @BindView(R.id.adapterOnlineView_treeIconFrescoImageView)
        FrescoImageView treeIconFrescoImageView;
        @BindView(R.id.adapterOnlineView_otherTextView)
        TextView otherTextView;
        @BindView(R.id.adapterOnlineView_managerBirthdayTextView)
        TextView managerBirthdayTextView;
        @BindView(R.id.adapterOnlineView_trophyIconFrescoImageView)
        FrescoImageView trophyIconFrescoImageView;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.adapterOnlineView_pokeTextView)
        TextView pokeTextView;

        public UserHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HideUserHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapterHideUserItem_countTextView)
        TextView countTextView;
        @BindView(R.id.adapterHideUserItem_promptImageView)
        ImageView promptImageView;

        public HideUserHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
