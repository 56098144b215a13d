package com.drametia.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.drametia.bean.ResultObj;
import com.drametia.bean.StateResponseBean;
import com.drametia.stub.BloodPressureDevice;
import com.drametia.utils.ResponseUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BtThreadsTest {

	private static final String MAC = "00:11:22:33:44:55";

	private final BlockingQueue<Object> arrived = new LinkedBlockingQueue<Object>();
	private HandlerThread app;
	private BluetoothSocket socket;

	@Before
	public void setUp() throws Exception {
		app = new HandlerThread("app");
		app.start();
		ResponseUtil.setHandler(new Handler(app.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				arrived.add(msg.obj);
			}
		});
		new BloodPressureDevice(RuntimeEnvironment.getApplication(), MAC, true);
		socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC).createRfcommSocketToServiceRecord(UUID.randomUUID());
		socket.connect();
		new BtInputThread(socket).start();
	}

	@After
	public void tearDown() {
		ResponseUtil.setHandler(null);
		app.quit();
	}

	private Object next() throws InterruptedException {
		return arrived.poll(5, TimeUnit.SECONDS);
	}

	@Test
	public void outputThreadSendsOneStateQuery() throws Exception {
		new BtOutputThread(socket).start();
		assertEquals(StateResponseBean.BLOODPRESSURE, ((StateResponseBean) next()).getDeviceType());
	}

	@Test
	public void negativeLengthEndsTheConnection() throws Exception {
		shadowOf(socket).getInputStreamFeeder().write(new byte[] { 0x55, (byte) 0xAA, 4, 0, 1, 0, (byte) 0xA1 });
		assertEquals(202, ((ResultObj) next()).getCode());
		assertFalse(socket.isConnected());
	}

	@Test
	public void streamEndingInABodyEndsTheConnection() throws Exception {
		OutputStream device = shadowOf(socket).getInputStreamFeeder();
		device.write(new byte[] { 0x55, (byte) 0xAA, 9, 0, 1, 0, (byte) 0xD8, 0 });
		device.close();
		assertEquals(202, ((ResultObj) next()).getCode());
		assertFalse(socket.isConnected());
	}
}
