package com.privofen.moudle;

import java.util.PriorityQueue;

public class ScreenAdmin {
/**
 * Static queue shared by every caller; compareTo is reversed, so poll returns the highest priority
 * first.
 */
private	static PriorityQueue<ScreenEvent> event_quene=new PriorityQueue<ScreenEvent>();
public static int getEventSize()
{
	return event_quene.size();
}


public static void GoOnOneScreen()
{
	if(event_quene.size()==1)
	{
		ScreenEvent se=event_quene.poll();
		if(se.show()==false);

	}
}
public static void CheckScreen()
{
	if(event_quene.size()>0)
	{
		ScreenEvent se=event_quene.poll();
		if(se.show()==false);

	}
}
public static void addEvent(ScreenEvent e)
{
	event_quene.add(e);
}


public static int NumCard=Integer.MAX_VALUE;
public static int getNumCard()
{
	// Hands out descending numbers, so earlier automatic events outrank later ones: first gets
	// MAX_VALUE, next MAX_VALUE-1.
	return NumCard--;
}
}
