/*
 * Gives an app one entry point for a blood pressure device reached over Bluetooth. One shared
 * instance comes from getInstance, which accepts only version "1.0" and then creates the Bluetooth
 * helper. Each command method builds the matching request bean, encodes it with toBytes, hands the
 * bytes to the helper's send and returns its ResultObj unchanged. The connection and adapter
 * methods forward straight to the helper. search returns the FUNCTION_UNDEVELOPED code and message
 * without touching Bluetooth.
 */
package com.drametia.api;

import android.content.Context;

import com.drametia.bean.AutomaticMeasureRequestBean;
import com.drametia.bean.ManualMeasureRequestBean;
import com.drametia.bean.QueryPlanRequestBean;
import com.drametia.bean.QueryResultRequestBean;
import com.drametia.bean.QueryRunStateRequestBean;
import com.drametia.bean.QueryVersionRequestBean;
import com.drametia.bean.ResultObj;
import com.drametia.bean.StateRequestBean;
import com.drametia.bean.StopMeasureRequestBean;
import com.drametia.bean.SyncTimeRequestBean;
import com.drametia.utils.BluetoothUtil;
import com.drametia.utils.ResponseMsg;

import java.util.Date;

public class TKBloodPressure {

	/**
	 * Held for the life of the process once getInstance succeeds; if construction throws, it stays
	 * null and the next call tries again.
	 */
	private static TKBloodPressure tkBloodPressure;
	private BluetoothUtil btUtil;
    private String version;
	
	/**
	 * Any version other than exactly "1.0", null included, throws before the helper is created.
	 */
	private TKBloodPressure(Context context, String version) throws Exception {
		if ("1.0".equals(version)) {
			btUtil = new BluetoothUtil(context);
		}else {
			throw new Exception("传入版本错误，请检查版本！");
		}
	}

	/**
	 * 获取实例
	 * @param version 版本信息[1.0]
	 */
	public static TKBloodPressure getInstance(Context context, String version) throws Exception {
		// Only the first successful call uses its context and version; later calls return the
		// existing instance and ignore both arguments.
		if (tkBloodPressure == null) {
			tkBloodPressure = new TKBloodPressure(context, version);
            tkBloodPressure.setVersion(version);
		}
		return tkBloodPressure;
	}


	/**
	 * 扫描
	 */
	public ResultObj search() {
		return new ResultObj(ResponseMsg.FUNCTION_UNDEVELOPED_CODE, ResponseMsg.FUNCTION_UNDEVELOPED_MSG);
	}

	/**
	 * 连接
	 */
	public ResultObj connect(String macAddress) {
		return btUtil.connectBluetooch(macAddress);
	}


	/**
	 * 开机 
	 */
	public ResultObj start() {
		return btUtil.send(new StateRequestBean().toBytes());
	}
	
	/**
	 * 时间同步
	 */
	public ResultObj syncTime(Date date) {
		return btUtil.send(new SyncTimeRequestBean(date).toBytes());
	}

	/**
	 * 设备版本查询
	 */
	public ResultObj queryVersion() {
		return btUtil.send(new QueryVersionRequestBean().toBytes());
	}
	
	/**
	 * 自动测量
	 * @param startTime 测量计划开始时间
	 * @param interval 间隔
	 * @param schedules 日程安排
	 */
	public ResultObj automaticMeasure(Date startTime,int interval,short[] schedules) {
		// The bean narrows interval to a short and takes the plan count from schedules.length, so
		// a null array throws there.
		return btUtil.send(new AutomaticMeasureRequestBean(startTime,interval,schedules).toBytes());
	}
	
	/**
	 * 手动测量
	 */
	public ResultObj manualMeasure() {
		return btUtil.send(new ManualMeasureRequestBean().toBytes());
	}
	
	/**
	 * 停止测量
	 */
	public ResultObj stopMeasure() {
		return btUtil.send(new StopMeasureRequestBean().toBytes());
	}
	
	
	/**
	 * 查询方案
	 */
	public ResultObj queryQueryPlan() {
		return btUtil.send(new QueryPlanRequestBean().toBytes());
	}
	/**
	 * 查询测量结果
	 */
	public ResultObj queryMeasurementResults() {
		return btUtil.send(new QueryResultRequestBean().toBytes());
	}
	/**
	 * 查询运行状态
	 */
	public ResultObj queryRunState() {
		return btUtil.send(new QueryRunStateRequestBean().toBytes());
	}
	

	/**
	 * 断开蓝牙连接。
	 */
	public ResultObj cancelConnect() {
		return btUtil.cancelConnect();
	}
	
	/**
	 * 当前连接状态
	 */
	public ResultObj isConnnect(){
		return btUtil.isConnect();
	}
	
	/**
	 * 判断蓝牙是否可用
	 */
	public ResultObj isEnabled() {
		return btUtil.isEnabled();
	}
	
	/**
	 * 打开蓝牙
	 */
	public ResultObj enabled() {
		return btUtil.enabled();
	}

    /**
     * Public, so the stored version can change after construction, and it is not checked against
     * "1.0" again.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
