/*
 * Handler bound to the looper of the thread that creates it; every message goes straight to
 * Handler's base implementation, which does nothing.
 */
package net.melsalia.wuziqi;

import android.os.Handler;
import android.os.Message;

final class DefaultHandler extends Handler{
	final WuziqiActivity activity;
	DefaultHandler(WuziqiActivity activity)
	{
		super();
		this.activity=activity;
	}

	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
	}
	}
