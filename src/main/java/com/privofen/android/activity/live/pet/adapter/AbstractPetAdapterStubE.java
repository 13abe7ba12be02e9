package com.privofen.android.activity.live.pet.adapter;

/**
 * Empty abstract type with no members.
 */
public abstract class AbstractPetAdapterStubE {
}
