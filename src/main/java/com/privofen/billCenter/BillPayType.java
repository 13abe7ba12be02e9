package com.privofen.billCenter;

/**
 * One payment type from the server list: id and display name.
 */
public class BillPayType {
	int id;
	String nm;
}
