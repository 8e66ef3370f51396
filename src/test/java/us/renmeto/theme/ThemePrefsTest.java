/*
 * Tests ThemePrefs as a singleton built from the application. Before each test, the private static
 * instance is cleared by reflection and the static colours are zeroed, so getInstance builds the
 * instance anew. loadStoredTheme writes a base_theme string and then asks loadBaseTheme to resolve
 * it against a default.
 */
package us.renmeto.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.renmeto.R;

@RunWith(RobolectricTestRunner.class)
public class ThemePrefsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ThemePrefs prefs;

	/** The singleton outlives the application Robolectric gives each test. */
	@Before
	public void freshPrefs() throws Exception {
		Field instance = ThemePrefs.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// Zeroed so that the colour assertions prove construction loaded the colours, rather than
		// reading values left from an earlier test.
		ThemePrefs.accentColor = 0;
		ThemePrefs.primaryColor = 0;
		prefs = ThemePrefs.getInstance(app);
	}

	private int loadStoredTheme(String stored, String def) {
		// The theme is stored as a string, so both numeric ids and non-numeric names can be
		// exercised.
		prefs.getPreferences().edit().putString("base_theme", stored).commit();
		return prefs.loadBaseTheme(def);
	}

	@Test
	public void themeColorIsStoredOrAccent() {
		int accent = ContextCompat.getColor(app, R.color.accent);
		assertEquals(accent, ThemePrefs.accentColor);
		assertEquals(ContextCompat.getColor(app, R.color.primary), ThemePrefs.primaryColor);
		assertEquals(accent, prefs.getThemeColor());
		// A stored non-zero theme_color overrides the accent colour.
		prefs.putInt("theme_color", 0xff123456);
		assertEquals(0xff123456, prefs.getInt("theme_color", 0));
		assertEquals(0xff123456, prefs.getThemeColor());
		// A stored 0 counts as no colour and gives the accent colour again, as
		// ThemeManager.resolveColor does.
		prefs.putInt("theme_color", 0);
		assertEquals(accent, prefs.getThemeColor());
	}

	@Test
	public void baseThemeTurnsDarkForIdOneOnly() {
		// Walking through the cases: "1" gives id 1 and dark; "2" gives 2 but stays light, since
		// only 1 is dark. "night" is not a number, so the default applies: "Dark" matches DARK by
		// name and gives 1 and dark, while "sepia" matches nothing and gives DEFAULT, 0.
		assertEquals(1, loadStoredTheme("1", "0"));
		assertTrue(ThemeManager.getInstance().darkTheme);
		assertEquals(2, loadStoredTheme("2", "0"));
		assertFalse(ThemeManager.getInstance().darkTheme);
		assertEquals(1, loadStoredTheme("night", "Dark"));
		assertTrue(ThemeManager.getInstance().darkTheme);
		assertEquals(0, loadStoredTheme("night", "sepia"));
		assertFalse(ThemeManager.getInstance().darkTheme);
	}

	@Test
	public void proVersionReadsItsPreference() {
		// The proversion key starts unset, and it reads as false.
		assertFalse(prefs.isProVersion());
		prefs.getPreferences().edit().putBoolean("proversion", true).commit();
		assertTrue(prefs.isProVersion());
	}
}
