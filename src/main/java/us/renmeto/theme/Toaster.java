/*
 * Shows long toasts whose background takes ThemeManager's accent color. The two overloads differ
 * only in taking literal text or a string resource id.
 */
package us.renmeto.theme;

import android.content.Context;
import android.widget.Toast;

public final class Toaster {
	public static void showToast(
			final Context context, final String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
		toast.getView().setBackgroundColor(ThemeManager.getInstance().getAccentColor());
		toast.show();
	}


	public static void showToast(final Context context, final int msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		toast.getView().setBackgroundColor(ThemeManager.getInstance().getAccentColor());
		toast.show();
	}
}
