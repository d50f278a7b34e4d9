package net.melsalia.wuziqi;

import android.content.DialogInterface;

/**
 * Makes button 6 visible again when the dialog button is pressed.
 */
final class ShowHintClickListener implements DialogInterface.OnClickListener{
	final GameView gameView;
	ShowHintClickListener(GameView p1)
	{
		gameView=p1;
	}

	public final void onClick(DialogInterface arg0,int arg1)
	{

		gameView.buttons.GetButton(6).Visibled=true;

	}
		}
