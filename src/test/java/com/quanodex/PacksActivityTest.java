package com.quanodex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Vibrator;
import android.provider.DocumentsContract;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import com.android.externalstorage.ExternalStorageProvider;
import com.android.externalstorage.ShadowDocumentsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDocumentsProvider.class)
public class PacksActivityTest {
	
	private static final String STORAGE = "content://com.android.externalstorage.documents/tree/primary%3A";
	private static final String TREE = STORAGE + "Android%2Fdata";
	private File target;
	
	/** A storage provider that refuses to open any document, so that every copy fails. */
	public static class RefusingProvider extends ExternalStorageProvider {
		@Override
		public ParcelFileDescriptor openDocument(String _id, String _mode, CancellationSignal _signal) throws FileNotFoundException {
			throw new FileNotFoundException("refused " + _id);
		}
	}
	
	@Before
	public void storage() {
		ExternalStorageProvider.install(ExternalStorageProvider.class);
		target = new File(Environment.getExternalStorageDirectory(), "Android/data");
		target.mkdirs();
	}
	
	private PacksActivity launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(PacksActivity.class, launcher).setup().get();
	}
	
	/** Launches, answers the start-up picker with the target folder, and forgets what was started. */
	private PacksActivity launchGranted() {
		PacksActivity activity = launch();
		ShadowActivity shadow = shadowOf(activity);
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(TREE)));
		shadow.clearNextStartedActivities();
		return activity;
	}
	
	private void tap(Activity _activity, int _tile, int _button) {
		_activity.findViewById(_tile).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	private static byte[] asset(String _name) throws Exception {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(_name)) {
			return in.readAllBytes();
		}
	}
	
	@Test
	public void launchShowsTheScreenAndAsksForTheFolder() {
		PacksActivity activity = launch();
		assertEquals("For Free Fire Max", activity.getTitle().toString());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
		assertEquals(43, picker.requestCode);
		assertEquals(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid/document/primary%3AAndroid%2Fdata"),
				picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI));
	}
	
	@Test
	public void linksOpenTheVideoAndTheStorePage() {
		PacksActivity activity = launchGranted();
		activity.findViewById(R.id.imageview60).performClick();
		Intent video = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("https://youtu.be/fdbqpgSKRaA", video.getDataString());
		activity.findViewById(R.id.imageview53).performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.quanodex", store.getDataString());
	}
	
	@Test
	public void upArrowGoesBack() {
		PacksActivity activity = launch();
		ViewGroup toolbar = activity.findViewById(R.id._toolbar);
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
		}
		assertTrue(activity.isFinishing());
	}
	
	@Test
	@Config(qualifiers = "xhdpi")
	public void templateHelpers() {
		PacksActivity activity = launch();
		Set<Integer> seen = new HashSet<>();
		for (int i = 0; i < 200; i++) seen.add(activity.getRandom(3, 5));
		assertEquals(new HashSet<>(Arrays.asList(3, 4, 5)), seen);
		ListView list = new ListView(activity);
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c", "d"}));
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setItemChecked(1, true);
		list.setItemChecked(3, true);
		list.setItemChecked(3, false);
		assertEquals(Arrays.asList(1.0), activity.getCheckedItemPositionsToArray(list));
		assertEquals(32f, activity.getDip(16), 0.001f);
	}
	
	@Test
	public void pickerResultRefusesABareRootAndKeepsAFolderGrant() {
		PacksActivity activity = launch();
		ShadowActivity shadow = shadowOf(activity);
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(STORAGE)));
		assertEquals("\u26d4", ShadowToast.getTextOfLatestToast());
		ShadowActivity.IntentForResult again = shadow.getNextStartedActivityForResult();
		assertEquals(43, again.requestCode);
		assertEquals(Uri.parse(STORAGE), again.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI));
		shadow.receiveResult(again.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(TREE)));
		assertEquals(1, activity.getContentResolver().getPersistedUriPermissions().size());
		assertNull(shadowOf(launch()).getNextStartedActivityForResult());
	}
	
	@Test
	public void tileCopiesItsPackOnlyWithTheGrant() throws Exception {
		PacksActivity activity = launch();
		ShadowActivity shadow = shadowOf(activity);
		shadow.getNextStartedActivityForResult();
		tap(activity, R.id.imageview52, AlertDialog.BUTTON_POSITIVE);
		assertEquals(80, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
		assertEquals(43, picker.requestCode);
		assertEquals(0, target.list().length);
		shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(TREE)));
		shadow.clearNextStartedActivities();
		Files.write(new File(target, "placeholder.txt").toPath(), "an older file".getBytes());
		tap(activity, R.id.imageview52, AlertDialog.BUTTON_POSITIVE);
		assertArrayEquals(new String[] {"placeholder.txt"}, target.list());
		assertArrayEquals(asset("bundle pack/placeholder.txt"), Files.readAllBytes(new File(target, "placeholder.txt").toPath()));
		assertEquals("\ufe0f\ud83d\ude0e\u2714\ufe0f", ShadowToast.getTextOfLatestToast());
		Intent link = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://327.go.qureka.com/", link.getDataString());
	}
	
	@Test
	public void negativeButtons() throws Exception {
		PacksActivity activity = launchGranted();
		tap(activity, R.id.imageview66, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Never mind!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, target.list().length);
		tap(activity, R.id.imageview38, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(activity.findViewById(R.id.imageview38).getAnimation() instanceof ScaleAnimation);
		assertArrayEquals(asset("remove_costume/placeholder.txt"), Files.readAllBytes(new File(target, "placeholder.txt").toPath()));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
	
	@Test
	public void failedCopyStopsThePack() {
		ExternalStorageProvider.install(RefusingProvider.class);
		PacksActivity activity = launchGranted();
		tap(activity, R.id.imageview52, AlertDialog.BUTTON_POSITIVE);
		assertEquals("\ud83d\ude13\u274c", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(ShadowToast.showedToast("success \u2714\ufe0f \u0646\u062c\u0627\u062d "));
	}
	
	@Test
	public void copyPutsAFileIntoTheGrantedFolder() throws Exception {
		PacksActivity activity = launchGranted();
		File source = new File(activity.getCacheDir(), "note.txt");
		Files.write(source.toPath(), "new note".getBytes());
		Files.write(new File(target, "note.txt").toPath(), "old note".getBytes());
		assertTrue(activity.copy(source, "/storage/emulated/0/Android/data", activity));
		assertArrayEquals(new String[] {"note.txt"}, target.list());
		assertEquals("new note", new String(Files.readAllBytes(new File(target, "note.txt").toPath())));
	}
	
	@Test
	public void allFilesHelpers() {
		PacksActivity activity = launch();
		shadowOf(activity).clearNextStartedActivities();
		activity.RequestPermission_Dialog();
		ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION", settings.intent.getAction());
		assertEquals("package:com.quanodex", settings.intent.getDataString());
		assertEquals(2000, settings.requestCode);
		ShadowEnvironment.addExternalDir("emulated");
		shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
		AppOpsManager appOps = activity.getSystemService(AppOpsManager.class);
		for (int mode : new int[] {AppOpsManager.MODE_ALLOWED, AppOpsManager.MODE_ERRORED}) {
			shadowOf(appOps).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, activity.getApplicationInfo().uid, "com.quanodex", mode);
			assertEquals(mode == AppOpsManager.MODE_ALLOWED, Environment.isExternalStorageManager());
			assertEquals(Environment.isExternalStorageManager(), activity.permission());
		}
	}
}
