/*
 * Dialog button listener with an empty onClick; pressing it triggers no game change.
 */
package net.melsalia.wuziqi;

import android.content.DialogInterface;

final class WinOkClickListener implements DialogInterface.OnClickListener{
	final GameView gameView;
	WinOkClickListener(GameView gameView)
	{
		this.gameView=gameView;
	}

	public final void onClick(DialogInterface dialog,int which)
	{

	}
		}
