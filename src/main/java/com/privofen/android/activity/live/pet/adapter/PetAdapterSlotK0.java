package com.privofen.android.activity.live.pet.adapter;

/**
 * Declares no members.
 */
public abstract class PetAdapterSlotK0 {
}
