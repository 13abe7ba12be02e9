package com.privofen.android.activity.live.pet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.base.MessageFragment;
import app.binding.FragmentPetSendGiftBinding;
import adapter.MultiTypeAdapter;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.live.pet.PetRoomActivity;
import com.privofen.android.activity.live.pet.adapter.PetSendGiftRoomAdapter;
import com.privofen.android.activity.live.pet.adapter.SendGiftDaysAdapter;
import com.privofen.android.manager.PetManager;
import com.privofen.android.manager.UserSession;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.live.pet.PetSendGiftTask;
import com.privofen.android.webservice.task.live.pet.entity.PetBackpackDataEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetInitDataEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetPayItemEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetRoomListEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetRoomResponseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//宠物送礼面板
public class PetSendGiftFragment extends MessageFragment implements View.OnClickListener, PetSendGiftTask.PetSendGiftTaskListener,
        PetSendGiftRoomAdapter.OnRoomClickListener, SendGiftDaysAdapter.SendGiftDaysListener
{
    private String selectedPetId;
    private String selectedDays;
    private SendGiftDaysAdapter payItemAdapter;
    private FragmentPetSendGiftBinding binding;
    private MultiTypeAdapter petRoomConcatAdapter;
    private PetSendGiftRoomAdapter petRoomAdapter;
    private List petRoomList;
    private List backpackList;
    private List payItems;
    private String photoUrl;
    private String nickname;
    private String memberId;
    private boolean isSelf;
    private MultiTypeAdapter payItemConcatAdapter;

    private void updateViews()
    {
        // Returns early when the binding was released, since every step below writes to views.
        if(this.binding == null)
        {
            return;
        }

        this.updateTitle();
        this.scrollToTop();
        this.bindBackpackInfo();
        this.updateButtons();
        this.setupPetRoomList();
        this.setupSelfView();
        this.updateVisibility();
        this.setupPayItemList();
        this.setupSendButton();
    }

    private void updateVisibility()
    {
        // The value 8 is View.GONE and 0 is View.VISIBLE; the days title is hidden when sending to
        // oneself.
        this.binding.dayTitleTextView.setVisibility(this.isSelf? 8: 0);
    }

    private void setupPayItemList()
    {
        RecyclerView recyclerView = this.binding.giftDayCustomRecyclerView;
        // A new layout manager is set on every update, while the adapter is created only once and
        // later just given the new list.
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this.getContext()));

        if(this.payItemConcatAdapter == null)
        {
            List entities = new ArrayList();
            this.payItemAdapter = new SendGiftDaysAdapter(this, this.payItems);
            entities.add(this.payItemAdapter);
            this.payItemConcatAdapter = new MultiTypeAdapter(this.getContext(), entities);
            recyclerView.setAdapter(this.payItemConcatAdapter);
        }else
        {
            this.payItemAdapter.setEntities(this.payItems);
        }

        this.payItemConcatAdapter.notifyDataSetChanged();
    }

    private void bindBackpackInfo()
    {
        if(this.backpackList != null && !this.backpackList.isEmpty())
        {
            PetBackpackDataEntity petBackpackDataEntity = (PetBackpackDataEntity) this.backpackList.get(0);
            this.binding.giftIconFrescoImageView.setUriString(petBackpackDataEntity.getIconUrl()).loadImage();
            // The count label is hidden for a single item and shown for two or more, with "##" in
            // the string replaced by the item count.
            this.binding.giftCountTextView.setVisibility(this.backpackList.size() <= 1? 8: 0);
            this.binding.giftCountTextView.setText(this.getString(R.string.ipartapp_string00004607).replaceAll("##", String.valueOf(this.backpackList.size())));
        }
    }

    private void scrollToTop()
    {
        this.binding.nestedScrollView.smoothScrollTo(0, 0);
    }

    private void setupPetRoomList()
    {
        RecyclerView recyclerView = this.binding.petRoomCustomRecyclerView;
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this.getContext()));

        if(this.petRoomConcatAdapter == null)
        {
            List entities = new ArrayList();
            this.petRoomAdapter = new PetSendGiftRoomAdapter(this, this.petRoomList);
            entities.add(this.petRoomAdapter);
            this.petRoomConcatAdapter = new MultiTypeAdapter(this.getContext(), entities);
            recyclerView.setAdapter(this.petRoomConcatAdapter);
        }else
        {
            this.petRoomAdapter.setItems(this.petRoomList);
        }

        this.petRoomConcatAdapter.notifyDataSetChanged();
    }

    private void setupSendButton()
    {
        this.binding.sendTextView.setOnClickListener(this);
        this.binding.sendTextView.setText(this.isSelf? R.string.ipartapp_string00003739 : R.string.ipartapp_string00004524);
    }

    private void updateButtons()
    {
        this.binding.sendUserLinearLayout.setVisibility(this.isSelf? 8: View.VISIBLE);
        this.binding.petRoomCustomRecyclerView.setVisibility(this.isSelf? 8: View.VISIBLE);
    }

    private void updateTitle()
    {
        this.binding.titleTextView.setText(this.isSelf? R.string.ipartapp_string00004660: R.string.ipartapp_string00004654);
    }

    private void setupSelfView()
    {
        this.binding.userLinearLayout.setOnClickListener(this);
        this.binding.userLinearLayout.setSelected(false);
        this.binding.userPhotoFrescoImageView.setResizeOptions(240, 240).setRoundAsCircle(true).setUriString(this.photoUrl).loadImage();
        this.binding.nicknameTextView.setText(this.nickname);
    }

    private void loadData()
    {
        if(this.getArguments() != null)
        {
            this.memberId = this.getArguments().getString("STRING_MEMBER_ID");
            this.isSelf = StringUtils.equalsIgnoreCaseSafe(this.memberId, UserSession.getInstance().getMemberId());
            if(this.isSelf)
            {
                // "0" stands for the user's own slot rather than a pet room; selectSelfUser uses
                // the same value.
                this.selectedPetId = "0";
            }else
            {
                this.selectedPetId = this.getArguments().getString("STRING_PET_ID");
            }
        }

        this.backpackList = PetManager.getInstance().getRoomList();
        PetRoomResponseEntity response = PetManager.getInstance().getPetRoomResponse();
        if(response != null)
        {
            this.petRoomList = response.getPetRoomListEntityList();
            // petRoomList comes from the shared PetManager response, so the selection flags set
            // here are seen by anyone else holding that list.
            Iterator roomIterator = this.petRoomList.iterator();

            while(roomIterator.hasNext())
            {
                PetRoomListEntity petRoomListEntity = (PetRoomListEntity)roomIterator.next();
                // Selection is rebuilt from selectedPetId on every resume, so at most the room
                // matching the passed pet id is marked selected.
                petRoomListEntity.setIsSelected(StringUtils.equalsIgnoreCaseSafe(petRoomListEntity.getPetId(), this.selectedPetId));
            }

            this.photoUrl = response.getPhotoUrl();
            this.nickname = response.getNickname();
        }

        PetInitDataEntity initDataEntity = PetManager.getInstance().getPetInitData();
        if(initDataEntity != null)
        {
            this.payItems = initDataEntity.getPetPayItemEntityList();
            if(this.payItems != null)
            {
                for(int i = 0; i < this.payItems.size(); ++i)
                {
                    PetPayItemEntity payItemEntity = (PetPayItemEntity) this.payItems.get(i);
                    // The first pay item is always preselected and enabled, so selectedDays has a
                    // value even when the backpack would disable it.
                    if(i == 0)
                    {
                        payItemEntity.setIsSelected(true);
                        payItemEntity.setEnable(true);
                        this.selectedDays = String.valueOf(payItemEntity.getDays());
                    }else
                    {
                        payItemEntity.setIsSelected(false);
                    }

                    // A pay item stays enabled only if every backpack item lasts at least that
                    // many days; for example days 7 against last days 10 and 5 disables it because
                    // 7 > 5.
                    if(this.backpackList != null)
                    {
                        boolean enabled = true;
                        Iterator backpackIterator = this.backpackList.iterator();

                        while(backpackIterator.hasNext())
                        {
                            PetBackpackDataEntity petBackpackDataEntity = (PetBackpackDataEntity)backpackIterator.next();
                            if(payItemEntity.getDays() > petBackpackDataEntity.getLastDay())
                            {
                                enabled = false;
                                break;
                            }
                        }

                        payItemEntity.setEnable(enabled);
                    }
                }
            }
        }
    }

    private void onSendClick()
    {
        if(this.backpackList == null)
        {
            return;
        }

        this.showProgressDialog("", this.getString(R.string.ipartapp_string00004060));
        this.sendGift();
    }

    private void selectSelfUser()
    {
        this.binding.userLinearLayout.setSelected(true);

        for(Iterator iterator = this.petRoomList.iterator(); iterator.hasNext(); )
        {
            PetRoomListEntity petRoomListEntity = (PetRoomListEntity) iterator.next();
            petRoomListEntity.setIsSelected(false);
        }

        if(this.petRoomConcatAdapter != null)
        {
            this.petRoomConcatAdapter.notifyDataSetChanged();
        }

        this.selectedPetId = "0";
    }

    private void sendGift()
    {
        List petBackpackIds = new ArrayList();
        Iterator iterator = this.backpackList.iterator();

        // Every backpack item is sent, not just the first one whose icon is shown; their ids go to
        // the server as one JSON array.
        while(iterator.hasNext())
        {
            PetBackpackDataEntity petBackpackDataEntity = (PetBackpackDataEntity)iterator.next();
            petBackpackIds.add(petBackpackDataEntity.getId());
        }

        this.startTask(new PetSendGiftTask(this, this.memberId, this.selectedPetId, (new Gson()).toJson(petBackpackIds), this.selectedDays));
    }

    @Override
    public void onRoomClick(int position)
    {
        if(position >= 0 && position < this.petRoomList.size())
        {
            PetRoomListEntity current = (PetRoomListEntity)this.petRoomList.get(position);

            for(Iterator iterator = this.petRoomList.iterator(); iterator.hasNext(); )
            {
                PetRoomListEntity next = (PetRoomListEntity)iterator.next();
                // Items are compared by identity so exactly the clicked entity is selected even if
                // two rooms carry equal data.
                if(current == next)
                {
                    next.setIsSelected(true);
                    this.selectedPetId = next.getPetId();
                    continue;
                }
                next.setIsSelected(false);
            }

            if(this.petRoomConcatAdapter != null)
            {
                this.petRoomConcatAdapter.notifyDataSetChanged();
            }

            // Picking a pet room clears the self selection, keeping the user row and the room list
            // mutually exclusive.
            this.binding.userLinearLayout.setSelected(false);
        }
    }

    @Override
    public void onDayClick(int position)
    {
        if(position >= 0 && position < this.payItems.size())
        {
            PetPayItemEntity currentEntity = (PetPayItemEntity)this.payItems.get(position);

            for(Iterator iterator = this.payItems.iterator(); iterator.hasNext(); )
            {
                PetPayItemEntity entity = (PetPayItemEntity)iterator.next();
                if(currentEntity == entity)
                {
                    entity.setIsSelected(true);
                    this.selectedDays = String.valueOf(entity.getDays());
                    continue;
                }
                entity.setIsSelected(false);
            }

            if(this.payItemConcatAdapter != null)
            {
                this.payItemConcatAdapter.notifyDataSetChanged();
            }
        }
    }

    public void releaseBinding()
    {
        this.binding = null;
        this.setRetainTasksOnDestroy(false);
        // The shared backpack list is cleared together with the binding so a later panel does not
        // reuse items meant for this send.
        PetManager.getInstance().setRoomList(null);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if(id != R.id.fragmentPetSendGift_sendTextView)
        {
            if (id== R.id.fragmentPetSendGift_userLinearLayout)
            {
                this.selectSelfUser();
            }
        }else
        {
            this.onSendClick();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if(this.getRootView() == null)
        {
            this.binding = FragmentPetSendGiftBinding.inflate(inflater, container, false);
            this.setRootView(this.binding.getRoot());
            this.setRetainTasksOnDestroy(true);
        }

        return this.getRootView();
    }

    @Override
    public void onPetSendGiftTaskFailed(int errCode, String errMsg)
    {
        this.dismissProgressDialog();
        this.showToast(errCode, errMsg);
    }

    @Override
    public void onPetSendGiftTaskNetworkError(ErrorType errorType)
    {
        this.dismissProgressDialog();
        this.showNetworkError(errorType, true);
    }

    @Override
    public void onPetSendGiftTaskSuccess()
    {
        this.dismissProgressDialog();
        Toast.makeText(this.getContext(), R.string.ipartapp_string00001266, Toast.LENGTH_SHORT).show();
        PetRoomActivity activity = (PetRoomActivity)this.getActivity();
        // The panel closes by a back press only while the activity is alive; the cast assumes this
        // fragment is always hosted by PetRoomActivity.
        if(activity != null && !activity.isFinishing())
        {
            activity.onBackPressed();
        }
    }

    @Override
    public void onResume()
    {
        // Data and views are rebuilt on every resume so the panel reflects the current PetManager
        // state each time it is shown.
        super.onResume();
        this.loadData();
        this.updateViews();
    }
}
