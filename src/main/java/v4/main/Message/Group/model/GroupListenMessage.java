/*
 * Plain holder with no parsing of its own; every field starts non-null, so readers need no null
 * checks.
 */
package v4.main.Message.Group.model;

import java.io.Serializable;

/**
 * A group chat event from the live poll: the message, the group's name and photo, and the line
 * shown in the message list (msg_list).
 */
public class GroupListenMessage implements Serializable {
    public GroupMessage message = new GroupMessage();
    public String group_name = "";
    public String group_photo_path = "";
    public String msg_list = "";
}
