/*
 * Assembles the 9-byte run-state request: two head bytes from flagHead, a 6-byte body of length,
 * sequence number, command byte 0xD8 and one data byte, and a trailing checksum. toBytes calls
 * getHead and getBody afresh on each call and stores the checksum it computes. getCheckSum and
 * toString therefore report 0 in that slot until toBytes or debug has been called at least once.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractRequestBean;
import com.drametia.utils.ByteUtil;

/**
 * 设备-APP运行状态查询
 */

public class QueryRunStateRequestBean extends AbstractRequestBean {

	private static final long serialVersionUID = -3980361010832178976L;
	/**
	 * getHead reads indexes 0 and 1, so an array with fewer than two chars passed to set or
	 * setFlagHead makes it throw.
	 */
	private char flagHead[] = { 0x55, 0xAA }; // 协议头
	private short datalength = 0x06; // 数据长度
	private short seqId = 0x06; // 序列号
	private byte dataContent = 0x00; // 数据内容；byte[0] 0x00
	private byte checkSum; // 校验码

	public QueryRunStateRequestBean() {

	}

	public void set(char[] flagHead, short datalength, short seqId,
			byte dataContent) {
		this.flagHead = flagHead;
		this.datalength = datalength;
		this.seqId = seqId;
		setCommondFont((byte) 0xD8);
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
		byte[] commondFont_bs = new byte[] { (byte) 0xD8 };
		byte[] dataContent_bs = new byte[] { dataContent };

		System.arraycopy(datalength_bs, 0, bytes, 0, datalength_bs.length - 1);
		// Offsets 0–1 and 2–3 receive all but the last byte ByteUtil produces for datalength and
		// seqId. The command byte is the literal 0xD8, not the value stored through
		// setCommondFont.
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
		checkSum = super.checkSum(body, 1)[0];
		bytes[bytes.length - 1] = checkSum;
		return bytes;

	}

	/**
	 * 获取数据包中数据体的长度
	 */
	@Override
	public short getLength() {
		// Returns 6 in every case, the size getBody allocates, whatever datalength holds.
		return (short) getBody().length;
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

	@Override
	public String debug() {
		StringBuilder sb = new StringBuilder("[");
		for (byte b : toBytes()) {
			// Bytes are sign-extended by toHexString, so 0xD8 appears as ffffffd8 and 0x06 as 6.
			sb.append(Integer.toHexString(b) + ",");
		}
		sb.setLength(sb.toString().length() - 1);
		sb.append("]");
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
