/*
 * Shows a screen of image buttons that copy named folders of bundled assets into a storage folder
 * whose path is the text of textview5, using the Storage Access Framework rather than plain file
 * writes. A pack button fills the shared builder d with a confirm dialog; confirming reads the
 * path, turns it into a tree URI with pathToRealUri, and checks read and write access with
 * checkPermission. With access, copyAssetFolder lists the asset folder and writes every entry
 * through copyAsset, and then a web page opens through the shared intent y; without access,
 * askPermission opens the system folder picker at the location built by pathToUri. The picker's
 * answer returns to onActivityResult, which persists the granted tree access, so the next tap
 * passes the check and copies. initialize must run before initializeLogic, because the startup
 * check reads textview5.
 */
package com.quanodex;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.DocumentsContract;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class PacksActivity extends AppCompatActivity {
	
	/**
	 * Cancelled in onDestroy; cancelling also stops any task scheduled on it, so nothing runs
	 * after the activity is gone.
	 */
	private Timer _timer = new Timer();
	
	private AppBarLayout _app_bar;
	private CoordinatorLayout _coordinator;
	private Toolbar _toolbar;
	
	private ScrollView vscroll1;
	private LinearLayout linear1;
	private LinearLayout linear30;
	private ImageView imageview60;
	private ImageView imageview52;
	private LinearLayout linear36;
	private LinearLayout linear35;
	private LinearLayout linear34;
	private LinearLayout linear33;
	private LinearLayout linear31;
	private LinearLayout linear32;
	private LinearLayout linear25;
	private LinearLayout linear26;
	private LinearLayout linear24;
	private LinearLayout linear19;
	private TextView textview1;
	private ImageView imageview38;
	private TextView textview5;
	private TextView textview6;
	private TextView textview7;
	private ImageView imageview66;
	private ImageView imageview67;
	private ImageView imageview62;
	private ImageView imageview63;
	private ImageView imageview65;
	private ImageView imageview64;
	private ImageView imageview58;
	private ImageView imageview59;
	private ImageView imageview54;
	private ImageView imageview55;
	private ImageView imageview56;
	private ImageView imageview57;
	private ImageView imageview44;
	private LinearLayout linear27;
	private ImageView imageview45;
	private ImageView imageview46;
	private LinearLayout linear28;
	private ImageView imageview47;
	private ImageView imageview48;
	private LinearLayout linear29;
	private ImageView imageview49;
	private ImageView imageview53;
	
	private double PermissionNumber;
	/**
	 * Fetched once in initialize and used for the 80 ms pulse on most pack taps.
	 */
	private Vibrator v;
	/**
	 * One builder serves every pack button. Each tap sets the title, icon, message and both
	 * buttons again before create(), so listeners left by an earlier tap are replaced and never
	 * fire for the wrong pack.
	 */
	private AlertDialog.Builder d;
	
	/**
	 * Shared by all link-opening handlers; setAction and setData overwrite the previous values on
	 * each use, so no earlier target carries over.
	 */
	private Intent y = new Intent();
	private Intent yy = new Intent();
	/**
	 * Rewritten from textview5 right before every permission check, so the check and the copy use
	 * the text shown at click time.
	 */
	private String path = "";
	private boolean fromStorage = false;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// setContentView must come before initialize, because findViewById only finds views once
		// the layout is inflated.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.packs);
		initialize(_savedInstanceState);
		// Starts the Google Mobile Ads SDK after the views are bound and before the startup logic
		// runs.
		MobileAds.initialize(this);
		// Runs last because it reads textview5, which initialize has just bound.
		initializeLogic();
	}
	
	/**
	 * Binds every view field from R.layout.packs, installs the toolbar, and attaches all click
	 * handlers. Nothing here touches storage until a dialog button is pressed.
	 */
	private void initialize(Bundle _savedInstanceState) {
		_app_bar = (AppBarLayout) findViewById(R.id._app_bar);
		_coordinator = (CoordinatorLayout) findViewById(R.id._coordinator);
		_toolbar = (Toolbar) findViewById(R.id._toolbar);
		// getSupportActionBar is called only after this line installs the toolbar as the action
		// bar; before that it could return null.
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// The toolbar's navigation icon goes through onBackPressed, so it behaves the same as the
		// system back action.
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear30 = (LinearLayout) findViewById(R.id.linear30);
		imageview60 = (ImageView) findViewById(R.id.imageview60);
		imageview52 = (ImageView) findViewById(R.id.imageview52);
		linear36 = (LinearLayout) findViewById(R.id.linear36);
		linear35 = (LinearLayout) findViewById(R.id.linear35);
		linear34 = (LinearLayout) findViewById(R.id.linear34);
		linear33 = (LinearLayout) findViewById(R.id.linear33);
		linear31 = (LinearLayout) findViewById(R.id.linear31);
		linear32 = (LinearLayout) findViewById(R.id.linear32);
		linear25 = (LinearLayout) findViewById(R.id.linear25);
		linear26 = (LinearLayout) findViewById(R.id.linear26);
		linear24 = (LinearLayout) findViewById(R.id.linear24);
		linear19 = (LinearLayout) findViewById(R.id.linear19);
		textview1 = (TextView) findViewById(R.id.textview1);
		imageview38 = (ImageView) findViewById(R.id.imageview38);
		textview5 = (TextView) findViewById(R.id.textview5);
		textview6 = (TextView) findViewById(R.id.textview6);
		textview7 = (TextView) findViewById(R.id.textview7);
		imageview66 = (ImageView) findViewById(R.id.imageview66);
		imageview67 = (ImageView) findViewById(R.id.imageview67);
		imageview62 = (ImageView) findViewById(R.id.imageview62);
		imageview63 = (ImageView) findViewById(R.id.imageview63);
		imageview65 = (ImageView) findViewById(R.id.imageview65);
		imageview64 = (ImageView) findViewById(R.id.imageview64);
		imageview58 = (ImageView) findViewById(R.id.imageview58);
		imageview59 = (ImageView) findViewById(R.id.imageview59);
		imageview54 = (ImageView) findViewById(R.id.imageview54);
		imageview55 = (ImageView) findViewById(R.id.imageview55);
		imageview56 = (ImageView) findViewById(R.id.imageview56);
		imageview57 = (ImageView) findViewById(R.id.imageview57);
		imageview44 = (ImageView) findViewById(R.id.imageview44);
		linear27 = (LinearLayout) findViewById(R.id.linear27);
		imageview45 = (ImageView) findViewById(R.id.imageview45);
		imageview46 = (ImageView) findViewById(R.id.imageview46);
		linear28 = (LinearLayout) findViewById(R.id.linear28);
		imageview47 = (ImageView) findViewById(R.id.imageview47);
		imageview48 = (ImageView) findViewById(R.id.imageview48);
		linear29 = (LinearLayout) findViewById(R.id.linear29);
		imageview49 = (ImageView) findViewById(R.id.imageview49);
		imageview53 = (ImageView) findViewById(R.id.imageview53);
		// Kept in v for the whole activity, so the handlers below do not look the service up on
		// every tap.
		v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		d = new AlertDialog.Builder(this);
		
		// Opens a fixed video link in whichever app handles ACTION_VIEW; no storage access is
		// involved.
		imageview60.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				y.setAction(Intent.ACTION_VIEW);
				y.setData(Uri.parse("https://youtu.be/fdbqpgSKRaA"));
				startActivity(y);
			}
		});
		
		// Pack button for the asset folder "bundle pack"; this is the pattern the later pack
		// buttons repeat.
		imageview52.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// 80 ms haptic pulse as tap feedback, given before the dialog appears.
				v.vibrate((long)(80));
				d.setTitle("NS TOOL 2.O");
				d.setIcon(R.drawable.ffxg);
				d.setMessage("BEST EVER PACKS ✅");
				d.setPositiveButton("AD SHOW", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						// Read when the positive button is pressed, not when the dialog opens, so
						// the path always matches the current text.
						path = textview5.getText().toString();
						// The check and the picker get different URIs. For
						// "/sdcard/Download/packs/", pathToRealUri drops the trailing slash,
						// strips "/sdcard/", turns the rest into "Download%2Fpacks" and appends it
						// after "tree/primary%3A"; pathToUri appends the same part to a document
						// URI under the Android folder tree, used only as the picker's starting
						// point.
						if (checkPermission(pathToRealUri(path))) {
							// copyAssetFolder runs synchronously on the main thread, so the web
							// page below opens only after the copy has finished or stopped at a
							// failed file.
							copyAssetFolder("bundle pack", path);
							y.setAction(Intent.ACTION_VIEW);
							y.setData(Uri.parse("http://327.go.qureka.com/"));
							startActivity(y);
						}
						else {
							// Only opens the picker. The copy is not retried when access is
							// granted; the user has to press the button again.
							askPermission(pathToUri(path));
						}
					}
				});
				d.setNegativeButton("NO THANKS,", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						// Declining just shows a short message; no copy and no page.
						SketchwareUtil.showMessage(getApplicationContext(), "Never mind!");
					}
				});
				// create() builds a fresh dialog from the builder's current settings, so each tap
				// shows its own dialog.
				d.create().show();
			}
		});
		
		// Unlike the other pack buttons, this one animates, and its negative button also copies
		// the pack, only without opening the web page.
		imageview38.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Scales the view from 90% back to full size around a pivot at half its width and
				// 70% of its height; over 300 ms with fillAfter, the view stays at the final
				// scale.
				final ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1, 0.9f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.70f);
				scaleAnimation.setDuration(300);
				scaleAnimation.setFillAfter(true);
				imageview38.startAnimation(scaleAnimation);
				v.vibrate((long)(80));
				d.setTitle("NS TOOL 2.O");
				d.setIcon(R.drawable.ffxg);
				d.setMessage("BEST EVER PACKS ✅");
				d.setPositiveButton("AD SHOW", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						path = textview5.getText().toString();
						// Same check-then-copy path as the other packs, for the asset folder
						// "remove_costume".
						if (checkPermission(pathToRealUri(path))) {
							copyAssetFolder("remove_costume", path);
							y.setAction(Intent.ACTION_VIEW);
							y.setData(Uri.parse("http://327.go.qureka.com/"));
							startActivity(y);
						}
						else {
							askPermission(pathToUri(path));
						}
					}
				});
				d.setNegativeButton("NO THANKS,", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						// The negative choice repeats the check and copy for the same folder but
						// skips the web page, so the pack is written either way.
						path = textview5.getText().toString();
						if (checkPermission(pathToRealUri(path))) {
							copyAssetFolder("remove_costume", path);
						}
						else {
							// Without access, the picker opens here as well; the user must tap
							// again after granting.
							askPermission(pathToUri(path));
						}
					}
				});
				d.create().show();
			}
		});
		
		// Pack buttons from here through imageview57 follow the imageview52 flow, differing only
		// in the asset folder name passed to copyAssetFolder.
		imageview66.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				v.vibrate((long)(80));
				d.setTitle("NS TOOL 2.O");
				d.setIcon(R.drawable.ffxg);
				d.setMessage("BEST EVER PACKS ✅");
				d.setPositiveButton("AD SHOW", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						path = textview5.getText().toString();
						if (checkPermission(pathToRealUri(path))) {
							// Folder "black blazer bundle" under the app's assets; its entries are
							// written into the folder from textview5.
							copyAssetFolder("black blazer bundle", path);
							y.setAction(Intent.ACTION_VIEW);
							y.setData(Uri.parse("http://327.go.qureka.com/"));
							startActivity(y);
						}
						else {
							askPermission(pathToUri(path));
						}
					}
				});
				d.setNegativeButton("NO THANKS,", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						SketchwareUtil.showMessage(getApplicationContext(), "Never mind!");
					}
				});
				d.create().show();
			}
		});
		
		imageview67.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				v.vibrate((long)(80));
				d.setTitle("NS TOOL 2.O");
				d.setIcon(R.drawable.ffxg);
				d.setMessage("BEST EVER PACKS ✅");
				d.setPositiveButton("AD SHOW", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						path = textview5.getText().toString();
						if (checkPermission(pathToRealUri(path))) {
							copyAssetFolder("DJ alok type bundle", path);
							y.setAction(Intent.ACTION_VIEW);
							y.setData(Uri.parse("http://327.go.qureka.com/"));
							startActivity(y);
						}
						else {
							askPermission(pathToUri(path));
						}
					}
				});
				d.setNegativeButton("NO THANKS,", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						SketchwareUtil.showMessage(getApplicationContext(), "Never mind!");
					}
				});
				d.create().show();
			}
		});
		
		imageview62.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				v.vibrate((long)(80));
				d.setTitle("NS TOOL 2.O");
				d.setIcon(R.drawable.ffxg);
				d.setMessage("BEST EVER PACKS ✅");
				d.setPositiveButton("AD SHOW", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						path = textview5.getText().toString();
						if (checkPermission(pathToRealUri(path))) {
							// Folder "top-up bundle"; when access is missing, the same picker
							// fallback applies.
							copyAssetFolder("top-up bundle", path);
							y.setAction(Intent.ACTION_VIEW);
							y.setData(Uri.parse("http://327.go.qureka.com/"));
							startActivity(y);
						}
						else {
							askPermission(pathToUri(path));
						}
					}
				});
				d.setNegativeButton("NO THANKS,", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						SketchwareUtil.showMessage(getApplicationContext(), "Never mind!");
					}
				});
				d.create().show();
			}
		});
		
		imageview63.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				v.vibrate((long)(80));
				d.setTitle("NS TOOL 2.O");
				d.setIcon(R.drawable.ffxg);
				d.setMessage("BEST EVER PACKS ✅");
				d.setPositiveButton("AD SHOW", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						path = textview5.getText().toString();
						if (checkPermission(pathToRealUri(path))) {
							copyAssetFolder("iron man body Bundle", path);
							y.setAction(Intent.ACTION_VIEW);
							y.setData(Uri.parse("http://327.go.qureka.com/"));
							startActivity(y);
						}
						else {
							askPermission(pathToUri(path));
						}
					}
				});
				d.setNegativeButton("NO THANKS,", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						SketchwareUtil.showMessage(getApplicationContext(), "Never mind!");
					}
				});
				d.create().show();
			}
		});
		
		imageview65.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				v.vibrate((long)(80));
				d.setTitle("NS TOOL 2.O");
				d.setIcon(R.drawable.ffxg);
				d.setMessage("BEST EVER PACKS ✅");
				d.setPositiveButton("AD SHOW", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						path = textview5.getText().toString();
						if (checkPermission(pathToRealUri(path))) {
							copyAssetFolder("red jailer bundle", path);
							y.setAction(Intent.ACTION_VIEW);
							y.setData(Uri.parse("http://327.go.qureka.com/"));
							startActivity(y);
						}
						else {
							askPermission(pathToUri(path));
						}
					}
				});
				d.setNegativeButton("NO THANKS,", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						SketchwareUtil.showMessage(getApplicationContext(), "Never mind!");
					}
				});
				d.create().show();
			}
		});
		
		imageview64.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				v.vibrate((long)(80));
				d.setTitle("NS TOOL 2.O");
				d.setIcon(R.drawable.ffxg);
				d.setMessage("BEST EVER PACKS ✅");
				d.setPositiveButton("AD SHOW", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						path = textview5.getText().toString();
						if (checkPermission(pathToRealUri(path))) {
							// Folder "Vincenzo bundle"; each entry replaces any same-named
							// document in the target folder.
							copyAssetFolder("Vincenzo bundle", path);
							y.setAction(Intent.ACTION_VIEW);
							y.setData(Uri.parse("http://327.go.qureka.com/"));
							startActivity(y);
						}
						else {
							askPermission(pathToUri(path));
						}
					}
				});
				d.setNegativeButton("NO THANKS,", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						SketchwareUtil.showMessage(getApplicationContext(), "Never mind!");
					}
				});
				d.create().show();
			}
		});
		
		imageview58.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				v.vibrate((long)(80));
				d.setTitle("NS TOOL 2.O");
				d.setIcon(R.drawable.ffxg);
				d.setMessage("BEST EVER PACKS ✅");
				d.setPositiveButton("AD SHOW", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						path = textview5.getText().toString();
						if (checkPermission(pathToRealUri(path))) {
							copyAssetFolder("daino bundle", path);
							y.setAction(Intent.ACTION_VIEW);
							y.setData(Uri.parse("http://327.go.qureka.com/"));
							startActivity(y);
						}
						else {
							askPermission(pathToUri(path));
						}
					}
				});
				d.setNegativeButton("NO THANKS,", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						SketchwareUtil.showMessage(getApplicationContext(), "Never mind!");
					}
				});
				d.create().show();
			}
		});
		
		imageview59.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				v.vibrate((long)(80));
				d.setTitle("NS TOOL 2.O");
				d.setIcon(R.drawable.ffxg);
				d.setMessage("BEST EVER PACKS ✅");
				d.setPositiveButton("AD SHOW", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						path = textview5.getText().toString();
						if (checkPermission(pathToRealUri(path))) {
							copyAssetFolder("jigs bundle", path);
							y.setAction(Intent.ACTION_VIEW);
							y.setData(Uri.parse("http://327.go.qureka.com/"));
							startActivity(y);
						}
						else {
							askPermission(pathToUri(path));
						}
					}
				});
				d.setNegativeButton("NO THANKS,", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						SketchwareUtil.showMessage(getApplicationContext(), "Never mind!");
					}
				});
				d.create().show();
			}
		});
		
		imageview54.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				v.vibrate((long)(80));
				d.setTitle("NS TOOL 2.O");
				d.setIcon(R.drawable.ffxg);
				d.setMessage("BEST EVER PACKS ✅");
				d.setPositiveButton("AD SHOW", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						path = textview5.getText().toString();
						if (checkPermission(pathToRealUri(path))) {
							copyAssetFolder("Ying Yang bundle", path);
							y.setAction(Intent.ACTION_VIEW);
							y.setData(Uri.parse("http://327.go.qureka.com/"));
							startActivity(y);
						}
						else {
							askPermission(pathToUri(path));
						}
					}
				});
				d.setNegativeButton("NO THANKS,", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						SketchwareUtil.showMessage(getApplicationContext(), "Never mind!");
					}
				});
				d.create().show();
			}
		});
		
		imageview55.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				v.vibrate((long)(80));
				d.setTitle("NS TOOL 2.O");
				d.setIcon(R.drawable.ffxg);
				d.setMessage("BEST EVER PACKS ✅");
				d.setPositiveButton("AD SHOW", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						path = textview5.getText().toString();
						if (checkPermission(pathToRealUri(path))) {
							copyAssetFolder("lokesh bundle", path);
							y.setAction(Intent.ACTION_VIEW);
							y.setData(Uri.parse("http://327.go.qureka.com/"));
							startActivity(y);
						}
						else {
							askPermission(pathToUri(path));
						}
					}
				});
				d.setNegativeButton("NO THANKS,", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						SketchwareUtil.showMessage(getApplicationContext(), "Never mind!");
					}
				});
				d.create().show();
			}
		});
		
		imageview56.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				v.vibrate((long)(80));
				d.setTitle("NS TOOL 2.O");
				d.setIcon(R.drawable.ffxg);
				d.setMessage("BEST EVER PACKS ✅");
				d.setPositiveButton("AD SHOW", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						path = textview5.getText().toString();
						if (checkPermission(pathToRealUri(path))) {
							copyAssetFolder("red criminal", path);
							y.setAction(Intent.ACTION_VIEW);
							y.setData(Uri.parse("http://327.go.qureka.com/"));
							startActivity(y);
						}
						else {
							askPermission(pathToUri(path));
						}
					}
				});
				d.setNegativeButton("NO THANKS,", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						SketchwareUtil.showMessage(getApplicationContext(), "Never mind!");
					}
				});
				d.create().show();
			}
		});
		
		imageview57.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				v.vibrate((long)(80));
				d.setTitle("NS TOOL 2.O");
				d.setIcon(R.drawable.ffxg);
				d.setMessage("BEST EVER PACKS ✅");
				d.setPositiveButton("AD SHOW", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						path = textview5.getText().toString();
						if (checkPermission(pathToRealUri(path))) {
							// The folder name passed here must match the asset folder's exact
							// spelling, because AssetManager.list looks names up as given.
							copyAssetFolder("Balck t-shirt bundle", path);
							y.setAction(Intent.ACTION_VIEW);
							y.setData(Uri.parse("http://327.go.qureka.com/"));
							startActivity(y);
						}
						else {
							askPermission(pathToUri(path));
						}
					}
				});
				d.setNegativeButton("NO THANKS,", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						SketchwareUtil.showMessage(getApplicationContext(), "Never mind!");
					}
				});
				d.create().show();
			}
		});
		
		// Pack buttons from imageview44 through imageview49 use the same dialog and copy flow but
		// give no vibration.
		imageview44.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				d.setTitle("NS TOOL 2.O");
				d.setIcon(R.drawable.ffxg);
				d.setMessage("BEST EVER PACKS ✅");
				d.setPositiveButton("AD SHOW", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						path = textview5.getText().toString();
						if (checkPermission(pathToRealUri(path))) {
							// Copies "yellow anjelic"; imageview46 passes the same folder name, so
							// both buttons write the same files.
							copyAssetFolder("yellow anjelic", path);
							y.setAction(Intent.ACTION_VIEW);
							y.setData(Uri.parse("http://327.go.qureka.com/"));
							startActivity(y);
						}
						else {
							askPermission(pathToUri(path));
						}
					}
				});
				d.setNegativeButton("NO THANKS,", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						SketchwareUtil.showMessage(getApplicationContext(), "Never mind!");
					}
				});
				d.create().show();
			}
		});
		
		imageview45.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				d.setTitle("NS TOOL 2.O");
				d.setIcon(R.drawable.ffxg);
				d.setMessage("BEST EVER PACKS ✅");
				d.setPositiveButton("AD SHOW", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						path = textview5.getText().toString();
						if (checkPermission(pathToRealUri(path))) {
							// Folder "white ninja"; the page opens only when checkPermission
							// reports both read and write access.
							copyAssetFolder("white ninja", path);
							y.setAction(Intent.ACTION_VIEW);
							y.setData(Uri.parse("http://327.go.qureka.com/"));
							startActivity(y);
						}
						else {
							askPermission(pathToUri(path));
						}
					}
				});
				d.setNegativeButton("NO THANKS,", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						SketchwareUtil.showMessage(getApplicationContext(), "Never mind!");
					}
				});
				d.create().show();
			}
		});
		
		imageview46.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				d.setTitle("NS TOOL 2.O");
				d.setIcon(R.drawable.ffxg);
				d.setMessage("BEST EVER PACKS ✅");
				d.setPositiveButton("AD SHOW", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						path = textview5.getText().toString();
						if (checkPermission(pathToRealUri(path))) {
							copyAssetFolder("yellow anjelic", path);
							y.setAction(Intent.ACTION_VIEW);
							y.setData(Uri.parse("http://327.go.qureka.com/"));
							startActivity(y);
						}
						else {
							askPermission(pathToUri(path));
						}
					}
				});
				d.setNegativeButton("NO THANKS,", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						SketchwareUtil.showMessage(getApplicationContext(), "Never mind!");
					}
				});
				d.create().show();
			}
		});
		
		imageview47.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				d.setTitle("NS TOOL 2.O");
				d.setIcon(R.drawable.ffxg);
				d.setMessage("BEST EVER PACKS ✅");
				d.setPositiveButton("AD SHOW", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						path = textview5.getText().toString();
						if (checkPermission(pathToRealUri(path))) {
							// Folder "assein Bundle"; its entries go to the folder named by
							// textview5 at the time of the tap.
							copyAssetFolder("assein Bundle", path);
							y.setAction(Intent.ACTION_VIEW);
							y.setData(Uri.parse("http://327.go.qureka.com/"));
							startActivity(y);
						}
						else {
							askPermission(pathToUri(path));
						}
					}
				});
				d.setNegativeButton("NO THANKS,", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						SketchwareUtil.showMessage(getApplicationContext(), "Never mind!");
					}
				});
				d.create().show();
			}
		});
		
		imageview48.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				d.setTitle("NS TOOL 2.O");
				d.setIcon(R.drawable.ffxg);
				d.setMessage("BEST EVER PACKS ✅");
				d.setPositiveButton("AD SHOW", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						path = textview5.getText().toString();
						if (checkPermission(pathToRealUri(path))) {
							copyAssetFolder("blue king", path);
							y.setAction(Intent.ACTION_VIEW);
							y.setData(Uri.parse("http://327.go.qureka.com/"));
							startActivity(y);
						}
						else {
							askPermission(pathToUri(path));
						}
					}
				});
				d.setNegativeButton("NO THANKS,", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						SketchwareUtil.showMessage(getApplicationContext(), "Never mind!");
					}
				});
				d.create().show();
			}
		});
		
		imageview49.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				d.setTitle("NS TOOL 2.O");
				d.setIcon(R.drawable.ffxg);
				d.setMessage("BEST EVER PACKS ✅");
				d.setPositiveButton("AD SHOW", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						path = textview5.getText().toString();
						if (checkPermission(pathToRealUri(path))) {
							// Folder "event bundle"; a failed entry shows the failure message and
							// ends the copy early.
							copyAssetFolder("event bundle", path);
							y.setAction(Intent.ACTION_VIEW);
							y.setData(Uri.parse("http://327.go.qureka.com/"));
							startActivity(y);
						}
						else {
							askPermission(pathToUri(path));
						}
					}
				});
				d.setNegativeButton("NO THANKS,", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						SketchwareUtil.showMessage(getApplicationContext(), "Never mind!");
					}
				});
				d.create().show();
			}
		});
		
		// Opens this app's store listing through the shared intent y.
		imageview53.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				y.setAction(Intent.ACTION_VIEW);
				y.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.quanodex"));
				startActivity(y);
			}
		});
	}
	
	/**
	 * Shows R.layout.dialog with its title bar removed over
	 * a fully transparent background, then checks storage access once at startup. This runs on
	 * every onCreate, so recreating the activity shows the dialog again.
	 */
	private void initializeLogic() {
		final Dialog dialog = new Dialog(this);
		 // The title feature has to be requested before setContentView, or the dialog would keep
		 // its title bar.
		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 dialog.setContentView(R.layout.dialog); 
		 dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		 dialog.show();
		 // Sets the activity title that the toolbar shows, since the toolbar was installed as the
		 // action bar in initialize.
		 setTitle("For Free Fire Max");
		// Same startup check as the pack buttons: tree URI for the check, document URI for the
		// picker's starting point.
		path = textview5.getText().toString();
		// Nothing is done when access already exists; the branch only exists to select the picker
		// fallback.
		if (checkPermission(pathToRealUri(path))) {
			
		}
		else {
			// With no access, the folder picker opens at launch, on top of the dialog shown above.
			askPermission(pathToUri(path));
		}
	}
	
	@Override
	protected void onDestroy() {
		// Stops the shared timer together with the activity, so no timer thread keeps a reference
		// to it.
		super.onDestroy();
		_timer.cancel();
	}
	
	@Deprecated
	public void showMessage(String _s) {
		// Uses the application context, so the toast does not hold on to this activity.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Fills a two-element array with coordinates relative to the window, not the screen; index
		// 0 is x.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		// Same call as getLocationX; index 1 of the array is y.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are inclusive: min 3 and max 5 give nextInt(3), which is 0 to 2, plus 3, so
		// 3 to 5. If max equals min minus one, the bound is 0 and nextInt throws
		// IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The sparse array can keep entries whose value is false after an item is unchecked, so
		// only positions with a true value are copied out, as doubles.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with the display density; for example, 10 dp at density 2.0 gives
		// 20.0 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Pixel width of the current display metrics, which follows the current orientation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	public void _shadowface() {
	}
	
	/**
	 * Request code passed to ActivityCompat.requestPermissions for the read and write storage
	 * permissions below API 30.
	 */
	static final int REQUEST_CODE = 333; 
	/**
	 * Request code for the all-files-access settings screen; onActivityResult matches it to tell
	 * that screen's result apart from the picker's.
	 */
	static final int OLD_REQUEST = 2000; 
	/**
	 * Request code for the folder picker started by askPermission; onActivityResult persists the
	 * granted tree only for this code.
	 */
	private static final int new_folder = 43;
	/**
	 * Holds the tree wrapper from the most recent checkPermission call and is replaced by every
	 * call.
	 */
	private DocumentFile dFile;
	private Uri muri;
	private SharedPreferences sha;
	private TimerTask t;
	
	private ProgressDialog p;
	/**
	 * The picker intent reused by askPermission. addFlags adds to its existing flags, and
	 * onActivityResult reads these same flags to decide which access to persist.
	 */
	private Intent i = new Intent();
	/**
	 * Scratch strings shared by pathToRealUri and pathToUri; uriFor1 is reset at the start of each
	 * call and returned after uriFor2 is appended.
	 */
	private String uriFor1 = "";
	private String uriFor2 = "";
	
	
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		// Only two request codes are handled; any other code falls through to the default case and
		// does nothing.
		super.onActivityResult(_requestCode, _resultCode, _data);
		switch(_requestCode) {
			case new_folder:
			// A cancelled picker or a result without data leaves access unchanged, so later checks
			// still fail and the picker opens again on the next tap.
			if ((_resultCode == RESULT_OK) && (_data != null)) {
				Uri uri = _data.getData();
				// A bare storage root (ending in ':') was picked, so ask again
				if (Uri.decode(uri.toString()).endsWith(":")) {
					SketchwareUtil.showMessage(getApplicationContext(), "⛔");
					
					// Reopens the picker, starting at the root that was just chosen, until a
					// folder below a root is chosen.
					askPermission(uri.toString());
				}
				else { 
					// askPermission added both read and write grant flags to i, so the mask keeps
					// both. Persisting them lets the access survive restarts, which is what makes
					// checkPermission return true on later taps.
					int takeFlags = i.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					getContentResolver().takePersistableUriPermission(uri, takeFlags);
					
				}
			}break;
			case OLD_REQUEST:
			if (Build.VERSION.SDK_INT >= 30){
				Environment.isExternalStorageManager();
			}break;
			default:break;
		}
	}
	public void RequestPermission_Dialog () {
		// API 30 and above use all-files access instead of the runtime storage permissions.
		if (Build.VERSION.SDK_INT >= 30) {
			try {
				// The "package:" data URI opens the settings entry for this app. If starting it
				// throws, the catch below opens the general all-files-access screen with no
				// package given.
				Intent intent = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"); intent.addCategory("android.intent.category.DEFAULT"); intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
				startActivityForResult(intent, OLD_REQUEST);
			} catch (Exception e) {
				Intent intent = new Intent(); intent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"); startActivityForResult(intent, OLD_REQUEST);
			}}
		else ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
	}
	
	/**
	 * Returns true on API 30 and above only when all-files access is granted; below that, only
	 * when both the read and the write runtime permissions are granted.
	 */
	public boolean permission() { boolean PERMISSION = false; if (Build.VERSION.SDK_INT >= 30) { PERMISSION = Environment.isExternalStorageManager(); }
		else {int write = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE); int read = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
			// Both permissions are required; a grant of just one of them still gives false.
			PERMISSION = (write == PackageManager.PERMISSION_GRANTED) && (read == PackageManager.PERMISSION_GRANTED);
		} return PERMISSION;
	}public void askPermission (String _path) { i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION|Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION); i.setAction(Intent.ACTION_OPEN_DOCUMENT_TREE); i.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(_path)); startActivityForResult(i, new_folder);
	}
	/**
	 * Wraps the tree URI in a DocumentFile and stores it in dFile. It returns true only when the
	 * tree reports both read and write access, which needs a grant such as the persisted one from
	 * onActivityResult.
	 */
	public boolean checkPermission (String _path) { Uri _uri= Uri.parse(_path);dFile=DocumentFile.fromTreeUri(getApplicationContext(),_uri);if(dFile.canRead()&&dFile.canWrite()){return true;}else{return false;}
	}
	// Maps a /sdcard or /storage/emulated/0 path to an external storage tree URI
	public String pathToRealUri(String _path) {uriFor1="content://com.android.externalstorage.documents/tree/primary%3A";if(_path.endsWith("/")){_path =_path.substring(0,_path.length()-1);}if(_path.contains("/sdcard/")){uriFor2=_path.replace("/sdcard/","").replace("/","%2F");if(uriFor2.substring(uriFor2.length()-1,uriFor2.length()).equals("/")){uriFor2=uriFor1.substring(0,uriFor1.length()-1);}}else{if(_path.contains("/storage/")&&_path.contains("/emulated/")){uriFor2=_path.replace("/storage/emulated/0/","").replace("/","%2F");if(uriFor2.substring(uriFor2.length()-1,uriFor2.length()).equals("/")){uriFor2=uriFor1.substring(0,uriFor1.length()-1);}}	}	uriFor1+=uriFor2;return uriFor1;}
	// Maps a path to a document URI under the Android folder tree, used as the picker's initial location
	public String pathToUri(String _path) {uriFor1="content://com.android.externalstorage.documents/tree/primary%3AAndroid/document/primary%3A";if(_path.endsWith("/")){_path =_path.substring(0,_path.length()-1);}if(_path.contains("/sdcard/")){uriFor2=_path.replace("/sdcard/","").replace("/","%2F");if(uriFor2.substring(uriFor2.length()-1,uriFor2.length()).equals("/")){uriFor2=uriFor1.substring(0,uriFor1.length()-1);}}else{if(_path.contains("/storage/")&&_path.contains("/emulated/")){uriFor2=_path.replace("/storage/emulated/0/","").replace("/","%2F");if(uriFor2.substring(uriFor2.length()-1,uriFor2.length()).equals("/")){uriFor2=uriFor1.substring(0,uriFor1.length()-1);}}	}	uriFor1+=uriFor2;return uriFor1;}
	/**
	 * Copies one asset file into a document URI. Both streams are opened by try-with-resources,
	 * data moves in 1 KB chunks until read returns -1, and the method returns true after a success
	 * message, or false after showing the exception text.
	 */
	private boolean copyAsset(final String assetPath, final Uri targetUri) {
		final ContentResolver resolver = getApplicationContext().getContentResolver();
		try (final InputStream inputStream = getApplicationContext().getAssets().open(assetPath);
			final OutputStream outputStream = resolver.openOutputStream(targetUri)) { 
			final byte[] buffer = new byte[1024]; 
			int size = inputStream.read(buffer);
			// read returns -1 at end of stream and cannot return 0 for this non-empty buffer, so
			// size > 0 stops exactly at the end.
			while (size > 0) { // Copy file
				outputStream.write(buffer, 0, size);
				size = inputStream.read(buffer); } outputStream.flush(); outputStream.close(); inputStream.close(); SketchwareUtil.showMessage(getApplicationContext(), "success ✔️ نجاح " ); return true; } catch (final Exception ex) {
			// Any failure, including an unreadable asset or a URI that cannot be opened, passes
			// the exception text to FileUtil.writeFile for /sdcard/log.txt and shows it as a toast
			// before returning false.
			FileUtil.writeFile("/sdcard/log.txt", "\n3   "+(ex.toString())); SketchwareUtil.showMessage(getApplicationContext(), ex.toString()); return false; }
	}
	/**
	 * Lists the entries of one asset folder and, for every name, replaces the same-named document
	 * in the target tree with a new file holding the asset's bytes. A failed copy stops the loop;
	 * a completion message appears after the last entry.
	 */
	private void copyAssetFolder(final String fromAssetPath, final String toPath) {
		final AssetManager assetManager = getAssets();
		String[] files = null;
		// An IOException from list is ignored here, so files keeps whatever value it had when the
		// exception occurred.
		try { files = assetManager.list(fromAssetPath);} catch (final IOException e) {}
		final ArrayList<String> list = new ArrayList<>(Arrays.asList(files));
		// i and y move together, and y indexes the list. With 3 entries, size is 2, so the
		// completion message shows when y reaches 2; an empty folder runs no iteration and shows
		// nothing.
		for(int i=0,y=0; i<list.size();i++,y++) {
			// When no document of this name exists yet, findFile yields null, the delete call
			// throws, and the catch skips deletion, so a fresh file is then created. Any other
			// exception for this file is caught by the outer catch, which shows "😓❌", and the loop
			// moves on to the next file.
			try { final Uri tree = Uri.parse(pathToRealUri(toPath)); final String filename = list.get(y); final int size = list.size()-1;  final DocumentFile DFile = DocumentFile.fromTreeUri(getApplicationContext(), tree); final Uri Myuri = Uri.parse(tree.toString()+"%2"+filename); DocumentFile.fromTreeUri(getApplicationContext(), Myuri); try{ final DocumentFile file  = DFile.findFile(filename);  DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), file.getUri()); DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), Myuri); }catch(final java.io.FileNotFoundException e){} catch (final Exception e){} final Uri Result = DFile.createFile("*/*", filename).getUri();
				// Asset paths are relative to the assets root, so the folder and the entry name
				// are joined with "/", for example "jigs bundle" plus the entry name.
				final boolean copy = copyAsset(fromAssetPath + "/" + filename, Result);
				// A false result from copyAsset returns right away, leaving later entries
				// uncopied; copyAsset has already shown the exception text.
				if(!copy){ SketchwareUtil.showMessage(getApplicationContext(), "😓❌"); return ;} else if(y >= size){ SketchwareUtil.showMessage(getApplicationContext(), "️😎✔️");}}catch(Exception r){ SketchwareUtil.showMessage(getApplicationContext(), "😓❌"); }
		}}
	
	/**
	 * Copies a regular file into the tree for _path. It deletes any document of the same name,
	 * creates a new one with a type from mime, streams 16 KB chunks, and returns true only when
	 * the whole copy and the closing succeed.
	 */
	public boolean copy(File _file, String _path, Context _context) {
		boolean returnresult = true;
		DocumentFile pickedDir = DocumentFile.fromTreeUri(getApplicationContext(), Uri.parse(pathToRealUri(_path)));
		try {
				// The name searched for is the last segment of the file's path, so
				// "/sdcard/a/b.png" looks for "b.png".
				DocumentFile file1 = pickedDir.findFile(Uri.parse(_file.getPath()).getLastPathSegment());
				DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), file1.getUri());
		}
		catch (Exception e) {
			// When no document of that name exists, findFile gives null and the failed delete
			// lands here; the copy still goes ahead.
			e.printStackTrace();
		}
		
		// The document takes the type from the file's extension and keeps the file's own name.
		DocumentFile newDFile = pickedDir.createFile(mime(_file.toURI().toString()), _file.getName());
		
		FileInputStream fis = null;
		OutputStream out = null;
		{try {
			  fis = new FileInputStream(_file);
			  out = _context.getContentResolver().openOutputStream(newDFile.getUri());
			  
			  byte[] buf = new byte[16 * 1024];
			  int len;
			  
			// Loops until read returns -1, writing only the len bytes each read filled.
			while((len = fis.read(buf))!=-1) {
			out.write(buf, 0, len);
			}
			// The finally block still runs before this value is returned, so a close failure there
			// replaces the true with false.
			return returnresult;
			}
			catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
			}
			catch (IOException e) {
			e.printStackTrace();
			return false;
			}
			finally
			{try {
			// Each stream is closed only if it was opened, so an earlier failure on open does not
			// cause a second exception here.
			if (fis != null) fis.close();
			if (out != null) out.close();
			}
			catch (IOException e) {
			e.printStackTrace();
			return false;
			}
		}}
	}
	/**
	 * Maps a path or URL string to a MIME type by its extension, for example
	 * "file:/sdcard/a/b.png" gives "png" and then "image/png".
	 */
	public String mime(String _path) {
		String mime;
		String extension = MimeTypeMap.getFileExtensionFromUrl(_path);
		if (extension != null) {
			// When MimeTypeMap knows no type for the extension, this returns null rather than the
			// empty string.
			mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		} else {
			mime = "";
		}
		return  mime;
	}
}
