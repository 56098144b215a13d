package com.drametia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReceiveProtocolTest {

	private static ReceiveProtocol received(int command, int... data) {
		ReceiveProtocol protocol = new ReceiveProtocol();
		protocol.setHead(new byte[] { 0x55, (byte) 0xAA, (byte) (5 + data.length), 0, 1, 0, (byte) command });
		byte[] body = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			body[i] = (byte) data[i];
		}
		protocol.setBody(body);
		protocol.setCheckSum((byte) 0);
		return protocol;
	}

	@Test
	public void bodyLengthIsLittleEndianLessFive() {
		ReceiveProtocol protocol = new ReceiveProtocol();
		protocol.setHead(new byte[] { 0x55, (byte) 0xAA, 0x02, 0x01, 1, 0, 0x01 });
		assertEquals(253, protocol.getBodyLength());
	}

	@Test
	public void unknownFramesGiveNoBean() {
		assertNull(received(0xA3, 0).getBean());
		assertNull(received(0x7F, 0).getBean());
		// a 0x01 report of neither kind 0x07 nor 0x08
		assertNull(received(0x01, 0x09, 0).getBean());
	}
}
