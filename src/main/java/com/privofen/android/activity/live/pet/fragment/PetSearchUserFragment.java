package com.privofen.android.activity.live.pet.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import app.base.MessageFragment;
import app.binding.PetSearchUserBinding;
import app.navigation.BroadcastSender;

import com.privofen.android.R;
import com.privofen.android.activity.live.pet.PetRoomActivity;
import com.privofen.android.activity.live.pet.adapter.PetSearchUserAdapter;
import com.privofen.android.manager.UserSession;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.live.LiveSearchUserTask;
import com.privofen.android.webservice.task.live.entity.LiveSearchUserDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches users by the entered text and lets one result be selected and broadcast as the invitee.
 */
public class PetSearchUserFragment extends MessageFragment implements View.OnClickListener, TextWatcher, LiveSearchUserTask.LiveSearchUserTaskListener, PetSearchUserAdapter.UserSelectListener, TextView.OnEditorActionListener
{
    private PetSearchUserBinding binding;
    
    /**
     * Shared with the search adapter and refilled in place.
     */
    private final List searchResults = new ArrayList();
    private MultiTypeAdapter resultAdapter;
    private LiveSearchUserDataEntity selectedUser;
    
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        if( getRootView() == null ) {
            binding = PetSearchUserBinding.inflate(inflater, container, false);
            setRootView(binding.getRoot());
            setContainerId(R.id.fragmentPetSearchUser_contentContainer);
            setRetainTasksOnDestroy(true);
            setupViews();
        }
        return getRootView();
    }
    
    private void setupViews()
    {
        setupSearchInput();
        setupSearchClick();
        setupLayoutManager();
        setupInviteClick();
    }
    
    private void setupInviteClick()
    {
        binding.inviteLabel.setOnClickListener(this);
    }
    
    private void setupSearchInput()
    {
        binding.searchInput.addTextChangedListener(this);
        binding.searchInput.setOnEditorActionListener(this);
    }
    
    private void setupSearchClick()
    {
        binding.searchLabel.setOnClickListener(this);
    }
    
    private void setupResultList()
    {
        RecyclerView recyclerView = binding.userRecyclerView;
        if( resultAdapter == null ) {
            List adapters = new ArrayList();
            adapters.add(new PetSearchUserAdapter(this, searchResults));
            resultAdapter = new MultiTypeAdapter(getContext(), adapters);
            recyclerView.setAdapter(resultAdapter);
        }
        resultAdapter.notifyDataSetChanged();
    }
    
    private void setupLayoutManager()
    {
        binding.userRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
    }
    
    public void releaseBinding()
    {
        binding = null;
        setRetainTasksOnDestroy(false);
    }
    
    private void inviteSelectedUser()
    {
        if( selectedUser == null ) {
            Toast.makeText(getContext(), R.string.ipartapp_string00000258, Toast.LENGTH_SHORT).show();
            return;
        }
        
        hideKeyboard();
        BroadcastSender.petSearchUserSuccess(getContext(), selectedUser);
        PetRoomActivity activity = (PetRoomActivity) getActivity();
        if( activity == null || activity.isFinishing() ) {
            return;
        }
        activity.onBackPressed();
    }
    
    private void searchUser()
    {
        String email = binding.searchInput.getText().toString();
        if( StringUtils.isEmpty(email) ) {
            binding.searchInput.setError(getString(R.string.ipartapp_string00004142));
            binding.searchInput.requestFocus();
        } else {
            showLoading();
            requestSearch(email);
        }
    }
    
    private void requestSearch( String searchContent )
    {
        startTask(new LiveSearchUserTask(this, searchContent));
    }
    
    @Override
    public void onUserClick( int position )
    {
        if( position < 0 || position >= searchResults.size() ) {
            return;
        }
        
        LiveSearchUserDataEntity userDataEntity = (LiveSearchUserDataEntity) searchResults.get(position);
        // Makes the selection single-choice: every other entry with a different member id is
        // deselected, then the tapped one is toggled.
        for( LiveSearchUserDataEntity entity : (List<LiveSearchUserDataEntity>) searchResults ) {
            if( !StringUtils.equalsIgnoreCaseSafe(userDataEntity.getMemberId(), entity.getMemberId()) ) {
                entity.setSelect(false);
            }
        }
        userDataEntity.setSelect(!userDataEntity.isSelect());
        // Tapping the selected user again clears the selection.
        selectedUser = userDataEntity.isSelect() ? userDataEntity : null;
        
        if( resultAdapter != null ) {
            resultAdapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void onClick( View v )
    {
        switch( v.getId() ) {
            case R.id.fragmentPetSearchUser_searchTextView:
                searchUser();
                break;
            case R.id.fragmentPetSearchUser_inviteTextView:
                inviteSelectedUser();
                break;
        }
    }
    
    @Override
    public boolean onEditorAction( TextView v, int actionId, KeyEvent event )
    {
        // Key presses reach here twice; the down event is ignored so that only the release starts
        // a search.
        if( event != null && event.getAction() == KeyEvent.ACTION_DOWN ) {
            return false;
        }
        if( actionId == EditorInfo.IME_ACTION_SEARCH ) {
            searchUser();
        }
        // Returns false so the keyboard goes on with its default handling.
        return false;
    }
    
    @Override
    public void onLiveSearchUserTaskFailed( int code, String errorMessage )
    {
        hideLoading();
        showToast(code, errorMessage);
    }
    
    @Override
    public void onLiveSearchUserTaskNetworkError( ErrorType errorType )
    {
        showNetworkError(errorType, true);
    }
    
    @Override
    public void onLiveSearchUserTaskSuccess( List list )
    {
        showContainer();
        searchResults.clear();
        selectedUser = null;
        if( list != null ) {
            if( !list.isEmpty() ) {
                // 排除自己與會員ID為1的帳號
                List<LiveSearchUserDataEntity> foundResults = new ArrayList();
                for( LiveSearchUserDataEntity entity : (List<LiveSearchUserDataEntity>) list ) {
                    // Both matches are collected first and removed afterwards, because removing
                    // while iterating would throw.
                    if( StringUtils.equalsIgnoreCaseSafe(entity.getMemberId(), UserSession.getInstance().getMemberId()) ) {
                        foundResults.add(entity);
                    } else if( StringUtils.equalsIgnoreCaseSafe(entity.getMemberId(), "1") ) {
                        foundResults.add(entity);
                    }
                }
                // This changes the list passed in by the task.
                list.removeAll(foundResults);
            }
            
            searchResults.addAll(list);
        }
        
        // An empty result hides the list and the invite button, so nothing can be invited.
        if( searchResults.isEmpty() ) {
            binding.emptyLabel.setVisibility(View.VISIBLE);
            binding.userRecyclerView.setVisibility(View.GONE);
            binding.inviteLabel.setVisibility(View.GONE);
        } else {
            binding.emptyLabel.setVisibility(View.GONE);
            binding.userRecyclerView.setVisibility(View.VISIBLE);
            binding.inviteLabel.setVisibility(View.VISIBLE);
            hideKeyboard();
            setupResultList();
        }
    }
    
    @Override
    public void beforeTextChanged( CharSequence s, int start, int count, int after )
    {
    
    }
    
    @Override
    public void onTextChanged( CharSequence s, int start, int before, int count )
    {
        // The search button shows only while there is input.
        binding.searchLabel.setVisibility(StringUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
    }
    
    @Override
    public void afterTextChanged( Editable s )
    {
    
    }
}
