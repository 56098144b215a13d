/*
 * Delivers result objects to one shared static Android Handler as messages with what = 1,
 * optionally after a delay; with no handler set, results only go to the log.
 */
package com.drametia.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class ResponseUtil {

	private static Handler handler = null;
	
	public static void receive(Object resultMsg, int timeOut){
		try {
			// Blocks the calling thread; an interruption ends the wait early and the result is
			// still delivered.
			Thread.sleep(timeOut);
		} catch (InterruptedException e) {
		}
		
		receive(resultMsg);
	}
	
	public static void receive(Object resultMsg){
		
		if(handler != null){
			
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = resultMsg;
			handler.sendMessage(msg);
		}else{
			
			Log.d("send", resultMsg.toString());
		}
	}

	public static void setHandler(Handler handler){
		
		ResponseUtil.handler = handler;
	}
}
