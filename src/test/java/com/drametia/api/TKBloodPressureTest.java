package com.drametia.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.drametia.bean.AutomaticMeasureResponseBean;
import com.drametia.bean.BloodPressureBean;
import com.drametia.bean.BloodPressureReceiveBean;
import com.drametia.bean.CountDownReceiveBean;
import com.drametia.bean.ExceptionReceiveBean;
import com.drametia.bean.ManualMeasureResponseBean;
import com.drametia.bean.MeasureFailReceiveBean;
import com.drametia.bean.MeasurePressureReceiveBean;
import com.drametia.bean.PowerOffReceiveBean;
import com.drametia.bean.PowerResponseBean;
import com.drametia.bean.QueryPlanResponseBean;
import com.drametia.bean.QueryResultResponseBean;
import com.drametia.bean.QueryRunStateResponseBean;
import com.drametia.bean.QueryVersionResponseBean;
import com.drametia.bean.ResultObj;
import com.drametia.bean.SleepReceiveBean;
import com.drametia.bean.StateResponseBean;
import com.drametia.bean.StopMeasureResponseBean;
import com.drametia.bean.SyncTimeResponseBean;
import com.drametia.bean.ToRemindReceiveBean;
import com.drametia.stub.BloodPressureDevice;
import com.drametia.utils.AppHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.UUID;

/**
 * Each call as an app makes it: through TKBloodPressure, with results taken from ResponseUtil's
 * Handler, the stand-in as the monitor and Robolectric as the host.
 */
@RunWith(RobolectricTestRunner.class)
public class TKBloodPressureTest {

	private static final String MAC = "00:11:22:33:44:55";

	private AppHandler app;
	private Context context;
	private TKBloodPressure client;

	@Before
	public void setUp() throws Exception {
		// Robolectric gives each test a new Application: the singleton must register with it.
		clearInstance();
		app = new AppHandler();
		context = RuntimeEnvironment.getApplication();
		client = TKBloodPressure.getInstance(context, "1.0");
	}

	@After
	public void tearDown() {
		client.cancelConnect();
		app.quit();
	}

	private static void clearInstance() throws Exception {
		Field instance = TKBloodPressure.class.getDeclaredField("tkBloodPressure");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	private BloodPressureDevice connected() throws Exception {
		BloodPressureDevice device = new BloodPressureDevice(context, MAC, true);
		assertEquals(306, client.connect(MAC).getCode());
		app.arrives(201);
		return device;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void clientIsMadeOnlyForVersion1() throws Exception {
		assertSame(client, TKBloodPressure.getInstance(context, "1.0"));
		clearInstance();
		for (String version : new String[] { "2.0", null }) {
			try {
				TKBloodPressure.getInstance(context, version);
				fail("version " + version + " accepted");
			} catch (Exception expected) {
			}
		}
	}

	@Test
	public void adapterIsReportedAndTurnedOn() throws Exception {
		ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
		adapter.setEnabled(false);
		assertEquals(-103, client.isEnabled().getCode());
		context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
		idle();
		app.arrives(-103);

		assertEquals(101, client.enabled().getCode());
		assertEquals(103, client.isEnabled().getCode());
		assertEquals(-101, client.enabled().getCode());
		context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
		idle();
		app.arrives(103);
	}

	@Test
	public void connectsToABondedMonitor() throws Exception {
		assertEquals(301, client.connect("00:11:22").getCode());
		connected();
		ResultObj state = client.isConnnect();
		assertEquals(108, state.getCode());
		assertEquals(MAC, state.getMsg());
		// already connected: only 201 again
		assertEquals(306, client.connect(MAC).getCode());
		app.arrives(201);
	}

	@Test
	public void pairsWithPinThenConnects() throws Exception {
		BloodPressureDevice device = new BloodPressureDevice(context, MAC, false);
		assertEquals(306, client.connect(MAC).getCode());
		device.pair();
		assertEquals("919290", new String(shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getPin()));
		app.arrives(106);
		app.arrives(104);
		app.arrives(201);
		assertEquals(108, client.isConnnect().getCode());
	}

	@Test
	public void failedConnectionIsReported() throws Exception {
		new BloodPressureDevice(context, MAC, true);
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
		// the link cannot be opened: the socket that the library gets is already closed
		device.createRfcommSocketToServiceRecord(UUID.randomUUID()).close();
		assertEquals(306, client.connect(MAC).getCode());
		app.arrives(-201);
		assertEquals(105, client.isConnnect().getCode());
	}

	@Test
	public void disconnects() throws Exception {
		connected();
		assertEquals(202, client.cancelConnect().getCode());
		assertEquals(105, client.isConnnect().getCode());
		assertEquals(304, client.start().getCode());
	}

	@Test
	public void unpairingIsReported() throws Exception {
		BloodPressureDevice device = connected();
		device.unpair();
		app.arrives(107);
		assertEquals(105, client.isConnnect().getCode());
		// the monitor again, now without a connection
		device.unpair();
		app.arrives(109);
		// any other device
		BluetoothDevice other = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("66:55:44:33:22:11");
		context.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, other));
		idle();
		app.arrives(107);
	}

