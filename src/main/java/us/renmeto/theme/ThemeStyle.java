/*
 * Reordering or inserting constants changes the ids that themeIdOf returns.
 */
package us.renmeto.theme;

/**
 * The base themes; the ordinal is the theme id, and only DARK (1) turns the dark theme on.
 */
public enum ThemeStyle {
	DEFAULT,
	DARK
}
