/*
 * Shows a pet room. A single-page pager holds the room for memberId and petId, and a stack of
 * overlay pages in contentView sits above it. loadRoom starts PetRoomTask. On success the response
 * is stored in PetManager, the returned pet and member ids are adopted, and the pager is rebuilt
 * with either the room page or the empty page. Overlays are pushed by openPage and popped by
 * closeTopPage, with pages and pageTypes kept as parallel stacks, and each overlay receives the
 * member, pet id and pet name current at the moment it opens. Broadcasts about room changes,
 * adoption, editing and sorting clear the whole stack and reload.
 */
package com.privofen.android.activity.live.pet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.live.pet.fragment.PetAdoptNewFragment;
import com.privofen.android.activity.live.pet.fragment.PetBackpackFragment;
import com.privofen.android.activity.live.pet.fragment.PetGiftBackpackFragment;
import com.privofen.android.activity.live.pet.fragment.PetDressUpFragment;
import com.privofen.android.activity.live.pet.fragment.PetEmptyFragment;
import com.privofen.android.activity.live.pet.fragment.PetFurnitureFragment;
import com.privofen.android.activity.live.pet.fragment.PetGiftPayFragment;
import com.privofen.android.activity.live.pet.fragment.PetHomeTabsFragment;
import com.privofen.android.activity.live.pet.fragment.PetRoomEditFragment;
import com.privofen.android.activity.live.pet.fragment.PetRoomFragment;
import com.privofen.android.activity.live.pet.fragment.PetRoomListFragment;
import com.privofen.android.activity.live.pet.fragment.PetSearchUserFragment;
import com.privofen.android.activity.live.pet.fragment.PetSendGiftFragment;
import com.privofen.android.activity.live.pet.fragment.PetTabFragment;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.manager.PetManager;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.live.pet.PetRoomTask;
import com.privofen.android.webservice.task.live.pet.entity.PetRoomDataEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetRoomResponseEntity;

import java.util.ArrayList;
import java.util.List;

import app.base.FragmentListStatePagerAdapter;
import app.binding.PetRoomBinding;
import app.binding.PopupPetMenuBinding;

/**
 * The pet room. Opened by ActivityNavigator.openPetRoom with the extras STRING_MEMBER_ID (the room
 * owner), STRING_PET_ID (empty for the owner's first pet) and STRING_PET_NAME.
 * The pager shows the room itself (PetRoomFragment, or PetEmptyFragment when the member has no
 * pet); every other page (adopt, dress up, furniture, backpacks, gift, pay, ranks, invites, room
 * list and edit, user search) is laid over it in contentView, and back closes the top one.
 */
