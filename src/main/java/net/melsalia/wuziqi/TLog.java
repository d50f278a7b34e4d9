/*
 * Thin wrappers over android.util.Log that write only while debug is true and silently swallow any
 * exception from logging.
 */
package net.melsalia.wuziqi;

import android.util.Log;

public class TLog {
	public static boolean debug =false;
	

	public static void e(String tag, String msg)
	{
		try{
			if (debug) {
				Log.e(tag, msg);
			}
		}catch(Exception e){}
	}

	public static void v(String tag, String msg)
	{
		try{
			if (debug) {
				Log.v(tag, msg);
			}
		}catch(Exception e){}
	}
}
