package v4.main.System;

import java.io.Serializable;

/**
 * Serializable so whole lists can go through intent extras and come back with isChoosed changed.
 */
public class ChooseObject implements Serializable {

	/**
	 * Fields default to empty strings, not null, so txt.length() and string joins work on objects
	 * made with the no-argument constructor.
	 */
	public String id = "";
	public String txt = "";
	public boolean isChoosed = false;
	public String sub_txt = "";
	public int key = 0;
	
	public ChooseObject(){}
	public ChooseObject(String i, String t, boolean c){
		id = i;
		txt = t;
		isChoosed = c;
	}
}
