/*
 * Wraps a reminder reply and exposes the byte at index 7 of its raw content, read once in the
 * constructor.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractResponseBean;

/**
 * 服药提醒测试--响应
 * 
 * 
 */
public class ToRemindReceiveBean extends AbstractResponseBean {
	private static final long serialVersionUID = 1L;

	public static final int SUCCESS = 1;
	public static final int FAIL = 0;
	public static final int UNKONW = -1;

	private int toRemind;

	public ToRemindReceiveBean(byte[] content) {
		this.content = content;
		setToRemind();
	}

	public int getToRemind() {
		return toRemind;
	}

	public void setToRemind() {
		// Kept as the unsigned value 0-255 with no mapping, so SUCCESS, FAIL and UNKONW are never
		// assigned here; 0xFF reads as 255.
		toRemind = (0xff & content[7]);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ToRemindReceiveBean [");
		sb.append("toRemind=");
		sb.append(toRemind);
		sb.append("]");

		return sb.toString();
	}
}
