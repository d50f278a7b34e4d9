package net.melsalia.wuziqi;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric (not a test: surefire's default patterns skip it). The steps
 * of -Dsteps, separated by commas, are what a user does: "button N", "tap X Y", "play COL ROW",
 * "ok", "cancel", "back", "wait SECONDS". The screen's state is printed after each: the board
 * with O for the engine's stones and X for the player's, the last move in lower case.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		WuziqiActivity activity = AppHost.launch();
		GameView view = AppHost.view(activity);
		print("launched", activity, view);
		for (String step : System.getProperty("steps", "").split(",")) {
			String[] w = step.trim().split("\\s+");
			if (w[0].isEmpty())
				continue;
			switch (w[0]) {
			case "button": AppHost.tapButton(view, Integer.parseInt(w[1])); break;
			case "tap": AppHost.tap(view, Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
			case "play": AppHost.play(view, Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
			case "ok": AppHost.answer(view, AlertDialog.BUTTON_POSITIVE); break;
			case "cancel": AppHost.answer(view, AlertDialog.BUTTON_NEGATIVE); break;
			case "back": activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); break;
			case "wait": Thread.sleep(TimeUnit.SECONDS.toMillis(Long.parseLong(w[1]))); break;
			default: throw new IllegalArgumentException("unknown step: " + step);
			}
			shadowOf(Looper.getMainLooper()).idle();
			AppHost.frame(view);
			print(step.trim(), activity, view);
		}
	}

	private static void print(String step, WuziqiActivity activity, GameView view) {
		StringBuilder s = new StringBuilder("== " + step + "\nvisible buttons:");
		for (int i = 0; i <= 10; i++)
			if (view.buttons.GetButton(i).Visibled)
				s.append(' ').append(i);
		s.append("\nmenu=").append(view.menuShowing).append(" loading=").append(view.loading)
				.append(" gameOver=").append(view.gameOver).append(" sound=").append(activity.soundEnabled)
				.append(" finishing=").append(activity.isFinishing()).append('\n');
		if (AppHost.dialogMessage() != null)
			s.append("dialog: ").append(AppHost.dialogMessage()).append('\n');
		if (!view.menuShowing)
			for (int row = 1; row <= 15; row++) {
				for (int col = 1; col <= 15; col++)
					s.append((col == activity.selectedX && row == activity.selectedY ? ".ox" : ".OX").charAt(activity.grid[col][row]));
				s.append('\n');
			}
		if (activity.messageText != null)
			s.append("messageText: ").append(String.valueOf(activity.messageText).trim()).append('\n');
		s.append("peerValue: ").append(activity.peerValue);
		System.out.println(s);
	}
}
