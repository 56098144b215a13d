package com.drametia.example;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.drametia.api.TKBloodPressure;
import com.drametia.stub.BloodPressureDevice;
import com.drametia.utils.ResponseUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/**
 * The app's part: a Handler that prints what arrives, and the library's calls, each with what it
 * returns. Robolectric is the Android host and BloodPressureDevice (stubs/) the monitor.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureExample {

	private static final String MAC = "00:11:22:33:44:55";

	@Test
	public void run() throws Exception {
		HandlerThread app = new HandlerThread("app");
		app.start();
		ResponseUtil.setHandler(new Handler(app.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				System.out.println("    arrived: " + msg.obj);
			}
		});
		Context context = RuntimeEnvironment.getApplication();
		TKBloodPressure client = TKBloodPressure.getInstance(context, "1.0");
		BloodPressureDevice device = new BloodPressureDevice(context, MAC, true);
		device.setReading(128, 82, 71);
		Date now = new Date();

		show("connect(" + MAC + ")", client.connect(MAC));
		show("start()", client.start());
		show("syncTime(" + now.getTime() / 1000 + " s)", client.syncTime(now));
		show("queryVersion()", client.queryVersion());
		Date start = new Date(now.getTime() + 3600 * 1000);
		show("automaticMeasure(" + start.getTime() / 1000 + " s, 300, {0, 480})",
				client.automaticMeasure(start, 300, new short[] { 0, 480 }));
		show("queryQueryPlan()", client.queryQueryPlan());
		show("manualMeasure() with a reading of 128/82, pulse 71", client.manualMeasure());
		show("queryMeasurementResults()", client.queryMeasurementResults());
		show("queryRunState()", client.queryRunState());
		show("stopMeasure()", client.stopMeasure());
		show("isConnnect()", client.isConnnect());
		show("cancelConnect()", client.cancelConnect());
		app.quitSafely();
	}

	private static void show(String call, Object result) throws InterruptedException {
		System.out.println(call + " returns " + result);
		// the device answers on its own thread: give it time before the next call
		Thread.sleep(500);
	}
}
