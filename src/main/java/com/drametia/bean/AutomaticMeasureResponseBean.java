/*
 * Reads the device's reply to an automatic measuring plan and turns the status byte at index 7
 * into one of the class constants.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractResponseBean;

public class AutomaticMeasureResponseBean extends AbstractResponseBean{
	
	private static final long serialVersionUID = 3984042003104802490L;

	/**　key */
	public static final int SUCCESS = 0x01;
	
	public static final int LOW = 0x02;
	
	public static final int UNFINISHED = 0x03;
	
	public static final int UNKONW = -1;
	
	
	/** 设备状态  */
	private int status;
	
	/** 时间戳 */
	private int time;
	
	/** 测量方案数量 */
	private int count;
	

	public AutomaticMeasureResponseBean(byte[] content) {
		this.content = content;
		this.setStatus();
	}


	public int getStatus() {
		return status;
	}


	public int getTime() {
		return time;
	}


	public int getCount() {
		return count;
	}


	public void setStatus() {
		// The mapping is offset by one: 0x00 gives SUCCESS (1), 0x01 gives LOW (2), 0x02 gives
		// UNFINISHED (3), and any other byte gives UNKONW (-1).
		if((0xff&content[7])==0x00){
			this.status = SUCCESS;
		}else if((0xff&content[7])==0x01) {
			this.status = LOW;
		}else if((0xff&content[7])==0x02) {
			this.status = UNFINISHED;
		}else {
			this.status = UNKONW;
		}
	}


	/**
	 * Only status is set by the constructor, so time and count stay 0 until these setters run. The
	 * setters ignore their argument and read content at offsets 8 and 13 instead.
	 */
	public void setTime(int time) {
		this.time = getTime(8);
	}


	public void setCount(int count) {
		this.count = getShort(13);
	}


	@Override
	public String toString() {
		return "DownloadPlanResponseBean [status=" + status + ", time=" + time + ", count=" + count + "]";
	}

}
