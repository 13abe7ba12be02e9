package com.privofen.gift;

/**
 * Plain holder for one entry of a gift list item. Its fields are package-private.
 */
public class GiftV2DetailItem {
	int pid;
	String pname;
	int price;
	int sendid;
}
