/*
 * Encodes the 9-byte device-state request: a 2-byte head from flagHead, a 6-byte body of length,
 * sequence number, command byte 0xA1 and one data byte, then a checksum byte over the body. Each
 * toBytes call rebuilds the frame from the current fields and overwrites checkSum. After a setter
 * changes a field, the stored checksum is stale until toBytes or debug runs again.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractRequestBean;
import com.drametia.utils.ByteUtil;

/**
 * 设备-APP 设备状态
 */

public class StateRequestBean extends AbstractRequestBean {

	private static final long serialVersionUID = -3980361010832178976L;
	private char flagHead[] = { 0x55, 0xAA }; // 协议头
	private short datalength = 0x06; // 数据长度
	private short seqId = 0x06; // 序列号
	private byte dataContent = 0x00; // 数据内容
	private byte checkSum; // 校验码

	public StateRequestBean() {

	}

	public void set(char[] flagHead, short datalength, short seqId,
			byte dataContent) {
		this.flagHead = flagHead;
		this.datalength = datalength;
		this.seqId = seqId;
		// The base class keeps this command value for toString. getBody ignores it and always
		// writes 0xA1.
		setCommondFont((byte) 0xA1);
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
		byte[] commondFont_bs = new byte[] { (byte) 0xA1 };
		byte[] dataContent_bs = new byte[] { dataContent };

		// For each short, all but the last byte ByteUtil gives is copied, at offsets 0 and 2, so
		// offsets 4 and 5 stay free for the command and data byte.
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
		checkSum = super.checkSum(body, 1)[0];
		// The checksum goes into index 8, the slot left after the 2 head and 6 body bytes.
		bytes[bytes.length - 1] = checkSum;
		return bytes;

	}

	/**
	 * 获取数据包中数据体的长度
	 */
	@Override
	public short getLength() {
		// Always 6, the size of getBody's array, not the datalength field.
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
			sb.append(Integer.toHexString(b) + ",");
		}
		// Drops the trailing comma. The 9-byte frame means there is always one to drop.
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
