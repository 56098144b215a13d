/*
 * Parses a query-result reply held in content. Byte 8 gives the number of records, read as
 * unsigned 0–255, and each record is the 13 bytes starting at offset 9 + 13 × i, handed to a
 * BloodPressureBean. The constructor must call setResultNum before setBloodPressureBeans, since
 * the loop count comes from resultNum.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备-APP 査询测量结果
 */

public class QueryResultResponseBean extends AbstractResponseBean {

	private static final long serialVersionUID = -3980361010832178976L;
	private int resultNum; // 结果项数 byte[8]（1字节）
	private List<BloodPressureBean> bloodPressureBeans = null; // 结果项 byte[9] 起，每项13字节

	public QueryResultResponseBean(byte[] content) {
		this.content = content;
		bloodPressureBeans = new ArrayList<BloodPressureBean>();
		setResultNum();
		setBloodPressureBeans();
	}

	public int getResultNum() {
		return resultNum;
	}

	private void setResultNum() {
		resultNum = 0x000000FF & content[8];
	}

	public List<BloodPressureBean> getBloodPressureBeans() {
		return bloodPressureBeans;
	}

	private void setBloodPressureBeans() {
		byte[] data = new byte[13];
		for (int i = 0; i < this.resultNum; i++) {
			// For i = 2 this copies bytes 35–47. Content shorter than 9 + 13 × resultNum makes
			// arraycopy throw.
			System.arraycopy(content, 9 + 13 * i, data, 0, 13);
			bloodPressureBeans.add(new BloodPressureBean(data));
		}
	}

	@Override
	public String toString() {
		return "QueryResultResponseBean [resultNum=" + resultNum
				+ ", bloodPressureBeans=" + bloodPressureBeans + "]";
	}

}
