package com.drametia.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.drametia.bean.ResultObj;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The app's side in the tests: a Handler on its own thread, set on ResponseUtil, that keeps what
 * arrives.
 */
public class AppHandler {

	private final BlockingQueue<Object> arrived = new LinkedBlockingQueue<Object>();
	private final HandlerThread thread = new HandlerThread("app");

	public AppHandler() {
		thread.start();
		ResponseUtil.setHandler(new Handler(thread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				arrived.add(msg.obj);
			}
		});
	}

	/** The next result of this type, passing over others; fails after five seconds. */
	public <T> T next(Class<T> type) throws InterruptedException {
		for (Object result; (result = arrived.poll(5, TimeUnit.SECONDS)) != null;) {
			if (type.isInstance(result)) {
				return type.cast(result);
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " arrived");
	}

	public void arrives(int code) throws InterruptedException {
		while (next(ResultObj.class).getCode() != code) {
		}
	}

	public void quit() {
		ResponseUtil.setHandler(null);
		thread.quit();
	}
}
