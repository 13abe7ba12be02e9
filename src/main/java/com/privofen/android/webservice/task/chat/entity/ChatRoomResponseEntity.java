package com.privofen.android.webservice.task.chat.entity;

import java.util.List;

/**
 * Concrete subclass fixing R to a message list so Gson can resolve the generic type from a plain
 * Class.
 */
public class ChatRoomResponseEntity
        extends ChatResponseEntity<List<ChatRoomItemEntity>> {
}
