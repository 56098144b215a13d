/*
 * Checks that a StateRequestBean filled with a two-char ID and three numeric fields serializes to
 * an expected nine-byte message, yields an expected checkSum byte and prints a matching debug
 * string.
 */
package com.drametia.test;

import com.drametia.bean.StateRequestBean;
import com.drametia.event.IListener;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class TestBeans{
	IListener iListener;
	private StateRequestBean bluetouchStatusRequestBean;

	@Before
	public void init () {
		// A new bean before each test keeps values set by one test out of the next.
		bluetouchStatusRequestBean = new StateRequestBean();
	}
	
	@Test
	public void testBluetouchStatusRequestBean() {
		
		char[] ID = new char[2];
		ID[0] = 0x55;
		ID[1] = 0xAA;
		bluetouchStatusRequestBean.set(ID, (short) 6, (short) 0, (byte) 0);
		byte[] messages = bluetouchStatusRequestBean.toBytes();
		
		assertArrayEquals(new byte[] { 0x55, (byte) 0xAA, 0x06, 0x00, 0x00, 0x00, (byte) 0xA1, 0x00, (byte) 0xA7 }, messages);
		
		byte checkSum = bluetouchStatusRequestBean.checkSum(messages, 1)[0];
		assertEquals(0x4D, checkSum);
		// Bytes of 0x80 and above show sign-extended in debug, so 0xAA prints as ffffffaa.
		assertEquals("[55,ffffffaa,6,0,0,0,ffffffa1,0,ffffffa7]", bluetouchStatusRequestBean.debug());
	}

}
