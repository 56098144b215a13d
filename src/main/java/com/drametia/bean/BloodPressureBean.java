/*
 * Decodes one 13-byte measurement record. Byte 0 is the measure number and the read at offset 1 is
 * the acquisition time. The two-byte reads at 5, 7, 9 and 11 give systolic, diastolic, average and
 * pulse rate. All fields are parsed once, in the constructor.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractResponseBean;

public class BloodPressureBean extends AbstractResponseBean{
	
	private static final long serialVersionUID = -3980361010832178976L;
	
	private byte[] data;
	/** 测量序号 */
	private int measureNum;
	
	/** 采集时的UTC值 */
	private int acquisitionTime;
	
	/** 收缩压 */
	private int systolic;
	
	/** 舒张压 */
	private int diastolic;
	
	/** 平均压 */
	private int average;
	/** 平均脉率 */
	private int pulseRate;

	
	/**
	 * The array is kept by reference, but every field is read from it here, so later writes to the
	 * array do not change what the getters return.
	 */
	public BloodPressureBean(byte[] data) {
		this.data = data;
		this.setMeasureNum();
		this.setAcquisitionTime();
		this.setSystolic();
		this.setDiastolic();
		this.setAverage();
		this.setPulseRate();
		
		
	}

	public int getMeasureNum() {
		return measureNum;
	}
	
	private void setMeasureNum() {
		// Masking reads the byte as unsigned, giving 0..255.
		this.measureNum = 0xff&data[0];
	}

	public int getAcquisitionTime() {
		return acquisitionTime;
	}

	private void setAcquisitionTime() {
		this.acquisitionTime = getTime(1, data);
	}

	public int getSystolic() {
		return systolic;
	}

	private void setSystolic() {
		this.systolic = getShort(5, data);
	}

	public int getDiastolic() {
		return diastolic;
	}

	private void setDiastolic() {
		this.diastolic = getShort(7, data);
	}

	public int getAverage() {
		return average;
	}

	private void setAverage() {
		this.average = getShort(9, data);
	}

	public int getPulseRate() {
		return pulseRate;
	}

	private void setPulseRate() {
		this.pulseRate = getShort(11, data);
	}


	@Override
	public String toString() {
		return "BloodPressureBean [ measureNum=" + measureNum 
				+ ", acquisitionTime="
				+ acquisitionTime + ", systolic=" + systolic + 
				", diastolic=" + diastolic +
				", average=" + average + ", pulseRate="
				+ pulseRate + "]";
	}

}
