package com.drametia.test;

import com.drametia.bean.StateRequestBean;
import com.drametia.event.IListener;

import org.junit.Before;
import org.junit.Test;

public class TestBeans{
	IListener iListener;
	private StateRequestBean bluetouchStatusRequestBean;

	@Before
	public void init () {
		bluetouchStatusRequestBean = new StateRequestBean();
	}
	
	@Test
	public void testBluetouchStatusRequestBean() {
		
		char[] ID = new char[2];
		ID[0] = 0x55;
		ID[1] = 0xAA;
		bluetouchStatusRequestBean.set(ID, (short) 6, (short) 0, (byte) 0);
		byte[] messages = bluetouchStatusRequestBean.toBytes();
		
		byte checkSum = bluetouchStatusRequestBean.checkSum(messages, 1)[0];
		System.out.println(checkSum);
		System.out.println(bluetouchStatusRequestBean.debug());
	}

}