public class PetRoomActivity extends BaseIPairActivity implements View.OnClickListener, PetRoomTask.PetRoomTaskListener,
        BroadcastReceiverHelper.PetChangeRoomListener, BroadcastReceiverHelper.PetAdoptNewListener,
        BroadcastReceiverHelper.PetRoomEditListener, BroadcastReceiverHelper.PetRoomSortListener {

    /**
     * NULL has no page in createPage, so it is never pushed; it only serves as a "from" value that
     * matches nothing.
     */
    public enum PetPageType {
        NULL, ADOPT_NEW, ROOM_LIST, ROOM_EDIT, BACKPACK, GIFT_BACKPACK, SEND_GIFT, DRESS_UP, FURNITURE, GIFT_PAY,
        SEARCH_USER, RANK, INVITE
    }

    private PetRoomBinding binding;
    private PopupWindow menuPopup;
    private PopupPetMenuBinding menuBinding;

    /**
     * Room owner. It is replaced by the signed-in member when the intent has none, and by the ids
     * a load or broadcast brings.
     */
    private String memberId;
    /**
     * May be empty on open; it is taken from the loaded room once a room with a pet arrives.
     */
    private String petId;
    private String petName;

    /**
     * The page currently in the pager, kept so releaseRoomFragment can free it before a new one
     * replaces it.
     */
    private Fragment roomFragment;
    /**
     * Parallel to pages: entry i is the type of pages entry i, so both lists are always pushed and
     * popped together.
     */
    private final List<PetPageType> pageTypes = new ArrayList<>();
    private final List<Fragment> pages = new ArrayList<>();

    /* Room
     ================================================================================================= */
    private boolean isOwner() {
        // Case-insensitive match of the signed-in member against the room owner.
        return StringUtils.equalsIgnoreCaseSafe(UserSession.getInstance().getMemberId(), memberId);
    }

    private Bundle pageArguments() {
        // A fresh bundle per page, so a page keeps the ids that were current when it opened, even
        // after a later load changes the fields.
        Bundle bundle = new Bundle();
        bundle.putString("STRING_MEMBER_ID", memberId);
        bundle.putString("STRING_PET_ID", petId);
        bundle.putString("STRING_PET_NAME", petName);
        return bundle;
    }

    private void loadRoom() {
        showLoading();
        // The result arrives in onPetRoomTaskSuccess, onPetRoomTaskFailed or
        // onPetRoomTaskNetworkError.
        startTask(new PetRoomTask(this, memberId, petId));
    }

    private void showRoomPage(boolean hasPet) {
        // The previous page is freed first because a new adapter is installed below rather than
        // the old one being updated.
        releaseRoomFragment();
        Fragment fragment = hasPet ? new PetRoomFragment() : new PetEmptyFragment();
        fragment.setArguments(pageArguments());
        roomFragment = fragment;

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(fragment);
        // A new adapter with one fragment each time; the pager never holds more than the room
        // page.
        binding.customViewPager.setAdapter(new FragmentListStatePagerAdapter(getSupportFragmentManager(), fragments));
        // The menu button is shown only when a pet exists.
        binding.moreImageView.setVisibility(hasPet ? View.VISIBLE : View.GONE);
    }

    private void releaseRoomFragment() {
        // Only the two room page types are released; roomFragment is cleared either way.
        if (roomFragment instanceof PetRoomFragment) {
            ((PetRoomFragment) roomFragment).clearResources();
        } else if (roomFragment instanceof PetEmptyFragment) {
            ((PetEmptyFragment) roomFragment).releaseBinding();
        }
        roomFragment = null;
    }

    /**
     * Called by the room page when the room data it needs is missing: the empty page takes its
     * place.
     */
    public void onRoomDataLoaded(boolean loaded) {
        if (!loaded) {
            // Posted so the pager's adapter is not replaced while the room page's own call is
            // still running; the isFinishing check drops a post that lands after the activity is
            // ending.
            binding.getRoot().post(() -> {
                if (!isFinishing()) {
                    showRoomPage(false);
                }
            });
        }
    }

    /* Pages
     ================================================================================================= */
    private Fragment createPage(PetPageType type) {
        // Each overlay type maps to one fragment class; RANK opens PetHomeTabsFragment and INVITE
        // opens PetTabFragment.
        switch (type) {
            case ADOPT_NEW:
                return new PetAdoptNewFragment();
            case ROOM_LIST:
                return new PetRoomListFragment();
            case ROOM_EDIT:
                return new PetRoomEditFragment();
            case BACKPACK:
                return new PetBackpackFragment();
            case GIFT_BACKPACK:
                return new PetGiftBackpackFragment();
            case SEND_GIFT:
                return new PetSendGiftFragment();
            case DRESS_UP:
                return new PetDressUpFragment();
            case FURNITURE:
                return new PetFurnitureFragment();
            case GIFT_PAY:
                return new PetGiftPayFragment();
            case SEARCH_USER:
                return new PetSearchUserFragment();
            case RANK:
                return new PetHomeTabsFragment();
            case INVITE:
                return new PetTabFragment();
            default:
                // NULL yields no fragment, which makes openPage a no-op for it.
                return null;
        }
    }

    private Fragment openPage(PetPageType type) {
        Fragment fragment = createPage(type);
        if (fragment == null) {
            return null;
        }
        fragment.setArguments(pageArguments());

        // The previous top is hidden rather than removed, so back can show it again with its state
        // intact.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!pages.isEmpty()) {
            transaction.hide(pages.get(pages.size() - 1));
        }
        // The type name is the fragment tag, so two pages of one type share a tag.
        transaction.add(binding.contentView.getId(), fragment, type.name());
        // Committed at once so the fragment exists when openPage returns it, since
        // showGiftBackpackPage uses it right away; allowing state loss keeps a call made after
        // state saving from throwing.
        transaction.commitNowAllowingStateLoss();

        // The lists change only after the commit.
        pages.add(fragment);
        pageTypes.add(type);
        // contentView stays visible while at least one overlay exists; closeTopPage hides it when
        // the last one goes.
        binding.contentView.setVisibility(View.VISIBLE);
        return fragment;
    }

    private void closeTopPage() {
        if (pages.isEmpty()) {
            return;
        }
        // Popped from both stacks before the transaction, so the stacks never name a fragment that
        // is already removed.
        Fragment fragment = pages.remove(pages.size() - 1);
        pageTypes.remove(pageTypes.size() - 1);
        // The page frees its resources before it leaves the fragment manager.
        releasePage(fragment);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);
        if (!pages.isEmpty()) {
            // The page below, hidden by openPage, becomes visible again.
            transaction.show(pages.get(pages.size() - 1));
        }
        transaction.commitNowAllowingStateLoss();

        if (pages.isEmpty()) {
            binding.contentView.setVisibility(View.GONE);
        }
    }

    private void closeAllPages() {
        // Used before every reload, since open overlays carry arguments from the old room.
        while (!pages.isEmpty()) {
            closeTopPage();
        }
    }

    /**
     * Each overlay class has its own release method; a fragment that matches none of these
     * branches is removed without a release call.
     */
    private void releasePage(Fragment fragment) {
        if (fragment instanceof PetAdoptNewFragment) {
            ((PetAdoptNewFragment) fragment).unbind();
        } else if (fragment instanceof PetRoomListFragment) {
            ((PetRoomListFragment) fragment).releaseBinding();
        } else if (fragment instanceof PetBackpackFragment) {
            ((PetBackpackFragment) fragment).unbind();
        } else if (fragment instanceof PetGiftBackpackFragment) {
            ((PetGiftBackpackFragment) fragment).releaseBinding();
        } else if (fragment instanceof PetSendGiftFragment) {
            ((PetSendGiftFragment) fragment).releaseBinding();
        } else if (fragment instanceof PetDressUpFragment) {
            ((PetDressUpFragment) fragment).release();
        } else if (fragment instanceof PetFurnitureFragment) {
            ((PetFurnitureFragment) fragment).releaseBinding();
        } else if (fragment instanceof PetGiftPayFragment) {
            ((PetGiftPayFragment) fragment).releaseBinding();
        } else if (fragment instanceof PetSearchUserFragment) {
            ((PetSearchUserFragment) fragment).releaseBinding();
        } else if (fragment instanceof PetHomeTabsFragment) {
            ((PetHomeTabsFragment) fragment).releaseBinding();
        } else if (fragment instanceof PetTabFragment) {
            ((PetTabFragment) fragment).releaseFragments();
        }
    }

    private int indexOfPage(PetPageType type) {
        // The topmost entry wins when a type is stacked twice; the result is -1 when the type is
        // absent, which NULL always is.
        return pageTypes.lastIndexOf(type);
    }

    /**
     * Opens the page "to" over the page "from", which stays below it (back returns to it).
     */
    public void switchPage(PetPageType from, PetPageType to) {
        // Pages above "from" are closed first, so "to" always lies directly on it.
        int index = indexOfPage(from);
        // If "from" is not open, nothing closes and "to" goes on the current top. Example: with
        // the stack ROOM_LIST, ROOM_EDIT, BACKPACK and from ROOM_LIST, index is 0, so two pages
        // close and "to" lands on ROOM_LIST.
        if (index >= 0) {
            while (pages.size() > index + 1) {
                closeTopPage();
            }
        }
        openPage(to);
    }

    /**
     * Opens the page "to" in place of the page "from" (NULL: the room, which stays).
     */
    public void changePage(PetPageType from, PetPageType to) {
        int index = indexOfPage(from);
        // Unlike switchPage, the "from" page closes too. With ROOM_LIST, ROOM_EDIT on the stack
        // and from ROOM_LIST, both close and only "to" remains; an absent "from", such as NULL,
        // closes nothing.
        if (index >= 0) {
            while (pages.size() > index) {
                closeTopPage();
            }
        }
        openPage(to);
    }

    public void showApparelPage() {
        openPage(PetPageType.DRESS_UP);
    }

    public void showBackpackPage() {
        openPage(PetPageType.BACKPACK);
    }

    public void showFurniturePage() {
        openPage(PetPageType.FURNITURE);
    }

    public void showRankPage() {
        openPage(PetPageType.RANK);
    }

    /**
     * Opens the gift backpack with its filter tab: 0 all, 1 apparel, 2 furniture. An open gift
     * backpack is brought back to the top instead of being opened twice.
     */
    public void showGiftBackpackPage(int filter) {
        // A second gift backpack is never stacked: pages above an open one are closed and it
        // becomes the top again.
        int index = indexOfPage(PetPageType.GIFT_BACKPACK);
        Fragment fragment;
        if (index >= 0) {
            while (pages.size() > index + 1) {
                closeTopPage();
            }
            // The existing instance is reused, so its loaded rows stay as they were.
            fragment = pages.get(index);
        } else {
            fragment = openPage(PetPageType.GIFT_BACKPACK);
        }
        if (fragment instanceof PetGiftBackpackFragment) {
            ((PetGiftBackpackFragment) fragment).restoreFilter(filter);
        }
    }

    public void showPage(int filter) {
        showGiftBackpackPage(filter);
    }

    public void selectPage(int filter) {
        showGiftBackpackPage(filter);
    }

    public void showTab(int filter) {
        showGiftBackpackPage(filter);
    }

    /**
     * The items picked in the gift backpack are in PetManager's room list; the send page reads them.
     */
    public void onBackpackItemsSelected() {
        // The gift backpack stays below the send page, so back returns to it.
        switchPage(PetPageType.GIFT_BACKPACK, PetPageType.SEND_GIFT);
    }

    /**
     * The room chosen in the room list is in PetManager's pet room list; the edit page reads it.
     */
    public void showPetRoom() {
        // The edit page opens over the list, which stays beneath it.
        switchPage(PetPageType.ROOM_LIST, PetPageType.ROOM_EDIT);
    }

    public void showUserSearch() {
        openPage(PetPageType.SEARCH_USER);
    }

    public void openSearchUser() {
        openPage(PetPageType.SEARCH_USER);
    }

    /* Menu
     ================================================================================================= */
    private void showMenu(View anchor) {
        // A new binding and popup are made on each call; onMenuClick compares the clicked view
        // against the latest binding.
        menuBinding = PopupPetMenuBinding.inflate(getLayoutInflater());
        menuBinding.roomListLinearLayout.setOnClickListener(this::onMenuClick);
        menuBinding.detailLinearLayout.setOnClickListener(this::onMenuClick);
        menuBinding.inviteLinearLayout.setOnClickListener(this::onMenuClick);
        // Invitations and the room list are the owner's own.
        menuBinding.inviteLinearLayout.setVisibility(isOwner() ? View.VISIBLE : View.GONE);
        menuBinding.roomListLinearLayout.setVisibility(isOwner() ? View.VISIBLE : View.GONE);
        // PetManager's state value serves as the unread invitation count shown on the badge.
        int unread = PetManager.getInstance().getState();
        menuBinding.inviteUnreadTextView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        menuBinding.inviteUnreadTextView.setText(String.valueOf(unread));
        // No address is known for the prompt page, so it is not offered.
        menuBinding.promptLinearLayout.setVisibility(View.GONE);

        menuPopup = new PopupWindow(menuBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menuPopup.showAsDropDown(anchor);
    }

    private void onMenuClick(View view) {
        if (menuPopup != null) {
            // Dismissed before the page opens so the popup does not stay above it.
            menuPopup.dismiss();
        }
        if (view == menuBinding.roomListLinearLayout) {
            openPage(PetPageType.ROOM_LIST);
        } else if (view == menuBinding.inviteLinearLayout) {
            // Opening the invitations clears their badge.
            PetManager.getInstance().setState(0);
            openPage(PetPageType.INVITE);
        } else if (view == menuBinding.detailLinearLayout) {
            openPage(PetPageType.RANK);
        }
    }

    /* Lifecycle
     ================================================================================================= */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PetRoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        memberId = getIntent().getStringExtra("STRING_MEMBER_ID");
        petId = getIntent().getStringExtra("STRING_PET_ID");
        petName = getIntent().getStringExtra("STRING_PET_NAME");
        // Without a member the signed-in member's own room is shown.
        if (StringUtils.isEmpty(memberId)) {
            memberId = UserSession.getInstance().getMemberId();
        }

        binding.backImageView.setOnClickListener(this);
        binding.moreImageView.setOnClickListener(this);
        // Stays hidden until a loaded room with a pet turns it on in showRoomPage.
        binding.moreImageView.setVisibility(View.GONE);
        // No overlay is open at start.
        binding.contentView.setVisibility(View.GONE);

        // Registered before the first load starts; onDestroy unregisters.
        BroadcastReceiverHelper.registerListener(this);
        loadRoom();
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no broadcast starts a reload while the activity is being torn
        // down.
        BroadcastReceiverHelper.unregisterListener(this);
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back acts on the top overlay first; the activity itself closes only when no overlay is
        // open.
        if (!pages.isEmpty()) {
            Fragment top = pages.get(pages.size() - 1);
            // A page with an open selection or unsaved changes handles the first back itself.
            if (top instanceof PetDressUpFragment) {
                PetDressUpFragment page = (PetDressUpFragment) top;
                // With an open selection, this back press only clears it and returns; the dialog
                // is tried only when nothing was cleared.
                if (page.clearSelection() || page.showConfirmDialog()) {
                    return;
                }
            } else if (top instanceof PetFurnitureFragment) {
                PetFurnitureFragment page = (PetFurnitureFragment) top;
                if (page.clearSelection() || page.showSaveDialog()) {
                    return;
                }
            } else if (top instanceof PetBackpackFragment) {
                if (((PetBackpackFragment) top).clearSelection()) {
                    return;
                }
            } else if (top instanceof PetGiftBackpackFragment) {
                // This clearSelection returns true only when the send bar was shown, so a back
                // press with the bar closed closes the page.
                if (((PetGiftBackpackFragment) top).clearSelection()) {
                    return;
                }
            } else if (top instanceof PetRoomListFragment) {
                PetRoomListFragment page = (PetRoomListFragment) top;
                if (page.isSortMode()) {
                    page.exitSortMode();
                    return;
                }
            }
            // Otherwise the top overlay closes and the one below shows.
            closeTopPage();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view == binding.backImageView) {
            onBackPressed();
        } else if (view == binding.moreImageView) {
            // The popup is anchored to the menu button itself.
            showMenu(view);
        }
    }

    @Override
    protected void onRetry() {
        // Retrying reloads with the ids currently held.
        loadRoom();
    }

    /* Broadcasts
     ================================================================================================= */
    @Override
    public void onPetChangeRoom(Intent intent) {
        // An empty member id keeps the current owner, but the pet id is always replaced, even when
        // the extra is absent.
        String newMemberId = intent.getStringExtra("STRING_MEMBER_ID");
        if (!StringUtils.isEmpty(newMemberId)) {
            memberId = newMemberId;
        }
        petId = intent.getStringExtra("STRING_PET_ID");
        closeAllPages();
        loadRoom();
    }

    @Override
    public void onPetAdoptNew(Intent intent) {
        // The new pet is the signed-in member's own.
        memberId = UserSession.getInstance().getMemberId();
        // The pet id always comes from the broadcast.
        petId = intent.getStringExtra("STRING_PET_ID");
        closeAllPages();
        loadRoom();
    }

    @Override
    public void onPetRoomEdit(Intent intent) {
        // Only the pet changes; the owner stays.
        petId = intent.getStringExtra("STRING_PET_ID");
        closeAllPages();
        loadRoom();
    }

    @Override
    public void onPetRoomSort() {
        // The room reloads with unchanged ids.
        closeAllPages();
        loadRoom();
    }

    /* Tasks
     ================================================================================================= */
    @Override
    public void onPetRoomTaskSuccess(PetRoomResponseEntity entity) {
        showDataView();
        // Stored before showRoomPage, so it is in place when the new page is created.
        PetManager.getInstance().setPetRoomResponse(entity);
        PetRoomDataEntity data = entity.getPetRoomDataEntity();
        // A pet counts only with a non-empty pet id; without one, petId and petName keep their
        // previous values and the empty page is shown.
        boolean hasPet = (data != null) && !StringUtils.isEmpty(data.getPetId());
        if (hasPet) {
            petId = data.getPetId();
            petName = data.getPetName();
        }
        // An empty member id in the response keeps the current memberId.
        if (!StringUtils.isEmpty(entity.getMemberId())) {
            memberId = entity.getMemberId();
        }
        showRoomPage(hasPet);
    }

    @Override
    public void onPetRoomTaskFailed(int returnCode, String errorMessage) {
        showDataView();
        showErrorMessage(returnCode, errorMessage);
        // A room already on screen stays after a failed reload; only a failure with no room page
        // yet clears the stored response and falls back to the empty page.
        if (roomFragment == null) {
            PetManager.getInstance().setPetRoomResponse(null);
            showRoomPage(false);
        }
    }

    @Override
    public void onPetRoomTaskNetworkError(ErrorType errorType) {
        // The second argument tells showError whether a room page is already shown.
        showError(errorType, roomFragment != null);
    }
}
