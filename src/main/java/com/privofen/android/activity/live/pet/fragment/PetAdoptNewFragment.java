package com.privofen.android.activity.live.pet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.live.pet.PetRoomActivity;
import com.privofen.android.activity.live.pet.adapter.PetSelectAdapter;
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
import com.privofen.android.webservice.task.live.pet.PetAdoptNewTask;
import com.privofen.android.webservice.task.live.pet.entity.PetInitDataEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetItemEntity;

import java.util.ArrayList;
import java.util.List;

import app.base.MessageFragment;
import app.navigation.BroadcastSender;
import app.binding.FragmentPetAdoptNewBinding;
import adapter.MultiTypeAdapter;

/**
 * Form for adopting a new pet: pick a dog or cat, give it a name, choose public or private, and
 * optionally name another member, either from the star-giver list or from a search result.
 * selectedPetId and selectedMemberId hold the choices that are sent with the request.
 */
public class PetAdoptNewFragment extends MessageFragment implements View.OnClickListener, LiveStarGiverTopTask.LiveStarGiverTopTaskListener, PetSelectAdapter.PetSelectListener, StarGiverTopUserAdapter.OnStarGiverClickListener, BroadcastReceiverHelper.PetSearchUserListener, PetAdoptNewTask.PetAdoptNewTaskListener {

    // UI
    private FragmentPetAdoptNewBinding binding;
    /**
     * Both lists are filled from PetManager's init data in loadPetList. They stay final so the
     * adapter can keep a reference to either one between tab switches.
     */
    private final List dogPets = new ArrayList();
    private final List catPets = new ArrayList();
    private PetSelectAdapter petAdapter;
    private MultiTypeAdapter petContentAdapter;
    private List starGivers;
    private StarGiverTopUserAdapter starAdapter;
    private MultiTypeAdapter starContentAdapter;
    // 資料
    private String selectedPetId;
    private String selectedMemberId;
    private LiveSearchUserDataEntity searchUserEntity;
    // 變數
    private int petCategory = 0; // 0：狗狗寵物、1：貓咪寵物
    /**
     * This value is sent as-is to PetAdoptNewTask. switchAdoptType and the success reset keep it
     * at 0 or 1.
     */
    private int adoptType = 1; // 0私密 1公開

    private void initAdoptButton() {
        binding.adoptTextView.setOnClickListener(this);
    }

    private void initCatTab() {
        binding.catTabTextView.setOnClickListener(this);
        binding.catTabTextView.setSelected(this.petCategory == 1);
    }

    private void initViews() {
        this.initDogTab();
        this.initCatTab();
        this.initPetLayoutManager();
        this.refreshPetAdapter();
        this.initSearchHint();
        this.initPublicTab();
        this.initPrivateTab();
        this.initSearchUserClick();
        this.initStarGiverLayoutManager();
        this.initAdoptButton();
    }

    private void initDogTab() {
        binding.dogTabTextView.setOnClickListener(this);
        binding.dogTabTextView.setSelected(this.petCategory == 0);
    }

    private void initSearchHint() {
        // The "##" placeholder in the hint is swapped for "10". Every occurrence is replaced
        // because replaceAll is used.
        this.binding.nameEditText.setHint(this.getString(R.string.ipartapp_string00000182).replaceAll("##", "10"));
    }

    /**
     * The first call builds the adapter around dogPets no matter what petCategory is. That is
     * correct only because initViews runs while petCategory is still 0. Later calls just swap the
     * adapter's list to match the current category.
     */
    private void refreshPetAdapter() {
        RecyclerView recyclerView = binding.petCustomRecyclerView;
        if (this.petContentAdapter == null) {
            List types = new ArrayList();
            this.petAdapter = new PetSelectAdapter(this, this.dogPets);
            types.add(this.petAdapter);
            this.petContentAdapter = new MultiTypeAdapter(this.getContext(), types);
            recyclerView.setAdapter(this.petContentAdapter);
        } else if (this.petCategory == 0) {
            this.petAdapter.setEntities(this.dogPets);
        } else if (this.petCategory == 1) {
            this.petAdapter.setEntities(this.catPets);
        }
        this.petContentAdapter.notifyDataSetChanged();
    }

    private void initPetLayoutManager() {
        CustomLinearLayoutManager petLayoutManager = new CustomLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        binding.petCustomRecyclerView.setLayoutManager(petLayoutManager);
    }

    private void initPrivateTab() {
        binding.privateTextView.setOnClickListener(this);
        binding.privateTextView.setSelected(this.adoptType == 0);
    }

