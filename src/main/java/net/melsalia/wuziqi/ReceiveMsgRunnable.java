/*
 * Polls the native recvmsg into a new 10000-char buffer on each pass and logs the count and
 * contents, ending once recvmsg returns zero or less.
 */
package net.melsalia.wuziqi;

import android.util.Log;

final class ReceiveMsgRunnable implements Runnable{
	final WuziqiActivity activity;
	ReceiveMsgRunnable(WuziqiActivity activity)
	{
		this.activity=activity;
	}

	public final void run()
	{
		while(true)
		{
			char[] buf2=new char[10000];
			int result= activity.recvmsg(buf2);
			if(result<=0)break;
			Log.v("123", "result="+Integer.toString(result)+" buf2="+Integer.toString(buf2[0])+String.valueOf(buf2));
		}

	}
	}
