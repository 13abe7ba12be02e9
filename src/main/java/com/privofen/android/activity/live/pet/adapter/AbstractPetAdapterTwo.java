package com.privofen.android.activity.live.pet.adapter;

/**
 * Empty placeholder with no members.
 */
public abstract class AbstractPetAdapterTwo {}
