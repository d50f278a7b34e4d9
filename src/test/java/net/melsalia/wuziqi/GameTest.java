/*
 * Runs the app end to end through AppHost: each test launches the launcher activity, taps buttons
 * by index, drags stones onto cells and answers dialogs. It then reads the activity's grid, the
 * view's flags and which buttons are visible. As the tests use them, button 4 is New Game and 6 is
 * Start; 0 opens the options, 1 undoes, 2 and 3 turn the sound off and on, and 7 to 10 are option
 * choices. Colour 1 marks the engine's stones and 2 the player's. drawn reads which bitmaps onDraw
 * drew from Robolectric's canvas description.
 */
package net.melsalia.wuziqi;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's screens and touches, started the way Android does it. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private WuziqiActivity activity;
	private GameView view;

	@Before
	public void launch() throws Exception {
		activity = AppHost.launch();
		view = AppHost.view(activity);
	}

	private List<Integer> visibleButtons() {
		List<Integer> visible = new ArrayList<Integer>();
		// GetButton throws for an index past the end of the list, so the view must hold at least
		// 11 buttons.
		for (int i = 0; i <= 10; i++)
			if (view.buttons.GetButton(i).Visibled)
				visible.add(i);
		return visible;
	}

	private String text(int id) {
		return activity.getString(id);
	}

	/** New Game, the tap that ends the loading screen, then the chosen option buttons and Start. */
	private void newGame(int... options) {
		AppHost.tapButton(view, 4);
		// This tap ends the loading screen; its down is not handled, so no up follows.
		AppHost.tap(view, 1, 1);
		for (int option : options)
			AppHost.tapButton(view, option);
		AppHost.tapButton(view, 6);
	}

	private int stones(int color) {
		int n = 0;
		for (int i = 1; i <= 15; i++)
			for (int j = 1; j <= 15; j++)
				if (activity.grid[i][j] == color)
					n++;
		return n;
	}

	/** With the engine's opening at 8,8, it makes its five on row 8 while the player plays column 1. */
	private void lose() {
		for (int row = 1; row <= 7; row += 2)
			AppHost.play(view, 1, row);
	}

	private String drawn() {
		// Only the drawing calls are read, so this canvas size need not match the stored screen
		// size.
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
		view.onDraw(canvas);
		return shadowOf(canvas).getDescription();
	}

	@Test
	public void launchShowsTheTitleMenu() {
		MelsaliaApplication app = MelsaliaApplication.getInstance();
		// The screen size must be stored by launch, with width no greater than height.
		assertTrue(app.screenWidth > 0 && app.screenWidth <= app.screenHeight);
		assertNotNull(activity.pieceSound);
		assertNotNull(activity.winSound);
		assertNotNull(activity.loseSound);
		assertTrue(view.menuShowing);
		assertEquals(Arrays.asList(4), visibleButtons());
		assertTrue(activity.contentLayout.getChildAt(1) instanceof AdView);
		assertNotNull(activity.interstitialAd);
		assertNotNull(activity.netThread);
		StringBuilder calls = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent"))
			calls.append(item.msg.split(" ")[0]).append(' ');
		// Only the first word of each MobclickAgent log line is kept, which fixes the order of the
		// calls made at launch.
		assertEquals("onError updateOnlineConfig onResume ", calls.toString());
	}

	@Test
	public void newGameSetsUpTheChosenGame() {
		AppHost.tapButton(view, 4);
		assertTrue(view.loading);
		assertFalse(view.menuShowing);
		assertEquals(Arrays.asList(6), visibleButtons());
		// The touch that ends loading returns false.
		assertFalse(AppHost.touch(view, MotionEvent.ACTION_DOWN, 1, 1));
		assertFalse(view.loading);
		AppHost.tapButton(view, 6);
		// With the default options the engine opens at 8,8, that stone is selected, and starting
		// the game requested one ad.
		assertEquals(1, activity.grid[8][8]);
		assertEquals(1, stones(1));
		assertEquals(8, activity.selectedX);
		assertEquals(8, activity.selectedY);
		assertEquals(1, activity.adRequestCount);

		AppHost.tapButton(view, 0);
		// A positive answer opens the option panel; buttons 7 and 10 then set player-first and the
		// right-hand option.
		AppHost.answer(view, AlertDialog.BUTTON_POSITIVE);
		AppHost.tapButton(view, 7);
		AppHost.tapButton(view, 10);
		assertTrue(view.playerFirstOption && !view.playerSecondOption);
		assertTrue(view.optionRight && !view.optionLeft);
		AppHost.tapButton(view, 6);
		// With the player first, the board is empty, colour 2 is current and no stone is selected.
		assertEquals(0, stones(1));
		assertEquals(2, view.currentColor);
		assertEquals(0, activity.selectedX);
		// At level 2 the engine answers next to the player's stone; level 0 would open at 8,8.
		AppHost.play(view, 3, 5);
		assertEquals(1, stones(1));
		assertTrue(Math.abs(activity.selectedX - 3) <= 1 && Math.abs(activity.selectedY - 5) <= 1);
	}

	@Test
	public void movesPlaceStonesAndEndInAWin() {
		// Option 7 lets the player move first, so the engine's first stone is its reply to 3,3.
		newGame(7);
		float x = AppHost.cellX(3);
		AppHost.touch(view, MotionEvent.ACTION_DOWN, x, AppHost.cellY(9));
		AppHost.touch(view, MotionEvent.ACTION_MOVE, x, AppHost.cellY(3));
		// The drag starts on row 9 and moves to row 3; the stone lands at the MOVE point 3,3, not
		// at the release point.
		AppHost.touch(view, MotionEvent.ACTION_UP, 300, 400);
		assertEquals(2, activity.grid[3][3]);
		assertEquals(1, stones(1));
		assertEquals(1, activity.grid[activity.selectedX][activity.selectedY]);
		assertTrue(activity.pieceSound.isPlaying());
		// The player extends row 3 to 3..6, and the engine blocks at 7,3.
		for (int col = 4; col <= 6; col++)
			AppHost.play(view, col, 3);
		assertEquals(1, activity.grid[7][3]);
		// 6,3 is already taken: no stone is added, the count stays at four and the game stays
		// ready.
		AppHost.play(view, 6, 3);
		assertEquals(4, stones(2));
		assertTrue(activity.gameReady);
		// 2,3 completes 2..6 for the player's five: the win dialog and sound follow, and the
		// engine adds no fourth reply.
		AppHost.play(view, 2, 3);
		assertTrue(view.gameOver);
		assertEquals(text(R.string.qadd3), AppHost.dialogMessage());
		assertTrue(activity.winSound.isPlaying());
		assertEquals(4, stones(1));
	}

	@Test
	public void theEnginesFiveIsALoss() {
		newGame();
		lose();
		// The 8,8 opening plus four replies makes five engine stones, and the selected stone is
		// the engine's winning one.
		assertEquals(5, stones(1));
		assertTrue(view.gameOver);
		assertEquals(text(R.string.qadd4), AppHost.dialogMessage());
		assertTrue(activity.loseSound.isPlaying());
		assertEquals(1, activity.grid[activity.selectedX][activity.selectedY]);
		assertFalse(activity.gameReady);
	}

	@Test
	public void aTapAfterTheGameOffersANewOne() {
		newGame();
		lose();
		// After the loss dialog closes, a board tap asks about a new game instead of placing a
		// stone.
		AppHost.answer(view, AlertDialog.BUTTON_POSITIVE);
		AppHost.tap(view, AppHost.cellX(12), AppHost.cellY(12));
		assertEquals(text(R.string.qadd), AppHost.dialogMessage());
		// Declining keeps Start hidden; accepting runs PlayAgainClickListener, which shows button
		// 6.
		AppHost.answer(view, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(view.buttons.GetButton(6).Visibled);
		assertEquals(0, activity.grid[12][12]);
		AppHost.tap(view, AppHost.cellX(12), AppHost.cellY(12));
		AppHost.answer(view, AlertDialog.BUTTON_POSITIVE);
		assertTrue(view.buttons.GetButton(6).Visibled);
	}

	@Test
	public void buttonZeroOpensTheOptionPanel() {
		newGame();
		AppHost.tapButton(view, 0);
		assertEquals(text(R.string.qadd), AppHost.dialogMessage());
		AppHost.answer(view, AlertDialog.BUTTON_POSITIVE);
		// The panel adds Start and buttons 7 to 10 to buttons 0, 1 and 2.
		assertEquals(Arrays.asList(0, 1, 2, 6, 7, 8, 9, 10), visibleButtons());
		// With the panel open, a second press of 0 shows no dialog.
		ShadowAlertDialog.reset();
		AppHost.tapButton(view, 0);
		assertNull(AppHost.dialogMessage());
	}

	@Test
	public void undoTakesBackTheLastMoveAndReply() {
		newGame();
		AppHost.play(view, 3, 3);
		AppHost.tapButton(view, 1);
		assertEquals(text(R.string.qretract), AppHost.dialogMessage());
		// Undo asks first; declining keeps the opening, the move and the reply, three stones in
		// all.
		AppHost.answer(view, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(3, stones(1) + stones(2));
		AppHost.tapButton(view, 1);
		// Accepting removes the player's stone and the reply, leaves 8,8 unselected and requests a
		// second ad.
		AppHost.answer(view, AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, stones(2));
		assertEquals(1, stones(1));
		assertEquals(1, activity.grid[8][8]);
		assertEquals(0, activity.selectedX);
		assertEquals(2, activity.adRequestCount);

		// After a loss, undo shows no dialog.
		lose();
		ShadowAlertDialog.reset();
		AppHost.tapButton(view, 1);
		assertNull(AppHost.dialogMessage());
	}

	@Test
	public void soundButtonsToggleTheSounds() {
		newGame();
		// Sound off swaps button 2 for button 3, and the next move plays no piece sound.
		AppHost.tapButton(view, 2);
		assertFalse(activity.soundEnabled);
		assertEquals(Arrays.asList(0, 1, 3), visibleButtons());
		AppHost.play(view, 3, 3);
		assertEquals(2, activity.grid[3][3]);
		assertFalse(activity.pieceSound.isPlaying());
		AppHost.tapButton(view, 3);
		assertTrue(activity.soundEnabled);
		assertEquals(Arrays.asList(0, 1, 2), visibleButtons());
	}

	@Test
	public void backAsksBeforeQuitting() {
		newGame();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(text(R.string.quit_confirm), AppHost.dialogMessage());
		AppHost.answer(view, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppHost.answer(view, AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		// onDestroy is called by hand after finishing; the engine's board then reads empty.
		activity.onDestroy();
		assertEquals(0, activity.getgrid(8, 8));
	}

	@Test
	public void interstitialsAreThrottled() {
		// Moving lastAdTime back 121 s is still refused, both before and after message 21 clears
		// firstAdPending.
		activity.lastAdTime -= 121 * 1000;
		assertFalse(activity.MayShowAd());
		activity.lastAdTime += 121 * 1000;
		assertFalse(activity.MayShowAd());
		activity.lastAdTime -= 121 * 1000;
		activity.adHandler.sendEmptyMessage(21);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.firstAdPending);
		assertEquals(3, activity.adRequestCount);
		assertFalse(activity.MayShowAd());
		// At about 522 s one show is allowed and an immediate second one is refused.
		activity.lastAdTime -= 401 * 1000;
		assertTrue(activity.MayShowAd());
		assertFalse(activity.MayShowAd());

		WuziqiAdListener listener = new WuziqiAdListener(activity);
		// Loading marks an ad as ready; closing replaces the interstitial with a new object and
		// clears the mark.
		listener.onAdLoaded();
		assertTrue(activity.bshowgdt);
		InterstitialAd closed = activity.interstitialAd;
		listener.onAdClosed();
		assertNotSame(closed, activity.interstitialAd);
		assertFalse(activity.bshowgdt);
	}

	@Test
	public void screensAreDrawnFromTheBitmaps() {
		String title = drawn();
		assertTrue(title.contains("drawable/bg_new"));
		assertTrue(title.contains("drawable/title_en"));
		// The trailing spaces match whole bitmap names, so longer names that share the prefix do
		// not count.
		assertTrue(title.contains("drawable/new_btn_new "));
		AppHost.tapButton(view, 4);
		assertTrue(drawn().contains("drawable/loading_2"));
		AppHost.tap(view, 1, 1);
		String panel = drawn();
		assertTrue(panel.contains("drawable/bg_wuziqi"));
		assertTrue(panel.contains("drawable/image_myscore"));
		assertTrue(panel.contains("drawable/image_button_new6"));
		assertTrue(panel.contains("drawable/image_button_new5"));
		AppHost.tapButton(view, 6);
		String board = drawn();
		assertFalse(board.contains("drawable/image_myscore"));
		assertTrue(board.contains("drawable/piece_whilte"));
		assertTrue(board.contains("drawable/pieces_backgrounds_pieces"));
		AppHost.touch(view, MotionEvent.ACTION_DOWN, AppHost.cellX(3), AppHost.cellY(3));
		// Pressing on a cell shows the empty-piece marker; moving elsewhere draws the plain
		// background.
		assertTrue(drawn().contains("drawable/piece_empty"));
		AppHost.touch(view, MotionEvent.ACTION_MOVE, AppHost.cellX(8), AppHost.cellY(8));
		assertTrue(drawn().contains("drawable/pieces_backgrounds "));

		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		// -1205 is drawn as minus, 1, 2, 0, 5, starting at 10,20 and each one digit-bitmap width
		// to the right of the last.
		view.DrawNum(canvas, -1205, 10, 20);
		int width = view.digitBitmaps[0].getWidth();
		String number = shadowOf(canvas).getDescription();
		int at = 0;
		String[] digits = { "minus", "1", "2", "0", "5" };
		for (int i = 0; i < digits.length; i++) {
			// Each search resumes from the previous match, so the order of the digits is checked
			// too.
			at = number.indexOf("score_" + digits[i] + " ", at);
			assertTrue(number.startsWith("at (" + (10 + i * width) + ",20)", number.indexOf(" at ", at) + 1));
		}
	}
}
