/*
 * Checks the lap analysis screen of one session. open writes an optional configuration and a
 * single session, then walks the device list and the session list to reach that screen, keeping it
 * in shown. Tests drive it with taps, long clicks and horizontal drags on the bar chart, and read
 * back the labels it fills. Each lap is a lap time followed by its splits, all in milliseconds, so
 * the expected texts follow from the data; 44100, for example, is shown as 44''10. Native graphics
 * mode is needed so that the chart is drawn into real pixels.
 */
package b4a.ALFANO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/** The lap analysis of one session, reached from the device list and the sessions screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourbeTest {
	private Android android;
	private Activity shown;

	/** Five laps of three splits, in milliseconds; lap 3 is the best. */
	private void open(String configuration, String type, int[]... laps) throws Exception {
		android = new Android();
		// A null configuration leaves the folder without one, so the screen runs on whatever
		// settings the launch sets up.
		if (configuration != null) {
			new File(android.folder(), "configuration").mkdirs();
			Files.write(new File(android.folder(), "configuration/configuration_en_cours.csv").toPath(), configuration.getBytes());
		}
		android.session("1234", "PAUL", "Lonato", "05-03-2024", "14:30", type, laps);
		android.launch();
		android.tap(android.find("PAUL"));
		android.tap(android.top().get().findViewById(R.id.buttongraphique1));
		// The session row has to be selected before the graph button of the session list opens the
		// lap screen.
		android.tap(android.find("LONATO"));
		shown = android.tap(android.top().get().findViewById(R.id.buttongraphique1));
	}

	private void openFiveLaps(String configuration) throws Exception {
		open(configuration, "PROIII evo", new int[] { 45230, 15000, 15100, 15130 }, new int[] { 44800, 14900, 15000, 14900 },
				new int[] { 44100, 14800, 14700, 14600 }, new int[] { 44500, 14700, 14900, 14900 }, new int[] { 46000, 15500, 15200, 15300 });
	}

	/**
	 * Reads a label's text; the id must name a TextView, or the cast fails.
	 */
	private String text(int id) {
		return ((TextView) shown.findViewById(id)).getText().toString();
	}

	private void tap(int id) {
		android.tap(shown.findViewById(id));
	}

	/**
	 * Presses at x = from and moves to x = to on the bar chart, 10 ms apart at y 10, then idles;
	 * no ACTION_UP is sent, so the move alone has to change the lap.
	 */
	private void drag(float from, float to) {
		View bars = shown.findViewById(R.id.pnlbars);
		long t = SystemClock.uptimeMillis();
		bars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 10, 0));
		bars.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, to, 10, 0));
		android.idle();
	}

	@Test
	public void opensOnTheBestLapAndStepsThroughLaps() throws Exception {
		openFiveLaps(null);
		assertTrue(shown instanceof courbe);
		// Lap 3 has the smallest lap time, 44100, so the screen opens on it with a zero delta and
		// the best-lap label.
		assertEquals("3/5", text(R.id.lblnumtour));
		assertEquals("44''10", text(R.id.lbllaptime));
		assertEquals("+ 0''00", text(R.id.lbldeltalap));
		assertEquals("Best lap", text(R.id.lblbestlap));
		assertEquals("Split 1 : 14''80", text(R.id.lblpartieltime1));
		assertEquals("Split 3 : 14''60", text(R.id.lblpartieltime3));
		// The session has three splits, so the fourth split label is hidden.
		assertEquals(View.INVISIBLE, shown.findViewById(R.id.lblpartieltime4).getVisibility());
		assertEquals("0", text(R.id.lblrpmmin));
		assertEquals("80", text(R.id.lblrpmmax));
		assertEquals("9", text(R.id.lblspeedgpsmin));
		assertEquals("11", text(R.id.lblt1min));
		tap(R.id.buttontoursuivant);
		assertEquals("4/5", text(R.id.lblnumtour));
		// Lap 4 takes 44500, and 44500 - 44100 = 400 ms, which is shown as 0''40.
		assertEquals("+ 0''40", text(R.id.lbldeltalap));
		// A drag of 20 pixels to the left moves one lap forward; the drag back to the right moves
		// one lap back.
		drag(200, 180);
		assertEquals("5/5", text(R.id.lblnumtour));
		// Next on the last lap stays there, just as previous on the first lap does.
		tap(R.id.buttontoursuivant);
		assertEquals("5/5", text(R.id.lblnumtour));
		drag(180, 200);
		assertEquals("4/5", text(R.id.lblnumtour));
		// A long click jumps to the first or the last lap instead of stepping by one.
		shown.findViewById(R.id.buttontourprecedant).performLongClick();
		android.idle();
		assertEquals("1/5", text(R.id.lblnumtour));
		tap(R.id.buttontourprecedant);
		assertEquals("1/5", text(R.id.lblnumtour));
		shown.findViewById(R.id.buttontoursuivant).performLongClick();
		android.idle();
		assertEquals("5/5", text(R.id.lblnumtour));
		tap(R.id.buttonbestlap);
		assertEquals("3/5", text(R.id.lblnumtour));
	}

	@Test
	public void theoreticalLapAddsTheBestSplits() throws Exception {
		openFiveLaps(null);
		// The best time at each split position is added: 14700 from lap 4, 14700 from lap 3 and
		// 14600 from lap 3 make 44000, which is 100 ms under the best real lap.
		tap(R.id.buttontheorique);
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// The message names each split, with two spaces after Split, together with the lap it came
		// from.
		assertTrue(message, message.contains("Split  1 : 14''70   Lap  4"));
		assertTrue(message, message.contains("Theoretical lap : 44''00"));
	}

	@Test
	public void textSizePanelResizesTheLabels() throws Exception {
		openFiveLaps(null);
		tap(R.id.buttontextsize);
		assertEquals(View.VISIBLE, shown.findViewById(R.id.paneltextsize).getVisibility());
		((android.widget.SeekBar) shown.findViewById(R.id.seekbartextsize)).setProgress(30);
		android.idle();
		// The size is turned back into sp by dividing pixels by the scaled density, so progress 30
		// must give 30 sp.
		assertEquals(30f, ((TextView) shown.findViewById(R.id.lbldate)).getTextSize() / shown.getResources().getDisplayMetrics().scaledDensity, 0.01);
		// Tapping the panel itself closes it.
		tap(R.id.paneltextsize);
		assertEquals(View.GONE, shown.findViewById(R.id.paneltextsize).getVisibility());
		// Back from the lap screen returns to the session list.
		tap(R.id.buttonretour);
		assertTrue(android.top().get() instanceof choixsession);
	}

	@Test
	public void chartHasOneBarALapWithTheCurrentOneRed() throws Exception {
		openFiveLaps(null);
		View bars = shown.findViewById(R.id.pnlbars);
		Bitmap chart = ((BitmapDrawable) bars.getBackground()).getBitmap();
		// Scans the bottom pixel row, which the test relies on every bar touching, and counts a
		// bar each time the colour turns red or gray; five laps give one red bar for the current
		// lap and four gray ones.
		int y = chart.getHeight() - 1, red = 0, gray = 0, previous = 0;
		for (int x = 0; x < chart.getWidth(); x++) {
			int c = chart.getPixel(x, y);
			if (c != previous && c == Common.Colors.Red)
				red++;
			if (c != previous && c == Common.Colors.Gray)
				gray++;
			previous = c;
		}
		assertEquals(1, red);
		assertEquals(4, gray);
	}

	@Test
	public void unitsGroupsWithoutDataAndGapsOverAMinute() throws Exception {
		// The second lap carries only its lap time in a 27-value array whose other values stay
		// zero, standing for a lap without sensor data.
		int[] noSensors = new int[27];
		noSensors[0] = 44100;
		// The first lap, 105720, is far slower than the second, 44100, so the screen opens on lap
		// 2, the best.
		open("Unite temperature;1\nUnite vitesse;1\nlanguage;3\nformat date;0\n", "PROIII evo", new int[] { 105720, 35000, 35000, 35720 }, noSensors);
		assertEquals("2/2", text(R.id.lblnumtour));
		// On the lap without data the RPM label and the t1 minimum are gone, and they come back on
		// lap 1.
		assertEquals(View.GONE, shown.findViewById(R.id.lblrpm).getVisibility());
		assertEquals(View.GONE, shown.findViewById(R.id.lblt1min).getVisibility());
		tap(R.id.buttontourprecedant);
		assertEquals(View.VISIBLE, shown.findViewById(R.id.lblt1min).getVisibility());
		assertEquals("5.6", text(R.id.lblspeedgpsmin));
		assertEquals("51.8", text(R.id.lblt1min));
		// 105720 - 44100 = 61620 ms, which is over a minute, so the delta gets a minutes part:
		// 1'1''62.
		assertEquals("+ 1'1''62", text(R.id.lbldeltalap));
	}

	@Test
	public void adsgpsSpeedPointsShareTheColumnLeftOfTheSplits() throws Exception {
		// With this session type the screen adds five speed labels, and each must start with
		// Speed, share the first one's left edge, end left of the split column and fit inside the
		// lap info panel.
		open(null, "ADSGPS", new int[] { 45000, 15000, 15000, 15000 });
		View info = shown.findViewById(R.id.pnlinfotour), splits = shown.findViewById(R.id.lblpartieltime1);
		for (int id : new int[] { R.id.lbltimevitesse1, R.id.lbltimevitesse2, R.id.lbltimevitesse3, R.id.lbltimevitesse4, R.id.lbltimevitesse5 }) {
			View speed = shown.findViewById(id);
			assertTrue(((TextView) speed).getText().toString().startsWith("Speed"));
			assertEquals(shown.findViewById(R.id.lbltimevitesse1).getLeft(), speed.getLeft());
			assertTrue(speed.getRight() <= splits.getLeft() && speed.getBottom() <= info.getHeight());
		}
	}
}
