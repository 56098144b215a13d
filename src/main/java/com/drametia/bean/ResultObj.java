package com.drametia.bean;

import java.io.Serializable;

/**
 * 调用结果：结果码及其说明，码与说明见 ResponseMsg
 */
public class ResultObj implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 结果码 */
	private int code;
	/** 结果说明 */
	private String msg;

	public ResultObj(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	@Override
	public String toString() {
		return "ResultObj [code=" + code + ", msg=" + msg + "]";
	}
}
