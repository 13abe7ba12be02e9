package com.privofen.billCenter;

import java.io.Serializable;

/**
 * One purchase mode of the bill center reply (BillController.paserMode): its texts from "show" and
 * its product array kept as JSON text. Passed to BillFragment in a Bundle, so it is Serializable.
 */
public class apiObj implements Serializable {
	public String mode;
	public String title;
	public String main;
	public String next;
	public String canUse;  // show_txt, a JSON array as text
	public String detail = "";
	public String product; // a JSON array as text
}
