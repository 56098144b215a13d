package com.drametia.utils;

/**
 * 数值与字节数组互转，低字节在前（小端），与接收端 getShort、getBodyLength 的读法一致
 */
public class ByteUtil {

	/**
	 * char 只取低 8 位，得 1 字节（包头标识 0x55、0xAA 各占 1 字节）
	 */
	public static byte[] getBytes(char data) {
		return new byte[] { (byte) data };
	}

	public static byte[] getBytes(short data) {
		return new byte[] { (byte) data, (byte) (data >> 8) };
	}

	public static byte[] getBytes(int data) {
		return new byte[] { (byte) data, (byte) (data >> 8), (byte) (data >> 16), (byte) (data >> 24) };
	}

	/**
	 * 每项 2 字节，按数组顺序排列
	 */
	public static byte[] getBytes(short[] data) {
		byte[] bytes = new byte[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			System.arraycopy(getBytes(data[i]), 0, bytes, i * 2, 2);
		}
		return bytes;
	}

	/**
	 * 读前 4 字节，bytes[0] 为最低字节
	 */
	public static int getInt(byte[] bytes) {
		return (bytes[0] & 0xff) | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
	}
}
