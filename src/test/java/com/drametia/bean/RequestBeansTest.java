package com.drametia.bean;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;

/**
 * Request frames: 55 AA, length, sequence number, command, data, checksum of the bytes between.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestBeansTest {

	private static final Date TIME = new Date(0x6B22FB14 * 1000L);

	private static byte[] bytes(int... values) {
		byte[] bytes = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			bytes[i] = (byte) values[i];
		}
		return bytes;
	}

	@Test
	public void syncTimeCarriesAllFourBytesOfTheSeconds() {
		byte[] frame = new SyncTimeRequestBean(TIME).toBytes();
		assertArrayEquals(bytes(0x14, 0xFB, 0x22, 0x6B), Arrays.copyOfRange(frame, 7, 11));
	}

	@Test
	public void automaticMeasureCarriesEachValueWhole() {
		byte[] frame = new AutomaticMeasureRequestBean(TIME, 300, new short[] { 0, 480 }).toBytes();
		assertArrayEquals(bytes(0x55, 0xAA, 0x11, 0, 1, 0, 0xD1, 2, 0, 0x2C, 0x01, 0x14, 0xFB, 0x22, 0x6B, 0, 0, 0xE0, 0x01, 0x8F), frame);
	}

	@Test
	public void acknowledgementsAndVoiceRequestsAreFramed() {
		assertArrayEquals(bytes(0x55, 0xAA, 6, 0, 0, 0, 0xD9, 0, 0xDF), new VoiceOpenRequestBean().toBytes());
		assertArrayEquals(bytes(0x55, 0xAA, 6, 0, 0, 0, 0xD9, 1, 0xE0), new VoiceOffRequestBean().toBytes());
		assertArrayEquals(bytes(0x55, 0xAA, 6, 0, 0, 0, 0xDA, 0, 0xE0), new VoiceStateRequestBean().toBytes());
		assertArrayEquals(bytes(0x55, 0xAA, 6, 0, 1, 0, 0x01, 0, 0x08), new BloodPressureResponseBean().toBytes());
		assertArrayEquals(bytes(0x55, 0xAA, 6, 0, 1, 0, 0x07, 0, 0x0E), new ExceptionResponseBean().toBytes());
		MeasureFailResponseBean fail = new MeasureFailResponseBean();
		fail.set((short) 2, (byte) 3, (byte) 1);
		assertArrayEquals(bytes(0x55, 0xAA, 7, 0, 2, 0, 0x09, 3, 1, 0x16), fail.toBytes());
	}
}
