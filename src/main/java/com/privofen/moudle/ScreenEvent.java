package com.privofen.moudle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

public class ScreenEvent implements Comparable<ScreenEvent>{
	public	int 	priority=0;
	public	int 	animIn=-1;public	int 	animOut=-1;
	private	Intent 	intent=null;
	Activity 		m_activity=null;


	AlertDialog.Builder dialog=null;


	public ScreenEvent(int 	_priority,Activity		_m_activity,Intent _intent)
	{
		intent=_intent;
		priority=_priority;m_activity=_m_activity;
	}
	public ScreenEvent(int 	_priority,Activity		_m_activity,Intent _intent,int animin,int animout)
	    {
			intent=_intent;
			priority=_priority;m_activity=_m_activity;
			animIn=animin;animOut=animout;
	    }

	public ScreenEvent(Activity	_m_activity,AlertDialog.Builder Adialog)
	{
		priority=ScreenAdmin.getNumCard();
		m_activity=_m_activity;
		dialog=Adialog;
	}

	public ScreenEvent(Activity		_m_activity,Intent _intent)
	{
		intent=_intent;
		priority=ScreenAdmin.getNumCard();
		m_activity=_m_activity;
	}

	public boolean isIntent()
	{
		if(intent!=null && m_activity!=null)return true;
		else return false;
	}
	public boolean isDialog()
	{
		if(dialog!=null)return true;
		return false;
	}


	public boolean show() {
		boolean success=false;
		// An intent with an activity wins over a dialog; if neither is set nothing is shown and
		// false is returned.
		if(isIntent()){startIntent();success=true;}else
		if(isDialog()){dialog.show();success=true;}else
		{success=false;}
		return success;
	}

	public void  startIntent()
	{
		// Request code 117 is passed to startActivityForResult for every intent event.
		m_activity.startActivityForResult(intent,117);
		  // The transition is applied only when both animations are set; -1 means unset.
		  if(animIn!=-1 && animOut!=-1)
			  m_activity.overridePendingTransition(animIn,animOut);
	}
	@Override
	public int compareTo(ScreenEvent another) {
	 		// Reversed order so PriorityQueue, a min-heap, yields larger priority values first;
	 		// equal priorities have no defined order.
	 		if(this.priority < another.priority){
	 			return 1;
	 		}else if(this.priority > another.priority){
	 			return -1;
	 		}else{
	 			return 0;
	 		}
	}
}
