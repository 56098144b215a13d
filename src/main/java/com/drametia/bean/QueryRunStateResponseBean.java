/*
 * Decodes a run-state reply from content using the base class readers. The timestamps at offsets 7
 * and 15 are read via getTime and turned into strings, the 2-byte counts at 11 and 13 via
 * getShort, and a single unsigned static-pressure byte at 19. Each setter reads its own offset, so
 * the constructor's call order does not matter, but content must hold at least 20 bytes.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractResponseBean;

/**
 * 设备-APP运行状态查询
 */

public class QueryRunStateResponseBean extends AbstractResponseBean {

	private static final long serialVersionUID = -3980361010832178976L;
	private String currentTime; // 仪表时间戳 byte[7]
	private int measureTotal; // 累计测量次数 byte[11]（2字节）
	private int executeNumber; // 待执行测量次数 byte[13]（2字节）
	private String nextTime; // 下次测量时间戳 byte[15]
	private int staticPressure; // 静态压力 byte[19]（1字节）

	public QueryRunStateResponseBean(byte[] content) {
		this.content = content;
		setCurrentTime();
		setMeasureTotal();
		setExecuteNumber();
		setNextTime();
		setStaticPressure();
	}

	public String getCurrentTime() {
		return currentTime;
	}

	public int getMeasureTotal() {
		return measureTotal;
	}

	public int getExecuteNumber() {
		return executeNumber;
	}

	public String getNextTime() {
		return nextTime;
	}

	public int getStaticPressure() {
		return staticPressure;
	}

	private void setCurrentTime() {
		currentTime = getTime(7) + "";
	}

	private void setMeasureTotal() {
		measureTotal = getShort(11);
	}

	private void setExecuteNumber() {
		executeNumber = getShort(13);
	}

	private void setNextTime() {
		nextTime = getTime(15) + "";
	}

	private void setStaticPressure() {
		// Masking with 0xFF gives 0–255, so a raw byte of 0xC8 becomes 200 rather than -56.
		staticPressure = 0x000000FF & content[19];
	}

	@Override
	public String toString() {
		return "RunStateResponseBean [currentTime=" + currentTime
				+ ", measureTotal=" + measureTotal + ", executeNumber="
				+ executeNumber + ", nextTime=" + nextTime
				+ ", staticPressure=" + staticPressure + "]";
	}

}
