/*
 * Serializes the request frame: head marker from getHead, six-byte body from getBody, and a
 * checksum byte from the base class computed over the body. toBytes runs that path and also stores
 * the checksum in checkSum, so toString and getCheckSum show it only after a toBytes call.
 * Defaults are sequence id 0 and a datalength of 6, matching the body size.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractRequestBean;
import com.drametia.utils.ByteUtil;

/**
 * Nine-byte packet with command byte 0xD9 and content 0x00. VoiceOffRequestBean sends the same
 * command with 0x01.
 */
public class VoiceOpenRequestBean extends AbstractRequestBean {

	private static final long serialVersionUID = -3980361010832178976L;

	private char[] flagHead = { 0x55, 0xAA }; // 包头标识
	private short datalength = 6; // 数据长度。表示数据体的长度,整个数据包的总长度是dataLength+3
	private short seqId = 0; // 数据序列号
	private byte dataContent = 0x00; // 数据内容

	private byte checkSum; // 校验和

	public void set(char flagHead[], short datalength, short seqId, byte dataContent) {
		this.flagHead = flagHead;
		this.datalength = datalength;
		this.seqId = seqId;
		// This is stored on the base class only. getBody writes its own literal 0xD9, so a new
		// command byte has to be changed in both places.
		this.setCommondFont((byte) 0xD9);
		this.dataContent = dataContent;
	}

	@Override
	public byte[] getHead() {
		byte[] head = new byte[2];
		// Each marker char goes through ByteUtil.getBytes and its whole result is copied, at
		// offsets 0 and 1 of the two-byte head.
		byte[] flagHead_bs_a = ByteUtil.getBytes(flagHead[0]);
		byte[] flagHead_bs_b = ByteUtil.getBytes(flagHead[1]);

		System.arraycopy(flagHead_bs_a, 0, head, 0, flagHead_bs_a.length);
		System.arraycopy(flagHead_bs_b, 0, head, 1, flagHead_bs_b.length);

		return head;
	}

	@Override
	public byte[] getBody() {
		byte[] bytes = new byte[6];

		byte[] datalength_bs = ByteUtil.getBytes(datalength);
		byte[] seqId_bs = ByteUtil.getBytes(seqId);
		byte[] commondFont_bs = { (byte) 0xD9 };
		byte[] dataContent_bs = { dataContent };

		// Shorts take all but the last byte of their ByteUtil.getBytes result, at offsets 0 and 2;
		// command 0xD9 goes to 4 and content to 5.
		System.arraycopy(datalength_bs, 0, bytes, 0, datalength_bs.length - 1);
		System.arraycopy(seqId_bs, 0, bytes, 2, seqId_bs.length - 1);
		System.arraycopy(commondFont_bs, 0, bytes, 4, commondFont_bs.length);
		System.arraycopy(dataContent_bs, 0, bytes, 5, dataContent_bs.length);

		return bytes;
	}

	@Override
	public byte[] toBytes() {
		byte[] bytes = new byte[9];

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
		// Always 6, taken from the body array rather than datalength.
		return (short) this.getBody().length;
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
		// Zero until toBytes is first called.
		sb.append(checkSum);

		return sb.toString();
	}

	@Override
	public String debug() {
		StringBuilder sb = new StringBuilder();

		sb.append("[");
		byte[] bytes = toBytes();
		for (byte b : bytes) {
			// Negative bytes print sign-extended, so 0xD9 shows as ffffffd9.
			sb.append(Integer.toHexString(b) + ",");
		}
		// Strips the trailing comma left by the loop.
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
