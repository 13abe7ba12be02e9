package com.privofen.android.activity.live.pet.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.live.pet.PetRoomActivity;
import com.privofen.android.activity.live.pet.adapter.PetPayAdapter;
import com.privofen.android.activity.live.pet.entity.PetPayPropsItemEntity;
import com.privofen.android.manager.PetManager;
import com.privofen.android.manager.UserSession;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.live.pet.PetGiftPayTask;
import com.privofen.android.webservice.task.live.pet.entity.PetInitDataEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetPayItemEntity;

import java.util.ArrayList;
import java.util.List;

import adapter.MultiTypeAdapter;
import app.base.MessageFragment;
import app.binding.PetGiftPayFragmentBinding;
import app.navigation.ActivityNavigator;
import app.navigation.BroadcastSender;

/**
 * Payment page for the props stored in PetManager: pick a duration option, see the total, and pay
 * via PetGiftPayTask.
 */
public class PetGiftPayFragment extends MessageFragment implements
        View.OnClickListener,
        PetGiftPayTask.PetGiftPayTaskListener, PetPayAdapter.PayItemListener {

    private PetGiftPayFragmentBinding binding;
    private String memberId;
    private List selectedProps;
    private List payItems;
    private PetPayAdapter itemAdapter;
    private boolean isDialogShown;
    private String message;
    private String days;
    private MultiTypeAdapter wrapperAdapter;

    // onResume 时重新读取数据并刷新
    @Override
    public void onResume() {
        super.onResume();
        // Data is reloaded from PetManager on every resume, and the first pay option is selected
        // again, so an earlier choice is reset.
        loadData();
        refreshViews();
    }

    private void refreshViews() {
        if (binding == null) return;
        scrollToTop();
        bindPropsInfo();
        setupPayList();
        updateTotalPrice();
    }

    private void scrollToTop() {
        binding.fragmentPetGiftPayNestedScrollView.smoothScrollTo(0, 0);
    }

    // 用 MultiTypeAdapter 包装 PetPayAdapter
    private void setupPayList() {
        RecyclerView listView = binding.fragmentPetGiftPayCustomRecyclerView;
        listView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        if (wrapperAdapter == null) {
            List types = new ArrayList();
            // The quantity is fixed when the adapter is created, and updated on reuse, so the rows
            // can price by the number of props.
            itemAdapter = new PetPayAdapter(this, payItems, selectedProps.size());
            types.add(itemAdapter);
            wrapperAdapter = new MultiTypeAdapter(getContext(), types);
            listView.setAdapter(wrapperAdapter);
        } else {
            itemAdapter.setItems(payItems);
            itemAdapter.setQuantity(selectedProps.size());
        }
        wrapperAdapter.notifyDataSetChanged();
    }

    // 支付页面的道具图标（取第一个道具图标显示在预览区域），多个时显示数量
    private void bindPropsInfo() {
        if (selectedProps != null && !selectedProps.isEmpty()) {
            PetPayPropsItemEntity prop = (PetPayPropsItemEntity) selectedProps.get(0);
            binding.fragmentPetGiftPayGiftIconFrescoImageView.setUriString(prop.getIconUrl()).loadImage();
            binding.fragmentPetGiftPayGiftCountTextView.setVisibility( selectedProps.size() > 1 ? View.VISIBLE : View.GONE);
            // "##" in the string is replaced with the prop count; the text is set even when the
            // view is hidden for a single prop.
            binding.fragmentPetGiftPayGiftCountTextView.setText(getString(R.string.ipartapp_string00004607).replaceAll("##", String.valueOf(selectedProps.size())));
        }
    }

    // 根据当前选中的天数价格 x 道具数量，计算实际金额
    private void updateTotalPrice() {
        int total = 0;
        for (int i = 0; i < payItems.size(); i++) {
            PetPayItemEntity item = (PetPayItemEntity) payItems.get(i);
            // Only the first selected option counts. Example: 3 props at price 20 give 60; with no
            // option selected the total shows 0.
            if (item.isSelected()) { total = selectedProps.size() * item.getPrice(); break; }
        }
        binding.fragmentPetGiftPaySendTextView.setOnClickListener(this);
        binding.fragmentPetGiftPaySendTextView.setText(getString(R.string.ipartapp_string00003228).replaceAll("##", String.valueOf(total)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        if (getRootView() == null) {
            binding = PetGiftPayFragmentBinding.inflate(inflater, container, false);
            setRootView(binding.getRoot());
            setRetainTasksOnDestroy(true);
        }
        return getRootView();
    }

    @Override
    public void onPetGiftPayTaskFailed(int code, String msg) {
        dismissProgressDialog();
        showToast(code, msg);
    }

    // 余额不足时弹出充值引导对话框
    @Override
    public void onPetGiftPayTaskICoinNotEnough() {
        // The progress dialog is dismissed here, like in the other failure callbacks.
        dismissProgressDialog();
        showInsufficientCoinDialog();
    }

    @Override
    public void onPetGiftPayTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showNetworkError(errorType, true);
    }
    
    @Override
    public void onPetGiftPayTaskSuccess() {
        dismissProgressDialog();
        BroadcastSender.petGiftPaySuccess(getContext(), selectedProps);
        Toast.makeText(getContext(), R.string.ipartapp_string00001266, Toast.LENGTH_SHORT).show();
        PetRoomActivity activity = (PetRoomActivity) getActivity();
        if (activity != null && !activity.isFinishing()) activity.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.fragmentPetGiftPay_sendTextView:
                submitPay();
                break;
            default:
                break;
        }
    }

    // 点击列表中的付款选项
    @Override
    public void onPayItemClick(int pos) {
        if (pos < 0 || pos >= payItems.size()) return;
        PetPayItemEntity clicked = (PetPayItemEntity) payItems.get(pos);
        // 只选中被点击的选项
        for (PetPayItemEntity item : (List<PetPayItemEntity>) payItems) {
            if (clicked == item) {
                item.setIsSelected(true);
                days = String.valueOf(item.getDays());
            } else {
                item.setIsSelected(false);
            }
        }
        if (wrapperAdapter != null) wrapperAdapter.notifyDataSetChanged();
        updateTotalPrice();
    }

    private void submitPay() {
        showProgressDialog("", getString(R.string.ipartapp_string00004060));
        requestPay();
    }

    // 遍历所有选中道具拼出批量赠送参数；petId 与赠送对象取自最后一个道具
    private void requestPay() {
        List propIdList = new ArrayList();
        boolean myBackpack = false; // 是否为自己背包的道具
        for (PetPayPropsItemEntity prop : (List<PetPayPropsItemEntity>) selectedProps) {
            message = StringUtils.isEmpty(prop.getPetId()) ? "0" : prop.getPetId();
            myBackpack = prop.isMyBackpack();
            propIdList.add(prop.getId());
        }
        // Props from the user's own backpack are gifted to the signed-in member, the rest to the
        // member from the arguments.
        String giftMemberId = myBackpack ? UserSession.getInstance().getMemberId() : memberId;
        PetGiftPayTask task = new PetGiftPayTask(this, giftMemberId, message, new Gson().toJson(propIdList), days);
        startTask(task);
    }

    // 余额不足提示 dialog，isDialogShown 防止重复弹窗
    private void showInsufficientCoinDialog() {
        if (getActivity() != null && !getActivity().isFinishing() && !isDialogShown) {
            isDialogShown = true;
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.ipartapp_string00003357)
                    .setPositiveButton(R.string.ipartapp_string00002190, (dialog, which) -> {
                        onRechargeConfirm(dialog, which);
                    })
                    .setNegativeButton(R.string.ipartapp_string00000588, null)
                    .setOnDismissListener((dialog) -> {
                        onDialogDismissed(dialog);
                    })
                    .show();
        }
    }

    private void onRechargeConfirm(DialogInterface d, int i) {
        ActivityNavigator.openPurchaseICoin(getContext());
    }

    private void onDialogDismissed(DialogInterface d) {
        isDialogShown = false;
    }

    public void releaseBinding() {
        binding = null;
        setRetainTasksOnDestroy(false);
        // Clears the props held in PetManager, so a later loadData reads whatever getPets then
        // returns.
        PetManager.getInstance().setPets(null);
    }

    // 从 PetManager 读取待付款道具和付款选项，默认选中第一个付款选项
    private void loadData() {
        if (getArguments() != null) memberId = getArguments().getString("STRING_MEMBER_ID");
        selectedProps = PetManager.getInstance().getPets();
        PetInitDataEntity initData = PetManager.getInstance().getPetInitData();
        if (initData != null) {
            payItems = initData.getPetPayItemEntityList();
            if (payItems != null) {
                for (int i = 0; i < payItems.size(); i++) {
                    PetPayItemEntity item = (PetPayItemEntity) payItems.get(i);
                    if (i == 0) {
                        item.setIsSelected(true);
                        days = String.valueOf(item.getDays());
                    } else {
                        item.setIsSelected(false);
                    }
                }
            }
        }
    }
}
