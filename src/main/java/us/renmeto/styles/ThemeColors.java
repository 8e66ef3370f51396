/*
 * Maps a theme name to a ThemeStyle ordinal, which serves as the theme id.
 */
package us.renmeto.styles;

import us.renmeto.theme.ThemeStyle;

public final class ThemeColors {
	/**
	 * The id of the base theme with this name, ignoring case; an unknown name gives DEFAULT's id.
	 */
	public static int themeIdOf(String name) {
		for (ThemeStyle style : ThemeStyle.values()) {
			// A null name never matches here, so it falls back to DEFAULT.
			if (style.name().equalsIgnoreCase(name)) {
				return style.ordinal();
			}
		}
		return ThemeStyle.DEFAULT.ordinal();
	}
}
