/*
 * Listener contract whose single method gives the implementer an Android Handler.
 */
package com.drametia.event;

import android.os.Handler;

import java.util.EventListener;

public interface IListener extends EventListener {
	public void setHandler(Handler commandHandler);
}
