/*
 * Singleton holding the default SharedPreferences. Its first creation also replaces the static
 * accent and primary colors with resource values. Each getter falls back to its default when prefs
 * is null. getThemeColor passes the stored color through ThemeManager. loadBaseTheme sets
 * ThemeManager's darkTheme flag as a side effect.
 */
package us.renmeto.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import us.renmeto.R;
import us.renmeto.styles.ThemeColors;

public class ThemePrefs extends BasePreferences {
	/**
	 * Static and shared across the app: these stay MAGENTA and CYAN until the first getInstance
	 * loads the resource colors.
	 */
	public static int accentColor = Color.MAGENTA;
	public static int primaryColor = Color.CYAN;
	private static ThemePrefs instance;
	private static ThemeStyle defaultTheme = ThemeStyle.DEFAULT;
	protected SharedPreferences prefs;

	/**
	 * This constructor leaves prefs null, so every getter returns its default and putInt does
	 * nothing.
	 */
	protected ThemePrefs() {
	}

	private ThemePrefs(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		accentColor = ContextCompat.getColor(context, R.color.accent);
		primaryColor = ContextCompat.getColor(context, R.color.primary);
	}

	/**
	 * Only the first context is used; later calls return the same instance whatever context they
	 * pass.
	 */
	public static ThemePrefs getInstance(Context context) {
		if (instance == null) {
			instance = new ThemePrefs(context);
		}
		return instance;
	}

	public static boolean isFullFeatured() {
		return true;
	}

	public static boolean isSupported() {
		return true;
	}

	public void putInt(String key, int value) {
		if (prefs == null)
			return;
		// commit writes synchronously on the calling thread.
		prefs.edit().putInt(key, value).commit();
	}

	public int getInt(String key, int defValue) {
		if (prefs == null)
			return defValue;
		return prefs.getInt(key, defValue);
	}

	public final int getThemeColor() {
		// Falls back to the current static accentColor when "theme_color" was never stored.
		int color = getInt(
				"theme_color", accentColor
		);
		return ThemeManager.getInstance().resolveColor(color);
	}

	public final boolean isProVersion() {
		return getBoolean("proversion", false);
	}

	public String getString(String key, String defValue) {
		if (prefs == null)
			return defValue;
		return prefs.getString(key, defValue);
	}

	public boolean getBoolean(String key, Boolean defValue) {
		if (prefs == null)
			return defValue;
		return prefs.getBoolean(key, defValue);
	}

	/**
	 * A stored "1" parses to id 1, which sets darkTheme to true. A non-numeric value falls back to
	 * ThemeColors.themeIdOf(def).
	 */
	public final int loadBaseTheme(String def) {
		int id;
		try {
			id = Integer.parseInt(getString("base_theme", def));
			Log.e("theme", String.valueOf(id));
		} catch (NumberFormatException e) {
			id = ThemeColors.themeIdOf(def);
		}
		// Dark mode is on only for id 1; every other id turns it off.
		ThemeManager.getInstance().darkTheme = id == 1;
		return id;
	}

	public final SharedPreferences getPreferences() {
		return prefs;
	}


}
