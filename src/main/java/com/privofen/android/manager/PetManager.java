/*
 * Keeps the pet feature's state for the current user in one shared object: a numeric state, the
 * init data, a room response, a room list entity and two raw lists. Only the init data survives a
 * restart. It is saved as Gson JSON in the private preferences file opened in the constructor and
 * rebuilt the first time it is read. The other values live in fields only. clear() resets
 * everything, and UserSession.clearSession calls it on sign-out.
 */
package com.privofen.android.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.live.pet.entity.PetInitDataEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetRoomListEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetRoomResponseEntity;

import java.util.List;

public class PetManager {

    /**
     * Built on the first getInstance call from the context AppPreferences supplies; every later
     * caller shares this object and its cached entities.
     */
    private static PetManager instance;
    private Context context;
    private SharedPreferences preferences;
    private final String petInitDataKey = "SHARED_PREFERENCES_STRING_JSON_PET_INIT_DATA_ENTITY";

    private int state;
    private PetInitDataEntity petInitData;
    private PetRoomResponseEntity petRoomResponse;
    private PetRoomListEntity petRoomList;
    private List pets;
    private List roomList;

    private PetManager(Context context){
        this.context = context;
        if(preferences == null){
            preferences = this.context.getSharedPreferences("SHARED_PREFERENCES_FILE_PET", Context.MODE_PRIVATE);
        }
    }

    public static PetManager getInstance(){
        if(instance == null){
            instance = new PetManager(AppPreferences.getInstance().getContext());
        }
        return instance;
    }

    public void clear(){
        // Passing null to setPetInitData also commits an empty string, so after a clear the next
        // getPetInitData hands back a new empty entity instead of stale data.
        setState(0);
        setPetInitData(null);
        setPetRoomResponse(null);
        setPetRoomList(null);
        setPets(null);
        setRoomList(null);
    }

    public int getState() {
        return state;
    }

    public List getPets() {
        return pets;
    }

    /**
     * Reads through a cache. When the field is null it parses the stored JSON, or builds an empty
     * entity when nothing is stored, so the result is never null.
     */
    public PetInitDataEntity getPetInitData() {
        if(petInitData == null){
            String petInitDataJson = preferences.getString(petInitDataKey, "");
            if(!StringUtils.isEmpty(petInitDataJson)){
                petInitData = new Gson().fromJson(petInitDataJson, PetInitDataEntity.class);
            }else {
                petInitData = new PetInitDataEntity();
            }
        }
        return petInitData;
    }

    public PetRoomListEntity getPetRoomList(){
        return petRoomList;
    }

    public PetRoomResponseEntity getPetRoomResponse(){
        return petRoomResponse;
    }

    public List getRoomList(){
        return roomList;
    }


    public void setState(int state) {
        this.state = state;
    }

    public void setPets(List pets) {
        this.pets = pets;
    }

    /**
     * The field and the stored JSON change together, and commit() writes the value before the
     * method returns.
     */
    public void setPetInitData(PetInitDataEntity petInitData) {
        this.petInitData = petInitData;
        String petInitDataJson = "";
        if(petInitData != null){
            petInitDataJson = new Gson().toJson(petInitData);
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(petInitDataKey, petInitDataJson);
        editor.commit();
    }

    public void setPetRoomList(PetRoomListEntity petRoomList){
        this.petRoomList = petRoomList;
    }

    public void setPetRoomResponse(PetRoomResponseEntity petRoomResponse){
        this.petRoomResponse = petRoomResponse;
    }

    public void setRoomList(List roomList){
        this.roomList = roomList;
    }



}
