/*
 * Manages one Bluetooth link to a device chosen by a fixed name. The constructor registers a
 * broadcast receiver for found, bond-state, pairing-request, scan-mode and adapter-state events,
 * and that receiver reports changes through ResponseUtil.receive. connectBluetooch pairs with a
 * MAC address and, if the device is already bonded, calls createConnect. createConnect opens an
 * RFCOMM socket on a background thread, stores its output stream in out and starts a BtInputThread
 * to read replies. When bonding finishes later, the receiver calls createConnect itself. btSocket,
 * out, btInputThread and excecuted are shared by the caller's thread, the receiver and the connect
 * thread.
 */
package com.drametia.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.drametia.bean.ResultObj;
import com.drametia.socket.BtInputThread;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 蓝牙设备操作工具类
 */
@SuppressLint("NewApi")
public class BluetoothUtil {
	
	List<String> lstDevices = new ArrayList<String>();
	ArrayAdapter<String> adtDevices;
	//蓝牙适配器
	BluetoothAdapter btAdapt = null;
	//当前操作蓝牙设备
	BluetoothDevice device = null;
	//蓝牙连接
	BluetoothSocket btSocket;
	//连接中的mac地址
	String btAddress;
	//读取输入流线程
	BtInputThread btInputThread;
	//输出流
	OutputStream out;
	//执行标志
	boolean excecuted = true;
	
	
	/**
	 * 蓝牙设备操作工具类构造方法
	 * 
	 * @param context
	 */
	public BluetoothUtil (Context context) {
		// btAdapt is null in every new instance, so each BluetoothUtil registers the receiver once
		// on the given context.
		init(context);
	}
	
	/**
	 * 蓝牙设备初始化和状态刷新
	 * 
	 * @param context
	 */
	private void init (Context context) {
		if (btAdapt == null) {
			// The public methods call btAdapt directly and assume it is non-null;
			// getDefaultAdapter returns null on hardware without Bluetooth.
			btAdapt = BluetoothAdapter.getDefaultAdapter();
			
			String ACTION_PAIRING_REQUEST = "android.bluetooth.device.action.PAIRING_REQUEST";
			
			//注册广播接收监听器
			IntentFilter filter = new IntentFilter();
			filter.addAction(BluetoothDevice.ACTION_FOUND);
			filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
			// Pairing requests are matched by this raw action string, which onReceive compares
			// against the same literal at its end.
			filter.addAction(ACTION_PAIRING_REQUEST);
			filter.addAction("android.bluetooth.adapter.action.SCAN_MODE_CHANGED");
			filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
			context.registerReceiver(searchDevices, filter);
		}
	}
	
	/**
	 * 蓝牙状态监听并刷新
	 */
	private BroadcastReceiver searchDevices = new BroadcastReceiver() {
		
		@SuppressLint("NewApi")
		public void onReceive(Context context, Intent intent) {
			
			String action = intent.getAction();
			
			// Every extra is logged by key before the action is handled; this step expects the
			// intent to carry extras.
			Bundle b = intent.getExtras();  
			
		    Object[] lstName = b.keySet().toArray();
		    // 显示所有收到的消息及其细节
		    for (int i = 0; i < lstName.length; i++) {
		        
		        String keyName = lstName[i].toString();
		        Log.d(keyName, String.valueOf(b.get(keyName)));
		    }
	
			//判断操作是否蓝牙开启和关闭的操作
			if(intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)){
				// The state is read back from the adapter rather than from the intent. Only off
				// and on are reported, so the turning states pass silently.
				switch (BluetoothAdapter.getDefaultAdapter().getState()){
					case BluetoothAdapter.STATE_OFF:
					ResponseUtil.receive(new ResultObj(ResponseMsg.BLUETOOTH_OFF_CODE, ResponseMsg.BLUETOOTH_OFF_MSG));
					Log.d("BluetoothAdapter","蓝牙关闭");
					break;
					
					case BluetoothAdapter.STATE_ON:	
					ResponseUtil.receive(new ResultObj(ResponseMsg.BLUETOOTH_OPEN_CODE, ResponseMsg.BLUETOOTH_OPEN_MSG));					
					Log.d("BluetoothAdapter","蓝牙开启");
					break;
				}
			}
	
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
		
				BluetoothDevice deviceTmp = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				
				if(deviceTmp != null){
					// During discovery, device is replaced only by a found device with the fixed
					// name; other devices are ignored.
					if("TKBPH01".equals(deviceTmp.getName())){
						device = intent.getParcelableExtra(
								BluetoothDevice.EXTRA_DEVICE);
					}
				}
			}
			
