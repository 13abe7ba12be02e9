package com.privofen.android.webservice.task.chat.list.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

import java.util.List;

/**
 * The inherited generic payload is a list of chat rows. Gson reads the generic type from this
 * concrete subclass.
 */
public class ChatListMsgResponseEntity extends ResponseEntity<List<ChatListItemEntity>>{

    /**
     * This list sits beside the inherited payload under its own key. It is null when the response
     * has no "New3Dating" key.
     */
    @SerializedName("New3Dating")
    private List<New3DatingEntity> new3DatingEntityList;

    public List<New3DatingEntity> getNew3DatingEntityList() {
        return new3DatingEntityList;
    }

    public void setNew3DatingEntityList(List<New3DatingEntity> new3DatingEntityList) {
        this.new3DatingEntityList = new3DatingEntityList;
    }
}
