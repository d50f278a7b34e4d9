/*
 * Ad event listener that logs each ad lifecycle callback under the tag "123" and passes two of
 * them to the activity: a finished load sets bshowgdt, and a closed ad calls newgdt.
 */
package net.melsalia.wuziqi;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

final class WuziqiAdListener extends AdListener {

  final WuziqiActivity activity;

  WuziqiAdListener(WuziqiActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onAdClosed() {
    Log.v("123", "onAdClosed");
    activity.newgdt();
  }
  
  @Override
  public final void onAdFailedToLoad(int errorCode) {
    // A failed load only logs, so bshowgdt keeps whatever value it already had.
    Log.v("123", "onAdFailedToLoad");
  }
  
  @Override
  public final void onAdLeftApplication() {
	  Log.v("123", "onAdLeftApplication");
  }

  /**
   * Marks the ad as ready to be shown.
   */
  @Override
  public final void onAdLoaded() {
	  Log.v("123", "onAdLoaded");
	  activity.bshowgdt = true;
  }

  @Override
  public final void onAdOpened() {
    Log.v("123", "onAdOpened");
  }
}
