/*
 * Handles message code 21 by asking the activity's MayShowAd first and then showing the
 * interstitial only if it has finished loading; other codes are ignored.
 */
package net.melsalia.wuziqi;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class AdHandler extends Handler{
	final WuziqiActivity activity;
	AdHandler(WuziqiActivity activity)
	{
		super();
		this.activity=activity;
	}

	public final void handleMessage(Message msg)
	{
		if(msg.what==21)
		{
			Log.v("123", "show ad");
	        if(activity.MayShowAd())
	        {

          	if(activity.interstitialAd.isLoaded())
            	activity.interstitialAd.show();
	        }

		}

		}
		}
