/*
 * Holds a GameView and ignores every click, leaving any effect to the dialog itself.
 */
package net.melsalia.wuziqi;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener{
	final GameView gameView;
	EmptyClickListener(GameView gameView)
	{
		this.gameView=gameView;
	}

	public final void onClick(DialogInterface dialog,int which)
	{

	}
		}
