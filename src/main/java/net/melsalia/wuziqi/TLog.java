package net.melsalia.wuziqi;

import android.util.Log;

/**
 * Logs only when debug is true, and swallows any logging exception.
 */
public class TLog {
	public static boolean debug =false;
	

	public static void e(String msg, String msg2)
	{
		try{
			if (debug) {
				Log.e(msg, msg2);
			}
		}catch(Exception e){}
	}

	public static void v(String msg, String msg2)
	{
		try{
			if (debug) {
				Log.v(msg, msg2);
			}
		}catch(Exception e){}
	}
}
