/*
 * Starts the given intent from the activity, with no check or fallback.
 */
package us.renmeto.theme;

import android.app.Activity;
import android.content.Intent;

public final class ActivityLauncher {
	/**
	 * An ActivityNotFoundException reaches the caller.
	 */
	public static void launch(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}
}
