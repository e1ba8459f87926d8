package com.bellabex.openchat.api.bean;

/**
 * The hours of the day between which pushes are sent, as getNotiTime reports them.
 */
public class NotiTime
{
	private int start;
	private int end;

	public int getStart()
	{
		return start;
	}

	public void setStart(int start)
	{
		this.start = start;
	}

	public int getEnd()
	{
		return end;
	}

	public void setEnd(int end)
	{
		this.end = end;
	}
}
