/*
 * Decodes a received frame by reading fixed offsets through superclass helpers. total comes from
 * 7, lastNumber from 9 and remindTime from 11. beginTime comes via getTime at 13, and the interval
 * array via getIntArray from 17 in "short" mode. The constructor fills every field before
 * returning.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractResponseBean;

import java.util.Arrays;

/**
 * 查询传送 Query plan response
 */
public class QueryPlanResponseBean extends AbstractResponseBean
{

	private static final long serialVersionUID = 1L;

	private int total;

	private int lastNumber;

	private int remindTime;

	private int beginTime;

	private int[] interval;

	public QueryPlanResponseBean(byte[] content)
	{
		this.content = content;
		setTotal();
		setLastNumber();
		setRemindTime();
		setBeginTime();
		setInterval();
	}

	public int getTotal()
	{
		return total;
	}

	public int getLastNumber()
	{
		return lastNumber;
	}

	public int getRemindTime()
	{
		return remindTime;
	}

	public int getBeginTime()
	{
		return beginTime;
	}

	public int[] getInterval()
	{
		return interval;
	}

	private void setTotal()
	{
		this.total = getShort(7);
	}

	private void setLastNumber()
	{
		this.lastNumber = getShort(9);
	}

	private void setRemindTime()
	{
		this.remindTime = getShort(11);
	}

	private void setBeginTime()
	{
		// The span from 13 up to 17 is four bytes, after which the interval data begins.
		this.beginTime = getTime(13);
	}

	private void setInterval()
	{
		this.interval = this.getIntArray(17, "short");
	}

	@Override
	public String toString()
	{
		return "PlanQueryResponseBean [total=" + total + ", lastNumber=" + lastNumber + ", remindTime=" + remindTime + ", beginTime=" + beginTime + ", interval="
				+ Arrays.toString(interval) + "]";
	}

}
