/*
 * Runs one JUnit method with native graphics, so drawing the decor view gives real pixels and not
 * an empty bitmap. The activity is not named in the code. The package's MAIN/LAUNCHER intent is
 * resolved through the package manager, and the class it names is loaded and built with that same
 * intent. After setup and visible(), the window's view tree is printed depth first, then drawn
 * once into an ARGB bitmap that is saved as a PNG.
 */
package com.ixrodex.imiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of the README's start command (`mvn -Pstart test`): under Robolectric it
 * starts the stand-in server, launches the activity the manifest's MAIN/LAUNCHER intent
 * resolves to, prints the texts on its screen and writes its window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// The server is started before the activity is set up, so the requests the activity makes
		// while it is created and resumed have something to answer them.
		Server.start();
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// resolveActivity returns null when the manifest gives this package no launcher activity,
		// and the next line then fails with a NullPointerException.
		ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
		launcher.setClassName(app, info.activityInfo.name);
		// visible() attaches the window so it gets laid out. Without it the decor view stays 0 by
		// 0, and Bitmap.createBitmap below throws for a zero width or height.
		Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class),
				launcher).setup().visible().get();
		View root = activity.getWindow().getDecorView();
		System.out.println("Started " + info.activityInfo.name);
		print(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The output path comes only from the start.png system property. If it is unset,
		// getProperty returns null and the FileOutputStream constructor throws.
		try (FileOutputStream out = new FileOutputStream(System.getProperty("start.png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot " + System.getProperty("start.png"));
	}

	/**
	 * Walks the tree depth first in child order, and a view that is not VISIBLE is skipped with
	 * all its children. A TextView with empty text prints its hint in brackets instead: a hint of
	 * Name prints "  [Name]", and a null hint prints "[null]".
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
