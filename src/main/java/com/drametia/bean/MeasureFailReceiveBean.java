/*
 * Decodes a received frame into failNumber, the byte at index 7 read unsigned, so the value ranges
 * from 0 to 255 and content must hold at least eight bytes.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractResponseBean;

/**
 * 测量失败接收 Measure fail receive
 */
public class MeasureFailReceiveBean extends AbstractResponseBean
{

	private static final long serialVersionUID = 1L;

	private int failNumber;

	public MeasureFailReceiveBean(byte[] content)
	{
		this.content = content;
		setFailNumber();
	}

	public int getFailNumber()
	{
		return failNumber;
	}

	private void setFailNumber()
	{
		this.failNumber = (0xFF & content[7]);
	}

	@Override
	public String toString()
	{
		return "MeasureFailReceiveBean [failNumber=" + failNumber + "]";
	}

}
