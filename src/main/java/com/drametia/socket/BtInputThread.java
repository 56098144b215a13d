/*
 * Reads framed messages from a Bluetooth socket on its own thread. Each frame is a 7-byte head, a
 * body whose length ReceiveProtocol derives from the head, then one checksum byte. The bean of
 * each complete frame goes to ResponseUtil.receive, and the loop repeats until an IOException.
 * That exception closes the stream and socket and reports a cancel-connect result. If the socket
 * is null or not connected when run starts, the thread ends at once and reports nothing.
 */
package com.drametia.socket;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.drametia.bean.ResultObj;
import com.drametia.utils.ReceiveProtocol;
import com.drametia.utils.ResponseMsg;
import com.drametia.utils.ResponseUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bluetooth 输入线程
 * 
 * 从蓝牙设备接收数据并把数据传给数据调度
 */
@SuppressLint("NewApi")
public class BtInputThread extends Thread {
    /** 蓝牙连接 */
    private BluetoothSocket btSocket;

    /**
     * 构造方法
     * 
     * @param btSocket
     */
    public BtInputThread(BluetoothSocket btSocket) {
	this.btSocket = btSocket;
    }

    /**
     * 循环读取报文（包头、报体、校验码）并交给 ResponseUtil 处理，读取异常时关闭连接
     */
    public void run() {

	    Log.d("BtInputThread@","启用后台线程接收蓝牙响应报文...");
	    
	    if (btSocket != null) {
	    	Log.d("BtInputThread@","蓝牙实例存在："+btSocket.isConnected());
	    
		if (btSocket.isConnected()) {	//正常连接
			
			Log.d("BtInputThread@","蓝牙实例正常连接...");
			
		    InputStream in = null;
	
		    try {
		    	while (true) {
				    in = btSocket.getInputStream();
				    byte[] haderBuf = new byte[7];	//包头7字节
				    for(int i = 0; i < 7; i++){
				    	haderBuf[i] = (byte) in.read();
				    }
		    		ReceiveProtocol receiveProtocol = new ReceiveProtocol();
		    		receiveProtocol.setHead(haderBuf);
					int bodyLength = receiveProtocol.getBodyLength();
					
					// A negative length is turned into an IOException so that the handler below
					// closes the link instead of reading a body.
					if (bodyLength < 0) {
						throw new IOException("invalid body length: " + bodyLength);
					}
					ByteArrayOutputStream bodyStream = new ByteArrayOutputStream();	//报体n字节
					for(int i = 0; i < bodyLength; i++){
						int value = in.read();
						// read returns -1 at end of stream; raising IOException here sends control
						// to the handler that closes the connection and reports the cancel.
						if (value < 0) {
							throw new IOException("stream closed");
						}
						bodyStream.write(value);
					}
					byte[] bodyBuf = bodyStream.toByteArray();
					receiveProtocol.setBody(bodyBuf);
					
					byte checkSum = (byte) in.read();	//校验码
					receiveProtocol.setCheckSum(checkSum);
					Log.d("BtInputThread@=========toString",receiveProtocol.toString());
					ResponseUtil.receive(receiveProtocol.getBean());
					Log.d("BtInputThread@=========BeantoString",receiveProtocol.getBean().toString());
				}
		
		    } catch (IOException e) {
				try {
				    if (in != null)
					in.close();
				    if (btSocket != null)
					btSocket.close();
				} catch (IOException e1) {
				}
				// This result is sent after closing, whether the cause was a dropped link or a bad
				// frame, so listeners learn that reading has stopped.
				ResponseUtil.receive(new ResultObj(ResponseMsg.CANCEL_CONNECT_SUCCESS_CODE, ResponseMsg.CANCEL_CONNECT_SUCCESS_MSG));
				Log.d("BtInputThread@","蓝牙断开或数据读取异常，已停止本次通信。");
		    }
		}
	    }
    }
}
