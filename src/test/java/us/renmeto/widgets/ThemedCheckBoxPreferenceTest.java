/*
 * Checks the tint a ThemedCheckBoxPreference gives its check box when bound. Checked gives the
 * accent colour; unchecked gives a fixed colour in the light theme and the light background colour
 * in the dark theme. boundTint builds the row by hand, inflating the preference's layout and its
 * widget layout into the widget frame, then binds it through a test view holder and returns the
 * default colour of the box's tint list.
 */
package us.renmeto.widgets;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.renmeto.R;
import us.renmeto.theme.ThemeManager;
import us.renmeto.theme.ThemePrefs;

@RunWith(RobolectricTestRunner.class)
public class ThemedCheckBoxPreferenceTest {
	private final Context context =
			Robolectric.buildActivity(AppCompatActivity.class).setup().get();

	@After
	public void lightTheme() {
		ThemeManager.getInstance().darkTheme = false;
	}

	private int boundTint(boolean checked) {
		// Makes sure the ThemePrefs singleton and its colours exist before the preference binds.
		ThemePrefs.getInstance(context);
		ThemedCheckBoxPreference preference = new ThemedCheckBoxPreference(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View item = inflater.inflate(preference.getLayoutResource(), null);
		// Puts the widget into the frame so the row contains android.R.id.checkbox, which binding
		// looks up.
		inflater.inflate(preference.getWidgetLayoutResource(),
				(ViewGroup) item.findViewById(android.R.id.widget_frame));
		preference.setChecked(checked);
		preference.onBindViewHolder(PreferenceViewHolder.createInstanceForTests(item));
		CheckBox box = item.findViewById(android.R.id.checkbox);
		// Binding also copies the preference's checked state onto the box.
		assertEquals(checked, box.isChecked());
		return CompoundButtonCompat.getButtonTintList(box).getDefaultColor();
	}

	@Test
	public void tintFollowsStateAndTheme() {
		assertEquals(ContextCompat.getColor(context, R.color.accent), boundTint(true));
		assertEquals(ContextCompat.getColor(context, R.color.checkbox_unchecked), boundTint(false));
		// The flag is shared state, so it applies to the next preference built; @After sets it
		// back to light for the other tests.
		ThemeManager.getInstance().darkTheme = true;
		assertEquals(ContextCompat.getColor(context, R.color.background_light), boundTint(false));
	}
}
