/*
 * Hosts a board game whose engine lives in the native gamejni library: onCreate stores the
 * portrait screen size for Utils, initialises the engine, copies its 15x15 board into grid, builds
 * the GameView and ads, then starts the server connection on netThread. Socket data reaches
 * GetMessage, which splits the char stream into fixed 129-char messages; AdHandler and MayShowAd
 * rate-limit interstitials.
 */
package net.melsalia.wuziqi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Calendar;

public class WuziqiActivity extends Activity {

	// 游戏窗口
	FrameLayout contentLayout;
	int designWidth = 480;
	int designHeight = 800;
	/**
	 * Sized 50x50, but only cells 1..15 on each axis are copied from the engine; row and column 0
	 * stay 0.
	 */
	public int[][] grid;// 存放格子
	MediaPlayer pieceSound, winSound, loseSound;
	boolean gameReady = false;
	int selectedX = 0;
	int selectedY = 0;
	boolean soundEnabled = true;
	Thread netThread = null;
	Socket socket;
	BufferedReader reader = null;
	PrintWriter writer = null;
	String statusText = "未收到数据";
	InterstitialAd interstitialAd = null;
	/**
	 * Epoch milliseconds of the last time MayShowAd returned true; onCreate seeds it with the
	 * start time, so the first ad waits at least two minutes.
	 */
	long lastAdTime = 0;
	boolean firstAdPending = true;
	int adRequestCount = 0;

	Thread serverThread = null;
	/**
	 * Chars of an unfinished message carried between GetMessage calls in leftover; always below
	 * messageLength after each call.
	 */
	int pendingLength = 0;
	char[] messageBuffer;
	char[] readBuffer;
	/**
	 * Size of every server message in chars; GetMessage only acts on whole multiples of it.
	 */
	int messageLength = 129;
	char[] leftover;

	static {
		System.loadLibrary("gamejni");
	}

	private Runnable readRunnable = new ReadSocketRunnable(this);

	private Runnable receiveRunnable = new ReceiveMsgRunnable(this);

	private Runnable connectRunnable = new ConnectRunnable(this);

	/**
	 * Runs on netThread: connects with a 3-second timeout, allocates the buffers, sends a 12-char
	 * greeting through both the Java writer and native connectsvr, and starts the recvmsg polling
	 * thread; the Java reader thread starts only if no IOException was thrown, since the catch
	 * returns early.
	 */
	public void ConnectGameSvr() {

		try {
			socket = new Socket();
			socket.connect(new InetSocketAddress("gameserver.example", 8010),
					3 * 1000);
			// 创建缓冲区

			messageBuffer = new char[messageLength + 8192];
			readBuffer = new char[messageLength + 8192];
			leftover = new char[messageLength];
			messageText = new char[120];

			// 创建各字符流，用于读取服务器发送数据
			reader = new BufferedReader(new InputStreamReader(
					socket.getInputStream(), "gbk"));// Reader实现
			// 创建一个自动flush的输出字符流，用于发送消息
			writer = new PrintWriter(socket.getOutputStream(), true);

			// The greeting is all zeros except index 2 set to 12 and index 10 set to 3.
			char[] greeting = new char[12];
			for (int i = 0; i < 12; i++)
				greeting[i] = 0;

			greeting[1] = 0;
			greeting[2] = 12;

			greeting[10] = 3;

			writer.write(greeting, 0, greeting.length);
			writer.flush();
			statusText = String.valueOf(greeting);
			// The engine's own link to the same server, with the same greeting.
			connectsvr(greeting);
			new Thread(receiveRunnable).start();

		} catch (IOException e) {
			return;
		}
		// 连接成功后，启动服务器线程，读取并消息显示
		serverThread = new Thread(readRunnable);
		serverThread.start();
	}

	char[] messageText;

	/**
	 * Prepends the carried-over partial message, handles every complete message, and saves the
	 * tail for the next call. Example: 100 chars pending plus a 200-char read gives 300; 300 / 129
	 * = 2 messages from chars 0 to 257, and 300 % 129 = 42 chars from index 258 go to leftover.
	 */
	public void GetMessage(char[] buf2, int result) {
		if (result == 0)
			return;
		for (int i = 0; i < pendingLength; i++) {
			messageBuffer[i] = leftover[i];
		}

		for (int i = 0; i < result; i++) {
			messageBuffer[pendingLength + i] = buf2[i];
		}
		result += pendingLength;

		if (result % messageLength != 0) {
			pendingLength = result % messageLength;
			for (int i = 0; i < result % messageLength; i++) {
				leftover[i] = messageBuffer[(result / messageLength)
						* messageLength + i];
			}

		} else {
			pendingLength = 0;
		}

		char[] msgbuf = null;

		for (int iloop = 0; iloop < result / messageLength; iloop++) {
			msgbuf = new char[messageLength];
			for (int i = 0; i < messageLength; i++)
				msgbuf[i] = messageBuffer[iloop * messageLength + i];

			// The first char selects the type: 1 copies chars 1..120 into messageText, turning
			// zero chars into spaces, and posts code 102 to adHandler; 2 stores char 1 in
			// peerValue; any other type is dropped.
			switch (msgbuf[0]) {
				case 1:

					for (int i = 0; i < 120; i++) {

						if (msgbuf[1 + i] != 0) {
							messageText[i] = msgbuf[1 + i];

						} else {
							messageText[i] = ' ';
						}
					}

					adHandler.sendEmptyMessage(102);
					break;
				case 2:
					peerValue = msgbuf[1];
					break;

				default:
					break;
			}
		}

	}

