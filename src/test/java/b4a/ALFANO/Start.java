/*
 * Launches the app once and shows the first activity three ways: by class name, as the text of its
 * views, and as a bitmap of its whole window.
 */
package b4a.ALFANO;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app from its launcher, as a user does, and prints what the screen shows; the screen is
 * saved as target/screen.png. -Dphone=FOLDER puts that folder's files on the phone first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		Android android = new Android();
		if (System.getProperty("phone") != null)
			android.put(new File(System.getProperty("phone")));
		Activity shown = android.launch();
		View root = shown.getWindow().getDecorView();
		System.out.println("Screen: " + shown.getClass().getSimpleName());
		System.out.print(Android.screen(root));
		// The bitmap takes the window's laid-out size, native graphics mode makes the drawing real
		// pixels, and PNG, being lossless, ignores the quality value of 100.
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
