// Stand-in for the B4A runtime's keywords: written for this project, each one does its work on the
// Android API (dialogs, toasts, timers on the main looper, dates, bitmaps, files).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	private static ProgressDialog progress;

	public static class Colors {
		public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Transparent = 0, Red = 0xFFFF0000,
				Green = 0xFF00FF00, Yellow = 0xFFFFFF00, Gray = 0xFF888888, LightGray = 0xFFCCCCCC;

		public static int ARGB(int alpha, int r, int g, int b) {
			return (alpha << 24) | (r << 16) | (g << 8) | b;
		}
	}

	public static class Gravity {
		public static final int LEFT = android.view.Gravity.LEFT, RIGHT = android.view.Gravity.RIGHT,
				CENTER = android.view.Gravity.CENTER, CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
	}

	public static class Bit {
		public static int And(int a, int b) { return a & b; }
		public static int Or(int a, int b) { return a | b; }
		public static int Xor(int a, int b) { return a ^ b; }
		public static int ShiftLeft(int n, int shift) { return n << shift; }
		public static int UnsignedShiftRight(int n, int shift) { return n >>> shift; }
	}

	public static class Typeface {
		public static final android.graphics.Typeface DEFAULT = android.graphics.Typeface.DEFAULT;
		public static final int STYLE_ITALIC = android.graphics.Typeface.ITALIC;

		public static android.graphics.Typeface CreateNew(android.graphics.Typeface t, int style) {
			return android.graphics.Typeface.create(t, style);
		}
	}

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE, CANCEL = DialogInterface.BUTTON_NEUTRAL;
	}

	public static class Application {
		public static String getPackageName() {
			return BA.applicationContext.getPackageName();
		}
	}

	/** Dates and times as milliseconds, shown and parsed with the current patterns. */
	public static class DateTime {
		private static SimpleDateFormat date = new SimpleDateFormat("MM/dd/yyyy"), time = new SimpleDateFormat("HH:mm:ss");

		public static long getNow() { return System.currentTimeMillis(); }
		public static void setDateFormat(String pattern) { date = new SimpleDateFormat(pattern); }
		public static void setTimeFormat(String pattern) { time = new SimpleDateFormat(pattern); }
		public static String Date(long ticks) { return date.format(ticks); }
		public static String Time(long ticks) { return time.format(ticks); }

		public static long DateParse(String s) throws ParseException {
			return date.parse(s).getTime();
		}

		public static long DateTimeParse(String d, String t) throws ParseException {
			Calendar day = Calendar.getInstance(), hour = Calendar.getInstance();
			day.setTimeInMillis(DateParse(d));
			hour.setTime(time.parse(t));
			day.set(Calendar.HOUR_OF_DAY, hour.get(Calendar.HOUR_OF_DAY));
			day.set(Calendar.MINUTE, hour.get(Calendar.MINUTE));
			day.set(Calendar.SECOND, hour.get(Calendar.SECOND));
			return day.getTimeInMillis();
		}

		private static int field(long ticks, int field) {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(ticks);
			return c.get(field);
		}

		public static int GetYear(long ticks) { return field(ticks, Calendar.YEAR); }
		public static int GetMonth(long ticks) { return field(ticks, Calendar.MONTH) + 1; }
		public static int GetDayOfMonth(long ticks) { return field(ticks, Calendar.DAY_OF_MONTH); }
		public static int GetHour(long ticks) { return field(ticks, Calendar.HOUR_OF_DAY); }
		public static int GetMinute(long ticks) { return field(ticks, Calendar.MINUTE); }
	}

	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", String.valueOf(message));
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static boolean IsNumber(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static int Asc(char c) {
		return c;
	}

	public static int Asc(String s) {
		return s.charAt(0);
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws Exception {
		return new String(data, start, length, charset);
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		DecimalFormat f = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(BA.cul));
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		return f.format(number);
	}

	public static Exception LastException(BA ba) {
		return ba.events().getLastException();
	}

	public static Object Sender(BA ba) {
		return ba.events().sender;
	}

	public static int DipToCurrent(int length) {
		return (int) (length * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getWidth());
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getHeight());
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		java.io.InputStream in = File.OpenInput(dir, fileName).getObject();
		try {
			b.setObject(BitmapFactory.decodeStream(in));
		} finally {
			in.close();
		}
		return b;
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogShow2(ba, text, true);
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		progress = new ProgressDialog(ba.context);
		progress.setMessage(text);
		progress.setCancelable(cancelable);
		progress.show();
		Msgbox.track(progress);
	}

	public static void ProgressDialogHide() {
		if (progress != null)
			progress.dismiss();
		progress = null;
	}

	/** Starts an activity module (its class) or an Intent. */
	public static void StartActivity(BA ba, Object activity) {
		android.content.Context c = ba.shownActivity() != null ? ba.shownActivity() : BA.applicationContext;
		Intent i = activity instanceof Intent ? (Intent) activity : new Intent(c, (Class<?>) activity);
		if (!(c instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		final Runnable step = new Runnable() {
			public void run() {
				try {
					rs.resume(ba, null);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		};
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				ba.resumeWhenActive(step);
			}
		}, Math.max(0, milliseconds));
	}

	/**
	 * senderFilter is ignored here: the first sub parked on the event resumes whoever raised it,
	 * unlike B4A's Wait For with a sender, which resumes only on events from that sender.
	 */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		ba.waitFor(event, rs);
	}

	private static android.content.Context dialogContext(BA ba) {
		return ba.shownActivity() != null ? ba.shownActivity() : ba.context;
	}

	private static DialogInterface.OnClickListener answer(final BA ba, final String event) {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				d.dismiss();
				ba.raiseEvent(d, event, which);
			}
		};
	}

	public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
	}

	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		AlertDialog.Builder b = new AlertDialog.Builder(dialogContext(ba)).setMessage(message).setTitle(title).setCancelable(cancelable);
		if (positive.length() > 0)
			b.setPositiveButton(positive, answer(ba, "msgbox_result"));
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, answer(ba, "msgbox_result"));
		if (negative.length() > 0)
			b.setNegativeButton(negative, answer(ba, "msgbox_result"));
		if (icon != null && icon.IsInitialized())
			b.setIcon(new BitmapDrawable(ba.context.getResources(), icon.getObject()));
		return show(b, ba, "msgbox_result");
	}

	public static Object InputListAsync(List items, CharSequence title, int checkedItem, final BA ba, boolean cancelable) {
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = BA.ObjectToCharSequence(items.Get(i));
		AlertDialog.Builder b = new AlertDialog.Builder(dialogContext(ba)).setTitle(title).setCancelable(cancelable);
		if (checkedItem >= 0)
			b.setSingleChoiceItems(texts, checkedItem, answer(ba, "inputlist_result"));
		else
			b.setItems(texts, answer(ba, "inputlist_result"));
		return show(b, ba, "inputlist_result");
	}

	/** Shows the dialog; a cancel answers the event with DialogResponse.CANCEL. */
	private static AlertDialog show(AlertDialog.Builder b, final BA ba, final String event) {
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				ba.raiseEvent(d, event, DialogResponse.CANCEL);
			}
		});
		AlertDialog d = b.show();
		Msgbox.track(d);
		return d;
	}
}
