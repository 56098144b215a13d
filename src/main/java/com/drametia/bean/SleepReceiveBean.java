/*
 * Turns the sleep reply into sleepState by checking byte 7 of content once, in the constructor.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractResponseBean;

/**
 * 设备-APP 休眠结果
 */

public class SleepReceiveBean extends AbstractResponseBean {

	private static final long serialVersionUID = 1L;
	public static final int SUCCESS = 1;//设备已进入休眠模式
	public static final int FAIL = 0;//设备休眠失败
	public static final int UNKONW = -1;//未知结果

	private int sleepState;

	public SleepReceiveBean(byte[] content){
		this.content = content;
		setSleepState();
	}

	public int getSleepState() {
		return sleepState;
	}

	private void setSleepState() {
		 // Only a zero byte counts as SUCCESS. Every other value, read unsigned, yields UNKONW.
		 if((0x000000FF & content[7])==0){
			 sleepState = SUCCESS;
		 }else{
			 sleepState = UNKONW;
		 }
	}

	@Override
	public String toString() {
		return "SleepReceiveBean [sleepState=" + sleepState + "]";
	}

}
