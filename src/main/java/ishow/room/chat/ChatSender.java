/*
 * Lets any room part add a chat line without holding the list behind it.
 */
package ishow.room.chat;

import ishow.Listener.iShowChatObject;

/**
 * Where a v4 room's parts put a line into the room's chat list (FloatView hands on each banner
 * message it hides).
 */
public interface ChatSender {
    void send(iShowChatObject object);
}
