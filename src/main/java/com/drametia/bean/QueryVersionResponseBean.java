/*
 * Reads the firmware version as the 8 bytes at offsets 7–14 of content, decoded as UTF-8 and
 * trimmed.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractResponseBean;

import java.nio.charset.Charset;

/**
 * 设备-APP 固件版本信息
 */

public class QueryVersionResponseBean extends AbstractResponseBean {

	private static final long serialVersionUID = 2126002433767292217L;
	private String version; //版本信息 byte[7]（8字节字符串）

	public QueryVersionResponseBean(byte[] content){
		this.content = content;
		setVersion();
	}

	public String getVersion() {
		return version;
	}

	public void setVersion() {
		byte[] bytes = new byte[8];
		System.arraycopy(content, 7, bytes, 0, 8);
		// trim drops leading and trailing characters up to and including space, so zero bytes at
		// either end are removed as well.
		version = new String(bytes, Charset.forName("UTF-8")).trim();
	}

	@Override
	public String toString() {
		return "VersionResponseBean [version=" + version + "]";
	}
	
}
