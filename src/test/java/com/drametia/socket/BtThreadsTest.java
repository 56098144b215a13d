package com.drametia.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import com.drametia.bean.StateResponseBean;
import com.drametia.stub.BloodPressureDevice;
import com.drametia.utils.AppHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class BtThreadsTest {

	private static final String MAC = "00:11:22:33:44:55";

	private AppHandler app;
	private BluetoothSocket socket;

	@Before
	public void setUp() throws Exception {
		app = new AppHandler();
		new BloodPressureDevice(RuntimeEnvironment.getApplication(), MAC, true);
		socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC).createRfcommSocketToServiceRecord(UUID.randomUUID());
		socket.connect();
		new BtInputThread(socket).start();
	}

	@After
	public void tearDown() {
		app.quit();
	}

	@Test
	public void outputThreadSendsOneStateQuery() throws Exception {
		new BtOutputThread(socket).start();
		assertEquals(StateResponseBean.BLOODPRESSURE, app.next(StateResponseBean.class).getDeviceType());
	}

	@Test
	public void negativeLengthEndsTheConnection() throws Exception {
		shadowOf(socket).getInputStreamFeeder().write(new byte[] { 0x55, (byte) 0xAA, 4, 0, 1, 0, (byte) 0xA1 });
		app.arrives(202);
		assertFalse(socket.isConnected());
	}

	@Test
	public void streamEndingInABodyEndsTheConnection() throws Exception {
		OutputStream device = shadowOf(socket).getInputStreamFeeder();
		device.write(new byte[] { 0x55, (byte) 0xAA, 9, 0, 1, 0, (byte) 0xD8, 0 });
		device.close();
		app.arrives(202);
		assertFalse(socket.isConnected());
	}
}
