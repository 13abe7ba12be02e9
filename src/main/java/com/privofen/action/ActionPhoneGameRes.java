/*
 * Serializable record of one game entry, passed between screens as an intent extra.
 */
package com.privofen.action;

import java.io.Serializable;

public class ActionPhoneGameRes implements Serializable{
 String pic,icon,title,s_statement,statement,startpoint,gp_uri,package_name; 
}
