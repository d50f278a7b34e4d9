/*
 * Draws a five-in-a-row game on a SurfaceView and turns touches into button actions and moves on a
 * 15 by 15 board. The board is held in activity.grid, indexed 1 to 15. This view paints that grid,
 * writes the player's stones and, through setgrid, xiaqi, getplayx and getplayy on the activity,
 * learns the reply and the result. The flags loading and menuShowing, plus the visibility of
 * button 6, pick what is shown: the loading image, the title menu, the start-options panel or the
 * play board. onDraw and onTouchEvent share these fields, and onDraw reapplies button visibility
 * on every frame. A DrawThread is started in surfaceCreated and stopped and joined in
 * surfaceDestroyed.
 */
package net.melsalia.wuziqi;

import java.util.Locale;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView extends SurfaceView implements SurfaceHolder.Callback
{

	/**
	 * Created anew each time the surface is created, so it is null until surfaceCreated first
	 * runs.
	 */
	private DrawThread gameThread; 
	/**
	 * While true, onDraw shows only loadingBitmap. Button 4 sets it, and the next ACTION_DOWN
	 * clears it and is consumed.
	 */
	boolean loading = false;
	
	Bitmap boardBitmap;
	Bitmap myStone;
	Bitmap opponentStone;
	Bitmap cursorEmpty;
	Bitmap cursorOccupied;
	Bitmap lastMoveMark;
	Bitmap loadingBitmap;	
	/**
	 * Entries 0 to 9 hold the digit images and entry 10 the minus sign, filled in initBitmap and
	 * read by DrawNum.
	 */
	Bitmap[] digitBitmaps;
	Bitmap menuBackground;
	Bitmap menuTitle;
	Bitmap levelMarker;
	Bitmap orderMarker;
	Bitmap extraBitmap;
	Bitmap menuPanel;
	/**
	 * Button indexes 0 to 10 come from the order of creation in initBitmap, and onTouchEvent
	 * dispatches on those same indexes.
	 */
	BitButtonArray buttons;
	
	/**
	 * True at start, so the title menu is drawn. Button 4 sets it false, and nothing in this class
	 * sets it back.
	 */
	boolean menuShowing = true;
	boolean adLoading = false;
	/**
	 * The two fields below form one pair and the two after them another. Buttons 7 to 10 keep
	 * exactly one field of each pair true. The first pair picks the color passed to newgame and
	 * the second picks the level.
	 */
	boolean playerFirstOption = false;
	boolean playerSecondOption = true;
	boolean optionLeft = true;
	boolean optionRight = false;

	/**
	 * Added to every board, menu and button position. initBitmap leaves both at zero.
	 */
	int boardOffsetX = 0;
	int boardOffsetY = 0;
	
	
	/**
	 * Grid cells equal to this value are drawn with myStone, and any other nonzero cell with
	 * opponentStone. Button 6 sets it to the chosen color.
	 */
	int currentColor = 1;
	
	/**
	 * Set by ACTION_DOWN on a board cell, followed by ACTION_MOVE, and read and cleared by
	 * ACTION_UP, which then places the stone at dragCol and dragRow.
	 */
	boolean dragging = false;
	int dragCol = 0;
	int dragRow = 0;
	boolean chinese = false;
	
	/**
	 * Horizontal shift applied to the options panel, its markers and buttons 6 to 10, so they move
	 * together.
	 */
	int menuOffsetX = -Utils.changePix_X(15);
	
	WuziqiActivity  activity;	
	
	/**
	 * Set once xiaqi reports a result. While set, undo is ignored and a touch outside the buttons
	 * offers a new game.
	 */
	boolean gameOver = false;
	
	/**
	 * A screen of exactly 720 by 1280 uses Utils.decodeUnscaled, and any other size uses
	 * Utils.decode1280x.
	 */
	private static Bitmap loadBitmap(Resources res, int id)
	{
		if (MelsaliaApplication.getInstance().screenWidth == 720 && MelsaliaApplication.getInstance().screenHeight == 1280)
	      return Utils.decodeUnscaled(res, id);
	    else
	      return Utils.decode1280x(res, id);
		
	}
	
	
	/**
	 * Compares only the language code, so a Chinese locale with any region returns true and every
	 * other language returns false.
	 */
	public static boolean isZh(Context context) { 
	        Locale locale = context.getResources().getConfiguration().locale; 
	        String language = locale.getLanguage(); 
	        if (language.endsWith("zh")) { 
	                return true; 
	        } else { 
	                return false; 
	        }
	 } 
	
	
	/**
	 * chinese and activity must be set before initBitmap, because it picks language-specific
	 * images and reads activity.designWidth and designHeight. Registering the callback makes the
	 * surface lifecycle methods below run.
	 */
	public GameView(Context context, WuziqiActivity  activity)
	{
		
		super(context); 
		
		this.activity = activity;
		getHolder().addCallback(this);
		chinese = isZh(context);
		
		this.context = context;
		initBitmap();
	}
	
	 Context context;
	
	
	 /**
	  * Draws num as digit images from left to right, starting at (xx, yy), with a minus image
	  * first for negative values. Digits are spaced by the width of the "0" image.
	  */
	 public void DrawNum(Canvas canvas, int num, int xx, int yy)
	 {
		 int x = xx;
		 int y = yy;
		 int numCount = 0;
		 if(num<0)
		 {
			 num = -num;
			 
			 // After the minus sign, x moves right by its width, so the digits start just past it.
			 canvas.drawBitmap(digitBitmaps[10], x, y, null );			 
			 x = x + digitBitmaps[10].getWidth();
		}
		 
		int bits[];
		bits = new int[10];
        for(int i=0; i<10; i++)
          bits[i] = 0;
        
       // Only magnitudes below 1,000,000 are drawn; for larger values nothing is drawn apart from
       // a possible minus sign. Each step peels off one decimal place, so 305 gives bits[2]=3,
       // bits[1]=0 and bits[0]=5.
       if(num<1000000)
       {
        bits[5] = num/100000; num = num - bits[5]*100000;
        bits[4] = num/10000;  num = num - bits[4]*10000;
        bits[3] = num/1000;   num = num - bits[3]*1000;
        bits[2] = num/100;    num = num - bits[2]*100;
        bits[1] = num/10;     num = num - bits[1]*10; 
        bits[0] = num%10;     
         
        // Leading zeros are skipped until the first nonzero digit, and i==0 makes zero still draw
        // one "0". Tracing 305: i=5,4,3 are skipped, then 3, 0 and 5 are drawn at widths 0, 1 and
        // 2.
        for(int i=5; i>=0; i--) 
    	  if(bits[i]>=0 && bits[i]<=9 && (numCount>0 || bits[i]>0 || i==0))
    	    {
    	  	  canvas.drawBitmap(digitBitmaps[bits[i]], x + digitBitmaps[0].getWidth()*numCount, y, null );
    	  	  numCount = numCount + 1;
    	    }
       }
	 }

	
	/**
	 * Shows a confirmation dialog and returns true at once, without waiting for the user. The undo
	 * itself runs in UndoClickListener if OK is pressed.
	 */
	public boolean confirmundo()
	{
		new AlertDialog.Builder(activity) 
	     .setIcon(R.drawable.icon) 
	     .setTitle(R.string.app_name)
	     .setMessage(R.string.qretract)
	     .setNegativeButton(R.string.cancel, 
	         new EmptyClickListener(this))
	     .setPositiveButton(R.string.ok,  
  		       new UndoClickListener(this))
	     .show();
		return true;
	}
		
	/**
	 * Loads every image, builds the 11 buttons and sets their positions and starting visibility.
	 * It relies on chinese and activity already being set by the constructor.
	 */
	public void initBitmap()
	{
		
		boardBitmap = loadBitmap(getResources(), R.drawable.bg_wuziqi);
		myStone = loadBitmap(getResources(), R.drawable.piece_whilte);
		opponentStone = loadBitmap(getResources(), R.drawable.piece_black);
		menuBackground = loadBitmap(getResources(), R.drawable.bg_new);
		cursorEmpty = loadBitmap(getResources(), R.drawable.piece_empty);
		cursorOccupied = loadBitmap(getResources(), R.drawable.pieces_backgrounds);
		lastMoveMark = loadBitmap(getResources(), R.drawable.pieces_backgrounds_pieces);
		levelMarker = loadBitmap(getResources(), R.drawable.image_button_new5);
		orderMarker = loadBitmap(getResources(), R.drawable.image_button_new6);
		extraBitmap = loadBitmap(getResources(), R.drawable.pieces_backgrounds_mask);

		// Eleven slots: ten digits plus the minus sign at index 10, the layout DrawNum expects.
		digitBitmaps = new Bitmap[11];
		digitBitmaps[0] = loadBitmap(getResources(), R.drawable.score_0);
		digitBitmaps[1] = loadBitmap(getResources(), R.drawable.score_1);
		digitBitmaps[2] = loadBitmap(getResources(), R.drawable.score_2);
		digitBitmaps[3] = loadBitmap(getResources(), R.drawable.score_3);
		digitBitmaps[4] = loadBitmap(getResources(), R.drawable.score_4);
		digitBitmaps[5] = loadBitmap(getResources(), R.drawable.score_5);
		digitBitmaps[6] = loadBitmap(getResources(), R.drawable.score_6);
		digitBitmaps[7] = loadBitmap(getResources(), R.drawable.score_7);
		digitBitmaps[8] = loadBitmap(getResources(), R.drawable.score_8);
		digitBitmaps[9] = loadBitmap(getResources(), R.drawable.score_9);
		digitBitmaps[10] = loadBitmap(getResources(), R.drawable.score_minus);
		
		if (chinese)
		{
			menuTitle = loadBitmap(getResources(), R.drawable.itle_cn);
			loadingBitmap = loadBitmap(getResources(), R.drawable.loading_chn);
			menuPanel = loadBitmap(getResources(), R.drawable.image_myscore1);			
		}
		else 
		{	
			menuTitle = loadBitmap(getResources(), R.drawable.title_en);
			loadingBitmap = loadBitmap(getResources(), R.drawable.loading_2);
			menuPanel = loadBitmap(getResources(), R.drawable.image_myscore);
		}
		
		// The board is first centered in the design size and clamped at zero, then both offsets
		// are set to zero below, so everything is laid out from the top-left corner.
		boardOffsetX = (activity.designWidth - boardBitmap.getWidth())/2;
		boardOffsetY = (activity.designHeight - boardBitmap.getHeight())/2;
		
		if(boardOffsetX<=0)
			boardOffsetX = 0;
		if(boardOffsetY<=0)
			boardOffsetY = 0;

		boardOffsetX = 0;
		boardOffsetY = 0;
		
		// Both language branches add buttons in the same roles and order: 0 OK, 1 undo, 2 and 3
		// sound toggle, 4 new game, 5 recommend, 6 start, 7 and 8 order options, 9 and 10 level
		// options.
		buttons = new BitButtonArray();
		
		if (chinese)
		{
			buttons.NewButton1280(getResources(), R.drawable.image_button_ok, "");
			buttons.NewButton1280(getResources(), R.drawable.image_button_undo, "");	
			buttons.NewButton1280(getResources(), R.drawable.image_button_lookScores, "");	
			buttons.NewButton1280(getResources(), R.drawable.image_button_showScores, "");
			buttons.NewButton1280(getResources(), R.drawable.image_button_del4, "");
			buttons.NewButton1280(getResources(), R.drawable.recommend, "");
			buttons.NewButton1280(getResources(), R.drawable.image_button_recommendWifi, "");	
			buttons.NewButton1280(getResources(), R.drawable.image_button_new, "");
			buttons.NewButton1280(getResources(), R.drawable.image_button_new, "");
			buttons.NewButton1280(getResources(), R.drawable.image_button_new2, "");
			buttons.NewButton1280(getResources(), R.drawable.image_button_new2, "");
			
			// Only buttons 0 to 6 get a pressed image here; buttons 7 to 10 are left with their
			// normal image only.
			buttons.GetButton(0).bitButtonDown = loadBitmap(getResources(), R.drawable.image_button_ok1);
			buttons.GetButton(1).bitButtonDown = loadBitmap(getResources(), R.drawable.image_button_undo1);
			buttons.GetButton(2).bitButtonDown = loadBitmap(getResources(), R.drawable.image_button_lookScores1);
			buttons.GetButton(3).bitButtonDown = loadBitmap(getResources(), R.drawable.image_button_showScores1);
			buttons.GetButton(4).bitButtonDown = loadBitmap(getResources(), R.drawable.image_button_del41);
			buttons.GetButton(5).bitButtonDown = loadBitmap(getResources(), R.drawable.recommend1);
			buttons.GetButton(6).bitButtonDown = loadBitmap(getResources(), R.drawable.image_button_recommendWifi1);					
		}
		else
		{
			buttons.NewButton1280(getResources(), R.drawable.new_btn_ok, "");
			buttons.NewButton1280(getResources(), R.drawable.new_btn_undo, "");
			buttons.NewButton1280(getResources(), R.drawable.new_btn_pause, "");
			buttons.NewButton1280(getResources(), R.drawable.new_btn_resume, "");
			buttons.NewButton1280(getResources(), R.drawable.new_btn_new, "");
			buttons.NewButton1280(getResources(), R.drawable.recommend, "");
			buttons.NewButton1280(getResources(), R.drawable.new_btn_about, "");	
			buttons.NewButton1280(getResources(), R.drawable.image_button_new, "");
			buttons.NewButton1280(getResources(), R.drawable.image_button_new, "");
			buttons.NewButton1280(getResources(), R.drawable.image_button_new2, "");
			buttons.NewButton1280(getResources(), R.drawable.image_button_new2, "");
			
			buttons.GetButton(0).bitButtonDown = loadBitmap(getResources(), R.drawable.new_btn_ok1);
			buttons.GetButton(1).bitButtonDown = loadBitmap(getResources(), R.drawable.new_btn_undo1);
			buttons.GetButton(2).bitButtonDown = loadBitmap(getResources(), R.drawable.new_btn_pause1);
			buttons.GetButton(3).bitButtonDown = loadBitmap(getResources(), R.drawable.new_btn_resume1);
			buttons.GetButton(4).bitButtonDown = loadBitmap(getResources(), R.drawable.new_btn_new1);
			buttons.GetButton(5).bitButtonDown = loadBitmap(getResources(), R.drawable.recommend1);
			buttons.GetButton(6).bitButtonDown = loadBitmap(getResources(), R.drawable.new_btn_about1);				
		}
		
		// Positions are given in design pixels and converted by Utils.changePix_X and changePix_Y,
		// then shifted by the board offsets.
		buttons.SetButtonPos(0, boardOffsetX + Utils.changePix_X(94), boardOffsetY + Utils.changePix_Y(642));
		buttons.SetButtonPos(1,boardOffsetX + Utils.changePix_X(200), boardOffsetY + Utils.changePix_Y(642));
		buttons.SetButtonPos(2,boardOffsetX + Utils.changePix_X(305), boardOffsetY + Utils.changePix_Y(642));
		// Buttons 2 and 3 share a position. They are a toggle pair, and only one is visible at a
		// time, following activity.soundEnabled.
		buttons.SetButtonPos(3,boardOffsetX + Utils.changePix_X(305), boardOffsetY + Utils.changePix_Y(642));
		buttons.SetButtonPos(4,boardOffsetX + Utils.changePix_X(80), boardOffsetY + Utils.changePix_Y(450));
		buttons.SetButtonPos(5,boardOffsetX + Utils.changePix_X(80), boardOffsetY + Utils.changePix_Y(500));
		// Buttons 6 to 10 add menuOffsetX, the same shift onDraw uses for the panel and its
		// markers, so they line up.
		buttons.SetButtonPos(6,boardOffsetX + Utils.changePix_X(174) + menuOffsetX, boardOffsetY + Utils.changePix_Y(490));	
		
		buttons.SetButtonPos(7,boardOffsetX + Utils.changePix_X(143) + menuOffsetX, boardOffsetY + Utils.changePix_Y(193));
		buttons.SetButtonPos(8,boardOffsetX + Utils.changePix_X(143) + menuOffsetX, boardOffsetY + Utils.changePix_Y(193 + 64));
		
		buttons.SetButtonPos(9,boardOffsetX + Utils.changePix_X(115) + menuOffsetX, boardOffsetY + Utils.changePix_Y(193 + 195));
		buttons.SetButtonPos(10,boardOffsetX + Utils.changePix_X(115 + 172) + menuOffsetX, boardOffsetY + Utils.changePix_Y(193 + 195));
		
		// Every button except 4 is hidden, so the title menu starts with only New Game.
		buttons.GetButton(0).Visibled = false;
		buttons.GetButton(1).Visibled = false;
		buttons.GetButton(2).Visibled = false;
		buttons.GetButton(3).Visibled = false;
		buttons.GetButton(5).Visibled = false;
		buttons.GetButton(6).Visibled = false;
		buttons.GetButton(7).Visibled = false;
		buttons.GetButton(9).Visibled = false;
		buttons.GetButton(8).Visibled = false;
		buttons.GetButton(10).Visibled = false;
	}
	
	
    /**
     * Draws in layers: black fill, then the loading image, the board, or the title menu, with
     * buttons on top unless loading.
     */
    @Override
    public void onDraw(Canvas  canvas)
    {
    	// The canvas can be null when the surface is not available, so drawing is skipped.
    	if(canvas == null )
    	  return;
    	
    	canvas.drawColor(Color.BLACK); 
    	if(loading)
    	{ 
    	  canvas.drawBitmap(loadingBitmap, 0 + boardOffsetX, 0 + boardOffsetY, null);
    	}
    	else
    	{
    	if (!menuShowing)
    	{
    		canvas.drawBitmap(boardBitmap, 0 + boardOffsetX, 0 + boardOffsetY, null);
    		int boardX = Utils.changePix_X(5);
    		int boardY = Utils.changePix_Y(110);
    		
            {
            	// Loops run from 1 to 15, so row and column 0 of activity.grid are never drawn.
            	for(int ii=1; ii<=15; ii++)
            		for(int j=1; j<=15; j++)
            	      if (activity.grid[ii][j] == currentColor) {
            	    	  // Cell (ii, j) is drawn at boardX plus (ii-1) steps of 31.5 and boardY
            	    	  // plus (j-1) steps of 29.6 design pixels. For example, column 3 starts
            	    	  // two steps, 63 design pixels, right of boardX.
            	    	  canvas.drawBitmap(myStone, boardX + (ii-1)*Utils.changePix_X(31.5f), boardY + (j-1)*Utils.changePix_Y(29.6f), null);
            	      }
            	      else if (activity.grid[ii][j] != 0)
            	      { 
            	    	  canvas.drawBitmap(opponentStone, boardX + (ii-1)*Utils.changePix_X(31.5f), boardY + (j-1)*Utils.changePix_Y(29.6f), null);
            	      }            	                   
            }     
            
            // A selection of 0 means no last move, so nothing is marked. The mark sits 6 and 7
            // design pixels inside its cell.
            if( activity.selectedX>0 && activity.selectedX<=15 && activity.selectedY>0 && activity.selectedY<=15)
             canvas.drawBitmap(lastMoveMark, boardX + (activity.selectedX-1)*Utils.changePix_X(31.5f)+Utils.changePix_X(6), 
            		                   boardY + (activity.selectedY-1)*Utils.changePix_Y(29.6f)+Utils.changePix_Y(7), null); 
            
            // The drag cursor is drawn 2 design pixels up and left of the cell, with x clamped at
            // 0 for column 1. Its image shows whether that cell is already taken.
            if(dragging)
            {
            	float posx = boardX + (dragCol-1)*Utils.changePix_X(31.5f) - Utils.changePix_X(2);
            	float posy = boardY + (dragRow-1)*Utils.changePix_Y(29.6f) - Utils.changePix_Y(2);
            	if(posx<0) posx = 0;
            	if(activity.grid[dragCol][dragRow] != 0)
                 canvas.drawBitmap(cursorOccupied, posx, posy, null);
            	else
            	 canvas.drawBitmap(cursorEmpty, posx, posy, null);
            }
           
            // Button 6 being visible means the start-options panel is open. The panel and a marker
            // for each chosen option are drawn over the board.
            if(buttons.GetButton(6).Visibled)
            {
           	    canvas.drawBitmap(menuPanel, boardOffsetX + Utils.changePix_X(78) + menuOffsetX, boardOffsetY + Utils.changePix_Y(110), null);
           	    
           	   if(playerFirstOption)
           	   {
           	   canvas.drawBitmap(orderMarker, 
						boardOffsetX + Utils.changePix_X(148) + menuOffsetX, boardOffsetY + Utils.changePix_Y(198), null);
           	   }
           	   if(playerSecondOption)
           	   {
           		   canvas.drawBitmap(orderMarker, 
							boardOffsetX + Utils.changePix_X(148) + menuOffsetX, boardOffsetY + Utils.changePix_Y(262), null);  
           	   }
           	   
           	   if(optionLeft)
          	   {
           	      canvas.drawBitmap(levelMarker, 
   						boardOffsetX + Utils.changePix_X(121) + menuOffsetX, boardOffsetY + Utils.changePix_Y(395), null);
          	   }  
           	   if(optionRight)
          	   {
          		   canvas.drawBitmap(levelMarker, 
   						boardOffsetX + Utils.changePix_X(292) + menuOffsetX, boardOffsetY + Utils.changePix_Y(395), null);  
          	   }  
           	   
           	   // While the panel is open, the four option buttons and the play buttons are made
           	   // visible each frame.
           	   buttons.GetButton(7).Visibled = true;
           	   buttons.GetButton(8).Visibled = true;
           	   buttons.GetButton(9).Visibled = true;
           	   buttons.GetButton(10).Visibled = true;
            
           	   buttons.GetButton(0).Visibled = true;  
           	   buttons.GetButton(1).Visibled = true;           	   
           	   // Button 2/3 visibility is reapplied from activity.soundEnabled on every frame, not only
           	   // when the toggle is pressed.
           	   if(activity.soundEnabled)
           	   {
           		buttons.GetButton(2).Visibled = true;  
               	buttons.GetButton(3).Visibled = false;
           	   }
           	   else
           	   {
           		buttons.GetButton(2).Visibled = false;  
               	buttons.GetButton(3).Visibled = true;
           	   }
            }
            else
            {
           	 buttons.GetButton(0).Visibled = true; 
           	 buttons.GetButton(1).Visibled = true;
           	if(activity.soundEnabled)
          	   {
          		buttons.GetButton(2).Visibled = true;  
              	buttons.GetButton(3).Visibled = false;
          	   }
          	   else
          	   {
          		buttons.GetButton(2).Visibled = false;  
              	buttons.GetButton(3).Visibled = true;
          	   }
           	 buttons.GetButton(7).Visibled = false;  
        	 buttons.GetButton(8).Visibled = false;  
        	 buttons.GetButton(9).Visibled = false;  
             buttons.GetButton(10).Visibled = false;        	 
            }
        }
    	else
    	{
    		// The title menu is the background with the title image; only the buttons that are
    		// visible appear over it.
    		canvas.drawBitmap(menuBackground, 0 + boardOffsetX, 0 + boardOffsetY, null);
    		int dx = Utils.changePix_X(0);
    		int dy = Utils.changePix_Y(80);		
    		canvas.drawBitmap(menuTitle, dx + boardOffsetX, dy + boardOffsetY, null);
    	}

    	
    	// Buttons are drawn last in every non-loading state, so they sit above the board and the
    	// panel.
    	buttons.Draw(canvas);
    	}
   	}
   
    
	/**
	 * ACTION_DOWN selects a button or starts a drag on a board cell. ACTION_MOVE moves the drag
	 * cell, and ACTION_UP either runs the released button's action or places a stone.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int x,y;
		int col,row;
		
		if(event.getAction()==MotionEvent.ACTION_UP)
		{	
			
			x = (int)event.getX();
			y = (int)event.getY();
			
			// A negative index means no button was released under the finger, and handling falls
			// through to stone placement.
			int index = buttons.OnMouseUp(x, y);
			if(index>=0)
			{
				// OK asks whether to start again, but only while the options panel is closed.
				if(index==0)
				{
					if(!buttons.GetButton(6).Visibled)
					 {
					new AlertDialog.Builder(activity) 
				     .setIcon(R.drawable.icon) 
				     .setTitle(R.string.app_name)
				     .setMessage(R.string.qadd)
				     .setNegativeButton(R.string.cancel, 
				         new CancelClickListener(this))
				     .setPositiveButton(R.string.ok,  
						       new ShowButtonClickListener(this))
				     .show();
					 }

					return true;
				}
				
				// Undo is offered only while the game is not over.
				if(index==1) // Undo
				{
					if(!gameOver)
					confirmundo();

					return true;
				}
				
				// Buttons 2 and 3 set activity.soundEnabled and swap which one of the pair is
				// visible.
				if(index==2)  // Sound off
				{
					activity.soundEnabled = false;
					buttons.GetButton(2).Visibled = false;
					buttons.GetButton(3).Visibled = true;
					return true;
				}
				if(index==3)
				{
					activity.soundEnabled = true; 
					buttons.GetButton(2).Visibled = true;
					buttons.GetButton(3).Visibled = false;
					return true;
				}
				
				// Leaves the title menu, hides buttons 0 to 5, opens the options panel with button
				// 6, and shows the loading image until the next touch.
				if(index==4) // New Game，显示菜单按钮
				{
					menuShowing = false;   
                    				    
					buttons.GetButton(0).Visibled = false;
					buttons.GetButton(1).Visibled = false;
					buttons.GetButton(2).Visibled = false;
					buttons.GetButton(3).Visibled = false;
					buttons.GetButton(4).Visibled = false;
					buttons.GetButton(5).Visibled = false;
					buttons.GetButton(6).Visibled = true;	
					
					loading = true;
					// The message is activity.messageLength characters long, all zero except 'g'
					// at index 0.
					char msg[] = new char[activity.messageLength]; 
           			for(int i=0; i<activity.messageLength; i++)
           			{
           				msg[i] = 0;
           			}
           			msg[0] = 'g';
           			activity.sendmsg(msg);					
					return true;
				}
				if(index==5) // Recommend
				{
					 // Opens this address with an ACTION_VIEW intent through the context passed to
					 // the constructor, so whichever app handles web links shows it.
					 String aboutUrl = "http://www.studio.example/?wzq";
					 Uri uri = Uri.parse(aboutUrl);
					 Intent i = new Intent(Intent.ACTION_VIEW   , uri);
					 context.startActivity(i);
					return true;
				}
				// Closes the panel, starts a new game in the activity and copies its board into
				// activity.grid so the first frame shows it.
				if(index==6) // OK 开始
				{
				    buttons.GetButton(6).Visibled = false;  
				    gameOver = false;
				    int color = 1;
				    // color is 1 unless the first option is chosen, and level is 0 unless the
				    // right option is chosen.
				    if(playerFirstOption) color = 2;
				    // For example, order option 1 with level option 2 gives newgame(2, 2), and the
				    // defaults give newgame(1, 0).
				    int level = 0;
				    if(optionRight) level = 2;
					currentColor = color;					
					activity.newgame(color, level);
					
					// Copies each cell from activity.getgrid, so activity.grid matches the state
					// after newgame.
					for(int ii=1; ii<=15; ii++)
                		for(int j=1; j<=15; j++)
                			activity.grid[ii][j] = activity.getgrid(ii, j);
					
					activity.gameReady = true;
					activity.selectedX = 0;
                	activity.selectedY = 0;
					
					// With color 1, the center cell (8, 8) is marked as the last move; with color
					// 2, no cell is marked.
					if(color == 1)
					{
						activity.selectedX = 8;
                	    activity.selectedY = 8;
					}
					// Sends empty message 21 to activity.adHandler, with no arguments.
					activity.adHandler.sendEmptyMessage(21);
					return true;
				}
				// The handlers for buttons 7 to 10 turn on the pressed option and turn off its
				// partner, so a pair never has both or neither set.
				if(index==7) // Option 1
				{
					if(!playerFirstOption)
				    {
					 playerFirstOption = true;
					 playerSecondOption = false;
				    }
					return true;
				}
				if(index==8) // Option 2
				{
					if(!playerSecondOption)
					{
						playerSecondOption = true;
						playerFirstOption = false;
					}
					return true;
				}
				if(index==9) // Option3
				{
					if(!optionLeft)
	          	    {
						optionLeft = true;
						optionRight = false;
	          	    }  
					return true;
				}
				if(index==10) // Option 4
				{
					if(!optionRight)
					{
						 optionRight = true;
						 optionLeft = false;
					}
					return true;
				}
				// Any other released button is consumed without action.
				return true;
			}
		
		{
		  // A stone is placed only if the game is ready, a drag began on the board, and neither
		  // the menu nor the panel is showing. Otherwise the drag is dropped and the event goes to
		  // the superclass.
		  if (!activity.gameReady || !dragging  || menuShowing || buttons.GetButton(6).Visibled )
			{
			   dragging = false;
			   return super.onTouchEvent(event);
			} 

		    // The drag cell is copied and the drag cleared before the move runs, so a move is
		    // placed at most once per drag.
		    col = dragCol;
			row = dragRow;
		    dragging = false;
			if(col>0 && col<=15 && row>0 && row<=15)
			if (activity.grid[col][row]==0) {
	
				// gameReady stays false while the move is handled, which blocks new drags. Only
				// the branch where play continues sets it back to true.
				activity.gameReady = false;
				// The player's stone is written as 2, both to activity.grid and to the activity
				// through setgrid.
				activity.grid[col][row]=2; 
				activity.setgrid(col, row, 2);
				activity.selectedX = col;
				activity.selectedY = row;
				
				if(activity.soundEnabled) 
				  activity.pieceSound.start();
				
				// Result 2 shows the win dialog. Any other positive result places the reply and
				// shows the lose dialog. Zero or a negative result places the reply and play goes
				// on.
				int result = activity.xiaqi();
				if (result == 2) {   // my victory
					gameOver = true;
					if(activity.soundEnabled) 
					   activity.winSound.start();
										
					new AlertDialog.Builder(activity) 
				     .setTitle(R.string.app_name)
				     .setMessage(R.string.qadd3)
				     .setPositiveButton(R.string.ok,  
						       new WinOkClickListener(this)
							    )
				     .show();
					
				} else if (result > 0) {
					
					gameOver = true;
					int playX = activity.getplayx();
					int playY = activity.getplayy();
					// The reply is written only when both coordinates are in 1 to 15; otherwise
					// the board is left as it was.
					if(playX>0 && playX<=15 && playY>0 && playY<=15)
					{
						activity.grid[playX][playY] = 1;
						activity.setgrid(playX, playY, 1);
						activity.selectedX = playX;
						activity.selectedY = playY;
					}
					
					if(activity.soundEnabled) 
				      activity.loseSound.start();				
					
					new AlertDialog.Builder(activity) 
				     .setTitle(R.string.app_name)
				     .setMessage(R.string.qadd4)
				     .setPositiveButton(R.string.ok,  
						       new DismissClickListener(this)
							    )
				     .show();		
					
					
				} else {
					int playX = activity.getplayx();
					int playY = activity.getplayy();
					if(playX>0 && playX<=15 && playY>0 && playY<=15)
				    {
					    activity.grid[playX][playY] = 1;
					    activity.setgrid(playX, playY, 1);					
					    activity.selectedX = playX;
					    activity.selectedY = playY;
					
					if(activity.soundEnabled)
					  activity.pieceSound.start();
				    }
				    // Play continues, so the board accepts the next drag.
				    activity.gameReady = true;
				}
			}
	} 
			// The drag is cleared on every release, including releases that started on a button.
			dragging = false;
		}
		else if(event.getAction()==MotionEvent.ACTION_MOVE)
		{
			// Drag tracking uses the same guards as placement.
			if (!activity.gameReady || !dragging  || buttons.GetButton(6).Visibled || menuShowing )
			{
				return super.onTouchEvent(event);
			}
			else
			{
              // The touch grid starts at (20, 125) design pixels, with cells of 30.5 by 29.6
              // truncated to whole pixels, and rows shifted two cells down. If changePix returned
              // its input, a touch 65 right and 100 below the origin would give column 65/30+1 = 3
              // and row 100/29+1-2 = 2.
              int boardX = Utils.changePix_X(20) + boardOffsetX;
        		int boardY = Utils.changePix_Y(125) + boardOffsetY;
        		
        		int gridX = ((int)event.getX()-boardX)/(int)Utils.changePix_X(30.5f)+ 1;
        		int gridY = ((int)event.getY()-boardY)/(int)Utils.changePix_Y(29.6f) +1 - 2;
        		// A point off the board leaves the last valid cell, so the cursor stays at the
        		// edge while the finger is outside.
        		if(gridX>0 && gridX<=15 && gridY>0 && gridY<=15)
        		{
        			dragCol = gridX;
        		    dragRow = gridY;
        		}
			}
		}
		else if(event.getAction()==MotionEvent.ACTION_DOWN)
		{			
			// The first touch while loading only dismisses the loading image. Returning false from
			// ACTION_DOWN stops Android from sending the rest of this gesture here.
			if(this.loading)
			{
				loading = false;
				return false;
			}
			
			x = (int)event.getX();
			y = (int)event.getY();
			
			// A hit returns true, so the later ACTION_UP for this gesture is delivered and reaches
			// OnMouseUp.
			int index = buttons.OnClick(x, y);
			if(index>=0)
				return true;
	
			// After a finished game, a touch outside the buttons offers a new game, unless the
			// panel is already open.
			if (this.gameOver) {
				
				
				if(!buttons.GetButton(6).Visibled)
			    {
				new AlertDialog.Builder(activity) 
			     .setIcon(R.drawable.icon) 
			     .setTitle(R.string.app_name)
			     .setMessage(R.string.qadd)
			     .setNegativeButton(R.string.cancel, 
			         new IgnoreClickListener(this))
			     .setPositiveButton(R.string.ok,  
					       new PlayAgainClickListener(this))
			     .show();
			    }
				return false;
			}
		
		    // A drag starts only when a move is allowed and the touch maps to a cell in 1 to 15,
		    // using the same grid as ACTION_MOVE.
		    if(activity.gameReady && !buttons.GetButton(6).Visibled && !menuShowing)
		    {
                int boardX = Utils.changePix_X(20) + boardOffsetX;
        		int boardY = Utils.changePix_Y(125) + boardOffsetY;
        		
        		int gridX = ((int)event.getX()-boardX)/(int)Utils.changePix_X(30.5f)+ 1;
        		int gridY = ((int)event.getY()-boardY)/(int)Utils.changePix_Y(29.6f) +1 - 2;
        		
        		if(gridX>0 && gridX<=15 && gridY>0 && gridY<=15)
        		{
        		    this.dragging = true;
        	        dragCol = gridX;
        	        dragRow = gridY;
        	        return true;
        		}
		    }
			
		   
		}
		return super.onTouchEvent(event);
	}
	

	/**
	 * Size changes are ignored; all layout is fixed once in initBitmap.
	 */
	@Override  
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 
	{
		
	} 
	
	/**
	 * A new thread is made on each surface creation, since a thread that has ended cannot be
	 * started again.
	 */
	@Override  
	public void surfaceCreated(SurfaceHolder holder)  
	{   
	   gameThread = new DrawThread(this, getHolder(), this); 
	   gameThread.setFlag(true);
	   gameThread.start(); //游戏启动 
	  
	} 
	
	/**
	 * Clears the thread's flag, then joins it, retrying after interruptions, so this returns only
	 * once the thread has ended.
	 */
	@Override 
	public void surfaceDestroyed(SurfaceHolder holder) 
	{
	  boolean retry = true;
	  gameThread.setFlag(false); 
	  while (retry) { 
	          try { 
	                  gameThread.join(); 
	                  retry = false; 
	          } catch (InterruptedException e) { 
	          } 
	  } 
	} 
}
