/*
 * Decodes a start/stop measurement reply from the byte at index 7 of the raw content, which the
 * constructor stores and classifies right away.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractResponseBean;

/**
 * 手动测压：开始/停止响应包
 * 
 * 
 */
public class StopMeasureResponseBean extends AbstractResponseBean {
	private static final long serialVersionUID = 5338087364222513634L;

	public static final int SUCCESS = 1;
	public static final int FAIL = 0;
	public static final int UNKONW = -1;

	private int status;

	public StopMeasureResponseBean(byte[] content) {
		this.content = content;
		setStatus();
	}

	public int getStatus() {
		return status;
	}

	public void setStatus() {
		// Unsigned 1 gives SUCCESS, 0 gives FAIL, any other value such as 0xFF gives UNKONW;
		// content shorter than eight bytes throws ArrayIndexOutOfBoundsException.
		if ((0xff & content[7]) == 1) {
			status = SUCCESS;
		} else if ((0xff & content[7]) == 0) {
			status = FAIL;
		} else {
			status = UNKONW;
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ManualTestResponseBean [");
		sb.append("status=");
		sb.append(status);
		sb.append("]");

		return sb.toString();
	}

}
