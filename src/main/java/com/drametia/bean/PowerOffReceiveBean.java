/*
 * Decodes a received frame into powerState from the byte at index 7. Only 0x06 yields SUCCESS;
 * every other value, 0x00 included, yields UNKONW. Decoding runs in the constructor, so content
 * needs at least eight bytes.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractResponseBean;

/**
 * 一键关机接收 Power off receive
 */
public class PowerOffReceiveBean extends AbstractResponseBean
{

	private static final long serialVersionUID = 1L;

	public static final int SUCCESS = 0x01;

	public static final int FAIL = 0x00;

	public static final int UNKONW = -1;

	private int powerState;

	public PowerOffReceiveBean(byte[] content)
	{
		this.content = content;
		setPowerState();
	}

	public int getPowerState()
	{
		return powerState;
	}

	private void setPowerState()
	{
		if ((0xFF & content[7]) == 0x06)
		{
			this.powerState = SUCCESS;
		}
		else
		{
			this.powerState = UNKONW;
		}
	}

	@Override
	public String toString()
	{
		return "PowerOffReceiveBean [powerState=" + powerState + "]";
	}

}
