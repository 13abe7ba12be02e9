package com.privofen.obj_class;

import java.io.Serializable;

/**
 * Serializable so it can be passed between screens; user_no is filled from the uno argument.
 */
public class ReplyPeople implements Serializable {
	public boolean isOpen;
	public int user_no;
	public int r_uno;
	public String user_nickname;
	
	public ReplyPeople( int uno, int r_uno, String user_nickname, boolean isOpen ) {
		this.user_no = uno;
		this.r_uno = r_uno;
		this.user_nickname = user_nickname;
		this.isOpen = isOpen;
	}
}
