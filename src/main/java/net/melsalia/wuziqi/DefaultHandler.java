package net.melsalia.wuziqi;

import android.os.Handler;
import android.os.Message;

/**
 * Every message goes to the base Handler, which does nothing with it.
 */
final class DefaultHandler extends Handler{
	final WuziqiActivity activity;
	DefaultHandler(WuziqiActivity p1)
	{
		super();
		activity=p1;
	}

	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
	}
	}
