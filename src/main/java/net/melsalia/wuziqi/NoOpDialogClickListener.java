/*
 * Dialog button listener whose onClick takes no action, ignoring both the dialog and the index of
 * the pressed button.
 */
package net.melsalia.wuziqi;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
	final WuziqiActivity activity;

	NoOpDialogClickListener(WuziqiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		// Do nothing
	}
}
