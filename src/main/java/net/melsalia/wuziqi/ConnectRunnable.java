/*
 * Runnable that calls ConnectGameSvr, so the blocking connect runs on whichever thread executes
 * it.
 */
package net.melsalia.wuziqi;

final class ConnectRunnable implements Runnable{
	final WuziqiActivity activity;
	ConnectRunnable(WuziqiActivity activity)
	{
		this.activity=activity;
	}

	public final void run()
	{


	   activity.ConnectGameSvr();
	}
	}
