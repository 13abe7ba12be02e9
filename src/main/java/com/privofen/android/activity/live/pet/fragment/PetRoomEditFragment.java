package com.privofen.android.activity.live.pet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.MessageFragment;
import app.binding.FragmentPetRoomEditBinding;
import adapter.MultiTypeAdapter;
import app.navigation.BroadcastSender;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.live.pet.PetRoomActivity;
import com.privofen.android.activity.live.pet.adapter.StarGiverTopUserAdapter;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.manager.PetManager;
import com.privofen.android.manager.UserSession;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.live.LiveStarGiverTopTask;
import com.privofen.android.webservice.task.live.entity.LiveSearchUserDataEntity;
import com.privofen.android.webservice.task.live.entity.LiveStarGiverTopItemEntity;
import com.privofen.android.webservice.task.live.entity.LiveStarGiverTopResponseEntity;
import com.privofen.android.webservice.task.live.pet.PetRoomEditTask;
import com.privofen.android.webservice.task.live.pet.entity.CoParentEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetRoomListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 寵物房間修改
 */
public class PetRoomEditFragment extends MessageFragment implements View.OnClickListener, LiveStarGiverTopTask.LiveStarGiverTopTaskListener,
		StarGiverTopUserAdapter.OnStarGiverClickListener, BroadcastReceiverHelper.PetSearchUserListener, PetRoomEditTask.PetRoomEditTaskListener {
	/**
	 * Cleared by releaseBinding; the callbacks below dereference it without a null check.
	 */
	private FragmentPetRoomEditBinding binding;
	private PetRoomListEntity petRoomEntity;
	// 0 = private, 1 = public
	private int publicType = 1;
	private CoParentEntity coParent;
	private MultiTypeAdapter recyclerAdapter;
	private StarGiverTopUserAdapter giverAdapter;
	private List giverList;
	private String selectedMemberId;
	private LiveSearchUserDataEntity searchedUser;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is inflated once and reused, so the listener registration here happens
		// only once per instance and is undone in releaseBinding.
		if (getRootView() == null) {
			binding = FragmentPetRoomEditBinding.inflate(inflater, container, false);
			setRootView(binding.getRoot());
			setContainerId(R.id.fragmentPetRoomEdit_scrollView);
			// Tasks survive view destruction so a pending save or list load can still deliver its
			// callback.
			setRetainTasksOnDestroy(true);
			BroadcastReceiverHelper.registerListener(this);
		}
		return getRootView();
	}

	@Override
	public void onStart() {
		super.onStart();
		final boolean restarting = petRoomEntity != null;
		final int chosenPublicType = publicType;
		loadPetRoom();
		if (petRoomEntity == null) {
			return;
		}
		if (restarting) {
			publicType = chosenPublicType;
		}
		setupViews();
		if (searchedUser != null) {
			showSearchedUser();
		}
		// With a co-parent already set there is nothing to choose, so the giver list is never
		// fetched.
		if (coParent == null) {
			loadStarGivers();
		}
	}

	private void loadPetRoom() {
		petRoomEntity = PetManager.getInstance().getPetRoomList();
		// With no room loaded the fields keep their previous values, and onStart skips binding
		// the views.
		if (petRoomEntity == null) {
			return;
		}
		coParent = petRoomEntity.getCoParentEntity();
		publicType = petRoomEntity.getIsPublicType();
	}

	private void setupViews() {
		bindPetName();
		bindPublicOption();
		bindPrivateOption();
		bindStatusText();
		bindSearchTextView();
		bindCoParent();
		setupLayoutManager();
		bindSaveTextView();
	}

	private void bindPetName() {
		// The "##" in the hint is replaced with the literal limit 10.
		binding.nameEditText.setHint(getString(R.string.ipartapp_string00000182).replaceAll("##", "10"));
		binding.nameEditText.setText(petRoomEntity.getPetName());
	}

	private void bindPrivateOption() {
		binding.privateTextView.setOnClickListener(this);
		binding.privateTextView.setSelected(publicType == 0);
	}

	private void bindPublicOption() {
		binding.publicTextView.setOnClickListener(this);
		binding.publicTextView.setSelected(publicType == 1);
	}

	private void bindSearchTextView() {
		binding.searchUserTextView.setOnClickListener(this);
	}

	private void bindSaveTextView() {
		binding.saveTextView.setOnClickListener(this);
	}

	private void bindStatusText() {
		// No co-parent uses one title; otherwise status type 1 picks one text and any other status
		// the other.
		final int textId = coParent == null ? R.string.ipartapp_string00004565 : coParent.getStatusType() == 1 ? R.string.ipartapp_string00004641 : R.string.ipartapp_string00004650;
		binding.searchUserTitleTextView.setText(textId);
	}

	private void bindCoParent() {
		if (coParent == null) {
			binding.searchUserTextView.setVisibility(View.VISIBLE);
			binding.searchUserLinearLayout.setVisibility(View.GONE);
			return;
		}
		binding.searchUserTextView.setVisibility(View.GONE);
		binding.searchUserLinearLayout.setVisibility(View.VISIBLE);
		binding.searchPhotoFrescoImageView.setResizeOptions(240, 240).setRoundAsCircle(true).setUriString(coParent.getPhotoUrl()).loadImage();
		binding.searchUserNicknameTextView.setText(coParent.getNickname());
		binding.searchUserMemberIdTextView.setText(coParent.getMemberId());
		// An existing co-parent cannot be removed here, so the delete button stays hidden.
		binding.deleteSearchUserImageView.setVisibility(View.GONE);
	}

	private void showSearchedUser() {
		binding.searchUserTextView.setVisibility(View.GONE);
		binding.searchUserLinearLayout.setVisibility(View.VISIBLE);
		binding.searchPhotoFrescoImageView.setResizeOptions(240, 240).setRoundAsCircle(true).setUriString(searchedUser.getPhotoUrl()).loadImage();
		binding.searchUserNicknameTextView.setText(searchedUser.getNickname());
		binding.searchUserMemberIdTextView.setText(searchedUser.getMemberId());
		binding.deleteSearchUserImageView.setVisibility(View.VISIBLE);
		binding.deleteSearchUserImageView.setOnClickListener(this);
	}

	private void refreshGiverList() {
		final CustomRecyclerView recyclerView = binding.userCustomRecyclerView;
		recyclerView.setVisibility(View.VISIBLE);
		// The adapters are built on the first refresh; later refreshes only swap the list into the
		// existing giver adapter.
		if (recyclerAdapter == null) {
			List items = new ArrayList<>();
			giverAdapter = new StarGiverTopUserAdapter(this, giverList);
			items.add(giverAdapter);
			recyclerAdapter = new MultiTypeAdapter(getContext(), items);
			recyclerView.setAdapter(recyclerAdapter);
		} else {
			giverAdapter.setItems(giverList);
		}
		recyclerAdapter.notifyDataSetChanged();
	}

	private void setupLayoutManager() {
		final CustomRecyclerView recyclerView = binding.userCustomRecyclerView;
		recyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
	}

	/**
	 * Clears both the searched user and any giver choice, so selectedMemberId is null until
	 * something is chosen again.
	 */
	private void resetSearch() {
		binding.userCustomRecyclerView.setVisibility(View.VISIBLE);
		binding.searchUserTextView.setVisibility(View.VISIBLE);
		binding.searchUserLinearLayout.setVisibility(View.GONE);
		searchedUser = null;
		selectedMemberId = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fragmentPetRoomEdit_deleteSearchUserImageView:
				resetSearch();
				break;
			case R.id.fragmentPetRoomEdit_searchUserTextView:
				openUserSearch();
				break;
			case R.id.fragmentPetRoomEdit_privateTextView:
				selectPublicType(0);
				break;
			case R.id.fragmentPetRoomEdit_publicTextView:
				selectPublicType(1);
				break;
			case R.id.fragmentPetRoomEdit_saveTextView:
				saveEdit();
				break;
			default:
				break;
		}
	}

	/**
	 * Both options are rebound so exactly one shows as selected.
	 */
	private void selectPublicType(int publicType) {
		this.publicType = publicType;
		bindPublicOption();
		bindPrivateOption();
	}

	private void saveEdit() {
		final String editName = binding.nameEditText.getText().toString();
		// An empty name blocks the save and shows the error on the field; no request is sent.
		if (StringUtils.isEmpty(editName)) {
			binding.nameEditText.setError(getString(R.string.ipartapp_string00004142));
			return;
		}

		hideKeyboard();
		showProgressDialog("", getString(R.string.ipartapp_string00004060));
		submitPetRoomEdit(editName);
	}

	private void openUserSearch() {
		final PetRoomActivity activity = (PetRoomActivity) getActivity();
		if (activity != null && !activity.isFinishing()) {
			activity.showUserSearch();
		}
	}

	private void loadStarGivers() {
		final LiveStarGiverTopTask task = new LiveStarGiverTopTask(this, LiveStarGiverTopTask.LiveStarGiverTopType.ALL);
		startTask(task);
	}

	private void submitPetRoomEdit(String editName) {
		// selectedMemberId may be null, meaning no co-parent was chosen.
		final PetRoomEditTask task = new PetRoomEditTask(this, petRoomEntity.getPetId(), editName, publicType, selectedMemberId);
		startTask(task);
	}

	@Override
	public void onLiveStarGiverTopTaskFailed(int errorCode, String errorMessage) {
		showToast(errorCode, errorMessage);
	}

	@Override
	public void onLiveStarGiverTopTaskNetworkError(ErrorType errorType) {
		showNetworkError(errorType, true);
	}

	@Override
	public void onLiveStarGiverTopTaskSuccess(LiveStarGiverTopTask.LiveStarGiverTopType liveStarGiverTopType, LiveStarGiverTopResponseEntity liveStarGiverTopResponseEntity) {
		final List giverList = liveStarGiverTopResponseEntity.getLiveStarGiverTopItemEntityList();
		if (giverList == null || giverList.isEmpty()) {
			return;
		}
		// Drop the current user and the system account from the candidates
		final List itemEntityList = new ArrayList<>();
		for (LiveStarGiverTopItemEntity giverTopItemEntity : (List<LiveStarGiverTopItemEntity>) giverList) {
			// Entries matching the current member id or the id "1" are collected and removed after
			// the loop, so the list is not changed while it is iterated.
			if (StringUtils.equalsIgnoreCaseSafe(giverTopItemEntity.getMemberId(), UserSession.getInstance().getMemberId()) || StringUtils.equalsIgnoreCaseSafe(giverTopItemEntity.getMemberId(), "1")) {
				itemEntityList.add(giverTopItemEntity);
			}
		}
		giverList.removeAll(itemEntityList);
		// At most the first 20 remaining givers are kept; subList is a view backed by the response
		// list.
		this.giverList = giverList.subList(0, Math.min(20, giverList.size()));
		if (this.giverList.isEmpty()) {
			return;
		}
		refreshGiverList();
	}

	@Override
	public void onUserClick(int position) {
		// Out-of-range positions are ignored; giverList is only set once a non-empty list has
		// arrived.
		if (position >= 0 && position < giverList.size()) {
			// Picking a giver discards any searched user first, since only one candidate can be
			// selected.
			resetSearch();
			LiveStarGiverTopItemEntity giverTopItemEntity = (LiveStarGiverTopItemEntity) giverList.get(position);
			// Deselects all others but leaves the tapped one, so the toggle below flips its own
			// state: a second tap clears the choice.
			for (LiveStarGiverTopItemEntity itemEntity : (List<LiveStarGiverTopItemEntity>) giverList) {
				if (StringUtils.equalsIgnoreCaseSafe(giverTopItemEntity.getMemberId(), itemEntity.getMemberId()) == false) {
					itemEntity.setSelect(false);
				}
			}
			giverTopItemEntity.setSelect(!giverTopItemEntity.isSelect());
			if (giverTopItemEntity.isSelect()) {
				selectedMemberId = giverTopItemEntity.getMemberId();
			} else {
				selectedMemberId = null;
			}
			refreshGiverList();
		}
	}

	/**
	 * Called from outside to end the fragment's use: stops retaining tasks and unregisters the
	 * broadcast listener added in onCreateView.
	 */
	public void releaseBinding() {
		binding = null;
		setRetainTasksOnDestroy(false);
		BroadcastReceiverHelper.unregisterListener(this);
	}

	@Override
	public void onPetSearchUser(Intent intent) {
		if (intent == null) {
			return;
		}
		final String searchUserJson = intent.getStringExtra("STRING_JSON_LIVE_SEARCH_USER_DATA_ENTITY");
		if (StringUtils.isEmpty(searchUserJson)) {
			return;
		}
		// The search result replaces any giver choice, so every giver is deselected and the giver
		// list hidden.
		searchedUser = new Gson().fromJson(searchUserJson, LiveSearchUserDataEntity.class);
		selectedMemberId = searchedUser.getMemberId();
		showSearchedUser();
		binding.userCustomRecyclerView.setVisibility(View.GONE);
		if (giverList != null) {
			for (LiveStarGiverTopItemEntity giverTopItemEntity : (List<LiveStarGiverTopItemEntity>) giverList) {
				giverTopItemEntity.setSelect(false);
			}
		}
		if (recyclerAdapter != null) {
			recyclerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPetRoomEditTaskFailed(int code, String desc) {
		dismissProgressDialog();
		showToast(code, desc);
	}

	@Override
	public void onPetRoomEditTaskNetworkError(ErrorType errorType) {
		dismissProgressDialog();
		showNetworkError(errorType, true);
	}

	@Override
	public void onPetRoomEditTaskSuccess() {
		dismissProgressDialog();
		// Only the broadcast reports success; this fragment does not close itself or reload the
		// room.
		BroadcastSender.petRoomEditSuccess(getContext(), petRoomEntity.getPetId());
	}
}
