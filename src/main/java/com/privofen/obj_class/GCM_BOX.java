/*
 * Serializable carrier for one push message, passed between the notification code under the intent
 * key "box"; all fields are public and are set by whoever builds it.
 */
package com.privofen.obj_class;

import java.io.Serializable;

/**
 * One push message as the notification code passes it around (in intents under "box"): its title
 * and text, the kind (msgType: MSG, CHAT, MOOD, WALL, MEET ...), the sender (tno), the room (rno),
 * the picture and the id of the notification that shows it.
 */
public class GCM_BOX implements Serializable {
	/**
	 * Fixed, so that a box serialized into an intent reads back against this class shape.
	 */
	private static final long serialVersionUID = 1L;

	public String title;
	public String msg;
	/** The text shown in the notification. */
	public String umsg;
	public String msgType;
	public String key;
	/** The member the message is about. */
	public String tno;
	public String rno;
	public String img;
	public boolean isRelation = false;
	/** Id of the notification (tag "iPart"); -1 when none was posted. */
	public int notify_id = 0;
}
