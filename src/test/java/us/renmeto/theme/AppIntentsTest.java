/*
 * Tests the AppIntents helpers on a Robolectric activity. started takes the next intent the
 * activity started. clickYes presses the positive button of the latest MaterialDialog and returns
 * that dialog. noActivities makes starting any unresolved intent fail, which drives each helper
 * into its toast fallback. The setting lasts for the rest of the test unless it is switched off
 * again, so each test checks the success path before calling noActivities.
 */
package us.renmeto.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import us.renmeto.model.ApkFile;

@RunWith(RobolectricTestRunner.class)
public class AppIntentsTest {
	private static final String PKG = "com.example.notes";
	private final AppCompatActivity activity =
			Robolectric.buildActivity(AppCompatActivity.class).setup().get();

	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	private void noActivities() {
		// Robolectric then throws ActivityNotFoundException from startActivity for any intent that
		// no activity resolves.
		shadowOf(activity.getApplication()).checkActivities(true);
	}

	private static MaterialDialog clickYes() {
		// This cast assumes that the last dialog shown was a MaterialDialog.
		MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
		dialog.getActionButton(DialogAction.POSITIVE).performClick();
		return dialog;
	}

	private void openApp() {
		AppIntents.showOpenAppDialog(activity, android.R.drawable.sym_def_app_icon, "Notes", PKG);
		clickYes();
	}

	@Test
	public void knowsInstalledPackages() {
		assertTrue(AppIntents.isPackageInstalled(activity, activity.getPackageName()));
		assertFalse(AppIntents.isPackageInstalled(activity, PKG));
	}

	@Test
	public void installsAndUninstalls() {
		AppIntents.installApk(activity, new ApkFile("/sdcard/notes.apk"));
		Intent install = started();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.parse("file:///sdcard/notes.apk"), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		AppIntents.uninstallPackage(activity, PKG);
		Intent uninstall = started();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals(Uri.parse("package:" + PKG), uninstall.getData());
	}

	@Test
	public void sharesApkThroughChooser() {
		AppIntents.shareApk(activity, new ApkFile("/sdcard/notes.apk"));
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the real send intent as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("apk/*", send.getType());
		assertEquals(Uri.parse("file:///sdcard/notes.apk"), send.getParcelableExtra(Intent.EXTRA_STREAM));
		noActivities();
		AppIntents.shareApk(activity, new ApkFile("/sdcard/notes.apk"));
		// When the chooser cannot start, shareApk shows a toast instead of letting the exception
		// escape.
		assertEquals("No App Found to Share", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void storeDialogOpensStore() {
		AppIntents.showStoreDialog(activity, android.R.drawable.sym_def_app_icon, "Notes", PKG);
		MaterialDialog dialog = clickYes();
		assertEquals("Notes", dialog.getTitleView().getText().toString());
		assertEquals("Would you like to see the App on PlayStore?",
				dialog.getContentView().getText().toString());
		Intent store = started();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://details?id=" + PKG), store.getData());
		noActivities();
		AppIntents.openPlayStore(activity, PKG);
		// After noActivities, the market intent cannot start and a toast reports it.
		assertEquals("PlayStore App Not Found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openAppDialogLaunchesApp() {
		openApp();
		// With no launcher activity known for the package, the app is started by an intent whose
		// action is the package name itself.
		assertEquals(PKG, started().getAction());
		noActivities();
		openApp();
		assertEquals("App not found", ShadowToast.getTextOfLatestToast());
		// Turns the check off again so the next start succeeds.
		shadowOf(activity.getApplication()).checkActivities(false);
		ResolveInfo main = new ResolveInfo();
		main.activityInfo = new ActivityInfo();
		main.activityInfo.packageName = PKG;
		main.activityInfo.name = PKG + ".Main";
		// The ResolveInfo is registered for a main, launcher intent limited to PKG, so a lookup of
		// the package's launch activity finds PKG.Main, and the final openApp starts that
		// component.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PKG),
				main);
		openApp();
		assertEquals(PKG + ".Main", started().getComponent().getClassName());
	}
}
