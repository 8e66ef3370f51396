/*
 * Checks that Toaster shows long toasts whose view background is the accent colour, both for plain
 * text and for a string resource.
 */
package us.renmeto.theme;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import us.renmeto.R;

@RunWith(RobolectricTestRunner.class)
public class ToasterTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Reads the most recent toast, so it must run right after the showToast call it checks.
	 */
	private void assertLongAccentToast(String text) {
		Toast toast = ShadowToast.getLatestToast();
		assertEquals(text, ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, toast.getDuration());
		assertEquals(ContextCompat.getColor(app, R.color.accent),
				((ColorDrawable) toast.getView().getBackground()).getColor());
	}

	@Test
	public void showsLongToastsInTheAccentColor() {
		// Built first so that the theme colours are loaded before any toast is coloured.
		ThemePrefs.getInstance(app);
		Toaster.showToast(app, "Saved");
		assertLongAccentToast("Saved");
		// The resource form is expected to resolve to the text "Share via".
		Toaster.showToast(app, R.string.share_via);
		assertLongAccentToast("Share via");
	}
}
