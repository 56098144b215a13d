/*
 * Produces the 9-byte firmware-version request. toBytes places the head from getHead at bytes 0–1,
 * the 6-byte body from getBody at bytes 2–7, and a checksum over the body at byte 8. The command
 * byte 0xD0 is written by getBody directly. set also records it in the base class through
 * setCommondFont, and toString reads it from there, along with the checkSum field that only
 * toBytes assigns.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractRequestBean;
import com.drametia.utils.ByteUtil;

/**
 * 设备-APP 査询固件版本信息
 */

public class QueryVersionRequestBean extends AbstractRequestBean {

	private static final long serialVersionUID = 1L;
	private char flagHead[] = { 0x55, 0xAA }; // 协议头
	private short datalength = 0x06; // 数据长度
	private short seqId = 0x01; // 序列号
	private byte dataContent = 0x00; // 数据内容 0x00
	private byte checkSum; // 校验码

	public QueryVersionRequestBean() {

	}

	/**
	 * Replaces all four fields at once. Without this call the field defaults apply and this class
	 * never sets the base command value.
	 */
	public void set(char[] flagHead, short datalength, short seqId,
			byte dataContent) {
		this.flagHead = flagHead;
		this.datalength = datalength;
		this.seqId = seqId;
		setCommondFont((byte) 0xD0);
		this.dataContent = dataContent;
	}

	/**
	 * 获取协议头
	 */
	@Override
	public byte[] getHead() {
		byte[] head = new byte[2];
		byte[] flagHead_bs_a = ByteUtil.getBytes(flagHead[0]);
		byte[] flagHead_bs_b = ByteUtil.getBytes(flagHead[1]);
		System.arraycopy(flagHead_bs_a, 0, head, 0, flagHead_bs_a.length);
		System.arraycopy(flagHead_bs_b, 0, head, 1, flagHead_bs_b.length);
		return head;
	}

	/**
	 * 获取数据体
	 */
	@Override
	public byte[] getBody() {
		byte[] bytes = new byte[6];
		byte[] datalength_bs = ByteUtil.getBytes(datalength);
		byte[] seqId_bs = ByteUtil.getBytes(seqId);
		byte[] commondFont_bs = new byte[] { (byte) 0xD0 };
		byte[] dataContent_bs = new byte[] { dataContent };
		// The two shorts land at offsets 0 and 2 with their last ByteUtil byte dropped, leaving
		// offsets 4 and 5 for the command and data bytes.
		System.arraycopy(datalength_bs, 0, bytes, 0, datalength_bs.length - 1);
		System.arraycopy(seqId_bs, 0, bytes, 2, seqId_bs.length - 1);
		System.arraycopy(commondFont_bs, 0, bytes, 4, commondFont_bs.length);
		System.arraycopy(dataContent_bs, 0, bytes, 5, dataContent_bs.length);
		return bytes;
	}

	/**
	 * 获取发送数据包内容
	 */
	@Override
	public byte[] toBytes() {
		byte[] bytes = new byte[9];
		byte[] head = getHead();
		byte[] body = getBody();
		System.arraycopy(head, 0, bytes, 0, head.length);
		System.arraycopy(body, 0, bytes, 2, body.length);
		// Only the body goes into the base checkSum call. The first byte of its result becomes
		// both the checkSum field and the frame's last byte.
		checkSum = super.checkSum(body, 1)[0];
		bytes[bytes.length - 1] = checkSum;
		return bytes;

	}

	/**
	 * 获取数据包中数据体的长度
	 */
	@Override
	public short getLength() {
		return (short) getBody().length;
	}

	@Override
	public String debug() {
		StringBuilder sb = new StringBuilder("[");
		// Each byte is widened before toHexString, so negative bytes such as 0xD0 show as
		// ffffffd0.
		for (byte b : toBytes()) {
			sb.append(Integer.toHexString(b) + ",");
		}
		sb.setLength(sb.toString().length() - 1);
		sb.append("]");
		return sb.toString();
	}

	@Override
	public String toString() {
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