	@Test
	public void sendingWithoutConnectionIsRefused() {
		assertEquals(302, client.start().getCode());
	}

	@Test
	public void startReportsTheDeviceType() throws Exception {
		connected();
		assertEquals(305, client.start().getCode());
		assertEquals(StateResponseBean.BLOODPRESSURE, app.next(StateResponseBean.class).getDeviceType());
	}

	@Test
	public void syncsTime() throws Exception {
		connected();
		assertEquals(305, client.syncTime(new Date()).getCode());
		assertEquals(SyncTimeResponseBean.SUCCESS, app.next(SyncTimeResponseBean.class).getTimeSyn());
	}

	@Test
	public void queriesVersion() throws Exception {
		connected();
		assertEquals(305, client.queryVersion().getCode());
		assertEquals(BloodPressureDevice.VERSION, app.next(QueryVersionResponseBean.class).getVersion());
	}

	@Test
	public void uploadsAndQueriesThePlan() throws Exception {
		connected();
		Date start = new Date(1797458734000L);
		assertEquals(305, client.automaticMeasure(start, 300, new short[] { 0, 480 }).getCode());
		assertEquals(AutomaticMeasureResponseBean.SUCCESS, app.next(AutomaticMeasureResponseBean.class).getStatus());
		assertEquals(305, client.queryQueryPlan().getCode());
		QueryPlanResponseBean plan = app.next(QueryPlanResponseBean.class);
		assertEquals(2, plan.getTotal());
		assertEquals(300, plan.getRemindTime());
		assertEquals(1797458734, plan.getBeginTime());
		assertArrayEquals(new int[] { 0, 480 }, plan.getInterval());
		// every ten minutes for a day: the frame's length needs both its bytes
		short[] day = new short[144];
		for (short i = 0; i < day.length; i++) {
			day[i] = (short) (i * 10);
		}
		client.automaticMeasure(start, 600, day);
		assertEquals(AutomaticMeasureResponseBean.SUCCESS, app.next(AutomaticMeasureResponseBean.class).getStatus());
		client.queryQueryPlan();
		assertEquals(144, app.next(QueryPlanResponseBean.class).getTotal());
	}

	@Test
	public void measuresByHand() throws Exception {
		BloodPressureDevice device = connected();
		device.setReading(128, 82, 71);
		assertEquals(305, client.manualMeasure().getCode());
		assertEquals(ManualMeasureResponseBean.SUCCESS, app.next(ManualMeasureResponseBean.class).getStatus());
		MeasurePressureReceiveBean pressure = app.next(MeasurePressureReceiveBean.class);
		assertArrayEquals(new int[] { 148, 128, 97, 82 }, pressure.getHydrostatic());
		assertEquals(71, pressure.getHeartRate());
		BloodPressureBean reading = app.next(BloodPressureReceiveBean.class).getBloodPressureBeans().get(0);
		assertEquals(128, reading.getSystolic());
		assertEquals(82, reading.getDiastolic());
		assertEquals(71, reading.getPulseRate());
	}

