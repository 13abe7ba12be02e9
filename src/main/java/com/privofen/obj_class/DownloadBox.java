package com.privofen.obj_class;

/**
 * Describes one pending download; try_count starts at zero and download_type defaults to 1.
 */
public class DownloadBox {
	public String type, id, url;
	public int w,h;
	public byte download_type = 1;
	public byte try_count = 0;
	public byte[] bmpRes;
	public byte[] bmpRes2;
	public String url2 = null;
	
	/**
	 * Only type, id, url and size are set here; url2 and both byte buffers stay null until
	 * assigned.
	 */
	public DownloadBox(String type, String id, String url, int w, int h){
		this.type = type;
		this.id = id;
		this.url = url;
		this.w = w;
		this.h = h;
	}
}
