/*
 * Builds the 9-byte query-result request frame sent to the device. getHead turns the two flagHead
 * chars into frame bytes 0–1, and getBody packs the length, sequence number, command byte 0xD5 and
 * one data byte into bytes 2–7. toBytes joins the two and ends the frame with a checksum byte from
 * the base class. The checkSum field is filled only as a side effect of toBytes, so toString shows
 * 0 there until toBytes or debug has run.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractRequestBean;
import com.drametia.utils.ByteUtil;

/**
 * 设备-APP 査询测量结果
 */

public class QueryResultRequestBean extends AbstractRequestBean {

	private static final long serialVersionUID = 1L;
	private char flagHead[] = { 0x55, 0xAA }; // 协议头
	private short datalength = 0x06; // 数据长度
	private short seqId = 0x01; // 序列号
	private byte dataContent = 0x00; // 数据内容
	private byte checkSum; // 校验码

	public QueryResultRequestBean() {

	}

	/**
	 * Sets every field in one call. The command byte goes to the base class, which is where
	 * toString reads it, while getBody writes 0xD5 on its own.
	 */
	public void set(char[] flagHead, short datalength, short seqId,
			byte dataContent) {
		this.flagHead = flagHead;
		this.datalength = datalength;
		this.seqId = seqId;
		setCommondFont((byte) 0xD5);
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
		byte[] commondFont_bs = new byte[] { (byte) 0xD5 };
		byte[] dataContent_bs = new byte[] { dataContent };

		// Each short contributes one byte fewer than ByteUtil returns for it, at offsets 0 and 2,
		// so slots 4 and 5 then hold the command and data bytes.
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
		// The checksum covers only the 6 body bytes, not the head, and fills index 8.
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
		for (byte b : toBytes()) {
			sb.append(Integer.toHexString(b) + ",");
		}
		// toHexString widens each signed byte, so 0xAA prints as ffffffaa. The frame always has 9
		// bytes, so cutting the last comma never empties the builder.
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