	@Test
	public void queriesStoredResults() throws Exception {
		BloodPressureDevice device = connected();
		device.setReading(128, 82, 71);
		client.manualMeasure();
		app.next(BloodPressureReceiveBean.class);
		device.setReading(141, 90, 66);
		client.manualMeasure();
		app.next(BloodPressureReceiveBean.class);
		assertEquals(305, client.queryMeasurementResults().getCode());
		QueryResultResponseBean results = app.next(QueryResultResponseBean.class);
		assertEquals(2, results.getResultNum());
		assertEquals(1, results.getBloodPressureBeans().get(0).getMeasureNum());
		assertEquals(128, results.getBloodPressureBeans().get(0).getSystolic());
		assertEquals(2, results.getBloodPressureBeans().get(1).getMeasureNum());
		assertEquals(90, results.getBloodPressureBeans().get(1).getDiastolic());
	}

	@Test
	public void queriesRunState() throws Exception {
		BloodPressureDevice device = connected();
		int now = (int) (System.currentTimeMillis() / 1000);
		client.syncTime(new Date(now * 1000L));
		client.automaticMeasure(new Date((now + 3600) * 1000L), 300, new short[] { 0, 480 });
		device.setReading(128, 82, 71);
		client.manualMeasure();
		app.next(BloodPressureReceiveBean.class);
		assertEquals(305, client.queryRunState().getCode());
		QueryRunStateResponseBean state = app.next(QueryRunStateResponseBean.class);
		int clock = Integer.parseInt(state.getCurrentTime());
		assertTrue(clock + " is not " + now, clock >= now && clock <= now + 5);
		assertEquals(1, state.getMeasureTotal());
		assertEquals(2, state.getExecuteNumber());
		assertEquals(String.valueOf(now + 3600), state.getNextTime());
	}

	@Test
	public void stopsMeasuring() throws Exception {
		connected();
		assertEquals(305, client.stopMeasure().getCode());
		assertEquals(StopMeasureResponseBean.SUCCESS, app.next(StopMeasureResponseBean.class).getStatus());
	}

	@Test
	public void deviceReportsArriveDecoded() throws Exception {
		BloodPressureDevice device = connected();
		device.reportPower(3000, 1234);
		assertEquals(41, app.next(PowerResponseBean.class).getPercent());
		device.reportPower(3000, 3100);
		assertEquals(100, app.next(PowerResponseBean.class).getPercent());
		device.reportPower(3000, 0);
		assertEquals(0, app.next(PowerResponseBean.class).getPercent());
		device.report(0x05, 0x06);
		assertEquals(PowerOffReceiveBean.SUCCESS, app.next(PowerOffReceiveBean.class).getPowerState());
		device.report(0x07, 0x06);
		assertEquals(0x06, app.next(ExceptionReceiveBean.class).getException());
		device.report(0x07, 0x0d);
		assertEquals(0x0d, app.next(ExceptionReceiveBean.class).getException());
		device.report(0x08, 1);
		assertEquals(ToRemindReceiveBean.SUCCESS, app.next(ToRemindReceiveBean.class).getToRemind());
		device.report(0x09, 3);
		assertEquals(3, app.next(MeasureFailReceiveBean.class).getFailNumber());
		device.report(0x0B, 30);
		assertEquals(30, app.next(CountDownReceiveBean.class).getToRemind());
		device.report(0x0C, 0);
		assertEquals(SleepReceiveBean.SUCCESS, app.next(SleepReceiveBean.class).getSleepState());
	}

	@Test
	public void searchIsNotDeveloped() {
		assertEquals(401, client.search().getCode());
	}
}
