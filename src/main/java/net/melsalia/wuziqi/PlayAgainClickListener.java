/*
 * Dialog listener that, for whichever button is pressed, sets the game view's button at index 6
 * back to visible.
 */
package net.melsalia.wuziqi;

import android.content.DialogInterface;

final class PlayAgainClickListener implements DialogInterface.OnClickListener{
	final GameView gameView;
	PlayAgainClickListener(GameView gameView)
	{
		this.gameView=gameView;
	}

	public final void onClick(DialogInterface dialog,int which)
	{

		gameView.buttons.GetButton(6).Visibled=true;

	}
		}
