/*
 * Builds the frame that uploads an automatic measuring plan. The frame is a two-byte head, then a
 * body holding length, sequence number, command 0xd1, plan count, interval, start time and the
 * schedule values, then one trailing checksum byte. The constructor fixes the plan fields. getBody
 * encodes them and recomputes datalength on every call, and toBytes joins head, body and a
 * checksum taken over the body. debug and debugTest render bytes as hex for logging.
 */
package com.drametia.bean;

import android.util.Log;

import com.drametia.bean.base.AbstractRequestBean;
import com.drametia.utils.ByteUtil;

import java.util.Arrays;
import java.util.Date;

public class AutomaticMeasureRequestBean extends AbstractRequestBean{

	private static final long serialVersionUID = 1L;
	private char[] flagHead = { 0x55, 0xaa };
	/** 长度 */
	private short datalength;
	/** 流水号 */
	private short seqId = 0x01;
	/** 通用字 */
	private byte dataContent;
	/** 校验和 */
	private byte checkSum;
	
	
	/** 测量方案-数量 */
	private short count;
	/** 测量方案-测量间隔 */
	private short interval;
	/** 测量方案-开始时间 */
	private int beginTime;
	/** 测量方案-排程(根据count来确定具体数量)*/
	private short[] schedules = null;
	

	/**
	 * A null startTime or schedules throws here. interval is cut to a short, so values outside
	 * -32768..32767 wrap. beginTime is Unix time in whole seconds, so 1500 ms after the epoch
	 * becomes 1. The array is kept by reference, not copied.
	 */
	public AutomaticMeasureRequestBean(Date startTime,int interval,short[] schedules){
		this.interval = (short)interval;
		this.beginTime = (int)(startTime.getTime()/1000);//Unix的时间戳
		this.count = (short) schedules.length;
		this.schedules = schedules;
	}
	
	/**
	 * 设置属性值
	 */
	public void set(char[] flagHead, short datalength, short seqId, byte dataContent) {
		this.flagHead = flagHead;
		this.datalength = datalength;
		this.seqId = seqId;
		this.setCommondFont((byte) 0xd1);
		this.dataContent = dataContent;
	}

	@Override
	public byte[] getHead() {

		byte[] head = new byte[2];

		// head has room for one byte per flag, so the copy at offset 1 needs each flag to encode
		// to a single byte.
		byte[] flagHead_bs_a = ByteUtil.getBytes(flagHead[0]);
		byte[] flagHead_bs_b = ByteUtil.getBytes(flagHead[1]);

		System.arraycopy(flagHead_bs_a, 0, head, 0, flagHead_bs_a.length);
		System.arraycopy(flagHead_bs_b, 0, head, 1, flagHead_bs_b.length);

		return head;
	}

	@Override
	public byte[] getBody() {
		byte[] seqId_bs = ByteUtil.getBytes(seqId);
		byte[] commondFont_bs = { (byte) 0xd1 };

		byte[] count_bs = ByteUtil.getBytes(count);
		debugTest(count_bs);
		byte[] interval_bs = ByteUtil.getBytes(interval);
		debugTest(interval_bs);
		byte[] beginTime_bs = ByteUtil.getBytes(beginTime);
		debugTest(beginTime_bs);
		byte[] schedules_bs = ByteUtil.getBytes(schedules);
		debugTest(schedules_bs);

		// The 0x02 counts the length field itself. With two-byte shorts and a four-byte int, three
		// schedules give 2+2+1+2+4+2+6 = 19 bytes, which matches the fixed offsets below, where
		// schedules start at 13.
		datalength = (short) (0x02+seqId_bs.length + commondFont_bs.length 
				+ interval_bs.length +beginTime_bs.length
				+ count_bs.length+schedules_bs.length);
		
		byte[] datalength_bs = ByteUtil.getBytes(datalength);

		byte[] bytes = new byte[datalength];

		// The offsets are fixed and assume the encoded sizes above; arraycopy throws if any piece
		// would run past the array.
		System.arraycopy(datalength_bs, 0, bytes, 0, datalength_bs.length);
		System.arraycopy(seqId_bs, 0, bytes, 2, seqId_bs.length);
		System.arraycopy(commondFont_bs, 0, bytes, 4, commondFont_bs.length);
		System.arraycopy(count_bs, 0, bytes, 5, count_bs.length);
		System.arraycopy(interval_bs, 0, bytes, 7, interval_bs.length);
		System.arraycopy(beginTime_bs, 0, bytes, 9, beginTime_bs.length);
		System.arraycopy(schedules_bs, 0, bytes, 13, schedules_bs.length);
		
		debugTest(bytes);
		return bytes;
	}

	@Override
	public byte[] toBytes() {

		byte[] head = getHead();
		byte[] body = getBody();
		// The extra byte holds the checksum, so the 19-byte body above makes a frame of 2+19+1 =
		// 22 bytes.
		byte[] bytes = new byte[head.length + body.length + 1];

		System.arraycopy(head, 0, bytes, 0, head.length);
		System.arraycopy(body, 0, bytes, 2, body.length);

		// The checksum covers only the body, not the two head bytes.
		checkSum = super.checkSum(body, 1)[0];

		bytes[bytes.length - 1] = checkSum;
		return bytes;
	}

	@Override
	public short getLength() {
		// Measures the body by re-encoding it in full, which also rewrites datalength and logs
		// every part through debugTest.
		return (short) getBody().length;
	}
	

	@Override
	public String debug() {
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		byte[] bytes = toBytes();
		for(byte b : bytes) {
			// toHexString gives the sign-extended form for a negative byte, so 0xaa prints as
			// ffffffaa. The trailing comma is trimmed afterwards.
			sb.append(Integer.toHexString(b) + ",");			
		}
		sb.setLength(sb.toString().length() -1);
		sb.append("]");
		return sb.toString();
	}

	@Override
	public String toString() {
		return "DownloadPlanRequestBean [flagHead=" + Arrays.toString(flagHead) + ", datalength=" + datalength
				+ ", seqId=" + seqId + ", dataContent=" + dataContent + ", checkSum=" + checkSum + ", count=" + count
				+ ", interval=" + interval + ", beginTime=" + beginTime + ", schedules=" + Arrays.toString(schedules)
				+ "]";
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

	public short getCount() {
		return count;
	}

	public void setCount(short count) {
		this.count = count;
	}

	public short getInterval() {
		return interval;
	}

	public void setInterval(short interval) {
		this.interval = interval;
	}

	public int getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(int beginTime) {
		this.beginTime = beginTime;
	}
	public short[] getSchedules() {
		return schedules;
	}

	/**
	 * Ignores the stored values and refills the kept array in place with i*30, so four entries
	 * become 0, 30, 60, 90. The caller's array changes too, because it is the same object.
	 */
	public void setSchedules() {
		for(int i = 0; i<schedules.length; i++) {
			schedules[i]=(short)(i*30);
		}
	}
	
	public void debugTest(byte[] b) {
		
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		for(byte d:b) {
			// Values 0..15 get a leading zero and negative bytes are masked to 0..255, so 5 logs
			// as "05" and -86 as "aa".
			if(d >=0 && d < 16) {
				sb.append("0");
			}if (d < 0x0) {
				sb.append(Integer.toHexString(d & 0x00ff) + " ");
				continue;
			}
			sb.append(Integer.toHexString(d) + " ");
		}
		sb.append("]");
		Log.d("debugTest",sb.toString());
	}
}
