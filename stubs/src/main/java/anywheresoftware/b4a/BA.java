// Stand-in for the B4A runtime's BA class: written for this project, it raises events by name to a
// module's static _sub methods, resumes parked resumable subs and runs them on Android's main looper.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;

	public final Context context;
	public final Activity activity;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public final BALayout vg;
	private final HashMap<String, Method> subs = new HashMap<String, Method>();
	private final HashMap<String, ArrayList<ResumableSub>> waiting = new HashMap<String, ArrayList<ResumableSub>>();
	private final HashMap<Integer, IOnActivityResult> results = new HashMap<Integer, IOnActivityResult>();
	private int nextRequestCode = 1;
	private final ArrayList<Runnable> held = new ArrayList<Runnable>();
	public Object sender;
	private boolean activityPaused;
	Exception lastException;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	public interface IOnActivityResult {
		void ResultArrived(int resultCode, Intent intent);
	}

	public interface IterableList {
		int getSize();
		Object Get(int index);
	}

	/** A sub with Sleep or Wait For: the generated code keeps its place in state. */
	public abstract static class ResumableSub {
		public int state;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		if (applicationContext == null)
			applicationContext = context.getApplicationContext();
	}

	/** The BA whose module holds the subs: events of an activity's views go to its process BA. */
	public BA events() {
		return processBA == null ? this : processBA;
	}

	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
				subs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return events().subs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * throwErrorIfMissingSub is ignored in this stub, so an event with no matching sub gives null,
	 * whereas B4A raises an error when that flag is true.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		BA ba = events();
		event = event.toLowerCase(cul);
		// An activity that is paused gets no events but those allowed during a pause.
		if (ba.activityPaused && !allowDuringPause)
			return null;
		Object previous = ba.sender;
		ba.sender = sender;
		try {
			ArrayList<ResumableSub> parked = ba.waiting.get(event);
			if (parked != null && !parked.isEmpty()) {
				parked.remove(0).resume(ba, params == null ? new Object[0] : params);
				return null;
			}
			Method m = ba.subs.get(event);
			if (m == null)
				return null;
			return m.invoke(null, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			ba.sender = previous;
		}
	}

	public Object raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, false, params);
			}
		});
		return null;
	}

	/** Raises the event on the main thread; while its activity is paused, it is kept until the resume. */
	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				resumeWhenActive(new Runnable() {
					public void run() {
						raiseEvent2(sender, false, event, throwErrorIfMissingSub, params);
					}
				});
			}
		});
	}

	/** Parks a resumable sub until the event is raised; the event's arguments resume it. */
	public void waitFor(String event, ResumableSub rs) {
		event = event.toLowerCase(cul);
		ArrayList<ResumableSub> l = events().waiting.get(event);
		if (l == null)
			events().waiting.put(event, l = new ArrayList<ResumableSub>());
		l.add(rs);
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public void setActivityPaused(boolean value) {
		activityPaused = value;
		if (!value) {
			ArrayList<Runnable> now = new ArrayList<Runnable>(held);
			held.clear();
			for (Runnable r : now)
				r.run();
		}
	}

	/** Runs a resumable sub's next step or a kept event now, or when its activity resumes, before Activity_Resume. */
	public void resumeWhenActive(Runnable step) {
		if (events().activityPaused)
			events().held.add(step);
		else
			step.run();
	}

	/** The activity on the screen for this process, or null before its first layout. */
	public Activity shownActivity() {
		BA shown = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		return shown == null ? null : shown.activity;
	}

	/** Starts an activity for a result; the callback gets what onActivityResult hands back. */
	public void startActivityForResult(IOnActivityResult callback, Intent intent) {
		BA ba = events();
		int code = ba.nextRequestCode++;
		ba.results.put(code, callback);
		ba.shownActivity().startActivityForResult(intent, code);
	}

	/** Android hands the result back before the resume: it reaches the callback when the activity resumes. */
	public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
		final IOnActivityResult callback = events().results.remove(requestCode);
		if (callback != null)
			resumeWhenActive(new Runnable() {
				public void run() {
					callback.ResultArrived(resultCode, data);
				}
			});
	}

	public Exception getLastException() {
		return lastException;
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static String NumberToString(double value) {
		if (value == Math.floor(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
			return String.valueOf((long) value);
		return String.valueOf(value);
	}

	public static String NumberToString(float value) {
		return NumberToString((double) value);
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}

	public static String NumberToString(long value) {
		return String.valueOf(value);
	}

	public static String ObjectToString(Object o) {
		return o == null ? null : String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static char ObjectToChar(Object o) {
		return String.valueOf(o).charAt(0);
	}

	public static String TypeToString(Object o, boolean clsObject) {
		return o.getClass().getSimpleName();
	}

	/** The index of the value among the cases, or -1: the generated code switches on it. */
	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (test.equals(values[i]))
				return i;
		}
		return -1;
	}
}
