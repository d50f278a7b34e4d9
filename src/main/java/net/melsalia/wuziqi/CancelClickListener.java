/*
 * Dialog click listener that keeps a GameView reference but does nothing when a button is pressed.
 */
package net.melsalia.wuziqi;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener{
	final GameView gameView;
	CancelClickListener(GameView gameView)
	{
		this.gameView=gameView;
	}

	public final void onClick(DialogInterface dialog,int which)
	{

	}
		}