    private void initPublicTab() {
        binding.publicTextView.setOnClickListener(this);
        binding.publicTextView.setSelected(this.adoptType == 1);
    }

    private void initSearchUserClick() {
        binding.searchUserTextView.setOnClickListener(this);
    }

    private void showSelectedUser() {
        binding.searchUserTextView.setVisibility(View.GONE);
        binding.searchUserLinearLayout.setVisibility(View.VISIBLE);
        // searchUserEntity must be non-null here. Both callers set it first.
        binding.searchPhotoFrescoImageView.setResizeOptions(240, 240)
                .setRoundAsCircle(true).setUriString(this.searchUserEntity.getPhotoUrl()).loadImage();
        binding.searchUserNicknameTextView.setText(this.searchUserEntity.getNickname());
        binding.searchUserMemberIdTextView.setText(this.searchUserEntity.getMemberId());
        binding.deleteSearchUserImageView.setOnClickListener(this);
    }

    private void refreshStarGiverAdapter() {
        CustomRecyclerView recyclerView = binding.userCustomRecyclerView;
        // An empty or missing list hides the row and leaves any existing adapter untouched.
        if (this.starGivers == null || this.starGivers.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        if (this.starContentAdapter == null) {
            List types = new ArrayList();
            this.starAdapter = new StarGiverTopUserAdapter(this, this.starGivers);
            types.add(this.starAdapter);
            this.starContentAdapter = new MultiTypeAdapter(this.getContext(), types);
            recyclerView.setAdapter(this.starContentAdapter);
        } else {
            this.starAdapter.setItems(this.starGivers);
        }
        this.starContentAdapter.notifyDataSetChanged();
    }

    private void initStarGiverLayoutManager() {
        CustomLinearLayoutManager userLayoutManager = new CustomLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        binding.userCustomRecyclerView.setLayoutManager(userLayoutManager);
    }

    /**
     * Dog and cat lists are rebuilt from shared init data. Items whose type is neither 0 nor 1 are
     * dropped. If there is no init data, the lists keep whatever they held before.
     */
    private void loadPetList() {
        PetInitDataEntity initData = PetManager.getInstance().getPetInitData();
        if (initData != null) {
            this.dogPets.clear();
            this.catPets.clear();
            for (PetItemEntity item : initData.getPetItemEntityList()) {
                switch (item.getType()) {
                    case 0:
                        this.dogPets.add(item);
                        break;
                    case 1:
                        this.catPets.add(item);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The order of checks is pet first, then name. Each failure stops before the progress dialog
     * appears, so only a real request shows it.
     */
    private void submitAdoption() {
        if (StringUtils.isEmpty(this.selectedPetId)) {
            Toast.makeText(this.getContext(), R.string.ipartapp_string00004557, Toast.LENGTH_SHORT).show();
            return;
        }
        String petName = binding.nameEditText.getText().toString();
        if (StringUtils.isEmpty(petName)) {
            binding.nameEditText.setError(this.getString(R.string.ipartapp_string00004142));
            return;
        }
        this.hideKeyboard();
        this.showProgressDialog("", this.getString(R.string.ipartapp_string00004060));
        this.requestAdopt(petName);
    }

    /**
     * This also brings the star-giver row back, which onPetSearchUser had hidden. It does not
     * clear the star-giver select flags.
     */
    private void clearSelectedUser() {
        binding.userCustomRecyclerView.setVisibility(View.VISIBLE);
        binding.searchUserTextView.setVisibility(View.VISIBLE);
        binding.searchUserLinearLayout.setVisibility(View.GONE);
        this.searchUserEntity = null;
        this.selectedMemberId = null;
    }

    private void switchAdoptType(int type) {
        this.adoptType = type;
        this.initPublicTab();
        this.initPrivateTab();
    }

    private void openSearchUser() {
        PetRoomActivity activity = ((PetRoomActivity) this.getActivity());
        if (activity != null && !activity.isFinishing()) {
            activity.openSearchUser();
        }
    }

    /**
     * The background asset changes per tab, right-rounded for dog and left-rounded for cat, so the
     * panel joins the selected tab visually.
     */
    private void switchPetCategory(int category) {
        this.petCategory = category;
        this.initDogTab();
        this.initCatTab();
        binding.petFrameLayout.setBackgroundResource(category == 0 ? R.drawable.bg_white_right_top_bottom_round16 : R.drawable.bg_white_left_top_bottom_round16);
        this.refreshPetAdapter();
    }

    private void loadStarGiverTop() {
        // The list is always requested with type ALL. The success callback filters it and caps it
        // at 20.
        this.startTask(new LiveStarGiverTopTask(this, LiveStarGiverTopTask.LiveStarGiverTopType.ALL));
    }

    private void requestAdopt(String petName) {
        this.startTask(new PetAdoptNewTask(this, this.selectedPetId, petName, this.adoptType, this.selectedMemberId));
    }

    /**
     * This works as a single-select toggle. Every other member is deselected, then the tapped one
     * flips. Tapping the selected member again clears selectedMemberId. Any search-picked user is
     * dropped first, so only one source of member ever applies.
     */
    @Override
    public void onUserClick(int index) {
        // starGivers is still null until the top list loads. The adapter only exists after that
        // load, so clicks come later.
        if (index < 0 || index >= this.starGivers.size()) {
            return;
        }
        this.clearSelectedUser();
        LiveStarGiverTopItemEntity entity = (LiveStarGiverTopItemEntity) this.starGivers.get(index);
        for (LiveStarGiverTopItemEntity item : (List<LiveStarGiverTopItemEntity>) this.starGivers) {
            // The comparison is by member ID, not by position. Entries with the same ID as the
            // tapped one keep their flag.
            if (!StringUtils.equalsIgnoreCaseSafe(entity.getMemberId(), item.getMemberId())) {
                item.setSelect(false);
            }
        }
        entity.setSelect(!entity.isSelect());
        if (entity.isSelect()) {
            this.selectedMemberId = entity.getMemberId();
        } else {
            this.selectedMemberId = null;
        }
        if (this.starContentAdapter != null) {
            this.starContentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Drops the view binding and broadcast registration, and stops retaining tasks. Callbacks that
     * arrive after this and touch binding would throw.
     */
    public void unbind() {
        this.binding = null;
        this.setRetainTasksOnDestroy(false);
        BroadcastReceiverHelper.unregisterListener(this);
    }

    /**
     * A search result overrides any star-giver pick. The list is hidden, every flag is cleared,
     * and the searched member becomes the recipient.
     */
    @Override
    public void onPetSearchUser(Intent intent) {
        if (intent == null) {
            return;
        }
        // An absent or empty extra is ignored, so the current selection stays as it is.
        String json = intent.getStringExtra("STRING_JSON_LIVE_SEARCH_USER_DATA_ENTITY");
        if (StringUtils.isEmpty(json)) {
            return;
        }
        this.searchUserEntity = new Gson().fromJson(json, LiveSearchUserDataEntity.class);
        this.selectedMemberId = this.searchUserEntity.getMemberId();
        this.showSelectedUser();
        binding.userCustomRecyclerView.setVisibility(View.GONE);
        if (this.starGivers != null && !this.starGivers.isEmpty()) {
            for (LiveStarGiverTopItemEntity entity : (List<LiveStarGiverTopItemEntity>) this.starGivers) {
                entity.setSelect(false);
            }
        }
        if (this.starContentAdapter != null) {
            this.starContentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fragmentPetAdoptNew_adoptTextView) {
            this.submitAdoption();
        } else if (id == R.id.fragmentPetAdoptNew_publicTextView) {
            this.switchAdoptType(1);
        } else if (id == R.id.fragmentPetAdoptNew_privateTextView) {
            this.switchAdoptType(0);
        } else if (id == R.id.fragmentPetAdoptNew_catTabTextView) {
            this.switchPetCategory(1);
        } else if (id == R.id.fragmentPetAdoptNew_dogTabTextView) {
            this.switchPetCategory(0);
        } else if (id == R.id.fragmentPetAdoptNew_deleteSearchUserImageView) {
            this.clearSelectedUser();
        } else if (id == R.id.fragmentPetAdoptNew_searchUserTextView) {
            this.openSearchUser();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached. Setup, broadcast registration and the star-giver request run
        // once per fragment instance, not on every view recreation.
        if (this.getRootView() == null) {
            this.binding = FragmentPetAdoptNewBinding.inflate(inflater, container, false);
            this.setRootView(this.binding.getRoot());
            this.setContainerId(R.id.fragmentPetAdoptNew_scrollView);
            // Tasks are retained across destroy until unbind turns this off.
            this.setRetainTasksOnDestroy(true);
            BroadcastReceiverHelper.registerListener(this);
            this.loadPetList();
            this.initViews();
            this.loadStarGiverTop();
        }
        return this.getRootView();
    }

    @Override
    public void onLiveStarGiverTopTaskFailed(int responseCode, String responseMessage) {
        this.showToast(responseCode, responseMessage);
    }

    @Override
    public void onLiveStarGiverTopTaskNetworkError(ErrorType errorType) {
        this.showNetworkError(errorType, true);
    }

    /**
     * An empty or null response leaves any earlier list in place. Otherwise the current user and
     * member "1" are removed before the cap is applied.
     */
    @Override
    public void onLiveStarGiverTopTaskSuccess(LiveStarGiverTopTask.LiveStarGiverTopType liveStarGiverTopType, LiveStarGiverTopResponseEntity liveStarGiverTopResponseEntity) {
        List<LiveStarGiverTopItemEntity> topItems = liveStarGiverTopResponseEntity.getLiveStarGiverTopItemEntityList();
        if (topItems == null || topItems.isEmpty()) {
            return;
        }
        List excluded = new ArrayList();
        for (LiveStarGiverTopItemEntity entity : topItems) {
            if (StringUtils.equalsIgnoreCaseSafe(entity.getMemberId(), UserSession.getInstance().getMemberId()) || StringUtils.equalsIgnoreCaseSafe(entity.getMemberId(), "1")) {
                excluded.add(entity);
            }
        }
        // removeAll modifies the response's own list.
        topItems.removeAll(excluded);
        // The list keeps at most 20 entries. For example, 25 remaining entries give subList(0,
        // 20). subList is a view backed by topItems, not a copy.
        int max = topItems.size() >= 20 ? 20 : topItems.size();
        this.starGivers = topItems.subList(0, max);
        this.refreshStarGiverAdapter();
    }

    @Override
    public void onPetAdoptNewTaskFailed(int responseCode, String responseMessage) {
        this.dismissProgressDialog();
        this.showToast(responseCode, responseMessage);
    }

    @Override
    public void onPetAdoptNewTaskNetworkError(ErrorType errorType) {
        this.dismissProgressDialog();
        this.showNetworkError(errorType, true);
    }

    /**
     * Resets the form to its initial state: dog tab, public, no pet, no member, empty name. The
     * tab widgets are re-initialised so their selected state matches the reset values.
     */
    @Override
    public void onPetAdoptNewTaskSuccess(String successMessage) {
        this.dismissProgressDialog();
        // 領養成功
        BroadcastSender.petAdoptNewSuccess(this.getContext(), successMessage);
        this.switchPetCategory(0);
        this.switchAdoptType(1);
        this.selectedPetId = "";
        // This is reset to "" rather than null. clearSelectedUser then sets it to null.
        this.selectedMemberId = "";
        binding.nameEditText.getText().clear();
        for (PetItemEntity item : (List<PetItemEntity>) this.dogPets) {
            item.setSelect(false);
        }
        for (PetItemEntity item : (List<PetItemEntity>) this.catPets) {
            item.setSelect(false);
        }
        // Because petCategory is 0 again, this shows the dog list.
        this.refreshPetAdapter();
        if (this.starGivers != null && !this.starGivers.isEmpty()) {
            for (LiveStarGiverTopItemEntity entity : (List<LiveStarGiverTopItemEntity>) this.starGivers) {
                entity.setSelect(false);
            }
        }
        this.refreshStarGiverAdapter();
        this.clearSelectedUser();
    }

    /**
     * Pet selection is single across both categories. Toggling matches on pet ID in both lists, so
     * an ID that appears in dog and cat flips in both.
     */
    @Override
    public void onPetSelected(int index) {
        // The index must fit the list for the current category. With any category other than 0 or
        // 1 only the lower bound is checked, and get then reads catPets.
        if (index < 0 || this.petCategory == 0 && index >= this.dogPets.size() || this.petCategory == 1 && index >= this.catPets.size()) {
            return;
        }
        PetItemEntity entity;
        if (this.petCategory == 0) {
            entity = (PetItemEntity) this.dogPets.get(index);
        } else {
            entity = (PetItemEntity) this.catPets.get(index);
        }
        for (PetItemEntity item : (List<PetItemEntity>) this.dogPets) {
            if (StringUtils.equalsIgnoreCaseSafe(entity.getPetId(), item.getPetId())) {
                item.setSelect(!item.isSelect());
            } else {
                item.setSelect(false);
            }
        }
        for (PetItemEntity item : (List<PetItemEntity>) this.catPets) {
            if (StringUtils.equalsIgnoreCaseSafe(entity.getPetId(), item.getPetId())) {
                item.setSelect(!item.isSelect());
            } else {
                item.setSelect(false);
            }
        }
        // This reads the toggled state. Deselecting the current pet leaves selectedPetId as "".
        this.selectedPetId = entity.isSelect() ? entity.getPetId() : "";
        if (this.petContentAdapter != null) {
            this.petContentAdapter.notifyDataSetChanged();
        }
    }
}
