package com.privofen.android.activity.live.pet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.MessageFragment;
import app.binding.PetEmptyBinding;

import com.privofen.android.R;
import com.privofen.android.activity.live.pet.PetRoomActivity;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;

/**
 * Placeholder shown when there is no pet; the adopt button appears only when viewing your own
 * profile.
 */
public class PetEmptyFragment extends MessageFragment implements View.OnClickListener
{
    private PetEmptyBinding binding;
    
    private boolean isMember;
    
    private void updateAdoptButton()
    {
        binding.adoptTextView.setVisibility(isMember ? View.VISIBLE : View.GONE);
        binding.adoptTextView.setOnClickListener(this);
    }
    
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        if( getRootView() == null ) {
            binding = PetEmptyBinding.inflate(inflater, container, false);
            setRootView(binding.getRoot());
            setRetainTasksOnDestroy(true);
            loadArguments();
            setupViews();
        }
        
        return getRootView();
    }
    
    private void setupViews()
    {
        updateTitleText();
        updateAdoptButton();
    }
    
    private void updateTitleText()
    {
        binding.titleTextView.setText(isMember ? R.string.ipartapp_string00004557 : R.string.ipartapp_string00004559);
    }
    
    private void loadArguments()
    {
        if( getArguments() == null ) {
            return;
        }
        
        String memberId = getArguments().getString("STRING_MEMBER_ID");
        // Compared without case; when there are no arguments, isMember stays false.
        isMember = StringUtils.equalsIgnoreCaseSafe(UserSession.getInstance().getMemberId(), memberId);
    }
    
    public void releaseBinding()
    {
        binding = null;
        setRetainTasksOnDestroy(false);
    }
    
    @Override
    public void onClick( View v )
    {
        switch( v.getId() ) {
            case R.id.fragmentPetEmpty_adoptTextView:
                openAdoptPage();
                break;
        }
    }
    
    private void openAdoptPage()
    {
        PetRoomActivity activity = (PetRoomActivity) getActivity();
        // Skips navigation if the fragment is detached or the activity is closing.
        if( activity == null || activity.isFinishing() ) {
            return;
        }
        
        activity.changePage(PetRoomActivity.PetPageType.NULL, PetRoomActivity.PetPageType.ADOPT_NEW);
    }
}
