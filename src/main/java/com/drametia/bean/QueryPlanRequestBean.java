/*
 * Builds a fixed 9-byte frame carrying command 0xD4. toBytes assembles two head bytes from
 * getHead, a six-byte body from getBody (length, sequence id, command, one content byte) and a
 * trailing checksum byte from the superclass. The defaults already make a full frame, and set or
 * the setters change it before serializing; the checkSum field is filled only as a side effect of
 * toBytes.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractRequestBean;
import com.drametia.utils.ByteUtil;

/**
 * 查询(0XD4) Query plan
 */
public class QueryPlanRequestBean extends AbstractRequestBean
{

	private static final long serialVersionUID = 1L;

	// 帧头
	private char[] flagHead = { 0x55, 0xAA };

	// 数据长度
	private short datalength = 6;

	// 流水号
	private short seqId = 1;

	// 命令字
	// override superClass commondFont

	// 数据内容
	private byte dataContent = 0x00;

	// 校验和
	private byte checkSum;

	// 包格式设置
	public void set(char[] flagHead, short datalength, short seqId, byte dataContent)
	{
		// 帧头
		this.flagHead = flagHead;

		// 数据长度
		this.datalength = datalength;

		// 流水号
		this.seqId = seqId;

		// 命令字
		super.setCommondFont((byte) 0xD4);

		// 数据内容
		this.dataContent = dataContent;
	}

	@Override
	public byte[] getHead()
	{

		// Each getBytes result is copied whole, so the one at offset 1 must be a single byte, or
		// the copy overruns this two-byte array.
		byte[] head = new byte[2];
		byte[] flagHead_bs0 = ByteUtil.getBytes(this.flagHead[0]);
		byte[] flagHead_bs1 = ByteUtil.getBytes(this.flagHead[1]);

		System.arraycopy(flagHead_bs0, 0, head, 0, flagHead_bs0.length);
		System.arraycopy(flagHead_bs1, 0, head, 1, flagHead_bs1.length);

		return head;
	}

	@Override
	public byte[] getBody()
	{
		byte[] body = new byte[6];
		byte[] datalength_bs = ByteUtil.getBytes(this.datalength);
		byte[] seqid_bs = ByteUtil.getBytes(this.seqId);
		// The cast is needed because 0xD4 lies outside the byte range; the superclass value
		// written by set is not read here.
		byte[] commondFont_bs = { (byte) 0xD4 };
		byte[] dataContent_bs = { this.dataContent };

		// Copies all but the last byte of each short's encoding into offsets 0 and 2; with a
		// two-byte encoding, offsets 1 and 3 stay zero.
		System.arraycopy(datalength_bs, 0, body, 0, datalength_bs.length - 1);
		System.arraycopy(seqid_bs, 0, body, 2, seqid_bs.length - 1);
		System.arraycopy(commondFont_bs, 0, body, 4, commondFont_bs.length);
		System.arraycopy(dataContent_bs, 0, body, 5, dataContent_bs.length);

		return body;
	}

	@Override
	public byte[] toBytes()
	{
		// Head fills 0-1, the six body bytes fill 2-7, and the checksum goes at 8; the size 9 must
		// match getHead and getBody.
		byte[] bytes = new byte[9];
		byte[] head = this.getHead();
		byte[] body = this.getBody();
		System.arraycopy(head, 0, bytes, 0, head.length);
		System.arraycopy(body, 0, bytes, 2, body.length);

		// Only the first byte of the superclass result is kept; until this runs, getCheckSum and
		// toString report 0.
		this.checkSum = super.checkSum(body, 1)[0];
		bytes[bytes.length - 1] = this.checkSum;
		return bytes;
	}

	@Override
	public short getLength()
	{
		// Always 6, the body size, whatever datalength holds.
		return (short) this.getBody().length;
	}

	@Override
	public String debug()
	{
		StringBuilder sb = new StringBuilder("[");
		for (byte b : this.toBytes())
		{
			// Negative bytes are sign-extended, so the command 0xD4 appears as ffffffd4.
			sb.append(Integer.toHexString(b) + ",");
		}
		sb.setLength(sb.toString().length() - 1);
		sb.append("]");
		return sb.toString();
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(this.flagHead[0] + "\t");
		sb.append(this.flagHead[1] + "\t");
		sb.append(this.datalength + "\t");
		sb.append(this.seqId + "\t");
		sb.append(this.getCommondFont() + "\t");
		sb.append(this.dataContent + "\t");
		sb.append(this.checkSum);
		return sb.toString();
	}

	public char[] getFlagHead()
	{
		return flagHead;
	}

	public void setFlagHead(char[] flagHead)
	{
		this.flagHead = flagHead;
	}

	public short getDatalength()
	{
		return datalength;
	}

	public void setDatalength(short datalength)
	{
		this.datalength = datalength;
	}

	public short getSeqId()
	{
		return seqId;
	}

	public void setSeqId(short seqId)
	{
		this.seqId = seqId;
	}

	public byte getDataContent()
	{
		return dataContent;
	}

	public void setDataContent(byte dataContent)
	{
		this.dataContent = dataContent;
	}

	public byte getCheckSum()
	{
		return checkSum;
	}
}
