/*
 * Decodes total and surplus from offsets 7 and 9 through the superclass getShort and derives a
 * clamped percentage; the constructor must set both before setPercent runs.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractResponseBean;

/**
 * 查询电量响应包 Power response
 */
public class PowerResponseBean extends AbstractResponseBean
{
	private static final long serialVersionUID = -1343843162000398553L;

	private int total;

	private int surplus;

	private int percent;

	public PowerResponseBean(byte[] content)
	{
		this.content = content;
		setTotal();
		setSurplus();
		setPercent();
	}

	private void setTotal()
	{
		this.total = getShort(7);
	}

	private void setSurplus()
	{
		this.surplus = getShort(9);
	}

	private void setPercent()
	{
		// Branch order means the division is reached only when 0 < surplus <= total, so total is
		// at least 1; for example, total 2000 with surplus 1999 truncates to 99.
		if (this.surplus > this.total)
		{
			this.percent = 100;
		}
		else if (this.surplus <= 0)
		{
			this.percent = 0;
		}
		else
		{
			this.percent = surplus * 100 / total;
		}
	}

	public int getTotal()
	{
		return total;
	}

	public int getSurplus()
	{
		return surplus;
	}

	public int getPercent()
	{
		return percent;
	}

	@Override
	public String toString()
	{
		return "BluetoochPowerResponseBean [total=" + total + ", surplus=" + surplus + ", percent=" + percent + "]";
	}

}
