package com.privofen.obj_class;

import java.io.Serializable;

/**
 * Photo entry with thumbnail and original URLs; every field is a String, uno included.
 */
public class Thumb implements Serializable{
	public String uno;
	public String thumb;
	public String ori;
	public String t;
	
	public Thumb(){
		;
	}
	
	public Thumb(String uno, String thumb, String ori, String t) {
		this.uno = uno;
		this.thumb = thumb;
		this.ori = ori;
		this.t = t;
	}
}
