/*
 * Turns the fault byte at index 7 of a device frame into one of twelve exception codes, parsed
 * once by the constructor. The constants are private, so callers must compare getException's
 * result against raw numbers.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractResponseBean;

/**
 * getException returns the constant that the frame's exception code maps to, which is the code
 * itself for the codes listed below.
 */
public class ExceptionReceiveBean extends AbstractResponseBean{

	private static final long serialVersionUID = 1L;

	/** 自检 */
	private static final int SELF_INSPECTION = 0x02;
	
	/** 松带 */
	private static final int CUFF_LOOSE = 0x06;
	
	/** 袖带漏气 */
	private static final int AIR_LEAKAGE = 0x07;
	
	/** 压力异常 */
	private static final int PRESSURE_ERROR = 0x08;
	
	/** 弱信号提示 */
	private static final int WEAK_SIGNAL = 0x09;
	
	/** 越限 */
	private static final int OUT_RANGE = 0x0a;
	
	/** 剧烈动脉 */
	private static final int HYPERKINESIA = 0x0b;
	
	/** 超压 */
	private static final int OVERPRESSURE = 0x0c;
	
	/** 饱和信号 */
	private static final int SATURATION_SIGNAL = 0x0d;
	
	/** 系统漏气 */
	private static final int SYS_LEAKAGE = 0x0e;
	
	/** 系统异常 */
	private static final int SYS_ERROR = 0x0f;
	
	/** 超时停止 */
	private static final int OUT_TIME = 0x13;

	/** 异常类型 */
	private int exception;


	/**
	 * content must hold at least eight bytes, because index 7 is read.
	 */
	public ExceptionReceiveBean(byte[] content) {
		this.content = content;
		this.setException();
	}

	public int getException() {
		return exception;
	}

	/**
	 * A byte outside the listed codes, such as 0x05 or 0x10, matches no branch and leaves
	 * exception at its default of 0, so 0 means an unrecognised code.
	 */
	private void setException() {
		if((0xff&content[7])==0x02) {
			this.exception = SELF_INSPECTION;
		}else if((0xff&content[7])==0x06) {
			this.exception = CUFF_LOOSE;
		}else if((0xff&content[7])==0x07) {
			this.exception = AIR_LEAKAGE;
		}else if((0xff&content[7])==0x08) {
			this.exception = PRESSURE_ERROR;
		}else if((0xff&content[7])==0x09) {
			this.exception = WEAK_SIGNAL;
		}else if((0xff&content[7])==0x0a) {
			this.exception = OUT_RANGE;
		}else if((0xff&content[7])==0x0b) {
			this.exception = HYPERKINESIA;
		}else if((0xff&content[7])==0x0c) {
			this.exception = OVERPRESSURE;
		}else if((0xff&content[7])==0x0d) {
			this.exception = SATURATION_SIGNAL;
		}else if((0xff&content[7])==0x0e) {
			this.exception = SYS_LEAKAGE;
		}else if((0xff&content[7])==0x0f) {
			this.exception = SYS_ERROR;
		}else if((0xff&content[7])==0x13) {
			this.exception = OUT_TIME;
		}
	}


	@Override
	public String toString() {
		return "ExceptionReceiveBean [exception=" + exception + "]";
	}

}
