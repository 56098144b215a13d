/*
 * Builds the twelve-byte time-sync request with command byte 0xA2, whose data content is a
 * four-byte seconds value. The constructor turns a Date into whole seconds. toBytes then joins
 * head, nine-byte body and a base-class checksum over the body, and leaves that checksum in
 * checkSum for toString and getCheckSum.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractRequestBean;
import com.drametia.utils.ByteUtil;

import java.util.Date;

/**
 * 时间同步测试--RequestBean
 * 
 * 
 */
public class SyncTimeRequestBean extends AbstractRequestBean {
	private static final long serialVersionUID = 1L;

	private char[] flagHead = { 0x55, 0xAA }; // 包头标识
	private short datalength = 9; // 数据长度。表示数据体的长度,整个数据包的总长度是dataLength+3
	private short seqId = 1; // 数据序列号
	/**
	 * Whole seconds since the epoch, as an int.
	 */
	private int dataContent; // 数据内容

	private byte checkSum; // 校验和

	public SyncTimeRequestBean(Date date) {
		// 以秒为单位
		dataContent = (int) (date.getTime() / 1000);
	}

	/**
	 * The byte parameter widens into the int field, so values set here lie in -128..127;
	 * setDataContent takes a full int.
	 */
	public void set(char flagHead[], short datalength, short seqId, byte dataContent) {
		this.flagHead = flagHead;
		this.datalength = datalength;
		this.seqId = seqId;
		// This is stored on the base class only. getBody writes its own literal 0xA2, so a new
		// command byte has to be changed in both places.
		this.setCommondFont((byte) 0xA2);
		this.dataContent = dataContent;
	}

	@Override
	public byte[] getHead() {
		byte[] head = new byte[2];
		byte[] flagHead_bs_a = ByteUtil.getBytes(flagHead[0]);// 0x55 85
		byte[] flagHead_bs_b = ByteUtil.getBytes(flagHead[1]);// 0xAA -86

		System.arraycopy(flagHead_bs_a, 0, head, 0, flagHead_bs_a.length);
		System.arraycopy(flagHead_bs_b, 0, head, 1, flagHead_bs_b.length);

		return head;
	}

	@Override
	public byte[] getBody() {
		byte[] bytes = new byte[9];

		byte[] datalength_bs = ByteUtil.getBytes(datalength);
		byte[] seqId_bs = ByteUtil.getBytes(seqId);
		byte[] commondFont_bs = { (byte) 0xA2 };
		byte[] dataContent_bs = ByteUtil.getBytes(dataContent);

		// Layout: 0-1 length, 2-3 sequence id, 4 command 0xA2, 5-8 seconds; for the two shorts
		// only all but the last byte from ByteUtil.getBytes is copied.
		System.arraycopy(datalength_bs, 0, bytes, 0, datalength_bs.length - 1);
		System.arraycopy(seqId_bs, 0, bytes, 2, seqId_bs.length - 1);
		System.arraycopy(commondFont_bs, 0, bytes, 4, commondFont_bs.length);
		// All four bytes of the seconds value are copied.
		System.arraycopy(dataContent_bs, 0, bytes, 5, dataContent_bs.length);

		return bytes;
	}

	@Override
	public byte[] toBytes() {
		byte[] bytes = new byte[12];

		byte[] head = this.getHead(); // 包头
		byte[] body = this.getBody(); // 包内容

		System.arraycopy(head, 0, bytes, 0, head.length);
		System.arraycopy(body, 0, bytes, 2, body.length);

		// 校验效验和
		checkSum = super.checkSum(body, 1)[0];
		bytes[bytes.length - 1] = checkSum;

		return bytes;
	}

	@Override
	public short getLength() {
		// Returns 9, the body array size, independent of the datalength field.
		return (short) this.getBody().length;
	}

	@Override
	public String debug() {
		StringBuilder sb = new StringBuilder();

		sb.append("[");
		byte[] bytes = toBytes();
		for (byte b : bytes) {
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
		sb.append(this.getCommondFont() + "\t");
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

	public int getDataContent() {
		return dataContent;
	}

	public void setDataContent(int dataContent) {
		this.dataContent = dataContent;
	}

	public byte getCheckSum() {
		// Zero until toBytes first runs.
		return checkSum;
	}
}
