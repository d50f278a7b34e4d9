package net.melsalia.wuziqi;

import android.content.DialogInterface;

/**
 * No action. The dialog still closes on click.
 */
final class NeutralClickListener implements DialogInterface.OnClickListener{
	final GameView gameView;
	NeutralClickListener(GameView gameView)
	{
		this.gameView=gameView;
	}

	public final void onClick(DialogInterface dialog,int which)
	{

	}
		}
