/*
 * Robolectric tests that attach a ThemedTabFragment subclass to a live activity and check its
 * tabs, pager position and colours against the app's colour resources. show builds the activity,
 * commits the fragment with commitNow so that its view exists at once, and returns the root view.
 * The shared ThemeManager flag is reset after each test, because the singleton outlives the test
 * and would carry a dark theme into later ones.
 */
package us.renmeto.tabs;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.renmeto.R;
import us.renmeto.theme.ThemeManager;

@RunWith(RobolectricTestRunner.class)
public class ThemedTabFragmentTest {
	/** The README's example. */
	public static class AppTabs extends ThemedTabFragment {
		@Override
		protected void addPages() {
			addPage(Fragment.class, "Installed");
			addPage(Fragment.class, "Updates");
		}
	}

	@After
	public void lightTheme() {
		ThemeManager.getInstance().darkTheme = false;
	}

	private View show() {
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		AppTabs tabs = new AppTabs();
		activity.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, tabs).commitNow();
		return tabs.getView();
	}

	private static int color(View view) {
		// The cast throws ClassCastException unless the background is a plain ColorDrawable, so
		// these checks also require solid-colour backgrounds.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	@Test
	public void showsThemedTabsForItsPages() {
		View root = show();
		TabLayout tabs = root.findViewById(R.id.tab_layout);
		assertEquals(2, tabs.getTabCount());
		assertEquals("Installed", tabs.getTabAt(0).getText());
		assertEquals("Updates", tabs.getTabAt(1).getText());
		// The fragment has two pages, and the pager opens on the second one (index 1), with the
		// selected tab following it.
		assertEquals(1, ((ViewPager) root.findViewById(R.id.view_pager)).getCurrentItem());
		assertEquals(1, tabs.getSelectedTabPosition());
		int primary = ContextCompat.getColor(root.getContext(), R.color.primary);
		assertEquals(primary, color(tabs));
		assertEquals(primary, color(root.findViewById(R.id.header)));
		assertEquals(ContextCompat.getColor(root.getContext(), R.color.background_light), color(root));
	}

	@Test
	public void darkThemeDarkensTheBackground() {
		// Set before show, so the fragment is built while the dark flag is already on.
		ThemeManager.getInstance().darkTheme = true;
		View root = show();
		assertEquals(ContextCompat.getColor(root.getContext(), R.color.background_dark), color(root));
	}
}
