package net.melsalia.wuziqi;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Locks the surface, draws through panel, posts the frame, then sleeps frameDelay ms, capping
 * the rate below 17 fps. setFlag(false) stops the loop after the current frame.
 */
final class DrawThread extends Thread{
	private boolean running = false;
	final GameView gameView;
	private int frameDelay = 60; //绘图延迟
    private SurfaceHolder surfaceHolder;
    private GameView panel;
	public DrawThread(GameView gameView, SurfaceHolder surfaceHolder,GameView panel)
	{
		super();
		this.gameView=gameView;
		this.surfaceHolder = surfaceHolder;
		this.panel = panel;
	}

	public final void run()
	 {

        Canvas c;
        while (running) {
            c = null;
            try {
                c = surfaceHolder.lockCanvas(null);
                synchronized (surfaceHolder) {
                	panel.onDraw(c);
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

     public final void setFlag(boolean running) {
         this.running = running;
     }
}
