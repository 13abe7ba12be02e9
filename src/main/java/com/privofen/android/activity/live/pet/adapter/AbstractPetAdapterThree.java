package com.privofen.android.activity.live.pet.adapter;

public abstract class AbstractPetAdapterThree {}
