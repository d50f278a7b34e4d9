package net.melsalia.wuziqi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric: registers the sounds with the MediaPlayer shadow, starts the
 * manifest's launcher activity as Android does, and delivers touches to its GameView.
 */
public final class AppHost {

	public static WuziqiActivity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		for (int id : new int[] { R.raw.piece, R.raw.win, R.raw.lose })
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + id),
					new ShadowMediaPlayer.MediaInfo(100, 0));
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		WuziqiActivity activity = (WuziqiActivity) Robolectric.buildActivity(launcher, intent).setup().get();
		frame(view(activity));
		return activity;
	}

	/** The host gives DrawThread no canvas (lockCanvas is null), so it draws each frame itself. */
	public static void frame(GameView view) {
		MelsaliaApplication app = MelsaliaApplication.getInstance();
		view.onDraw(new Canvas(Bitmap.createBitmap(app.screenWidth, app.screenHeight, Bitmap.Config.ARGB_8888)));
	}

	public static GameView view(WuziqiActivity activity) {
		return (GameView) activity.contentLayout.getChildAt(0);
	}

	public static boolean touch(GameView view, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(t, t, action, x, y, 0);
		boolean handled = view.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
		frame(view);
		return handled;
	}

	/** Touch down and up at one point; the up is only delivered when the down was taken. */
	public static void tap(GameView view, float x, float y) {
		if (touch(view, MotionEvent.ACTION_DOWN, x, y))
			touch(view, MotionEvent.ACTION_UP, x, y);
	}

	public static void tapButton(GameView view, int index) {
		BitButtonArray.BitButton button = view.buttons.GetButton(index);
		tap(view, button.x + button.bitButton.getWidth() / 2, button.y + button.bitButton.getHeight() / 2);
	}

	/** The message of the dialog on screen, or null when none is showing. */
	public static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
	}

	/** Presses a button (AlertDialog.BUTTON_POSITIVE or _NEGATIVE) of the latest dialog. */
	public static void answer(GameView view, int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		frame(view);
	}

	/** Where a touch lands on board cell col (1..15). */
	public static float cellX(int col) {
		int width = (int) Utils.changePix_X(30.5f);
		return Utils.changePix_X(20) + (col - 1) * width + width / 2;
	}

	/** Where a touch lands on board cell row (1..15): GameView maps touches two rows lower. */
	public static float cellY(int row) {
		int height = (int) Utils.changePix_Y(29.6f);
		return Utils.changePix_Y(125) + (row + 1) * height + height / 2;
	}

	/** Drags a stone onto the board cell col,row and lets go. */
	public static void play(GameView view, int col, int row) {
		if (touch(view, MotionEvent.ACTION_DOWN, cellX(col), cellY(row))) {
			touch(view, MotionEvent.ACTION_MOVE, cellX(col), cellY(row));
			touch(view, MotionEvent.ACTION_UP, cellX(col), cellY(row));
		}
	}
}
