/*
 * Static helpers that start system intents to probe, install, uninstall and share APKs and to open
 * apps or their store page, plus MaterialDialog prompts that lead to those actions. Store and
 * share actions catch ActivityNotFoundException and report it with a toast. installApk and
 * uninstallPackage do not catch it, so it reaches the caller.
 */
package us.renmeto.theme;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

import us.renmeto.R;
import us.renmeto.model.ApkFile;

public final class AppIntents {

	/**
	 * The package manager throws NameNotFoundException for unknown packages, and this method turns
	 * that into false.
	 */
	public static boolean isPackageInstalled(Context context, String pkgName) {
		try {
			context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException ignored) {
		}
		return false;
	}

	public static void installApk(Context context, ApkFile apkFile) {
		// Builds a file URI from the APK path and tags it with the package-archive MIME type so an
		// installer handles it.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(
				new File(apkFile.getPath())),
				"application/vnd.android.package-archive"
		);
		context.startActivity(intent);
	}

	public static void uninstallPackage(Context context, String pkg) {
		Intent intent = new Intent(Intent.ACTION_DELETE);
		// The package name is sent as a "package:" URI, the form the delete action expects.
		intent.setData(Uri.parse("package:" + pkg));
		context.startActivity(intent);
	}

	public static void shareApk(Context context, ApkFile apk) {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("apk/*");
		i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + apk.getPath()));
		try {
			// A chooser titled with share_via lists the targets. If none can be started, the user
			// sees a toast.
			context.startActivity(Intent.createChooser(
					i, context.getResources().getString(R.string.share_via)));
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
			Toaster.showToast(context, "No App Found to Share");
		}
	}

	public static void openPlayStore(Context context, String pkgName) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW)
					.setData(Uri.parse(String.format("market://details?id=%s", pkgName))));
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
			Toaster.showToast(context, "PlayStore App Not Found");
		}

	}

	public static void showStoreDialog(
			final Context context, final int resIconId, final String name, final String pkgName) {

		// Only the positive button has a callback; it opens the store page, and the negative
		// button just shows "no".
		new MaterialDialog.Builder(context)
				.iconRes(resIconId)
				.title(name)
				.content("Would you like to see the App on PlayStore?")
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(
							@NonNull MaterialDialog dialog,
							@NonNull DialogAction which) {

						openPlayStore(context, pkgName);
					}
				})
				.positiveText(R.string.yes)
				.negativeText(R.string.no)
				.show();
	}

	public static void showOpenAppDialog(
			final Activity activity, final int resIconId, final String name, final String pkgName) {

		new MaterialDialog.Builder(activity)
				.iconRes(resIconId)
				.title(name)
				.content("You have the App Installed, Would you like to open it?")
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(
							@NonNull MaterialDialog dialog,
							@NonNull DialogAction which) {

						// This is null when the package has no launcher activity. The fallback
						// then uses the package name as an intent action, and a failure from
						// either launch shows app_not_found.
						Intent intent =
								activity.getPackageManager().getLaunchIntentForPackage(pkgName);
						try {
							if (intent != null) {
								ActivityLauncher.launch(activity, intent);
							} else {
								ActivityLauncher.launch(activity, new Intent(pkgName));
							}
						} catch (ActivityNotFoundException ex) {
							Toast.makeText(activity, R.string.app_not_found, Toast.LENGTH_SHORT).show();
						}

					}
				})
				.positiveText(R.string.yes)
				.negativeText(R.string.no)
				.show();
	}

}
