/*
 * Decodes a received frame into a status taken from the byte at index 7, read unsigned. 0x01 gives
 * SUCCESS, 0x00 gives FAIL, and any other value gives UNKONW. The constructor decodes at once, so
 * content needs at least eight bytes.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractResponseBean;

/**
 * 手动测量响应 Manual measure response
 */
public class ManualMeasureResponseBean extends AbstractResponseBean
{

	private static final long serialVersionUID = 3984042003104802490L;

	public static final int SUCCESS = 0x01;

	public static final int FAIL = 0x00;

	public static final int UNKONW = -1;

	private int status;

	public ManualMeasureResponseBean(byte[] content)
	{
		this.content = content;
		setStatus();
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus()
	{
		if ((0xFF & content[7]) == 0x01)
		{
			this.status = SUCCESS;
		}
		else if ((0xFF & content[7]) == 0x00)
		{
			this.status = FAIL;
		}
		else
		{
			this.status = UNKONW;
		}
	}

	@Override
	public String toString()
	{
		return "ManualTestResponseBean [status=" + status + "]";
	}
}
