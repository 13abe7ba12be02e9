package com.privofen.obj_class;

import java.io.Serializable;
import java.util.Date;

import org.apache.http.cookie.Cookie;

/**
 * Cookie held as plain fields so it can be serialized; isExpired and isPersistent always return
 * false whatever the stored expiry date.
 */
public class IpartCookie implements  Cookie,  Cloneable , Serializable {

	private static final long serialVersionUID = 1L;

	public IpartCookie( String Domain, String Path, String Name, String Value ) {

		this.Name = Name;
		this.Value = Value;
		this.Path = Path;
		this.Domain = Domain;
	}

	/**
	 * Copies each field of another Cookie; the ports array and expiry Date are kept as the same
	 * references.
	 */
	public IpartCookie( Cookie cookie ) {
		Comment = cookie.getComment();
		CommentURL = cookie.getCommentURL();
		Domain = cookie.getDomain();
		Name = cookie.getName();
		Path = cookie.getPath();
		ExpiryDate = cookie.getExpiryDate();
		Ports = cookie.getPorts();
		Value = cookie.getValue();
		Version = cookie.getVersion();
		Secure = cookie.isSecure();
	}
	
	private String Comment;

	private String CommentURL;

	private String Domain;

	private Date ExpiryDate;

	private String Name;

	private String Path;

	private int[] Ports;

	private int Version = 0;

	private String Value;

	private boolean Secure;

	@Override
	public String getComment() {
		return Comment;
	}

	@Override
	public String getCommentURL() {
		return CommentURL;
	}

	@Override
	public String getDomain() {
		return Domain;
	}

	@Override
	public Date getExpiryDate() {
		return ExpiryDate;
	}

	@Override
	public String getName() {
		return Name;
	}

	@Override
	public String getPath() {
		return Path;
	}

	@Override
	public int[] getPorts() {
		return Ports;
	}

	/**
	 * Only the value can change after construction; the other fields are fixed by a constructor.
	 */
	public void setValue(String t){
		Value = t;
	}
	@Override
	public String getValue() {
		return Value;
	}

	@Override
	public int getVersion() {
		return Version;
	}

	@Override
	public boolean isExpired(Date date) {
		return false;
	}

	@Override
	public boolean isPersistent() {
		return false;
	}

	@Override
	public boolean isSecure() {
		return Secure;
	}

}
