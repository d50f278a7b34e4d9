package net.melsalia.wuziqi;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Locks the surface, draws through gameView2, posts the frame, then sleeps frameDelay ms, capping
 * the rate below 17 fps. setFlag(false) stops the loop after the current frame.
 */
final class DrawThread extends Thread{
	private boolean running = false;
	final GameView gameView;
	private int frameDelay = 60; //绘图延迟
    private SurfaceHolder surfaceHolder;
    private GameView gameView2;
	public DrawThread(GameView p1, SurfaceHolder p2,GameView panel)
	{
		super();
		gameView=p1;
		this.surfaceHolder = p2;
		this.gameView2 = panel;
	}

	public final void run()
	 {

        Canvas c;
        while (running) {
            c = null;
            try {
                c = surfaceHolder.lockCanvas(null);
                synchronized (surfaceHolder) {
                	gameView2.onDraw(c);
                }
            } finally {
                // lockCanvas returns null while the surface is unavailable, and only a locked
                // canvas may be unlocked.
                if (c != null) {
                    surfaceHolder.unlockCanvasAndPost(c);
                }
            }
            try {
        		sleep(frameDelay);
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }
	 }

     public final void setFlag(boolean runnable) {
         this.running = runnable;
     }
}
