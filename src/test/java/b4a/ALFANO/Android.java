/*
 * Drives the app under Robolectric. The constructor resets module static fields by reflection so
 * each test starts as a new process. launch builds main and calls idle. idle runs the main looper
 * in rounds and, after each round, pushes a controller for each started activity of this app. It
 * records intents for other apps, treats new outside intents or permission requests as covering
 * the top activity, and pops finishing activities to resume the one below. Helpers read the view
 * tree and write session CSV files in the app's format.
 */
package b4a.ALFANO;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Plays Android's part for the app under Robolectric: a new process, files already on the phone,
 * the activities the app starts (each one on top of the last, paused below it) and the ones it
 * finishes, and the main looper's time.
 */
public class Android {
	public final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();
	public final Application app = RuntimeEnvironment.getApplication();

	/** A fresh process: the modules' static state is what a new process has. */
	public Android() throws Exception {
		// Each listed module must declare all five fields, or getDeclaredField throws
		// NoSuchFieldException.
		for (String m : new String[] { "main", "listeappareil", "choixsession", "courbe", "listdriver", "bluetooth" }) {
			Class<?> c = Class.forName("b4a.ALFANO." + m);
			set(c, "processBA", null);
			set(c, "mostCurrent", null);
			set(c, "previousOne", null);
			set(c, "isFirst", true);
			set(c, "afterFirstLayout", false);
		}
		set(main.class, "processGlobalsRun", false);
		set(starter.class, "processBA", null);
		set(anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class, "starter", null);
		BA.applicationContext = null;
		// Setting the log system property sends Robolectric's log to standard output.
		if (System.getProperty("log") != null)
			org.robolectric.shadows.ShadowLog.stream = System.out;
	}

	/**
	 * Works only on static fields, since the receiver is null. setAccessible reaches private ones
	 * such as processGlobalsRun.
	 */
	private static void set(Class<?> c, String field, Object value) throws Exception {
		Field f = c.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	public File folder() {
		return app.getExternalFilesDir(null);
	}

	/** Puts the files of a folder in the app's external folder, as files already on the phone. */
	public void put(File from) throws Exception {
		// Files.copy throws when a file of that name already exists, and a missing source folder
		// gives a null listing.
		for (File f : from.listFiles())
			Files.copy(f.toPath(), new File(folder(), f.getName()).toPath());
	}

	/** Starts the app from its launcher and follows it until it waits for the user. */
	public Activity launch() {
		stack.add(Robolectric.buildActivity(main.class).setup());
		return idle();
	}

	/**
	 * Runs the main looper, its clock kept with the real one (the app reads both), then starts and
	 * finishes activities as the app asked; stops when nothing is left to run, or after a second.
	 */
	public Activity idle() {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// At most 100 rounds, each advancing about 10 ms of looper and real time, so roughly one
		// second in all.
		for (int round = 0; round < 100; round++) {
			looper.idle();
			Intent next = shadowOf(app).getNextStartedActivity();
			// Only intents for this app's package become new controllers. The top one is paused
			// and stopped first, as Android would.
			if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
				top().pause().stop();
				try {
					@SuppressWarnings("unchecked")
					Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
					stack.add(Robolectric.buildActivity(c, next).setup());
				} catch (ClassNotFoundException e) {
					throw new RuntimeException(e);
				}
				continue;
			}
			if (next != null)
				started.add(next);
			// A permission request different from the last one seen counts as an outside activity
			// covering the app.
			Object asked = shadowOf(top().get()).getLastRequestedPermission();
			if (next != null || asked != null && asked != permission) {
				permission = asked;
				cover();
			}
			// The bottom activity is never popped, because the stack must hold more than one.
			if (stack.size() > 1 && top().get().isFinishing()) {
				top().pause().stop().destroy();
				stack.remove(stack.size() - 1);
				top().restart().start().resume();
				continue;
			}
			// Stops once nothing is scheduled, but never before round 3, so early posts get their
			// chance.
			if (looper.getNextScheduledTaskTime().isZero() && round > 2)
				break;
			looper.idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		return top().get();
	}

	/** Intents for other apps, such as choosers, in the order they were started. */
	public final ArrayList<Intent> started = new ArrayList<>();
	private boolean covered;
	private Object permission;

	/** An outside activity (a chooser, a picker, the permission request) pauses and stops the app's top one. */
	private void cover() {
		// covered makes repeated calls harmless until back resets it.
		if (!covered)
			top().pause().stop();
		covered = true;
	}

	/** The user leaves the outside activity: its result, if any, is handed back, then the app's activity restarts and resumes. */
	public Activity back(Runnable result) {
		// The result runs before the activity restarts, so the app sees it on resume.
		if (result != null)
			result.run();
		covered = false;
		top().restart().start().resume();
		return idle();
	}

	public ActivityController<? extends Activity> top() {
		return stack.get(stack.size() - 1);
	}

	/** Each visible view with an id or a text, one a line: what the screen shows. */
	public static String screen(View v) {
		StringBuilder sb = new StringBuilder();
		describe(v, sb);
		return sb.toString();
	}

	private static void describe(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		// Views without an id are shown as a dash when they have text, for example a label reading
		// OK gives "-: OK".
		String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
		String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
		if (id.length() + text.length() > 0)
			sb.append(id.isEmpty() ? "-" : id).append(": ").append(text).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				describe(((ViewGroup) v).getChildAt(i), sb);
	}

	/** Runs the app until the condition holds, for at most that many seconds of real time. */
	public Activity idleUntil(java.util.function.BooleanSupplier done, int seconds) {
		// The condition is checked first, so idle never runs when it already holds.
		long end = System.currentTimeMillis() + 1000L * seconds;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end)
			idle();
		return top().get();
	}

