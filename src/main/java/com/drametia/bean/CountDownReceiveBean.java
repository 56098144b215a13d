/*
 * Reads a countdown value from a device frame. The byte at index 7 is read unsigned, so it spans
 * 0..255. It is stored once in the constructor and returned by getToRemind.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractResponseBean;

public class CountDownReceiveBean extends AbstractResponseBean{

	private static final long serialVersionUID = 1L;
	
	/**　key */
	public static final int SUCCESS = 0x01;
	
	public static final int FAIL = 0x00;
	
	public static final int UNKONW = -1;
	
	/** 倒计时 */
	private int toRemind;



	public CountDownReceiveBean(byte[] content) {
		this.content = content;
		this.setToRemind();
	}

	public int getToRemind() {
		return toRemind;
	}

	public void setToRemind() {
		this.toRemind = 0xff&content[7];
	}

	@Override
	public String toString() {
		return "ToRemindReceiveBean [toRemind=" + toRemind + "]";
	}


}
