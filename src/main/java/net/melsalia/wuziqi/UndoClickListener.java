/*
 * Undo confirmation: calls usemoney, lets the native engine undo into a ten-slot list, refreshes
 * the activity's board from the engine, clears the selection and asks adHandler for an
 * interstitial.
 */
package net.melsalia.wuziqi;

import android.content.DialogInterface;

final class UndoClickListener implements DialogInterface.OnClickListener{
	final GameView gameView;
	UndoClickListener(GameView gameView)
	{
		this.gameView=gameView;
	}

	public final void onClick(DialogInterface dialog,int which)
	{

		gameView.activity.usemoney();
		int[]undolist=new int[10];

		gameView.activity.undo(undolist);
		String undolistStr=" ";
		for(int i=0;i<10;i++)
		undolistStr+=Integer.toString(undolist[i])+" ";

		// Only cells 1..15 on each axis are refreshed, matching the copy in onCreate.
		for(int i=1;i<=15;i++)
			for(int j=1;j<=15;j++)
	      gameView.activity.grid[i][j]=gameView.activity.getgrid(i, j);



		gameView.activity.selectedX=0;
		gameView.activity.selectedY=0;


		gameView.activity.adHandler.sendEmptyMessage(21);// 请求显示插页广告
	}
		}
