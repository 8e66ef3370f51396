/*
 * A Robolectric shadow for Toast that runs the usual shadow constructor and then gives the toast a
 * new TextView. Code that reads or styles the toast's view then finds one to work with.
 */
package us.renmeto.theme;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Test-only: gives each toast a text view, as the framework does for apps targeting SDK 29 or
 * lower; Robolectric's own shadow leaves it without one.
 */
@Implements(Toast.class)
public class ViewToastShadow extends ShadowToast {
	@Override
	@Implementation
	protected void __constructor__(Context context) {
		super.__constructor__(context);
		// This comes after super, so the base shadow state is set up before the view is attached.
		setView(new TextView(context));
	}
}
