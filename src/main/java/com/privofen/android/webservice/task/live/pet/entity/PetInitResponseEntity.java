package com.privofen.android.webservice.task.live.pet.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

/**
 * The typed payload is PetInitDataEntity. invitationBadge sits at the top level next to the base
 * fields.
 */
public class PetInitResponseEntity extends ResponseEntity<PetInitDataEntity> {

    /**
     * Int from "invitation_badge". It is 0 when the key is absent.
     */
    @SerializedName("invitation_badge")
    private int invitationBadge;

    public int getInvitationBadge() {
        return invitationBadge;
    }

    public void setInvitationBadge(int invitationBadge) {
        this.invitationBadge = invitationBadge;
    }
}
