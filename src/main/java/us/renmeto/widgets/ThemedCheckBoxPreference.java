/*
 * Checkbox preference that re-tints its box on every bind. A checked box takes ThemeManager's
 * accent color. An unchecked box takes a resource color chosen by the darkTheme flag. All four
 * constructors only delegate to the superclass.
 */
package us.renmeto.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.widget.CheckBox;

import us.renmeto.R;
import us.renmeto.theme.ThemeManager;

public class ThemedCheckBoxPreference extends CheckBoxPreference {
	public ThemedCheckBoxPreference(final Context context) {
		super(context);
	}

	public ThemedCheckBoxPreference(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public ThemedCheckBoxPreference(
			final Context context,
			final AttributeSet attrs,
			final int defStyleAttr) {

		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ThemedCheckBoxPreference(
			final Context context,
			final AttributeSet attrs,
			final int defStyleAttr,
			final int defStyleRes) {

		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder) {
		super.onBindViewHolder(holder);

		CheckBox checkBox = holder.itemView.findViewById(android.R.id.checkbox);
		// Layouts without the standard checkbox id keep their default tint.
		if (checkBox == null) {
			return;
		}
		ColorStateList colorStateList;
		// valueOf gives one color for every state, so the tint reflects the checked state at bind
		// time.
		if (checkBox.isChecked()) {
			colorStateList = ColorStateList.valueOf(ThemeManager.getInstance().getAccentColor());
		} else {
			// Light theme uses checkbox_unchecked; dark theme uses background_light so the empty
			// box stands out on a dark background.
			if (!ThemeManager.getInstance().darkTheme) {
				colorStateList = ColorStateList
						.valueOf(ContextCompat.getColor(
								checkBox.getContext(),
								R.color.checkbox_unchecked));
			} else {
				colorStateList = ColorStateList
						.valueOf(ContextCompat.getColor(
								checkBox.getContext(),
								R.color.background_light));
			}
		}

		CompoundButtonCompat.setButtonTintList(
				checkBox,
				colorStateList
		);
	}


}
