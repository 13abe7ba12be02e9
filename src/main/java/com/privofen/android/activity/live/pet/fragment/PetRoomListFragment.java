package com.privofen.android.activity.live.pet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.live.pet.PetRoomActivity;
import com.privofen.android.activity.live.pet.adapter.PetRoomListAdapter;
import com.privofen.android.manager.PetManager;
import com.privofen.android.manager.UserSession;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.live.pet.PetRoomSortTask;
import com.privofen.android.webservice.task.live.pet.entity.PetRoomListEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetRoomResponseEntity;

import app.base.MessageFragment;
import app.binding.FragmentPetRoomListBinding;
import app.navigation.BroadcastSender;

import java.util.ArrayList;
import java.util.List;

/**
 * Room list with a reorder mode; sourceRoomList is shown normally and displayRoomList, which holds
 * only entries with a pet id, is the one reordered and saved.
 */
public class PetRoomListFragment extends MessageFragment implements View.OnClickListener, PetRoomListAdapter.RoomActionListener, PetRoomSortTask.PetRoomSortTaskListener
{
    
    private FragmentPetRoomListBinding binding;
    
    private PetRoomListAdapter roomAdapter;
    
    private MultiTypeAdapter concatAdapter;
    
    /**
     * May stay null if the manager has no response; the adapter and enterSortMode use it as it is.
     */
    private List sourceRoomList;
    
    private final List displayRoomList = new ArrayList();
    
    private boolean sortMode;
    
    private boolean isOwnRoomList;
    
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        if( getRootView() == null ) {
            binding = FragmentPetRoomListBinding.inflate(inflater, container, false);
            setRootView(binding.getRoot());
            setRetainTasksOnDestroy(true);
            loadRoomData();
            refreshViews();
        }
        
