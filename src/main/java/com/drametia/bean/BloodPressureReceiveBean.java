/*
 * Splits a query-result reply into BloodPressureBean records: the record count is read at index 8,
 * and 13-byte records follow from index 9.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractResponseBean;

import java.util.ArrayList;
import java.util.List;

public class BloodPressureReceiveBean extends AbstractResponseBean{


	private static final long serialVersionUID = 1L;

	private int resultNum;
	
	private List<BloodPressureBean> bloodPressureBeans = null;

	public BloodPressureReceiveBean(byte[] content) {
		this.content = content;
		this.bloodPressureBeans = new ArrayList<BloodPressureBean>();
		this.setResultNum();
		this.setBloodPressureBeans();
		
	}
	
	public int getResultNum() {
		return resultNum;
	}

	private void setResultNum() {
		this.resultNum = (0xff & content[8]);
	}

	public List<BloodPressureBean> getBloodPressureBeans() {
		return bloodPressureBeans;
	}


	private void setBloodPressureBeans() {

		// Every record is copied into this one buffer. That works because each BloodPressureBean
		// parses the buffer in its constructor, before the next copy overwrites it.
		byte[] data = new byte[13];

		// Stops at whichever is smaller, resultNum or the number of records that fully fit. With
		// 40 bytes and resultNum 3, the third record would end at 48, so only two are built.
		for (int i = 0; i < resultNum && 9 + (i + 1) * 13 <= content.length; i++) {
			System.arraycopy(content, 9 + i * 13, data, 0, 13);
			bloodPressureBeans.add(new BloodPressureBean(data));
		}

	}



	@Override
	public String toString() {
		return "QueryResultResponseBean [resultNum=" + resultNum + ", "
				+ "bloodPressureBeans=" + bloodPressureBeans + "]";
	}

}
