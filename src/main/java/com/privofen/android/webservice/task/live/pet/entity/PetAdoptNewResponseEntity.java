/*
 * Extends the common response with no data payload, and adds the new pet's id from "pet_id", kept
 * as a string and null when the reply leaves it out.
 */
package com.privofen.android.webservice.task.live.pet.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

/**
 * Reply of /PetRoom/adopt.php: the base fields plus the id of the newly adopted pet.
 */
public class PetAdoptNewResponseEntity extends ResponseEntity<Void> {

    @SerializedName("pet_id")
    private String petId;

    public String getPetId() {
        return petId;
    }

    public void setPetId(String petId) {
        this.petId = petId;
    }
}
