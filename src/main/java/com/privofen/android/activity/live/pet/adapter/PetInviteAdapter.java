package com.privofen.android.activity.live.pet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.webservice.task.live.pet.entity.PetInviteListDataEntity;

import java.util.List;

import adapter.MultiTypeAdapter;

/**
 * Each row shows either an incoming invite (type 0) or an invite state (type 1). Any other type
 * leaves the holder's views as last bound.
 */
public class PetInviteAdapter implements MultiTypeAdapter.ItemViewDelegate {

    private static final int LAYOUT_ID = R.layout.adapter_pet_invite_list;

    private final InviteActionListener listener;
    private List<PetInviteListDataEntity> items;

    public PetInviteAdapter(@NonNull InviteActionListener listener, List<PetInviteListDataEntity> items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getLayoutId() {
        return LAYOUT_ID;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull View itemView) {
        return new InviteViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((InviteViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    private class InviteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View inviteLayout;
        FrescoImageView userPhoto;
        FrescoImageView petPhoto;
        TextView descriptionText;
        View confirmLayout;
        TextView inviteTitle;
        FrescoImageView confirmPhoto;
        TextView confirmNickname;
        TextView actionText;
        TextView petName;
        ImageView cancelIcon;

        private InviteViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(@NonNull View itemView) {
            inviteLayout = itemView.findViewById(R.id.adapterPetInviteList_inviteLinearLayout);

            userPhoto = itemView.findViewById(R.id.adapterPetInviteList_userPhotoFrescoImageView);
            userPhoto.setResizeOptions(240, 240).setRoundAsCircle(true);

            petPhoto = itemView.findViewById(R.id.adapterPetInviteList_petPhotoFrescoImageView);
            petPhoto.setResizeOptions(240, 240).setRoundAsCircle(true);

            descriptionText = itemView.findViewById(R.id.adapterPetInviteList_descriptionTextView);

            itemView.findViewById(R.id.adapterPetInviteList_rejectTextView).setOnClickListener(this);
            itemView.findViewById(R.id.adapterPetInviteList_acceptTextView).setOnClickListener(this);

            confirmLayout = itemView.findViewById(R.id.adapterPetInviteList_inviteConfirmLinearLayout);

            inviteTitle = itemView.findViewById(R.id.adapterPetInviteList_inviteTitleTextView);

            confirmPhoto = itemView.findViewById(R.id.adapterPetInviteList_confirmPhotoFrescoImageView);
            confirmPhoto.setResizeOptions(240, 240).setRoundAsCircle(true);

            confirmNickname = itemView.findViewById(R.id.adapterPetInviteList_confirmNicknameTextView);
            actionText = itemView.findViewById(R.id.adapterPetInviteList_actionTextView);
            petName = itemView.findViewById(R.id.adapterPetInviteList_petNameTextView);
            cancelIcon = itemView.findViewById(R.id.adapterPetInviteList_cancelInviteImageView);
            cancelIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.adapterPetInviteList_acceptTextView:
                    // All three actions report the layout position at click time, not the bound
                    // position.
                    listener.onAcceptInvite(getLayoutPosition());
                    break;
                case R.id.adapterPetInviteList_rejectTextView:
                    listener.onRejectInvite(getLayoutPosition());
                    break;
                case R.id.adapterPetInviteList_cancelInviteImageView:
                    listener.onCancelInvite(getLayoutPosition());
                    break;
            }
        }
    }

    private void bindItem(InviteViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        PetInviteListDataEntity entity = items.get(position);

        // bind views
        switch (entity.getType()) {
            // Both layouts are toggled in every known type because recycled holders may still show
            // the other one.
            case 0:
                holder.inviteLayout.setVisibility(View.VISIBLE);
                holder.confirmLayout.setVisibility(View.GONE);
                holder.userPhoto.setUriString(entity.getPhotoUrl()).loadImage();
                holder.petPhoto.setUriString(entity.getPetPhotoUrl()).loadImage();

                String string = context.getString(R.string.ipartapp_string00004620);
                // The span ranges assume the template starts with "#1#". The nickname then
                // occupies 0 to its length, and "#2#" is found after that first replacement so the
                // offsets match the final text.
                int nicknameLength = entity.getNickname().length();
                String stringWithDes = string.replace("#1#", entity.getNickname());
                // Example: with template "#1# x #2# y" and nickname "Ann", the result is "Ann x
                // #2# y" and the index is 6. The pet name starts there and the tail runs to the
                // end. If "#2#" is missing, the index is -1 and both later spans are skipped.
                int petNameLength = stringWithDes.indexOf("#2#");
                String stringWithAction = stringWithDes.replace("#2#", entity.getPetName());
                int actionLength = stringWithAction.length();

                SpannableString spannableString = new SpannableString(stringWithAction);
                // Each span is added only when its range is non-empty, because setSpan rejects an
                // end before its start.
                if (nicknameLength > 0) {
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ink_black)),
                            0, nicknameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (petNameLength > nicknameLength) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                            nicknameLength, petNameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The last span covers the pet name plus any text after it, up to the full length.
                if (petNameLength >= 0 && actionLength > petNameLength) {
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ink_black)),
                            petNameLength, actionLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.descriptionText.setText(spannableString);
                break;
            case 1:
                holder.confirmLayout.setVisibility(View.VISIBLE);
                holder.inviteLayout.setVisibility(View.GONE);
                // The title and the cancel icon appear only for status 0.
                holder.inviteTitle.setVisibility(entity.getStatus() == 0 ? View.VISIBLE : View.GONE);
                holder.confirmPhoto.setUriString(entity.getPhotoUrl()).loadImage();
                holder.confirmNickname.setText(entity.getNickname());

                @StringRes
                int actionRes = 0;
                switch (entity.getStatus()) {
                    case 1:
                        actionRes = R.string.ipartapp_string00004621;
                        break;
                    case -1:
                        actionRes = R.string.ipartapp_string00004623;
                        break;
                    case 0:
                        actionRes = R.string.ipartapp_string00004652;
                        break;
                    case -2:
                        actionRes = R.string.ipartapp_string00004656;
                        break;
                }
                if (actionRes != 0) {
                    holder.actionText.setText(actionRes);
                }
                // Status -2 hides the pet name; its text is still set so a later rebind with
                // another status shows the right name.
                holder.petName.setVisibility(entity.getStatus() == -2 ? View.GONE : View.VISIBLE);

                holder.petName.setText(entity.getPetName());
                holder.cancelIcon.setVisibility(entity.getStatus() == 0 ? View.VISIBLE : View.GONE);
                break;
        }
    }

    public void setItems(List<PetInviteListDataEntity> items) {
        this.items = items;
    }

    public interface InviteActionListener {

        void onAcceptInvite(int position);

        void onRejectInvite(int position);

        void onCancelInvite(int position);
    }
}
