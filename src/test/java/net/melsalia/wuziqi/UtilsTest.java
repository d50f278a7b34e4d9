/*
 * Robolectric tests for the Utils helpers: scaling pixel values and bitmaps to the screen size,
 * recycling bitmap arrays, detecting the network type, opening a download URL, and the data-path,
 * MD5 and delete file helpers. Their inputs come from the shared application instance, from
 * Robolectric shadows or from a real file in the app's files directory.
 */
package net.melsalia.wuziqi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The scaling test writes the screen size on this shared singleton, and each expected size
	 * holds only for the values set just before it.
	 */
	private final MelsaliaApplication app = MelsaliaApplication.getInstance();

	@Test
	public void pixelsAndBitmapsScaleFromTheDesign() {
		app.screenWidth = 719;
		app.screenHeight = 1280;
		assertEquals(149, Utils.changePix_X(100));
		assertEquals(640f, Utils.changePix_Y(400f), 0);
		Bitmap scaled = Utils.decode800(context.getResources(), R.drawable.piece_black);
		assertEquals(67, scaled.getWidth());
		assertEquals(72, scaled.getHeight());
		// The 45 px expected from decode1280x is checked at width 720, not 719.
		app.screenWidth = 720;
		Bitmap same = Utils.decode1280x(context.getResources(), R.drawable.piece_black);
		assertEquals(45, same.getWidth());
		// The null slot requires recycle to skip it and still reach the bitmap after it.
		Utils.recycle(new Bitmap[] { scaled, null, same });
		assertTrue(scaled.isRecycled() && same.isRecycled());
	}

	/**
	 * Sets a connected active network of the given type and extra info, sets the telephony network
	 * type, then asks Utils; each call overwrites the shadow state left by the one before.
	 */
	private int netType(int type, String extraInfo, int telephonyType) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(info).setExtraInfo(extraInfo);
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkType(telephonyType);
		return Utils.getNetType(context);
	}

	@Test
	public void netTypeFollowsTheActiveNetwork() {
		assertEquals(NetType._WIFI, netType(ConnectivityManager.TYPE_WIFI, null, 0));
		assertEquals(NetType._N2G, netType(ConnectivityManager.TYPE_MOBILE, "cmnet", TelephonyManager.NETWORK_TYPE_EDGE));
		assertEquals(NetType._N3G, netType(ConnectivityManager.TYPE_MOBILE, "cmnet", TelephonyManager.NETWORK_TYPE_HSPA));
		// Only the missing extra info differs from the HSPA case above, yet the result is
		// _UNKNOWN.
		assertEquals(NetType._UNKNOWN, netType(ConnectivityManager.TYPE_MOBILE, null, TelephonyManager.NETWORK_TYPE_HSPA));
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals(NetType._UNKNOWN, Utils.getNetType(context));
	}

	@Test
	public void downloadsOpenTheStockBrowserOrAChooser() throws Exception {
		WuziqiActivity activity = AppHost.launch();
		// No package named SYSTEM_BROWSER_PACKAGENAME is installed yet, so a chooser is expected.
		Utils.downloadAction("http://www.studio.example/", activity);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
		PackageInfo browser = new PackageInfo();
		browser.packageName = Utils.SYSTEM_BROWSER_PACKAGENAME;
		shadowOf(context.getPackageManager()).installPackage(browser);
		Utils.downloadAction("http://www.studio.example/", activity);
		assertEquals(Utils.SYSTEM_BROWSER_ACTIVITY, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		Utils.downloadAction(null, activity);
		// getNextStartedActivity removes each intent it returns, so null means the null URL
		// started nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void filesHashAndDelete() throws Exception {
		String path = Utils.getDataPath(context);
		assertFalse(path.endsWith("/"));
		assertEquals(context.getFilesDir().getAbsolutePath(), path);
		// A null context yields an empty string, not an exception.
		assertEquals("", Utils.getDataPath(null));
		File file = new File(path, "abc.txt");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write("abc".getBytes("UTF-8"));
		}
		// Both MD5 helpers must give the same uppercase hex digest for the same three bytes.
		assertEquals("900150983CD24FB0D6963F7D28E17F72", Utils.getLocalFileMd5(file));
		assertEquals("900150983CD24FB0D6963F7D28E17F72", Utils.md5("abc"));
		Utils.deleteFile(file.getPath());
		assertFalse(file.exists());
		// A deleted file hashes to null instead of throwing.
		assertNull(Utils.getLocalFileMd5(file));
	}
}