        return getRootView();
    }
    
    private void refreshViews()
    {
        updateContentHeight();
        updateTitleText();
        updateSaveButton();
        updateSortButton();
        setupLayoutManager();
        updateAdapter();
    }
    
    private void setupLayoutManager()
    {
        binding.customRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
    }
    
    private void updateContentHeight()
    {
        int height = DisplayUtil.getScreenWidth(getContext()) / 5 * 4;
        binding.mainView.getLayoutParams().height = height + DisplayUtil.dpToPx(getContext(), 224);
    }
    
    private void updateSortButton()
    {
        // The save button appears only while sorting.
        binding.saveTextView.setVisibility(sortMode ? View.VISIBLE : View.GONE);
        binding.saveTextView.setOnClickListener(this);
    }
    
    private void updateSaveButton()
    {
        // Sort is offered only on your own list, when not already sorting, and when there is at
        // least one pet; INVISIBLE keeps its layout space.
        binding.sortTextView.setVisibility(!isOwnRoomList || sortMode || displayRoomList.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        binding.sortTextView.setOnClickListener(this);
    }
    
    private void updateTitleText()
    {
        binding.titleTextView.setText(sortMode ? R.string.ipartapp_string00004614 : R.string.ipartapp_string00004589);
    }
    
    private void updateAdapter()
    {
        RecyclerView recyclerView = binding.customRecyclerView;
        if( concatAdapter == null ) {
            List adapters = new ArrayList();
            adapters.add(roomAdapter = new PetRoomListAdapter(this, sourceRoomList, isOwnRoomList));
            concatAdapter = new MultiTypeAdapter(getContext(), adapters);
            recyclerView.setAdapter(concatAdapter);
        } else {
            roomAdapter.setReorderMode(sortMode);
            // In sort mode the adapter shows the filtered list, so its positions match the up and
            // down handlers.
            roomAdapter.setEntities(sortMode ? displayRoomList : sourceRoomList);
        }
        concatAdapter.notifyDataSetChanged();
    }
    
    private void loadRoomData()
    {
        PetRoomResponseEntity entity = PetManager.getInstance().getPetRoomResponse();
        if( entity != null ) {
            sourceRoomList = entity.getPetRoomListEntityList();
            if( sourceRoomList != null ) {
                for( PetRoomListEntity petRoomListEntity : (List<PetRoomListEntity>) sourceRoomList ) {
                    if( StringUtils.isEmpty(petRoomListEntity.getPetId()) ) {
                        continue;
                    }
                    displayRoomList.add(petRoomListEntity);
                }
            }
        }
        
        if( getArguments() == null ) {
            return;
        }
        
        String memberId = getArguments().getString("STRING_MEMBER_ID");
        isOwnRoomList = StringUtils.equalsIgnoreCaseSafe(memberId, UserSession.getInstance().getMemberId());
    }
    
    public boolean isSortMode()
    {
        return sortMode;
    }
    
    public void exitSortMode()
    {
        sortMode = false;
        refreshViews();
    }
    
    public void releaseBinding()
    {
        binding = null;
        setRetainTasksOnDestroy(false);
    }
    
    @Override
    public void onDownRoomClick( int position )
    {
        if( position < 0 || position >= displayRoomList.size() ) {
            return;
        }
        
        PetRoomListEntity entity = (PetRoomListEntity) displayRoomList.get(position);
        if( StringUtils.isEmpty(entity.getPetId()) ) {
            return;
        }
        
        // The last item cannot move down; the swap changes only the local order until it is saved.
        if( position < displayRoomList.size() - 1 ) {
            PetRoomListEntity bottomEntity = (PetRoomListEntity) displayRoomList.get(position + 1);
            displayRoomList.set(position, bottomEntity);
            displayRoomList.set(position + 1, entity);
            if( concatAdapter != null ) {
                concatAdapter.notifyDataSetChanged();
            }
        }
    }
    
    @Override
    public void onEditRoomClick( int position )
    {
        // Edit positions index sourceRoomList, which is the list shown outside sort mode.
        if( position < 0 || position >= sourceRoomList.size() ) {
            return;
        }
        
        PetRoomListEntity listEntity = (PetRoomListEntity) sourceRoomList.get(position);
        
        PetRoomActivity activity = (PetRoomActivity) getActivity();
        if( activity == null || activity.isFinishing() ) {
            return;
        }
        
        PetManager.getInstance().setPetRoomList(listEntity);
        activity.showPetRoom();
    }
    
    @Override
    public void onClick( View v )
    {
        switch( v.getId() ) {
            case R.id.fragmentPetRoomList_sortTextView:
                enterSortMode();
                break;
            case R.id.fragmentPetRoomList_saveTextView:
                saveRoomOrder();
                break;
        }
    }
    
    private void saveRoomOrder()
    {
        List petIdList = new ArrayList();
        // The order is sent as a JSON array of pet ids, from top to bottom.
        for( PetRoomListEntity entity : (List<PetRoomListEntity>) displayRoomList ) {
            petIdList.add(entity.getPetId());
        }
        showProgressDialog("", getString(R.string.ipartapp_string00004060));
        requestSaveOrder(new Gson().toJson(petIdList));
    }
    
    @Override
    public void onCreateRoomClick( int position )
    {
        PetRoomActivity activity = (PetRoomActivity) getActivity();
        if( activity == null || activity.isFinishing() ) {
            return;
        }
        
        activity.changePage(PetRoomActivity.PetPageType.ROOM_LIST, PetRoomActivity.PetPageType.ADOPT_NEW);
    }
    
    private void enterSortMode()
    {
        sortMode = true;
        // Rebuilt from the source on each entry, so unsaved moves from an earlier sort session are
        // thrown away.
        displayRoomList.clear();
        for( PetRoomListEntity petRoomListEntity : (List<PetRoomListEntity>) sourceRoomList ) {
            if( StringUtils.isEmpty(petRoomListEntity.getPetId()) ) {
                continue;
            }
            displayRoomList.add(petRoomListEntity);
        }
        refreshViews();
    }
    
    private void requestSaveOrder( String petList )
    {
        startTask(new PetRoomSortTask(this, petList));
    }
    
    @Override
    public void onPetRoomSortTaskFailed( int code, String message )
    {
        dismissProgressDialog();
        showToast(code, message);
    }
    
    @Override
    public void onPetRoomSortTaskNetworkError( ErrorType errorType )
    {
        dismissProgressDialog();
        showNetworkError(errorType, true);
    }
    
    @Override
    public void onPetRoomSortTaskSuccess()
    {
        dismissProgressDialog();
        BroadcastSender.petRoomSortSuccess(getContext());
    }
    
    @Override
    public void onUpRoomClick( int position )
    {
        if( position < 0 || position >= displayRoomList.size() ) {
            return;
        }
        
        PetRoomListEntity entity = (PetRoomListEntity) displayRoomList.get(position);
        if( StringUtils.isEmpty(entity.getPetId()) ) {
            return;
        }
        
        // The first item cannot move up.
        if( position != 0 ) {
            PetRoomListEntity topEntity = (PetRoomListEntity) displayRoomList.get(position - 1);
            displayRoomList.set(position, topEntity);
            displayRoomList.set(position - 1, entity);
            if( concatAdapter != null ) {
                concatAdapter.notifyDataSetChanged();
            }
        }
    }
}