	/** Taps a view as a user would. */
	public Activity tap(View v) {
		v.performClick();
		return idle();
	}

	/** The first view on the screen whose text holds these words. */
	public TextView find(String words) {
		return find(top().get().getWindow().getDecorView(), words);
	}

	/**
	 * Searches depth first, in child order, and unlike describe it also looks inside hidden views.
	 */
	private static TextView find(View v, String words) {
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(words))
			return (TextView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = find(((ViewGroup) v).getChildAt(i), words);
				if (t != null)
					return t;
			}
		return null;
	}

	/** A session file as the app writes it: its first row, the titles, then one row a lap (time and splits). */
	public File session(String serial, String driver, String track, String date, String time, String type, int[]... laps) throws Exception {
		// For laps starting 45300, 44100 and 44600 the best is 44100, which gives 4410 in the file
		// name.
		int best = Integer.MAX_VALUE;
		for (int[] lap : laps)
			best = Math.min(best, lap[0]);
		StringBuilder sb = new StringBuilder();
		sb.append(date + "," + time + "," + laps.length + "," + serial + "," + track + "," + driver + ",00,',00,'',00," + type + ",END,"
				+ (laps[0].length - 1) + ",0, ,no delete partiel,Local, , , , , , , , , \n");
		sb.append("lap,time lap,time partiel 1,time partiel 2,time partiel 3,time partiel 4,time partiel 5,time partiel 6,Min RPM,Max RPM,Min Speed GPS,Max Speed GPS,Min T1,Max T1,Min T2,Max T2,Min T3,Max T3,Min T4,Max T4,Min Speed sensor,Max Speed sensor\n");
		for (int i = 0; i < laps.length; i++) {
			sb.append(i + 1);
			// Twenty-seven columns follow the lap number: the given values, then 0 up to column 7,
			// then ten times the column index, for example 80 for column 8.
			for (int j = 0; j < 27; j++)
				sb.append(',').append(j < laps[i].length ? laps[i][j] : j < 8 ? 0 : 10 * j);
			sb.append('\n');
		}
		File f = new File(folder(), "SN" + serial + "_" + driver + "_" + track + "_" + laps.length + "_" + best / 10 + ".csv");
		Files.write(f.toPath(), sb.toString().getBytes("UTF-8"));
		return f;
	}
}
