/*
 * Builds the fixed 9-byte acknowledgement frame the app sends back: two head bytes, a six-byte
 * body, then a checksum over the body. The body holds length, sequence number, command 0x01 and
 * one data byte. The body size never depends on the fields, so datalength defaults to 6 and
 * changes only through set or its setter.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractRequestBean;
import com.drametia.utils.ByteUtil;

public class BloodPressureResponseBean extends AbstractRequestBean {

	private static final long serialVersionUID = -3980361010832178976L;

	private char[] flagHead = { 0x55, 0xaa };
	/** 长度 */
	private short datalength = 0x06;
	/** 流水号 */
	private short seqId = 0x01;
	/** 通用字 */
	private byte dataContent = 0x00;
	/** 校验和 */
	private byte checkSum;

	/**
	 * Stores the command through setCommondFont, but getBody always writes 0x01 at slot 4, so only
	 * toString shows the stored value.
	 */
	public void set(char[] flagHead, short datalength, short seqId, byte dataContent) {
		this.flagHead = flagHead;
		this.datalength = datalength;
		this.seqId = seqId;
		this.setCommondFont((byte) 0x01);
		this.dataContent = dataContent;
	}

	@Override
	public byte[] getHead() {

		byte[] head = new byte[2];

		byte[] flagHead_bs_a = ByteUtil.getBytes(flagHead[0]);
		byte[] flagHead_bs_b = ByteUtil.getBytes(flagHead[1]);

		System.arraycopy(flagHead_bs_a, 0, head, 0, flagHead_bs_a.length);
		System.arraycopy(flagHead_bs_b, 0, head, 1, flagHead_bs_b.length);

		return head;
	}

	@Override
	public byte[] getBody() {

		// Slot layout: length from 0, sequence number from 2, command at 4, dataContent at 5.
		byte[] bytes = new byte[6];

		byte[] datalength_bs = ByteUtil.getBytes(datalength);
		byte[] seqId_bs = ByteUtil.getBytes(seqId);
		byte[] commondFont_bs = { 0x01 };
		byte[] dataContent_bs = { dataContent };

		System.arraycopy(datalength_bs, 0, bytes, 0, datalength_bs.length - 1);
		System.arraycopy(seqId_bs, 0, bytes, 2, seqId_bs.length - 1);
		System.arraycopy(commondFont_bs, 0, bytes, 4, commondFont_bs.length);
		System.arraycopy(dataContent_bs, 0, bytes, 5, dataContent_bs.length);

		return bytes;
	}

	@Override
	public byte[] toBytes() {

		// The nine bytes are 2 head + 6 body + 1 checksum, so the checksum lands at index 8.
		byte[] bytes = new byte[9];
		byte[] head = getHead();
		byte[] body = getBody();
		System.arraycopy(head, 0, bytes, 0, head.length);
		System.arraycopy(body, 0, bytes, 2, body.length);

		checkSum = super.checkSum(body, 1)[0];

		bytes[bytes.length - 1] = checkSum;
		return bytes;
	}

	@Override
	public short getLength() {
		return (short) getBody().length;
	}
	

	@Override
	public String debug() {
		// Negative bytes print sign-extended, so 0xaa appears as ffffffaa.
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		byte[] bytes = toBytes();
		for(byte b : bytes) {
			sb.append(Integer.toHexString(b) + ",");			
		}
		sb.setLength(sb.toString().length() -1);
		sb.append("]");
		return sb.toString();
	}

	@Override
	public String toString() {
		// Prints the fields tab-separated in frame order. The flags print as characters, not
		// numbers. checkSum is whatever the last toBytes computed, or 0 before any call.
		StringBuilder sb = new StringBuilder();
		sb.append(flagHead[0] + "\t");
		sb.append(flagHead[1] + "\t");
		sb.append(datalength + "\t");
		sb.append(seqId + "\t");
		sb.append(getCommondFont() + "\t");
		sb.append(dataContent + "\t");
		sb.append(checkSum);
		return sb.toString();
	}

	public char[] getFlagHead() {
		return flagHead;
	}

	public void setFlagHead(char[] flagHead) {
		this.flagHead = flagHead;
	}

	public short getDatalength() {
		return datalength;
	}

	public void setDatalength(short datalength) {
		this.datalength = datalength;
	}

	public short getSeqId() {
		return seqId;
	}

	public void setSeqId(short seqId) {
		this.seqId = seqId;
	}

	public byte getDataContent() {
		return dataContent;
	}

	public void setDataContent(byte dataContent) {
		this.dataContent = dataContent;
	}

	public byte getCheckSum() {
		return checkSum;
	}

}
