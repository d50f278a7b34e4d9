package net.melsalia.wuziqi;

import android.content.DialogInterface;

/**
 * No action. The dialog still closes on click.
 */
final class DismissClickListener implements DialogInterface.OnClickListener{
	final GameView gameView;
	DismissClickListener(GameView p1)
	{
		gameView=p1;
	}

	public final void onClick(DialogInterface arg0,int arg1)
	{

	}
		}
