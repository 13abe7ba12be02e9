package com.privofen.android.activity.live.pet.adapter;

/**
 * Holds no members; any behaviour a subclass gets comes from its own code.
 */
abstract public class PetAdapterBase {
}
