package net.melsalia.wuziqi;

/**
 * Runs ConnectGameSvr off the UI thread, because the socket connect blocks.
 */
final class ConnectRunnable implements Runnable{
	final WuziqiActivity activity;
	ConnectRunnable(WuziqiActivity p1)
	{
		activity=p1;
	}

	public final void run()
	{


	   activity.ConnectGameSvr();
	}
	}