	/**
	 * Both handlers are created while the activity is constructed on the main thread, so messages
	 * posted from network threads run on the UI thread.
	 */
	Handler defaultHandler = new DefaultHandler(this);

	Handler adHandler = new AdHandler(this);

	/**
	 * 检测是否广告该显示
	 */
	public boolean MayShowAd() {
		// Every call counts a request. Before the first ad it needs at least 2 requests and 120
		// seconds since lastAdTime; afterwards only 400 seconds. Example: started at 0 s, a second
		// call at 90 s returns false, a third at 130 s returns true, so the next true needs 530 s.
		// A true result restarts the wait even if no ad is loaded.
		boolean b = false;

		adRequestCount++;

		if (firstAdPending) {
			if (adRequestCount >= 2) { // 必须大于上次显示广告时间，using 2 minutes


				Calendar c = Calendar.getInstance();
				long seconds = (c.getTime().getTime() - lastAdTime) / 1000;

				if (seconds >= 2 * 60) {
					lastAdTime = c.getTime().getTime();
					firstAdPending = false;
					b = true;
				}
			}

		} else {

			Calendar c = Calendar.getInstance();

			long seconds = (c.getTime().getTime() - lastAdTime) / 1000;

			if (seconds >= 400) {
				lastAdTime = c.getTime().getTime();
				b = true;
			} else {
				b = false;
			}
		}

		return b;

	}

	/**
	 * 咨询关闭游戏
	 */
	public void MyClose() {
		new AlertDialog.Builder(this)
				.setIcon(R.drawable.quit_dialog_icon)
				.setTitle(R.string.app_name)
				.setMessage(R.string.quit_confirm)
				.setNegativeButton(R.string.quit_cancel,
						new NoOpDialogClickListener(this))
				.setPositiveButton(R.string.quit_ok,
						new FinishActivityClickListener(this)).show();
	}



	/**
	 * 初始化游戏界面
	 */
	public void initGameView() {

		// 游戏窗口
		contentLayout = new FrameLayout(this);

		// 申明游戏窗口
		setContentView(contentLayout);



		// 游戏详细区域
		GameView gameView = new GameView(this, this);

		contentLayout.addView(gameView);


		//添加广告

		AdView adView = new AdView(this);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adView.setAdSize(AdSize.BANNER);
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// FrameLayout draws later children on top, so the banner added after the GameView overlays
		// its top-left corner.
		flp.gravity = Gravity.LEFT | Gravity.TOP;
		contentLayout.addView(adView, flp);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);


		//下面请求插页广告
		newgdt();
	}


	public boolean bshowgdt = false;
	public void newgdt()
	{

		// Each call replaces the interstitial with a new one and starts loading it; AdHandler
		// shows it only after isLoaded reports true.
		bshowgdt = false;
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitialAd.setAdListener(new WuziqiAdListener(this));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);



	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		MobclickAgent.onError(this);

		//统计
		MobclickAgent.updateOnlineConfig(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// 得到当前屏幕的高度
		int screenHeight = dm.heightPixels;
		int screenWidth = dm.widthPixels;

		Log.e("123", " screenWidth=" + screenWidth);
		Log.e("123", " screenHeight=" + screenHeight);
		// Swaps so width is the shorter side, storing portrait sizes whatever the current
		// rotation.
		if (screenHeight < screenWidth) {
			int x = screenHeight;
			screenHeight = screenWidth;
			screenWidth = x;
		}


		MelsaliaApplication.getInstance().screenWidth = screenWidth;
		MelsaliaApplication.getInstance().screenHeight = screenHeight;

		pieceSound = MediaPlayer.create(this, R.raw.piece);
		winSound = MediaPlayer.create(this, R.raw.win);
		loseSound = MediaPlayer.create(this, R.raw.lose);

		grid = new int[50][50];
		for (int i = 0; i < 50; i++)
			for (int j = 0; j < 50; j++)
				grid[i][j] = 0;

		init();





		selectedX = 0;
		selectedY = 0;

		for (int i = 1; i <= 15; i++) {
			for (int j = 1; j <= 15; j++) {
				grid[i][j] = getgrid(i, j);
			}
		}


		gameReady = true;


		initGameView();

		// Android forbids network access on the main thread, and the connect can block up to 3
		// seconds, so it runs on netThread.
		netThread = new Thread(connectRunnable);
		netThread.start();

		Calendar c = Calendar.getInstance();
		lastAdTime = c.getTime().getTime();


	}




	@Override
	protected void onDestroy() {

		freegame();

		disconnectsvr();

		// Closing the socket also closes its reader and writer and ends the reader thread.
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
		}

		pieceSound.release();
		winSound.release();
		loseSound.release();

		super.onDestroy();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		boolean b = false;

		// Back is consumed and opens the quit dialog instead of finishing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			MyClose();

			return true;
		} else {
			b = super.onKeyDown(keyCode, msg);
		}

		return b;
	}



	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}



	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);
	}

	public native int connectsvr(char[] msgbuf);

	public native int disconnectsvr();

	public native int recvmsg(char[] buf2);

	public native int sendmsg(char[] msgbuf);

	/**
	 * 初始化游戏
	 */
	public native void init();

	/**
	 * 开始一盘新游戏
	 */
	public native void newgame(int selfcolor, int level);

	public native int undo(int[] undolist);

	public native void setgrid(int x, int y, int color);

	public native int getgrid(int x, int y);

	public native int getplayx();

	public native int getplayy();

	public native int xiaqi();

	/**
	 * 关闭游戏，释放内存
	 */
	public native void freegame();
	int peerValue = 4;

	public void showmore()
	{

	}

	public void usemoney()
	{


	}

}
