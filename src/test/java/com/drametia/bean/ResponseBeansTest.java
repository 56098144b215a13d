package com.drametia.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The decoders' branches that the calls' own answers do not take.
 */
public class ResponseBeansTest {

	/** A frame whose data start at index 7, with its checksum last. */
	private static byte[] frame(int... data) {
		byte[] frame = new byte[8 + data.length];
		for (int i = 0; i < data.length; i++) {
			frame[7 + i] = (byte) data[i];
		}
		return frame;
	}

	@Test
	public void statusBytesMapToTheirConstants() {
		assertEquals(StateResponseBean.ECG, new StateResponseBean(frame(0x07)).getDeviceType());
		assertEquals(StateResponseBean.UNKONW, new StateResponseBean(frame(0x01)).getDeviceType());
		assertEquals(SyncTimeResponseBean.FAIL, new SyncTimeResponseBean(frame(1)).getTimeSyn());
		assertEquals(AutomaticMeasureResponseBean.LOW, new AutomaticMeasureResponseBean(frame(1)).getStatus());
		assertEquals(AutomaticMeasureResponseBean.UNFINISHED, new AutomaticMeasureResponseBean(frame(2)).getStatus());
		assertEquals(AutomaticMeasureResponseBean.UNKONW, new AutomaticMeasureResponseBean(frame(3)).getStatus());
		assertEquals(ManualMeasureResponseBean.FAIL, new ManualMeasureResponseBean(frame(0)).getStatus());
		assertEquals(ManualMeasureResponseBean.UNKONW, new ManualMeasureResponseBean(frame(2)).getStatus());
		assertEquals(StopMeasureResponseBean.FAIL, new StopMeasureResponseBean(frame(0)).getStatus());
		assertEquals(StopMeasureResponseBean.UNKONW, new StopMeasureResponseBean(frame(2)).getStatus());
		assertEquals(PowerOffReceiveBean.UNKONW, new PowerOffReceiveBean(frame(0)).getPowerState());
		assertEquals(SleepReceiveBean.UNKONW, new SleepReceiveBean(frame(1)).getSleepState());
	}

	@Test
	public void recordsStopAtTheEndOfTheFrame() {
		// three records announced, one sent
		byte[] frame = frame(0x08, 3, 1, 0, 0, 0, 0, 120, 0, 80, 0, 93, 0, 70, 0);
		BloodPressureReceiveBean received = new BloodPressureReceiveBean(frame);
		assertEquals(1, received.getBloodPressureBeans().size());
		assertEquals(120, received.getBloodPressureBeans().get(0).getSystolic());
	}

	@Test
	public void versionDropsItsPadding() {
		assertEquals("V2", new QueryVersionResponseBean(frame('V', '2', 0, 0, 0, 0, 0, 0)).getVersion());
	}
}
