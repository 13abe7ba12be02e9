package com.privofen.android.activity.live.pet.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.privofen.android.R;
import com.privofen.android.manager.PetManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceTaskManager;
import com.privofen.android.webservice.task.live.pet.PetLeaveHomePayMoneyTask;
import com.privofen.android.webservice.task.live.pet.entity.PetRoomDataEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetRoomResponseEntity;

import app.binding.PetLeaveHomeFragmentBinding;
import app.navigation.ActivityNavigator;
import app.navigation.BroadcastSender;
import app.navigation.ErrorHandler;

/**
 * Bottom sheet that charges the protection fee for the pet in the room that PetManager currently
 * holds.
 */
public class PetLeaveHomeDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener,
        PetLeaveHomePayMoneyTask.PetLeaveHomePayMoneyTaskListener {

    private PetLeaveHomeFragmentBinding binding;

    private PetRoomDataEntity room;

    private String memberId;
    /**
     * Prevents stacking several recharge prompts if the not-enough-coins callback fires more than
     * once. It is cleared when the prompt is dismissed.
     */
    private boolean insufficientDialogShown;

    private void onDialogDismissed(DialogInterface dialogInterface) {
        insufficientDialogShown = false;
    }

    private void onPayClicked() {
        submitPayment();
    }

    private void submitPayment() {
        // Assumes loadRoomData found a room response. If none exists, room stays null and this
        // call would throw.
        PetLeaveHomePayMoneyTask task = new PetLeaveHomePayMoneyTask(this, memberId, room.getPetId());
        WebServiceTaskManager.getInstance().startTask(task, "");
    }

    private void showInsufficientCoinDialog() {
        // Skips the prompt when the host activity is gone or finishing, since a dialog cannot be
        // attached to it then.
        if (getActivity() == null || getActivity().isFinishing() || insufficientDialogShown) {
            return;
        }
        insufficientDialogShown = true;
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.ipartapp_string00003357)
                .setPositiveButton(R.string.ipartapp_string00002190, this::onRechargeClicked)
                .setNegativeButton(R.string.ipartapp_string00000588, null)
                .setOnDismissListener(this::onDialogDismissed)
                .show();
    }

    private void updateIcon() {
        // A status of 2 selects the alternate close artwork. Every other status uses the default
        // one.
        int resId = room.getStatus() != 2
                ? R.drawable.live_pet_close : R.drawable.live_pet_close_dead;
        binding.backgroundImageView.setImageResource(resId);
    }

    private void bindCloseButton() {
        binding.closeImageView.setOnClickListener(this);
    }

    private void setupViews() {
        updateIcon();
        bindCloseButton();
        showFee();
        bindPayButton();
    }

    private void showFee() {
        // Every "##" in the template is replaced with the fee. replaceAll treats the fee as a
        // regex replacement, so a "$" or "\" in it would be interpreted specially.
        String message = getString(R.string.ipartapp_string00004635)
                .replaceAll("##", room.getProtectionFee());
        binding.payMoneyTextView.setText(message);
    }

    private void bindPayButton() {
        binding.payTextView.setOnClickListener(this);
    }

    private void loadRoomData() {
        PetRoomResponseEntity response = PetManager.getInstance().getPetRoomResponse();
        if (response != null) {
            memberId = response.getMemberId();
            room = response.getPetRoomDataEntity();
        }
    }

    private void onRechargeClicked(DialogInterface dialogInterface, int i) {
        ActivityNavigator.openPurchaseICoin(getContext());
    }

    @Override
    public int getTheme() {
        return R.style.PetBottomSheetDialogTheme;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fragmentPetLeaveHome_closeImageView) {
            dismiss();
        } else if (id == R.id.fragmentPetLeaveHome_payTextView) {
            onPayClicked();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the fragment's own inflater and no parent, so the bottom sheet supplies
        // the layout parameters.
        binding = PetLeaveHomeFragmentBinding.inflate(getLayoutInflater());
        loadRoomData();
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onPetLeaveHomePayMoneyTaskFailed(int errorCode, String errorMessage) {
        ErrorHandler.handleError(getContext(), errorCode, errorMessage);
    }

    @Override
    public void onPetLeaveHomePayMoneyTaskICoinNotEnough() {
        showInsufficientCoinDialog();
    }

    @Override
    public void onPetLeaveHomePayMoneyTaskNetworkError(ErrorType errorType) {
        String errorMessage = ErrorHandler.getErrorMessage(getContext(), errorType);
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPetLeaveHomePayMoneyTaskSuccess() {
        Toast.makeText(getContext(), R.string.ipartapp_string00001266, Toast.LENGTH_SHORT).show();
        // The room change is announced only after payment succeeds, using the member and pet
        // captured when the view was created.
        BroadcastSender.petChangeRoom(getContext(),
                memberId,
                room.getPetId());
        dismiss();
    }
}
