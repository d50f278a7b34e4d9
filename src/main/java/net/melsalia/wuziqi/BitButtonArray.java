package net.melsalia.wuziqi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;

/**
 * Image buttons drawn on the game surface. A button is pressed by OnClick (touch down) and
 * fires on OnMouseUp (touch up) only when the point is still on it.
 */
public class BitButtonArray {

	public static class BitButton {
		Bitmap bitButton;
		/**
		 * Drawn instead of bitButton while the button is pressed, when set.
		 */
		Bitmap bitButtonDown;
		int x = 0;
		int y = 0;
		boolean Visibled = true;
		boolean down = false;

		boolean contains(int px, int py) {
			return px >= x && px < x + bitButton.getWidth() && py >= y && py < y + bitButton.getHeight();
		}
	}

	private final ArrayList<BitButton> buttons = new ArrayList<BitButton>();

	public void NewButton1280(Resources res, int id, String text) {
		BitButton button = new BitButton();
		button.bitButton = Utils.decode1280x(res, id);
		buttons.add(button);
	}

	public BitButton GetButton(int i) {
		return buttons.get(i);
	}

	public void SetButtonPos(int i, int x, int y) {
		buttons.get(i).x = x;
		buttons.get(i).y = y;
	}

	public void Draw(Canvas canvas) {
		for (BitButton button : buttons) {
			if (!button.Visibled)
				continue;
			if (button.down && button.bitButtonDown != null)
				canvas.drawBitmap(button.bitButtonDown, button.x, button.y, null);
			else
				canvas.drawBitmap(button.bitButton, button.x, button.y, null);
		}
	}

	/**
	 * Returns the index of the visible button under the point and marks it pressed, else -1.
	 */
	public int OnClick(int x, int y) {
		for (int i = 0; i < buttons.size(); i++) {
			BitButton button = buttons.get(i);
			if (button.Visibled && button.contains(x, y)) {
				button.down = true;
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the index of the pressed button if the point is still on it, else -1, and clears
	 * the pressed state.
	 */
	public int OnMouseUp(int x, int y) {
		int index = -1;
		for (int i = 0; i < buttons.size(); i++) {
			BitButton button = buttons.get(i);
			if (button.down && button.contains(x, y))
				index = i;
			button.down = false;
		}
		return index;
	}
}
