/*
 * Sends one status query built by StateRequestBean to the socket's output stream, flushes and
 * closes the stream, and only logs a write failure.
 */
package com.drametia.socket;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.drametia.bean.StateRequestBean;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Bluetooth 输出线程
 */
public class BtOutputThread extends Thread {
    /** 蓝牙连接 */
    private BluetoothSocket btSocket;

    /**
     * 构造方法
     * 
     * @param btSocket
     */
    public BtOutputThread(BluetoothSocket btSocket) {
	this.btSocket = btSocket;
    }

    /**
     * 发送一次蓝牙状态查询请求后关闭输出流
     */
    public void run() {
	try {
	    OutputStream out = btSocket.getOutputStream();
	    out.write(new StateRequestBean().toBytes());
	    out.flush();
	    
	    // A second StateRequestBean is built here only for its debug text.
	    Log.d("BtoutputThread@","蓝牙状态查询请求："+new StateRequestBean().debug()+" 发送成功！");
	    
	    out.close();
	} catch (IOException e) {
		e.printStackTrace();
		Log.d("BtoutputThread@","数据写入失败");
	}
    }
}
