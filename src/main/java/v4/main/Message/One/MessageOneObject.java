package v4.main.Message.One;

import java.io.Serializable;

/**
 * Serializable message row; string fields default to empty so readers need no null checks.
 */
public class MessageOneObject implements Serializable{
	public String poster_no = "" ;
	public String text = "";
	public String voice = "";
	public String msg_no = "" ;
	public String msg_time = "";
	public String voice_sec = "";
	public int msg_type = 0;
	public long msg_post_time ;
}
