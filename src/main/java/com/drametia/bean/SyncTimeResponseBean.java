/*
 * Turns a time-sync reply into SUCCESS or FAIL from the byte at index 7 of the raw content, which
 * the constructor stores and evaluates at once.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractResponseBean;

/**
 * 时间同步测试--ResponseBean
 * 
 * 
 */
public class SyncTimeResponseBean extends AbstractResponseBean {
	private static final long serialVersionUID = -2851826647978533410L;

	public static final int SUCCESS = 1;
	public static final int FAIL = -1;

	private int timeSyn;

	public SyncTimeResponseBean(byte[] content) {
		this.content = content;
		setTimeSyn();
	}

	public int getTimeSyn() {
		return timeSyn;
	}

	public void setTimeSyn() {
		// Here 0 means success, unlike the measurement reply where 1 does; every nonzero value
		// gives FAIL.
		if ((0xff & content[7]) == 0) {
			timeSyn = SUCCESS;
		} else {
			timeSyn = FAIL;
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("TimeResponseBean [");
		sb.append("timeSyn=");
		sb.append(timeSyn);
		sb.append("]");

		return sb.toString();
	}
}
