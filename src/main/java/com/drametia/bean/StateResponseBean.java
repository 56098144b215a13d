/*
 * Classifies the device from byte 7 of content, read unsigned, into BLOODPRESSURE, ECG or UNKONW.
 * The first two constants equal the raw bytes 0x06 and 0x07, so a known type keeps its wire value.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractResponseBean;

/**
 * 设备-APP(设备上线) 设备类型
 */

public class StateResponseBean extends AbstractResponseBean {

	public static final int UNKONW = -1;// 未知设备
	public static final int BLOODPRESSURE = 0x06;// 血压仪
	public static final int ECG = 0x07;// 心电仪
	private static final long serialVersionUID = -1343843162000398553L;
	private int deviceType; // 设备类型 byte[7]（0x06血压仪 0x07心电仪）

	public StateResponseBean(byte[] contect) {
		content = contect;
		setDeviceType();
	}

	public int getDeviceType() {
		return deviceType;
	}

	/**
	 * Public, so it can be called again to re-read content. Any byte other than 0x06 or 0x07 gives
	 * -1.
	 */
	public void setDeviceType() {
		if ((0x000000FF & content[7]) == 0x06) {
			deviceType = BLOODPRESSURE;
		} else if ((0x000000FF & content[7]) == 0x07) {
			deviceType = ECG;
		} else {
			deviceType = UNKONW;
		}
	}

	@Override
	public String toString() {
		return "StatusResponseBean [deviceType=" + deviceType + "]";
	}

}
