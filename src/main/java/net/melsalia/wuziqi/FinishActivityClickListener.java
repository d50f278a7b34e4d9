/*
 * Dialog button listener that closes the activity it was given whenever its button is clicked,
 * whichever button index arrives.
 */
package net.melsalia.wuziqi;

import android.content.DialogInterface;

final class FinishActivityClickListener implements DialogInterface.OnClickListener {
	final WuziqiActivity activity;

	FinishActivityClickListener(WuziqiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		activity.finish();
	}
}
