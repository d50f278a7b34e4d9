/*
 * Drives the native engine through the activity's native calls. newgame(first, level) resets the
 * board, and setgrid places stones of colour 1 (engine) or 2 (player) on cells 1..15. xiaqi judges
 * the last stone placed and may answer; getplayx and getplayy read that answer, with 0,0 meaning
 * none. xiaqi's result is 2 for a player five, 1 for an engine five and 0 otherwise.
 */
package net.melsalia.wuziqi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The rules of the native engine, gamejni, through the activity's native methods. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	private WuziqiActivity engine;

	@Before
	public void launch() throws Exception {
		engine = AppHost.launch();
	}

	/** Sets stones of one colour from x,y on in steps of dx,dy; the last is the move to judge. */
	private void line(int color, int x, int y, int dx, int dy, int count) {
		for (int i = 0; i < count; i++)
			engine.setgrid(x + i * dx, y + i * dy, color);
	}

	private String reply() {
		return engine.getplayx() + "," + engine.getplayy();
	}

	@Test
	public void fiveInEachDirectionWins() {
		int[][] directions = { { 1, 0 }, { 0, 1 }, { 1, 1 }, { 1, -1 } };
		for (int[] d : directions) {
			engine.newgame(2, 0);
			// Five stones from 6,8 in each direction; the 1,-1 line ends at 10,4, still on the
			// board.
			line(2, 6, 8, d[0], d[1], 5);
			assertEquals(2, engine.xiaqi());
			assertEquals("0,0", reply());
		}
		engine.newgame(2, 0);
		line(2, 6, 8, 1, 0, 4);
		// Four in a row is no win.
		assertEquals(0, engine.xiaqi());
	}

	@Test
	public void engineTakesItsFiveBeforeBlocking() {
		engine.newgame(2, 0);
		// The engine has 3..6 on row 10 and the player has 3..6 on row 5; the engine must complete
		// 7,10 rather than block at 7,5.
		line(1, 3, 10, 1, 0, 4);
		line(2, 3, 5, 1, 0, 4);
		assertEquals(1, engine.xiaqi());
		assertEquals("7,10", reply());
		assertEquals(1, engine.getgrid(7, 10));
	}

	@Test
	public void bothLevelsBlockAFour() {
		for (int level : new int[] { 0, 2 }) {
			engine.newgame(2, level);
			line(1, 12, 1, 0, 1, 2);
			line(2, 3, 5, 1, 0, 4);
			// Both levels must answer the player's open four at 3..6 on row 5 at 7,5.
			assertEquals(0, engine.xiaqi());
			assertEquals("7,5", reply());
		}
	}

	@Test
	public void onlyLevelTwoBlocksAnOpenThree() {
		engine.newgame(2, 2);
		line(2, 6, 8, 1, 0, 3);
		engine.xiaqi();
		// Level 2 closes the open three 6..8 at 9,8.
		assertEquals("9,8", reply());
		engine.newgame(2, 0);
		line(2, 6, 8, 1, 0, 3);
		engine.xiaqi();
		// Level 0 answers the same three at 8,7 instead.
		assertEquals("8,7", reply());
	}

	@Test
	public void undoTakesBackThePlayersStoneAndTheReply() {
		engine.newgame(1, 0);
		int[] list = new int[10];
		// With no moves yet, undo gives 0; the engine's 8,8 opening survives the later undo too.
		assertEquals(0, engine.undo(list));
		engine.setgrid(3, 3, 2);
		engine.xiaqi();
		int x = engine.getplayx(), y = engine.getplayy();
		assertEquals(2, engine.undo(list));
		// The reply comes first in the list, then the player's stone, and the rest stays zero.
		assertArrayEquals(new int[] { x, y, 3, 3, 0, 0, 0, 0, 0, 0 }, list);
		assertEquals(0, engine.getgrid(3, 3));
		assertEquals(0, engine.getgrid(x, y));
		assertEquals(1, engine.getgrid(8, 8));
	}

	@Test
	public void aFullBoardGetsNoReply() {
		engine.newgame(2, 0);
		for (int x = 1; x <= 15; x++)
			line(1, x, 1, 0, 1, 15);
		// Clearing and then resetting 15,15 makes the player's stone the last move on a now full
		// board.
		engine.setgrid(15, 15, 0);
		engine.setgrid(15, 15, 2);
		assertEquals(0, engine.xiaqi());
		assertEquals("0,0", reply());
	}
}
