/*
 * Static helpers for scaling design-resolution values and background bitmaps to the screen,
 * unscaled resource decoding, network classification, opening URLs and MD5 hashing. The scaling
 * helpers read screenWidth and screenHeight from the MelsaliaApplication singleton, so they depend
 * on WuziqiActivity.onCreate having stored them first.
 */
package net.melsalia.wuziqi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

	private static char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * Emits two uppercase digits per byte, high nibble first; masking before the unsigned shift
	 * keeps negative bytes in 0..15. Example: byte -1 gives "FF", byte 10 gives "0A".
	 */
	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			sb.append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]);
			sb.append(HEX_DIGITS[bytes[i] & 0xf]);
		}
		return sb.toString();
	}


	public final static String SYSTEM_BROWSER_PACKAGENAME = "com.android.browser";
	public final static String SYSTEM_BROWSER_ACTIVITY = "com.android.browser.BrowserActivity";

	/**
	 * Wraps a VIEW intent in a chooser so the user picks the handling app; a null url or context
	 * returns without doing anything.
	 */
	private static void openInBrowser(String url, final Context context) {

		if (url == null || context == null)
			return;

		Uri uri = Uri.parse(url);
		Intent intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW,
				uri), "Choose a browser");

		if (intent != null) {
			context.startActivity(intent);
		}
	}


	/**
	 * 将像素从iphone移植到android上
	 * 
	 * @param px
	 * @return
	 */
	public static float changePix_X(float px) {

		// Maps an x from a 480-wide design to the screen: width 720 and px 100 give 150.0.
		float newPx = MelsaliaApplication.getInstance().screenWidth
				* px / 480;
		return newPx;
	}

	/**
	 * 将像素从iphone移植到android上
	 * 
	 * @param px
	 * @return
	 */
	public static int changePix_X(int px) {

		// The int product is divided last, so only the final step truncates: 720 * 1 / 480 = 1.
		int newPx = MelsaliaApplication.getInstance().screenWidth * px / 480;
		return newPx;
	}

	/**
	 * Divides by 800 using the given width: width 480 and px 100 give 60.
	 */
	public int changePix_X(int px, int screenWidth) {

		int newPx = screenWidth * px / 800;
		return newPx;
	}

	public static float changePix_Y(float px) {
		// Maps a y from an 800-high design: height 1280 and px 100 give 160.0.
		float newPx =  MelsaliaApplication.getInstance().screenHeight * px / 800;
		return newPx;
	}

	public static int changePix_Y(int px) {
		// Truncates the quotient: 1280 * 3 / 800 = 4, since 4.8 is cut.
		int newPx =  MelsaliaApplication.getInstance().screenHeight * px / 800;
		return newPx;
	}

	/**
	 * Divides by 480 using the given value: 720 and px 100 give 150.
	 */
	public int changePix_Y(int px, int screenWidth) {

		int newPx = screenWidth * px / 480;
		return newPx;
	}

	public static Bitmap decode800(Resources res, int resId)
	{


		return decodeBgResource(res, resId, 480, 800);
	}


	public static Bitmap decode1280x(Resources res, int resId)
	{


		return decodeBgResource(res, resId, 720, 1280);
	}

	/**
	 * Returns the resource unscaled when the screen matches the base size exactly; otherwise
	 * stretches width and height independently to follow the screen's aspect. Example: base
	 * 480x800 on a 720x1280 screen gives scales 1.5 and 1.6, so 100x100 becomes 150x160.
	 */
	public static Bitmap decodeBgResource(Resources res, int resId, int baseWidth, int baseHeight)
	{


		Bitmap b;

		if (MelsaliaApplication.getInstance().screenWidth == baseWidth && MelsaliaApplication.getInstance().screenHeight == baseHeight)
			b = Utils.decodeUnscaled(res, resId);

		else
		{


			// 按宽、高分别计算缩放比例
			float scaleWidth = ((float) MelsaliaApplication.getInstance().screenWidth)
					/ baseWidth;

			float scaleHeight = ((float) MelsaliaApplication.getInstance().screenHeight)
					/ baseHeight;




			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Equal source and target densities stop BitmapFactory's own density scaling, so the
			// only resize is the explicit one below.
			opts.inTargetDensity = res.getDisplayMetrics().densityDpi;
			opts.inDensity = opts.inTargetDensity;


			TLog.v("imgdecode", "opts.inTargetDensity:" + opts.inTargetDensity);


			Bitmap b1 = BitmapFactory.decodeResource(res, resId, opts);


			b = Bitmap.createScaledBitmap(b1, (int) (scaleWidth * b1.getWidth()),
					(int) (scaleHeight * b1.getHeight()), true);



			// createScaledBitmap can hand back its input when the size is unchanged; recycling
			// that would free the result, so only a distinct source is recycled.
			if (b != b1) {
				b1.recycle();
			}


		}

		return b;
	}


	/**
	 * Decodes at the display density for both source and target, keeping the file's pixel
	 * dimensions.
	 */
	public static Bitmap decodeUnscaled(Resources res, int resId)
	{


		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inTargetDensity = res.getDisplayMetrics().densityDpi;
		opts.inDensity = opts.inTargetDensity;

		TLog.v("imgdecode", "opts.inTargetDensity:" + opts.inTargetDensity);

		return BitmapFactory.decodeResource(res, resId, opts);
	}

	public static Bitmap decodeResource(Context context, int id)
	{
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
		opts.inDensity = opts.inTargetDensity;
		return BitmapFactory.decodeResource(context.getResources(), id, opts);
	}

	public static void recycle(Bitmap b)
	{
		if (b != null)
			b.recycle();
	}

	public static void recycle(Bitmap[] bs)
	{
		if (bs != null && bs.length > 0)
		{
			for (int j = 0; j < bs.length; j++) {
				if (bs[j] != null)
					bs[j].recycle();
			}
		}

	}



	/**
	 * Wi-Fi gives _WIFI; other networks map to _N2G or _N3G from the telephony type, but only when
	 * the active network reports extra info. No active network, no extra info, no TelephonyManager
	 * or an unlisted type such as LTE leaves _UNKNOWN.
	 */
	public static int getNetType(Context context) {
		int netState = NetType._UNKNOWN;

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null) {
			int nType = activeNetInfo.getType();

			if (nType == ConnectivityManager.TYPE_WIFI) {
				netState = NetType._WIFI;// wifi
			} else {
				String extraInfo = activeNetInfo.getExtraInfo();
				if (extraInfo != null) {
					extraInfo.toLowerCase();

					TelephonyManager telephonyManager = (TelephonyManager) context
							.getSystemService(Context.TELEPHONY_SERVICE);
					if (telephonyManager != null) {
						int current = telephonyManager.getNetworkType();
						switch (current) {
							case TelephonyManager.NETWORK_TYPE_UNKNOWN:
								netState = NetType._UNKNOWN;// "Unknown";
								break;
							case TelephonyManager.NETWORK_TYPE_EDGE:
								netState = NetType._N2G;// "EDGE";
								break;
							case TelephonyManager.NETWORK_TYPE_GPRS:
								netState = NetType._N2G;// "GPRS";
								break;
							case TelephonyManager.NETWORK_TYPE_CDMA:
								netState = NetType._N2G;// "CDMA";
								break;
							case TelephonyManager.NETWORK_TYPE_HSDPA:
							case TelephonyManager.NETWORK_TYPE_HSUPA:
							case TelephonyManager.NETWORK_TYPE_UMTS:
								netState = NetType._N3G;// "WCDMA";
								break;

							// 1xRTT falls through into this group and is reported as 3G.
							case TelephonyManager.NETWORK_TYPE_1xRTT:

							case TelephonyManager.NETWORK_TYPE_EVDO_0:
							case TelephonyManager.NETWORK_TYPE_EVDO_A:
							case TelephonyManager.NETWORK_TYPE_HSPA:
								netState = NetType._N3G;

								break;

						}
					}
				}
			}
		}
		return netState;

	}

	public static void deleteFile(String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}

	public static void downloadAction(String url, final Context activity) {
		if (url == null || activity == null)
			return;

		PackageInfo pi = null;
		try {
			PackageManager pm = activity.getPackageManager();
			pi = pm.getPackageInfo(SYSTEM_BROWSER_PACKAGENAME, 0);
		} catch (Exception e) {
			// pi stays null, so the finally block falls back to the chooser
			return;
		} finally {
			// finally runs after both the normal path and the catch's return, so one launch is
			// attempted either way: the stock browser when its package was found, else the
			// chooser.
			if (pi != null) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(url);
				intent.setData(content_url);
				intent.setClassName(SYSTEM_BROWSER_PACKAGENAME,
						SYSTEM_BROWSER_ACTIVITY);
				activity.startActivity(intent);
			} else {
				openInBrowser(url, activity);
			}

		}

	}

	/**
	 * A null context gives an empty string; otherwise the files directory path loses a single
	 * trailing slash if it has one.
	 */
	public static String getDataPath(Context c) {
		if (c == null) {
			TLog.v("Utils", "");
			return "";
		}

		String path = c.getFilesDir().getAbsolutePath();
		TLog.v("Utils", "data file path:" + path);

		if (path.endsWith("/")) {
			return path.substring(0, path.length() - 1);
		} else {
			return path;
		}
	}

	/**
	 * 计算本地文件 的 md5
	 */
	public static String getLocalFileMd5(File file) {

		// A null or missing file, or any exception while hashing, returns null; otherwise the file
		// is read in 1024-byte chunks and the 16-byte digest becomes 32 hex digits.
		if (file != null && file.exists()) {
			MessageDigest digest = null;
			InputStream in = null;
			try {

				digest = MessageDigest.getInstance("MD5");

				digest.reset();
				in = new FileInputStream(file);
				byte[] buffer = new byte[1024];
				int count = 0;

				while ((count = in.read(buffer)) > 0) {
					digest.update(buffer, 0, count);
				}
				return toHex(digest.digest());

			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				try {

					if (in != null) {
						in.close();
					}
				} catch (IOException e) {
					e.printStackTrace();

				}

			}

		}

		return null;

	}

	/**
	 * Hashes the default-charset bytes of the string; the result stays empty only if MD5 is
	 * unavailable, and a null input throws NullPointerException.
	 */
	public static String md5(String in) {
		MessageDigest digest;
		String result = "";
		try {
			digest = MessageDigest.getInstance("MD5");
			digest.update(in.getBytes());
			result = toHex(digest.digest());

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return result;
	}

}
