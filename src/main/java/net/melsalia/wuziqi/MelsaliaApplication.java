package net.melsalia.wuziqi;

import android.app.Application;

/**
 * The application object. WuziqiActivity stores the screen size here before any changePix_ or
 * decode call reads it.
 */
public class MelsaliaApplication extends Application {
	private static MelsaliaApplication instance;

	int screenWidth;
	int screenHeight;

	public static MelsaliaApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
