package com.quanodex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.DocumentsContract;
import android.widget.TextView;

import com.android.externalstorage.ExternalStorageProvider;
import com.android.externalstorage.ShadowDocumentsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part and no more. It registers the storage stand-in, finds the
 * launcher activity from the manifest, starts it as the launcher would, and prints the screen.
 * Run with: mvn test -Dtest=PacksStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDocumentsProvider.class)
public class PacksStart {
	
	@Test
	public void start() throws Exception {
		ExternalStorageProvider.install(ExternalStorageProvider.class);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.quanodex");
		ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		launcher.setClassName(found.activityInfo.packageName, found.activityInfo.name);
		Activity activity = Robolectric.buildActivity(Class.forName(found.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
		Dialog intro = ShadowDialog.getLatestDialog();
		System.out.println("Launched:      " + found.activityInfo.name);
		System.out.println("Title:         " + activity.getTitle());
		System.out.println("Target folder: " + ((TextView) activity.findViewById(R.id.textview5)).getText());
		System.out.println("Intro dialog:  " + (intro != null && intro.isShowing() ? "showing" : "not showing"));
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		System.out.println("Started:       " + (started == null ? "nothing" : started.intent.getAction() + ", request " + started.requestCode
				+ ", initial URI " + started.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI)));
	}
}