			//设置配对状态监听
			if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
				
				BluetoothDevice deviceTmp = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				
				Log.d("mac:" , deviceTmp.getAddress());
				if(deviceTmp.getName() !=null){
					Log.d("name:" ,deviceTmp.getName());
				}
				
				// Bond changes of any device are logged, but connect and bonding notices go out
				// only for the fixed name. A BOND_NONE from another device still reports a
				// cancelled pairing.
				switch (deviceTmp.getBondState()) {
					//配对成功状态 
					case BluetoothDevice.BOND_BONDED:
						
						if (deviceTmp != null) {
							if ("TKBPH01".equals(deviceTmp.getName())) {
								// 获取当前操作设备
								device = intent
										.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
								
								// Because the receiver connects as soon as the bond completes, a
								// connectBluetooch call made on an unbonded device gets its
								// connection through this path.
								if(device.getBondState() == BluetoothDevice.BOND_BONDED){
									Log.d("", "已配对");
									
									//消息通知蓝牙配对成功
									ResponseUtil.receive(new ResultObj(ResponseMsg.BOND_BONDED_CODE, ResponseMsg.BOND_BONDED_MSG));
									
									//创建蓝牙连接
									createConnect(device);
								}
							}
						}
						break;
						
					//配对中状态 
					case BluetoothDevice.BOND_BONDING:		
						Log.d("", "正在配对");
						if (deviceTmp != null) {
							if ("TKBPH01".equals(deviceTmp.getName())){
								
								ResponseUtil.receive(new ResultObj(ResponseMsg.BOND_BONDING_CODE, ResponseMsg.BOND_BONDING_MSG));
							}
						}
						break;
						
					//取消 or 断开连接状态
					case BluetoothDevice.BOND_NONE:
						Log.d("", "未配对");
						if (deviceTmp != null && "TKBPH01".equals(deviceTmp.getName())) {
							// With a live socket, the reader is interrupted and out and the socket
							// are closed. Closing the socket makes the reader's blocked read fail,
							// which ends that thread.
							if (btSocket != null && btSocket.isConnected()) {
								try {		
									Log.d("", "取消配对");
									btInputThread.interrupt();
									out.close();
									btSocket.close();
									ResponseUtil.receive(new ResultObj(ResponseMsg.CANCEL_PAIR_CODE, ResponseMsg.CANCEL_PAIR_MSG));
								} catch (IOException e) {
									e.printStackTrace();
								}
							}else{
								//通知界面蓝牙断开
								Log.d("", "断开蓝牙配对连接");
								// Without a live socket, losing the bond is reported as a
								// disconnect rather than a cancelled pairing.
								ResponseUtil.receive(new ResultObj(ResponseMsg.BLUETOOTH_DISCONNECT_CODE, ResponseMsg.BLUETOOTH_DISCONNECT_MSG));
							}
						}else{
							Log.d("", "取消配对2");
							ResponseUtil.receive(new ResultObj(ResponseMsg.CANCEL_PAIR_CODE, ResponseMsg.CANCEL_PAIR_MSG));
						}
						break;
				//配对状态通知器结束
				}
			}
			
		//配对请求		
		if(intent.getAction().equals("android.bluetooth.device.action.PAIRING_REQUEST")){
			BluetoothDevice btDevice = intent.getParcelableExtra(
					BluetoothDevice.EXTRA_DEVICE);
			// For the fixed-name device, a fixed PIN is set and bonding is started here, so
			// pairing completes without user input.
			if("TKBPH01".equals(btDevice.getName())){
	
					// 自动完成配对
					btDevice.setPin("919290".getBytes());
					btDevice.createBond();
			}
		}
		};
	};
	
    /**
     * 连接蓝牙设备
     * 
     * @param macAddress 蓝牙MAC地址
     */
    public ResultObj connectBluetooch (String macAddress) {
    	Log.d("connect", 0+macAddress);
    	
    	// Moving to a different address first tears down the current link. The same address keeps
    	// it, and createConnect then reports success again if the socket is still connected.
    	if (btAddress != null && !btAddress.equals(macAddress)) {
    		Log.d("connect", "1");
    		cancelConnect();
    		Log.d("connect", "2");
    	}
  	
		//正在扫描则停止扫描
		if (btAdapt.isDiscovering()) {
			btAdapt.cancelDiscovery();
		}
		//如果蓝牙模块未开启则先开启蓝牙
		if (!btAdapt.isEnabled()) {
			// enable only starts turning the adapter on and returns before it is on, so the
			// pairing below may run while the adapter is still starting.
			btAdapt.enable();
		}
	    // An invalid address returns this error before pair runs, though cancelConnect above may
	    // already have closed the old link.
	    if (!BluetoothAdapter.checkBluetoothAddress(macAddress)) {
	    	Log.d("connect", "6");
	    	return new ResultObj(ResponseMsg.ADDRESS_INVALIDATION_CODE, ResponseMsg.ADDRESS_INVALIDATION_MSG);
	    }
	    //配对方法
	    device = pair(macAddress);
	    
		//该设备配对成功，创建蓝牙连接
		if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
			
			Log.d("connect", "9");
			//连接蓝牙
			createConnect(device);
			//记录当前连接蓝牙设备地址
			btAddress = device.getAddress();
		}
			Log.d("connect", "13");
		//调用成功
	    return new ResultObj(ResponseMsg.EXECUTE_SUCCESS_CODE, ResponseMsg.EXECUTE_SUCCESS_MSG);
	
    }
    
    /**
     * 设备配对
     * 
     * @param macAddress 蓝牙MAC地址
     */
    public BluetoothDevice pair (String macAddress) {
    	
		if (btAdapt.isDiscovering()) {
				
			btAdapt.cancelDiscovery();
		}
		//判断蓝牙设备是否开启状态，否则先开启蓝牙
		if (!btAdapt.isEnabled()) {
			btAdapt.enable();
		}
		Log.d("connect", "7");
		
		//获取指定Bluetooth配对信息
		BluetoothDevice device =  btAdapt.getRemoteDevice(macAddress);
		
		//判断该设备是否没配对
		if(device.getBondState() == BluetoothDevice.BOND_NONE){
	
				Log.d("connect", "8");
				device.createBond();
			}
    	return device;

    }
    
    public void search () {
    }
    
    /**
     * 连接蓝牙
     * 
     * @param btDev
     */
    private void createConnect (BluetoothDevice btDev) {
		//创建通信端口
    	
	    UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
	    Log.d("connect", "10");
	    Log.d("connect+btDev", btDev.toString());
	    Log.d("connect+name", btDev.getName()+",state"+btDev.getBondState()+",adress"+btDev.getAddress());
	    Log.d("connect+sokcet", btSocket+" ");
		try {	
			Log.d("connect", "1022 excecuted:" + excecuted);
			//判断当前通信端口是否连接
		    if(btSocket != null && btSocket.isConnected()){
		    	Log.d("connect", "1025");
		    	
		    	//通知当前设备连接成功
		    	ResponseUtil.receive(new ResultObj(ResponseMsg.CONNECT_SUCCESS_CODE, ResponseMsg.CONNECT_SUCCESS_MSG),800);
		    	
		    }else if(excecuted){
		    	// excecuted lets one connect attempt run at a time. It is cleared here before the
		    	// socket is created and set back only in the connect thread's finally, so a call
		    	// made while a connect is running does nothing.
		    	excecuted = false;
		    	//获取新连接通信端口
				btSocket = btDev.createRfcommSocketToServiceRecord(uuid);
				
				Thread connectThread = new Thread(new Runnable(){

					@Override
					public void run() {
						try{
							Log.d("connect", "1022 socket:"+btSocket.isConnected());
							//创建蓝牙连接
							btSocket.connect();
							Log.d("connect", "103 socket:"+btSocket.isConnected());
							//获取Bluetooth输出流写数据
							out = btSocket.getOutputStream();
							Log.d("connect", "104");
						
							// A reader that is still alive reads an earlier socket, which is closed by
							// now: it ends soon, and a new reader then starts for this socket.
							if (btInputThread != null) {
								// join waits until the earlier reader has ended, so the new reader
								// below starts only once the old one is gone.
								btInputThread.join();
							}
							if (btInputThread == null || !btInputThread.isAlive()) {
								Log.d("connect", "11");
								//创建一个读蓝牙接收的线程
								btInputThread = new BtInputThread(btSocket);
								//启动线程，这时数据进来处理都是这个线程去完成的
								btInputThread.start();
							}
							
							//通知当前设备连接成功
							ResponseUtil.receive(new ResultObj(ResponseMsg.CONNECT_SUCCESS_CODE, ResponseMsg.CONNECT_SUCCESS_MSG));
							Log.d("connect", "1023");
							
						}catch(Exception e){
							// Any exception, including one from join, closes the new socket and
							// reports a connect error; the finally reopens the gate either way.
							Log.d("connect", "1024");
							try {
								btSocket.close();
							} catch (IOException e1) {
							}
							//通知当前设备连接失败
							ResponseUtil.receive(new ResultObj(ResponseMsg.CONNECT_ERROR_CODE, ResponseMsg.CONNECT_ERROR_MSG));
						}finally{
							//允许再次发起连接
							excecuted = true;
						}
					}
					
				});				
				connectThread.start();
		    }
		    
		} catch (IOException e) {
			// Only socket creation can fail into this handler; a failed connect is caught inside
			// the thread.
			Log.d("connect", "12");
			ResponseUtil.receive(new ResultObj(ResponseMsg.CONNECT_ERROR_CODE, ResponseMsg.CONNECT_ERROR_MSG));
		}
    }
    
    /**
     * 断开连接
     */
    public ResultObj cancelConnect () {
    	
    	// Resources close in the order output stream, reader, socket. The first exception skips
    	// the remaining steps and returns the error result. The fields keep their references, so
    	// isConnect afterwards relies on btSocket.isConnected.
    	try {
			if (out != null) {
				out.close();
			}
			if (btInputThread != null) {	
				btInputThread.interrupt();
			}
			if (btSocket != null) {
				btSocket.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new ResultObj(ResponseMsg.CANCEL_CONNECT_ERROR_CODE, ResponseMsg.CANCEL_CONNECT_ERROR_MSG);
		}
		//主动调用应返回通知
	    return new ResultObj(ResponseMsg.CANCEL_CONNECT_SUCCESS_CODE, ResponseMsg.CANCEL_CONNECT_SUCCESS_MSG);
    }
    
    /**
     * 向蓝牙设备发送数据
     * 
     * @param bytes 要发送数据
     */
    public ResultObj send (byte[] bytes) {
    	
		// With no socket the call fails at once. A socket that is not connected gets one blocking
		// connect attempt on the caller's thread before the write.
		if(null == this.btSocket){
			return new ResultObj(ResponseMsg.SOCKET_INEXISTENCE_CODE, ResponseMsg.SOCKET_INEXISTENCE_MSG);
		}else{
			
			if (!btSocket.isConnected()) {
				try {
					btSocket.connect();					
				} catch (IOException e) {
					return new ResultObj(ResponseMsg.SOCKET_DISCONNECT_CODE, ResponseMsg.SOCKET_DISCONNECT_MSG);
				}
			}
		}
		try {
			// out is set by the connect thread; catching Exception means a write made before out
			// exists also returns the fail result.
			out.write(bytes);
			out.flush();
		} catch (Exception e) {
			return new ResultObj(ResponseMsg.SOCKET_FAIL_CODE, ResponseMsg.SOCKET_FAIL_MSG);
		}
	    //发送成功
	    return new ResultObj(ResponseMsg.SEND_SUCCESS_CODE, ResponseMsg.SEND_SUCCESS_MSG);
    }
    
    /**
     * 判断蓝牙是否配对或配对后是否在连接中
     * 
     * @return
     */
    public ResultObj isConnect () {
    	if(null!= this.btSocket && btSocket.isConnected()){
    		// On success, the result carries the device's MAC address in place of a message text.
    		return new ResultObj(ResponseMsg.BOND_PAIRED_CODE, device.getAddress());
    	}else{
    		return new ResultObj(ResponseMsg.BOND_NONE_CODE, ResponseMsg.BOND_NONE_MSG);
    	}
    }

    /**
     * 判断蓝牙是否开启
     * 
     * @return
     */
    public ResultObj isEnabled () {
    	if (btAdapt.isEnabled()){
    		return new ResultObj(ResponseMsg.BLUETOOTH_OPEN_CODE, ResponseMsg.BLUETOOTH_OPEN_MSG);
    	}else{
    		return new ResultObj(ResponseMsg.BLUETOOTH_OFF_CODE, ResponseMsg.BLUETOOTH_OFF_MSG);
    	}
    }
    
    /**
     * 开启蓝牙
     *
     * @return
     */
    public ResultObj enabled () {
    	// The open-success result means only that enable was requested. When the adapter is
    	// already on, the open-fail result is returned.
    	if (!btAdapt.isEnabled()) {
    		btAdapt.enable();
    		return new ResultObj(ResponseMsg.OPEN_SUCCESS_CODE, ResponseMsg.OPEN_SUCCESS_MSG);
    	}else{
    		return new ResultObj(ResponseMsg.OPEN_FAIL_CODE, ResponseMsg.OPEN_FAIL_MSG);
    	}
    }
    
}
