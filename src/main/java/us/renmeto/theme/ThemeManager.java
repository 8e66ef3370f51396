/*
 * A single process-wide instance holds the dark-theme flag, which callers set directly. It reads
 * the primary and accent colours from ThemePrefs' static fields every time they are asked for.
 */
package us.renmeto.theme;

/**
 * The shared theme state. The colours are those ThemePrefs loads when it is first built.
 */
public final class ThemeManager {
	private static final ThemeManager instance = new ThemeManager();
	public boolean darkTheme;

	public static ThemeManager getInstance() {
		return instance;
	}

	public int getPrimaryColor() {
		return ThemePrefs.primaryColor;
	}

	public int getAccentColor() {
		return ThemePrefs.accentColor;
	}

	/**
	 * The colour shown for a stored theme colour: 0 (no colour) gives the accent colour.
	 */
	public int resolveColor(int color) {
		return color == 0 ? getAccentColor() : color;
	}
}
