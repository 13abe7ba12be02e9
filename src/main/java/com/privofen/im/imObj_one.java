/*
 * A plain Serializable data holder, so a message can be put into a Bundle or Intent. The string
 * fields start empty rather than null, so unset values read as empty text.
 */
package com.privofen.im;

import java.io.Serializable;

/**
 * One message of a legacy 1:1 conversation (IMOne_controller), as the chat API's getOneList rows
 * and the local imOne table hold it. msg_type: 1 text, 2 feeling (sticker), 4 photo; msg_extradata
 * holds the picture's address. ts is the time in seconds; msg_state below 0 hides the text.
 */
public class imObj_one implements Serializable {
	public String msg_id = "";
	public String friend_id = "";
	public String sender = "";
	public int msg_type;
	public String msg_data = "";
	public String msg_extradata = "";
	public int msg_state;
	public long ts;
}
