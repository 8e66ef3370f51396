package us.renmeto.theme;

/**
 * Base of ThemePrefs, which holds all the preference members.
 */
public abstract class BasePreferences {
}
