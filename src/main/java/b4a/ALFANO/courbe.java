/*
 * Shows a lap-by-lap analysis of one recorded session. It reads the session's CSV file into a list
 * of laps with their split times and sensor minimum and maximum values, finds the best lap and the
 * best time of each split, then displays one selected lap and draws bars of each lap's gap to the
 * best lap around it. The Android lifecycle methods host the BA runtime: onCreate sets the content
 * view, WaitForLayout polls it, and afterFirstLayout raises globals and activity_create, which
 * start the resumable sub that loads the data. The selected lap is the static _lap_en_cours;
 * buttons, long clicks and swipes on the bar panel change it and call
 * _affichage_des_datas_du_tour_selectionne, which refills the labels and redraws the bars. The
 * static subs reach every view through mostCurrent, so they need a current instance.
 */
package b4a.ALFANO;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Activity that bridges Android callbacks to the BA runtime's named events and hooks; each
 * callback forwards to processBA and, where a matching sub exists, raises the event with the same
 * lower-case name.
 */
public class courbe extends Activity implements B4AActivity {
	/**
	 * Instance the static subs draw on; set in onCreate and onResume, and cleared in onPause
	 * unless dontPause is true.
	 */
	public static courbe mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a width, and reset to false by each onCreate, so
	 * each new instance runs afterFirstLayout once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it is passed as the
	 * FirstTime argument of that event.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
	/**
	 * Weakly held instance that paused without finishing; the next onCreate finishes it if it is
	 * still alive and not the new instance.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
	 * runtime paused.
	 */
	public static boolean dontPause;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is null only on the first onCreate of the process, which is the only time the
		// subs are loaded and the device scale set.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "b4a.ALFANO", "b4a.ALFANO.courbe");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			// A later onCreate with an older instance still alive finishes that instance, so only
			// one courbe runs at a time.
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (courbe).");
				p.finish();
			}
		}
		// The runtime stays marked paused until afterFirstLayout has raised activity_create and is
		// about to raise activity_resume.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
			this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
		if (fullScreen) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// Drops the link to the previous instance's activity BA; afterFirstLayout links the new
		// one once the layout has a size.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The layout poll is posted after 5 ms only when startFromActivity returns true.
		WaitForLayout wl = new WaitForLayout();
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Runs once the layout is measured. The order matters: the activity BA and wrapper must exist
	 * before globals creates the view wrappers, and those must exist before activity_create loads
	 * the layout into them.
	 */
	private void afterFirstLayout() {
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.ALFANO", "b4a.ALFANO.courbe");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		// Reset before any views are created for this instance.
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "b4a.ALFANO.courbe", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		// Process globals come first, then the activity globals, which reset text size, lap index,
		// bar count and the best-split tables before activity_create reads them.
		initializeProcessGlobals();
		initializeGlobals();

		BA.LogInfo("** Activity (courbe) Create " + (isFirst ? "(first time)" : "") + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can leave this instance no longer current, for example when onPause ran
		// meanwhile; the resume step is then skipped, so the runtime is not marked active for an
		// instance that is gone.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (courbe) Resume **");
		processBA.raiseEvent(null, "activity_resume");
		// invalidateOptionsMenu is looked up by reflection and only on Honeycomb or later, so the
		// menu is rebuilt with items added during activity_create.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Collects menu items in call order; onCreateOptionsMenu turns them into real menu entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	/**
	 * A hook returning true takes over the menu; with no collected items it returns false, so no
	 * menu is shown. Otherwise each item gets its title, optional icon, action-bar flag and click
	 * listener.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
			// The home button is enabled only when a sub for activity_actionbarhomeclick exists;
			// onOptionsItemSelected raises that event for the home id.
			if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
						getClass().getMethod("getActionBar").invoke(this), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
					if (bmi.addToBar) {
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with the runtime's locale, so an item named Save raises
			// save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			processBA.raiseEvent(null, "activity_actionbarhomeclick");
			return true;
		}
		else
			return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		processBA.runHook("onstart", this, null);
	}

	@Override
	protected void onStop() {
		super.onStop();
		processBA.runHook("onstop", this, null);
	}

	/**
	 * The focus event is raised only when a sub handles it, avoiding a lookup-free raise for every
	 * focus change.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}

	/**
	 * Raises <eventName>_click with the item's title as sender and always reports the click as
	 * consumed.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

	public static Class<?> getObject() {
		return courbe.class;
	}

	/**
	 * Cached on the first key event, so the sub lookup happens once per instance; null means not
	 * yet checked.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;

	/**
	 * A hook returning true consumes the key. Without an activity_keypress sub the key goes to the
	 * platform. With one, the back key on API 18 and later is handled in a posted runnable and
	 * reported consumed at once; other keys are handled immediately and fall through to the
	 * platform only when the sub returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Raises activity_keypress for one key code, either posted through run or called directly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result (no answer) or true consumes the key. False for the back key finishes
			// the activity here, since the platform never sees that key; false for any other key
			// returns false so onKeyDown passes it on.
			if (res == null || res == true) {
				return true;
			}
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}

	/**
	 * Same pattern as onKeyDown without the back-key special case: the sub's true or null result
	 * consumes the key, false passes it to the platform.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it instead of the one that started
		// the activity.
		this.setIntent(intent);
		processBA.runHook("onnewintent", this, new Object[] {intent});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Before afterFirstLayout has run there is no wrapper and no pause event to raise.
		if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event.
		Msgbox.dismiss(true);
		if (!dontPause)
			BA.LogInfo("** Activity (courbe) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		else
			BA.LogInfo("** Activity (courbe) Pause event (activity is not paused). **");
		// mostCurrent was checked above to be this instance, so the pause event carries whether
		// the activity is finishing as UserClosed.
		if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		if (!dontPause) {
			processBA.setActivityPaused(true);
			mostCurrent = null;
		}

		// Only a paused but unfinished instance is remembered, so onCreate of a replacement can
		// finish it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
		Msgbox.isDismissing = false;
		processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears the remembered instance so a later onCreate has nothing to finish.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		previousOne = null;
		processBA.runHook("ondestroy", this, null);
	}

	/**
	 * Makes this instance current again. The resume event is posted only after the first layout,
	 * because afterFirstLayout raises the first resume itself.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		Msgbox.isDismissing = false;
		if (activityBA != null) { // null while the activity waits for its first layout
			// Posted rather than raised here, so the event runs after onResume returns and only if
			// this instance is still current then.
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
		processBA.runHook("onresume", this, null);
	}

	/**
	 * The runtime sees the result first, then the hook receives only the request and result codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
		processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	/**
	 * Holds the activity weakly so a queued message does not keep a destroyed instance alive.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}

		@Override
		public void run() {
			// Skips the resume when another instance became current or none is, between posting
			// and running.
			courbe mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (courbe) Resume **");
			// Checked again after logging because the runtime state was just changed.
			if (mc != mostCurrent)
				return;
			processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		for (int i = 0; i < permissions.length; i++) {
			Object[] o;
			// A granted permission is reported as true and anything else as false. One event
			// is raised per permission.
			if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
			// One activity_permissionresult event per permission, in the order the platform
			// reported them.
			processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
		}
	}

	public Common __c = null;
	/**
	 * Base text size in sp; _globals sets 18 and the seek bar replaces it. Labels use this value
	 * plus 0, 3, 4 or 7, times main._scale.
	 */
	public static int _taille = 0;
	/**
	 * Selected lap number, counted from 1; the lap list index is this value minus 1. The buttons
	 * and swipes keep it between 1 and the session's lap count.
	 */
	public static int _lap_en_cours = 0;
	/**
	 * Number of laps drawn on each side of the selected one in the bar panel; _globals sets 7.
	 */
	public static int _max_barre_graphe = 0;
	/**
	 * X position of the previous touch event on the bar panel, used to measure each swipe step.
	 */
	public static float _x_precedant = 0f;
	public CanvasWrapper _canvasbar = null;
	/**
	 * Best time of each split as a numeric string; indices 1 to 6 hold the splits, and every entry
	 * starts at 999999999 so the first real time replaces it.
	 */
	public static String[] _best_partiel = null;
	/**
	 * Lap number (CSV row index minus 1) at which each best split was set.
	 */
	public static String[] _numero_tour_best_partiel = null;
	/**
	 * First lap drawn in the bar panel.
	 */
	public static int _lap_en_cours_graphe = 0;
	/**
	 * _calcul, _minute, _seconde and _centieme are shared static scratch values for formatting
	 * times; each formatting step rewrites all four, so one conversion must finish before the next
	 * starts.
	 */
	public static int _calcul = 0;
	public static int _minute = 0;
	public static int _seconde = 0;
	public static int _centieme = 0;
	public PanelWrapper _pnlinfotour = null;
	public ButtonWrapper _buttonbestlap = null;
	public ButtonWrapper _buttonretour = null;
	public ButtonWrapper _buttontextsize = null;
	public ButtonWrapper _buttontheorique = null;
	public ButtonWrapper _buttontourprecedant = null;
	public ButtonWrapper _buttontoursuivant = null;
	public ImageViewWrapper _imageviewalfano = null;
	public LabelWrapper _labeltitre = null;
	public LabelWrapper _lblbestlap = null;
	public LabelWrapper _lblcirucit = null;
	public LabelWrapper _lbldate = null;
	public LabelWrapper _lbldeltalap = null;
	public LabelWrapper _lbllaptime = null;
	public LabelWrapper _lblnumtour = null;
	public LabelWrapper _lblpartieltime1 = null;
	public LabelWrapper _lblpartieltime2 = null;
	public LabelWrapper _lblpartieltime3 = null;
	public LabelWrapper _lblpartieltime4 = null;
	public LabelWrapper _lblpartieltime5 = null;
	public LabelWrapper _lblpartieltime6 = null;
	public LabelWrapper _lblrpm = null;
	public LabelWrapper _lblrpmmax = null;
	public LabelWrapper _lblrpmmin = null;
	public LabelWrapper _lblspeedgps = null;
	public LabelWrapper _lblspeedgpsmax = null;
	public LabelWrapper _lblspeedgpsmin = null;
	public LabelWrapper _lblspeedsensor = null;
	public LabelWrapper _lblspeedsensormax = null;
	public LabelWrapper _lblspeedsensormin = null;
	public LabelWrapper _lblt1 = null;
	public LabelWrapper _lblt1max = null;
	public LabelWrapper _lblt1min = null;
	public LabelWrapper _lblt2 = null;
	public LabelWrapper _lblt2max = null;
	public LabelWrapper _lblt2min = null;
	public LabelWrapper _lbltempsautour = null;
	public LabelWrapper _lbltimevitesse1 = null;
	public LabelWrapper _lbltimevitesse2 = null;
	public LabelWrapper _lbltimevitesse3 = null;
	public LabelWrapper _lbltimevitesse4 = null;
	public LabelWrapper _lbltimevitesse5 = null;
	public LabelWrapper _lbltiret1 = null;
	public LabelWrapper _lbltiret2 = null;
	public LabelWrapper _lbltiret3 = null;
	public LabelWrapper _lbltiret4 = null;
	public LabelWrapper _lbltiret5 = null;
	public LabelWrapper _lbltour = null;
	/**
	 * Session being analysed. This class reads pilote, date, heure, track, namefile, type_alfano,
	 * nombre_de_champs and nbre_de_lap, and writes liste_des_tours_totals, time_best_lap and
	 * numero_du_meilleur_tour.
	 */
	public static choixsession._session_ _session_analyse;
	public PanelWrapper _panelchoixsession = null;
	public PanelWrapper _panelsetup = null;
	public PanelWrapper _pnlbars = null;
	public PanelWrapper _paneltextsize = null;
	public SeekBarWrapper _seekbartextsize = null;
	public StringUtils _su = null;
	public RuntimePermissions _rp = null;
	public main _main = null;
	public bluetooth _bluetooth = null;
	public choixsession _choixsession = null;
	public codedivers _codedivers = null;
	public listdriver _listdriver = null;
	public listeappareil _listeappareil = null;
	public starter _starter = null;
	public version _version = null;
	public saveparametre _saveparametre = null;

	/**
	 * Polls every 5 ms until the layout has a non-zero width, then runs afterFirstLayout once on
	 * the current instance; it stops without retrying when the work is done or no instance is
	 * current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;

			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured pixel size is copied into the layout parameters before the activity's
			// views are created.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * Raises the globals event, which reaches _globals and recreates the view wrappers and static
	 * defaults.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}

	/**
	 * Calls main.initializeProcessGlobals by reflection using the app's package name; any failure
	 * is rethrown unchecked, which stops the activity creation.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
					.invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Starts the loading sub with no parent instance, so it reaches the views only through
	 * mostCurrent; resume runs until the first Sleep.
	 */
	public static void _activity_create(boolean _firsttime) throws Exception {
		ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null, _firsttime);
		rsub.resume(processBA, null);
	}

	/**
	 * Loading sub written as a state machine: each case sets the next state and breaks, and a
	 * return leaves it waiting for the runtime to call resume again. Flow: show dialog and layout,
	 * hide sensor labels for ADSGPS, set text sizes, sleep, load the CSV, reset best splits, read
	 * each lap row, then show the best lap.
	 */
	public static class ResumableSub_Activity_Create extends BA.ResumableSub {
		public ResumableSub_Activity_Create(courbe parent, boolean _firsttime) {
			this.parent = parent;
			this._firsttime = _firsttime;
		}
		courbe parent;
		boolean _firsttime;
		List _list_session = null;
		int _bestlap = 0;
		int _i = 0;
		String[] _line = null;
		choixsession._lap_ _lap = null;
		int _p = 0;
		/**
		 * Step and limit pairs keep each loop's bounds across resumes; the step is always 1, so
		 * only the ascending test matters.
		 */
		int step36;
		int limit36;
		int step39;
		int limit39;
		int step56;
		int limit56;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;

				// The layout LayoutCourbe must define every view this class reads, since the
				// wrappers are filled from it.
				case 0:
					this.state = 1;
					Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence(codedivers._wordandroidcsv(mostCurrent.activityBA, 72)));
					mostCurrent._activity.LoadLayout("LayoutCourbe", mostCurrent.activityBA);
					mostCurrent._labeltitre.setTextSize(main._scale * 20.0F);
					mostCurrent._labeltitre.setText(BA.ObjectToCharSequence(_session_analyse.pilote));
					break;

				case 1:
					this.state = 4;
					// Only the type string ADSGPS takes the hiding branch; any other type keeps
					// the layout's visibility.
					if (_session_analyse.type_alfano.equals("ADSGPS")) {
						this.state = 3;
					}
					break;

				case 3:
					// ADSGPS sessions have no rpm, sensor speed or temperature data
					this.state = 4;
					mostCurrent._lbltiret1.setVisible(false);
					mostCurrent._lbltiret3.setVisible(false);
					mostCurrent._lbltiret4.setVisible(false);
					mostCurrent._lbltiret5.setVisible(false);
					mostCurrent._lblrpm.setVisible(false);
					mostCurrent._lblspeedsensor.setVisible(false);
					mostCurrent._lblt1.setVisible(false);
					mostCurrent._lblt2.setVisible(false);
					mostCurrent._lblt1min.setVisible(false);
					mostCurrent._lblt1max.setVisible(false);
					mostCurrent._lblt2min.setVisible(false);
					mostCurrent._lblt2max.setVisible(false);
					mostCurrent._lblspeedsensormin.setVisible(false);
					mostCurrent._lblspeedsensormax.setVisible(false);
					mostCurrent._lblrpmmin.setVisible(false);
					mostCurrent._lblrpmmax.setVisible(false);
					break;

				// Text sizes are applied before the sleep; returning here frees the UI thread for
				// 100 ms, after which the runtime resumes in state 40.
				case 4:
					this.state = 5;
					_ajustement_ecriture();
					Common.Sleep(mostCurrent.activityBA, this, 100);
					this.state = 40;
					return;

				case 40:
					this.state = 5;
					mostCurrent._lbldate.setText(BA.ObjectToCharSequence(_session_analyse.date + "  " + _session_analyse.heure));
					mostCurrent._lblcirucit.setText(BA.ObjectToCharSequence(_session_analyse.track));
					mostCurrent._lbltour.setText(BA.ObjectToCharSequence(codedivers._wordandroidcsv(mostCurrent.activityBA, 24)));
					mostCurrent._lblspeedgps.setText(BA.ObjectToCharSequence(codedivers._wordandroidcsv(mostCurrent.activityBA, 27)));
					mostCurrent._lblspeedsensor.setText(BA.ObjectToCharSequence(codedivers._wordandroidcsv(mostCurrent.activityBA, 28)));
					mostCurrent._lbltempsautour.setText(BA.ObjectToCharSequence(codedivers._wordandroidcsv(mostCurrent.activityBA, 23)));
					_list_session = new List();
					// Each CSV row comes back as a String array; the file name comes from the
					// session and is read from the app's external folder.
					_list_session = mostCurrent._su.LoadCSV(mostCurrent._rp.GetSafeDirDefaultExternal(""), _session_analyse.namefile, BA.ObjectToChar(","));
					// Clearing the lap list makes a repeated create rebuild it instead of
					// appending to the old laps.
					_session_analyse.liste_des_tours_totals.Initialize();
					// Sentinel above any real lap time, so the first lap always becomes the best
					// one.
					_bestlap = 999999999;
					break;

				// Loop over indices 0 to 9 that resets every best-split entry to the sentinel;
				// state 41 tests, 7 is the body, 42 steps.
				case 5:
					this.state = 8;
					step36 = 1;
					limit36 = 9;
					_i = 0;
					this.state = 41;
					break;

				case 41:
					this.state = 8;
					if ((step36 > 0 && _i <= limit36) || (step36 < 0 && _i >= limit36)) this.state = 7;
					break;

				case 42:
					this.state = 41;
					_i = _i + step36;
					break;

				case 7:
					this.state = 42;
					_best_partiel[_i] = BA.NumberToString(999999999);
					break;

				case 8:
					// lap rows start at index 2 of the CSV
					this.state = 39;
					// Row 2 becomes lap 1, so a row index i is lap i minus 1. With two rows or
					// fewer the loop body never runs and the sub goes straight to showing the lap.
					step39 = 1;
					limit39 = _list_session.getSize() - 1;
					_i = 2;
					this.state = 43;
					break;

				case 43:
					this.state = 39;
					if ((step39 > 0 && _i <= limit39) || (step39 < 0 && _i >= limit39)) this.state = 10;
					break;

				case 44:
					this.state = 43;
					_i = _i + step39;
					break;

				// Column 1 holds the lap time; a row with fewer than 27 columns throws when a
				// later column is read.
				case 10:
					this.state = 11;
					_line = new String[0];
					Arrays.fill(_line, "");
					_line = (String[]) (_list_session.Get(_i));
					_lap = new choixsession._lap_();
					_lap.Initialize();
					_lap.temps_au_tour = _line[1];
					break;

				case 11:
					this.state = 14;
					// Strict comparison keeps the earlier lap when two laps tie for the best time.
					if (Double.parseDouble(_lap.temps_au_tour) < _bestlap) {
						this.state = 13;
					}
					break;

				case 13:
					this.state = 14;
					// The best lap time is truncated to an integer before it is stored as text,
					// for example 83456.7 becomes 83456.
					_bestlap = (int) (Double.parseDouble(_lap.temps_au_tour));
					_session_analyse.time_best_lap = BA.NumberToString(_bestlap);
					_session_analyse.numero_du_meilleur_tour = _i - 1;
					break;

				case 14:
					this.state = 15;
					// Columns 2 to 7 are stored as splits 1 to 6 in the same order; index 0 is
					// unused.
					_lap.temps_partiel[1] = _line[2];
					_lap.temps_partiel[2] = _line[3];
					_lap.temps_partiel[3] = _line[4];
					_lap.temps_partiel[4] = _line[5];
					_lap.temps_partiel[5] = _line[6];
					_lap.temps_partiel[6] = _line[7];
					break;

				// Inner loop over splits 1 to 6: states 45 test, 17 to 30 form the body, 46 steps.
				case 15:
					this.state = 31;
					step56 = 1;
					limit56 = 6;
					_p = 1;
					this.state = 45;
					break;

				case 45:
					this.state = 31;
					if ((step56 > 0 && _p <= limit56) || (step56 < 0 && _p >= limit56)) this.state = 17;
					break;

				case 46:
					this.state = 45;
					_p = _p + step56;
					break;

				case 17:
					this.state = 18;
					break;

				case 18:
					this.state = 21;
					// A split that is not a number is replaced by 0 so the later parsing does not
					// throw.
					if (!Common.IsNumber(_lap.temps_partiel[_p])) {
						this.state = 20;
					}
					break;

				case 20:
					this.state = 21;
					_lap.temps_partiel[_p] = BA.NumberToString(0);
					break;

				case 21:
					// split time in hundredths of a second
					this.state = 22;
					// Dividing by 10 gives hundredths. Example: 83456 gives 8345, so hundredths
					// 45, minutes 1 and seconds (8345 - 6000) / 100 = 23, shown as 1'23''45.
					_calcul = (int) (Double.parseDouble(_lap.temps_partiel[_p]) / 10.0);
					_centieme = _calcul % 100;
					_minute = (int) (_calcul / 6000.0);
					_seconde = _calcul - _minute * 6000;
					_seconde = (int) (_seconde / 100.0);
					break;

				case 22:
					this.state = 27;
					// Without minutes only seconds and hundredths are shown; 45670 gives 4567 and
					// formats as 45''67. Both forms pad seconds to two digits.
					if (_minute > 0) {
						this.state = 24;
					} else {
						this.state = 26;
					}
					break;

				case 24:
					this.state = 27;
					_lap.string_temps_partiel[_p] = Common.NumberFormat(_minute, 1, 1) + "'" + Common.NumberFormat(_seconde, 2, 1) + "''" + Common.NumberFormat(_centieme, 2, 1);
					break;

				case 26:
					this.state = 27;
					_lap.string_temps_partiel[_p] = Common.NumberFormat(_seconde, 2, 1) + "''" + Common.NumberFormat(_centieme, 2, 1);
					break;

				case 27:
					this.state = 30;
					// Compared as numbers, not strings; strict less-than keeps the earliest lap on
					// a tie.
					if (Double.parseDouble(_lap.temps_partiel[_p]) < Double.parseDouble(_best_partiel[_p])) {
						this.state = 29;
					}
					break;

				case 29:
					this.state = 30;
					_best_partiel[_p] = _lap.temps_partiel[_p];
					_numero_tour_best_partiel[_p] = BA.NumberToString(_i - 1);
					break;

				case 30:
					this.state = 46;
					break;

				case 31:
					this.state = 34;
					// Only ADSGPS rows carry speed points, in columns 22 to 26 stored as points 1
					// to 5; other types never read them.
					if (_session_analyse.type_alfano.equals("ADSGPS")) {
						this.state = 33;
					}
					break;

				case 33:
					this.state = 34;
					_lap.point_vitesse[1] = _line[22];
					_lap.point_vitesse[2] = _line[23];
					_lap.point_vitesse[3] = _line[24];
					_lap.point_vitesse[4] = _line[25];
					_lap.point_vitesse[5] = _line[26];
					break;

				case 34:
					this.state = 35;
					// Each index pairs a minimum and maximum column: 0 uses 8 and 9, 1 uses 10 and
					// 11, 2 uses 20 and 21, 3 uses 12 and 13, 4 uses 14 and 15, 5 uses 16 and 17,
					// 6 uses 18 and 19. The display treats 0 as rpm, 1 as GPS speed, 2 as sensor
					// speed, 3 and 4 as the two temperatures.
					_lap.mini_sensor[0] = (int) (Double.parseDouble(_line[8]));
					_lap.mini_sensor[1] = (int) (Double.parseDouble(_line[10]));
					_lap.mini_sensor[2] = (int) (Double.parseDouble(_line[20]));
					_lap.mini_sensor[3] = (int) (Double.parseDouble(_line[12]));
					_lap.mini_sensor[4] = (int) (Double.parseDouble(_line[14]));
					_lap.mini_sensor[5] = (int) (Double.parseDouble(_line[16]));
					_lap.mini_sensor[6] = (int) (Double.parseDouble(_line[18]));
					_lap.maxi_sensor[0] = (int) (Double.parseDouble(_line[9]));
					_lap.maxi_sensor[1] = (int) (Double.parseDouble(_line[11]));
					_lap.maxi_sensor[2] = (int) (Double.parseDouble(_line[21]));
					_lap.maxi_sensor[3] = (int) (Double.parseDouble(_line[13]));
					_lap.maxi_sensor[4] = (int) (Double.parseDouble(_line[15]));
					_lap.maxi_sensor[5] = (int) (Double.parseDouble(_line[17]));
					_lap.maxi_sensor[6] = (int) (Double.parseDouble(_line[19]));
					break;

				case 35:
					this.state = 38;
					if (_lap.maxi_sensor[6] > 0) {
						this.state = 37;
					}
					break;

				case 37:
					this.state = 38;
					Common.LogImpl("04653194", "4t", 0);
					break;

				case 38:
					this.state = 44;
					// Laps are appended in row order, so list index k holds lap k plus 1, matching
					// the _lap_en_cours - 1 lookups.
					_session_analyse.liste_des_tours_totals.Add((Object) (_lap));
					break;

				case 39:
					this.state = -1;
					// The best lap is the first one shown; the dialog is hidden only after it has
					// been displayed.
					_lap_en_cours = _session_analyse.numero_du_meilleur_tour;
					_affichage_des_datas_du_tour_selectionne();
					Common.ProgressDialogHide();
					break;

				default:
					break;
				}
			}
		}
	}

	/**
	 * Fills every label for lap _lap_en_cours and redraws the bars. The index must be between 1
	 * and the lap count, or the list lookup fails; all callers keep it there.
	 */
	public static String _affichage_des_datas_du_tour_selectionne() throws Exception {
		choixsession._lap_ _lap = null;
		int _n = 0;
		_lap = new choixsession._lap_();
		_lap.Initialize();
		_lap = (choixsession._lap_) (_session_analyse.liste_des_tours_totals.Get(_lap_en_cours - 1));
		// lap time in hundredths of a second
		_calcul = (int) (Double.parseDouble(_lap.temps_au_tour) / 10.0);
		// Lap time uses one-digit minimum seconds: 65040 gives 6504, so minutes 1, seconds 5,
		// hundredths 04, shown as 1'5''04.
		_centieme = _calcul % 100;
		_minute = (int) (_calcul / 6000.0);
		_seconde = (int) ((_calcul - _minute * 6000) / 100.0);
		if (_minute > 0) {
			mostCurrent._lbllaptime.setText(BA.ObjectToCharSequence(Common.NumberFormat(_minute, 1, 1) + "'" + Common.NumberFormat(_seconde, 1, 1) + "''" + Common.NumberFormat(_centieme, 2, 1)));
		} else {
			mostCurrent._lbllaptime.setText(BA.ObjectToCharSequence(Common.NumberFormat(_seconde, 1, 1) + "''" + Common.NumberFormat(_centieme, 2, 1)));
		}
		// The best lap is coloured yellow with the word numbered 426 in the best-lap label; every
		// other lap is green with that label empty.
		if (_lap_en_cours == _session_analyse.numero_du_meilleur_tour) {
			mostCurrent._lblnumtour.setTextColor(Common.Colors.Yellow);
			mostCurrent._lbllaptime.setTextColor(Common.Colors.Yellow);
			mostCurrent._lbldeltalap.setTextColor(Common.Colors.Yellow);
			mostCurrent._lblbestlap.setText(BA.ObjectToCharSequence(codedivers._wordandroidcsv(mostCurrent.activityBA, 426)));
		} else {
			mostCurrent._lblnumtour.setTextColor(Common.Colors.Green);
			mostCurrent._lbllaptime.setTextColor(Common.Colors.Green);
			mostCurrent._lbldeltalap.setTextColor(Common.Colors.Green);
			mostCurrent._lblbestlap.setText(BA.ObjectToCharSequence(""));
		}
		// Split 1 is always filled; split labels 2 to 6 are filled and shown only up to
		// nombre_de_champs, and labels beyond that keep the visibility the layout gave them.
		mostCurrent._lblpartieltime1.setText(BA.ObjectToCharSequence(codedivers._wordandroidcsv(mostCurrent.activityBA, 233) + " 1 : " + _lap.string_temps_partiel[1]));
		if (_session_analyse.nombre_de_champs >= 2) {
			mostCurrent._lblpartieltime2.setText(BA.ObjectToCharSequence(codedivers._wordandroidcsv(mostCurrent.activityBA, 233) + " 2 : " + _lap.string_temps_partiel[2]));
			mostCurrent._lblpartieltime2.setVisible(true);
			if (_session_analyse.nombre_de_champs >= 3) {
				mostCurrent._lblpartieltime3.setText(BA.ObjectToCharSequence(codedivers._wordandroidcsv(mostCurrent.activityBA, 233) + " 3 : " + _lap.string_temps_partiel[3]));
				mostCurrent._lblpartieltime3.setVisible(true);
				if (_session_analyse.nombre_de_champs >= 4) {
					mostCurrent._lblpartieltime4.setText(BA.ObjectToCharSequence(codedivers._wordandroidcsv(mostCurrent.activityBA, 233) + " 4 : " + _lap.string_temps_partiel[4]));
					mostCurrent._lblpartieltime4.setVisible(true);
					if (_session_analyse.nombre_de_champs >= 5) {
						mostCurrent._lblpartieltime5.setText(BA.ObjectToCharSequence(codedivers._wordandroidcsv(mostCurrent.activityBA, 233) + " 5 : " + _lap.string_temps_partiel[5]));
						mostCurrent._lblpartieltime5.setVisible(true);
						if (_session_analyse.nombre_de_champs >= 6) {
							mostCurrent._lblpartieltime6.setText(BA.ObjectToCharSequence(codedivers._wordandroidcsv(mostCurrent.activityBA, 233) + " 6 : " + _lap.string_temps_partiel[6]));
							mostCurrent._lblpartieltime6.setVisible(true);
						}
					}
				}
			}
		}
		// gap to the best lap
		_n = (int) (Double.parseDouble(_lap.temps_au_tour) - Double.parseDouble(_session_analyse.time_best_lap));
		// Example: lap 84000 and best 83456 give a gap of 544, hence 54 hundredths, shown as +
		// 0''54.
		_calcul = (int) (_n / 10.0);
		_centieme = _calcul % 100;
		_minute = (int) (_calcul / 6000.0);
		_seconde = (int) ((_calcul - _minute * 6000) / 100.0);
		// The best lap time is the minimum over all laps, so the gap here is normally zero or
		// positive. Its minutes show from one minute on, as the lap time's do.
		if (_n >= 0) {
			mostCurrent._lbldeltalap.setText(BA.ObjectToCharSequence("+ " + (_minute > 0 ? Common.NumberFormat(_minute, 1, 1) + "'" : "") + Common.NumberFormat(_seconde, 1, 1) + "''" + Common.NumberFormat(_centieme, 2, 1)));
		} else {
			mostCurrent._lbldeltalap.setText(BA.ObjectToCharSequence("- " + Common.NumberFormat(_seconde, 1, 1) + "''" + Common.NumberFormat(_centieme, 2, 1)));
		}
		// Shown as selected lap over lap count, for example 3/12.
		mostCurrent._lblnumtour.setText(BA.ObjectToCharSequence(BA.NumberToString(_lap_en_cours) + "/" + BA.NumberToString(_session_analyse.nbre_de_lap)));
		mostCurrent._lblrpmmin.setText(BA.ObjectToCharSequence(Integer.valueOf(_lap.mini_sensor[0])));
		mostCurrent._lblrpmmax.setText(BA.ObjectToCharSequence(Integer.valueOf(_lap.maxi_sensor[0])));
		// Unit_kmh_mph 1 selects miles per hour. A stored 1000 shows 100 in the km/h branch and
		// 1000 * 1000 / 16093, about 62.1, in the mph branch.
		if (main._configuration.Unit_kmh_mph == 1) {
			mostCurrent._lblspeedgpsmin.setText(BA.ObjectToCharSequence(Common.NumberFormat((_lap.mini_sensor[1] * 1000) / 16093.0, 1, 1)));
			mostCurrent._lblspeedgpsmax.setText(BA.ObjectToCharSequence(Common.NumberFormat((_lap.maxi_sensor[1] * 1000) / 16093.0, 1, 1)));
			mostCurrent._lblspeedsensormin.setText(BA.ObjectToCharSequence(Common.NumberFormat((_lap.mini_sensor[2] * 1000) / 16093.0, 1, 1)));
			mostCurrent._lblspeedsensormax.setText(BA.ObjectToCharSequence(Common.NumberFormat((_lap.maxi_sensor[2] * 1000) / 16093.0, 1, 1)));
		} else {
			mostCurrent._lblspeedgpsmin.setText(BA.ObjectToCharSequence(Common.NumberFormat(_lap.mini_sensor[1] / 10.0, 1, 1)));
			mostCurrent._lblspeedgpsmax.setText(BA.ObjectToCharSequence(Common.NumberFormat(_lap.maxi_sensor[1] / 10.0, 1, 1)));
			mostCurrent._lblspeedsensormin.setText(BA.ObjectToCharSequence(Common.NumberFormat(_lap.mini_sensor[2] / 10.0, 1, 1)));
			mostCurrent._lblspeedsensormax.setText(BA.ObjectToCharSequence(Common.NumberFormat(_lap.maxi_sensor[2] / 10.0, 1, 1)));
		}
		// Each sensor group is hidden when both its minimum and maximum are 0. For non-GPS groups
		// it is shown again only for types other than ADSGPS, so ADSGPS keeps the groups hidden at
		// creation.
		if (_lap.mini_sensor[0] == 0 && _lap.maxi_sensor[0] == 0) {
			mostCurrent._lblrpm.setVisible(false);
			mostCurrent._lblrpmmin.setVisible(false);
			mostCurrent._lbltiret1.setVisible(false);
			mostCurrent._lblrpmmax.setVisible(false);
		} else if (!_session_analyse.type_alfano.equals("ADSGPS")) {
			mostCurrent._lblrpm.setVisible(true);
			mostCurrent._lblrpmmin.setVisible(true);
			mostCurrent._lbltiret1.setVisible(true);
			mostCurrent._lblrpmmax.setVisible(true);
		}
		// The GPS speed group is the only one shown for every session type whenever it has a
		// non-zero value.
		if (_lap.mini_sensor[1] == 0 && _lap.maxi_sensor[1] == 0) {
			mostCurrent._lblspeedgps.setVisible(false);
			mostCurrent._lblspeedgpsmin.setVisible(false);
			mostCurrent._lbltiret2.setVisible(false);
			mostCurrent._lblspeedgpsmax.setVisible(false);
		} else {
			mostCurrent._lblspeedgps.setVisible(true);
			mostCurrent._lblspeedgpsmin.setVisible(true);
			mostCurrent._lbltiret2.setVisible(true);
			mostCurrent._lblspeedgpsmax.setVisible(true);
		}
		if (_lap.mini_sensor[2] == 0 && _lap.maxi_sensor[2] == 0) {
			mostCurrent._lblspeedsensor.setVisible(false);
			mostCurrent._lblspeedsensormin.setVisible(false);
			mostCurrent._lbltiret3.setVisible(false);
			mostCurrent._lblspeedsensormax.setVisible(false);
		} else if (!_session_analyse.type_alfano.equals("ADSGPS")) {
			mostCurrent._lblspeedsensor.setVisible(true);
			mostCurrent._lblspeedsensormin.setVisible(true);
			mostCurrent._lbltiret3.setVisible(true);
			mostCurrent._lblspeedsensormax.setVisible(true);
		}
		if (_lap.mini_sensor[3] == 0 && _lap.maxi_sensor[3] == 0) {
			mostCurrent._lblt1.setVisible(false);
			mostCurrent._lblt1min.setVisible(false);
			mostCurrent._lbltiret4.setVisible(false);
			mostCurrent._lblt1max.setVisible(false);
		} else if (!_session_analyse.type_alfano.equals("ADSGPS")) {
			mostCurrent._lblt1.setVisible(true);
			mostCurrent._lblt1min.setVisible(true);
			mostCurrent._lbltiret4.setVisible(true);
			mostCurrent._lblt1max.setVisible(true);
		}
		if (_lap.mini_sensor[4] == 0 && _lap.maxi_sensor[4] == 0) {
			mostCurrent._lblt2.setVisible(false);
			mostCurrent._lblt2min.setVisible(false);
			mostCurrent._lbltiret5.setVisible(false);
			mostCurrent._lblt2max.setVisible(false);
		} else if (!_session_analyse.type_alfano.equals("ADSGPS")) {
			mostCurrent._lblt2.setVisible(true);
			mostCurrent._lblt2min.setVisible(true);
			mostCurrent._lbltiret5.setVisible(true);
			mostCurrent._lblt2max.setVisible(true);
		}
		// Unit_Degree_fahrenheit 1 converts tenths of a degree: a stored 250 shows 25 in the plain
		// branch and 250 * 9 / 50 + 32 = 77 in the Fahrenheit branch.
		if (main._configuration.Unit_Degree_fahrenheit == 1) {
			mostCurrent._lblt1min.setText(BA.ObjectToCharSequence(Common.NumberFormat(((_lap.mini_sensor[3] * 9) / 50.0) + 32.0, 1, 1)));
			mostCurrent._lblt1max.setText(BA.ObjectToCharSequence(Common.NumberFormat(((_lap.maxi_sensor[3] * 9) / 50.0) + 32.0, 1, 1)));
			mostCurrent._lblt2min.setText(BA.ObjectToCharSequence(Common.NumberFormat(((_lap.mini_sensor[4] * 9) / 50.0) + 32.0, 1, 1)));
			mostCurrent._lblt2max.setText(BA.ObjectToCharSequence(Common.NumberFormat(((_lap.maxi_sensor[4] * 9) / 50.0) + 32.0, 1, 1)));
		} else {
			mostCurrent._lblt1min.setText(BA.ObjectToCharSequence(Common.NumberFormat(_lap.mini_sensor[3] / 10.0, 1, 1)));
			mostCurrent._lblt1max.setText(BA.ObjectToCharSequence(Common.NumberFormat(_lap.maxi_sensor[3] / 10.0, 1, 1)));
			mostCurrent._lblt2min.setText(BA.ObjectToCharSequence(Common.NumberFormat(_lap.mini_sensor[4] / 10.0, 1, 1)));
			mostCurrent._lblt2max.setText(BA.ObjectToCharSequence(Common.NumberFormat(_lap.maxi_sensor[4] / 10.0, 1, 1)));
		}
		// Only ADSGPS sessions fill the five speed-point labels; a point of 0 or below clears its
		// label instead.
		if (_session_analyse.type_alfano.equals("ADSGPS")) {
			if (Double.parseDouble(_lap.point_vitesse[1]) > 0) {
				if (main._configuration.Unit_kmh_mph == 1) { // mph
					mostCurrent._lbltimevitesse1.setText(BA.ObjectToCharSequence(codedivers._wordandroidcsv(mostCurrent.activityBA, 26) + " 1 : " + Common.NumberFormat(Double.parseDouble(_lap.point_vitesse[1]) * 1000.0 / 16093.0, 1, 1)));
				} else {
					mostCurrent._lbltimevitesse1.setText(BA.ObjectToCharSequence(codedivers._wordandroidcsv(mostCurrent.activityBA, 26) + " 1 : " + Common.NumberFormat(Double.parseDouble(_lap.point_vitesse[1]) / 10.0, 1, 1)));
				}
			} else {
				mostCurrent._lbltimevitesse1.setText(BA.ObjectToCharSequence(""));
			}
			if (Double.parseDouble(_lap.point_vitesse[2]) > 0) {
				if (main._configuration.Unit_kmh_mph == 1) { // mph
					mostCurrent._lbltimevitesse2.setText(BA.ObjectToCharSequence(codedivers._wordandroidcsv(mostCurrent.activityBA, 26) + " 2 : " + Common.NumberFormat(Double.parseDouble(_lap.point_vitesse[2]) * 1000.0 / 16093.0, 1, 1)));
				} else {
					mostCurrent._lbltimevitesse2.setText(BA.ObjectToCharSequence(codedivers._wordandroidcsv(mostCurrent.activityBA, 26) + " 2 : " + Common.NumberFormat(Double.parseDouble(_lap.point_vitesse[2]) / 10.0, 1, 1)));
				}
			} else {
				mostCurrent._lbltimevitesse2.setText(BA.ObjectToCharSequence(""));
			}
			if (Double.parseDouble(_lap.point_vitesse[3]) > 0) {
				if (main._configuration.Unit_kmh_mph == 1) { // mph
					mostCurrent._lbltimevitesse3.setText(BA.ObjectToCharSequence(codedivers._wordandroidcsv(mostCurrent.activityBA, 26) + " 3 : " + Common.NumberFormat(Double.parseDouble(_lap.point_vitesse[3]) * 1000.0 / 16093.0, 1, 1)));
				} else {
					mostCurrent._lbltimevitesse3.setText(BA.ObjectToCharSequence(codedivers._wordandroidcsv(mostCurrent.activityBA, 26) + " 3 : " + Common.NumberFormat(Double.parseDouble(_lap.point_vitesse[3]) / 10.0, 1, 1)));
				}
			} else {
				mostCurrent._lbltimevitesse3.setText(BA.ObjectToCharSequence(""));
			}
			if (Double.parseDouble(_lap.point_vitesse[4]) > 0) {
				if (main._configuration.Unit_kmh_mph == 1) { // mph
					mostCurrent._lbltimevitesse4.setText(BA.ObjectToCharSequence(codedivers._wordandroidcsv(mostCurrent.activityBA, 26) + " 4 : " + Common.NumberFormat(Double.parseDouble(_lap.point_vitesse[4]) * 1000.0 / 16093.0, 1, 1)));
				} else {
					mostCurrent._lbltimevitesse4.setText(BA.ObjectToCharSequence(codedivers._wordandroidcsv(mostCurrent.activityBA, 26) + " 4 : " + Common.NumberFormat(Double.parseDouble(_lap.point_vitesse[4]) / 10.0, 1, 1)));
				}
			} else {
				mostCurrent._lbltimevitesse4.setText(BA.ObjectToCharSequence(""));
			}
			if (Double.parseDouble(_lap.point_vitesse[5]) > 0) {
				if (main._configuration.Unit_kmh_mph == 1) { // mph
					mostCurrent._lbltimevitesse5.setText(BA.ObjectToCharSequence(codedivers._wordandroidcsv(mostCurrent.activityBA, 26) + " 5 : " + Common.NumberFormat(Double.parseDouble(_lap.point_vitesse[5]) * 1000.0 / 16093.0, 1, 1)));
				} else {
					mostCurrent._lbltimevitesse5.setText(BA.ObjectToCharSequence(codedivers._wordandroidcsv(mostCurrent.activityBA, 26) + " 5 : " + Common.NumberFormat(Double.parseDouble(_lap.point_vitesse[5]) / 10.0, 1, 1)));
				}
			} else {
				mostCurrent._lbltimevitesse5.setText(BA.ObjectToCharSequence(""));
			}
		}
		// The bars are redrawn for every lap change so the red bar follows the selection.
		_affichagehistogramme();
		return "";
	}

	/**
	 * Draws one bar per lap around the selected lap on _pnlbars, up to _max_barre_graphe laps
	 * before and after it; bar height grows with the lap's gap to the best lap and the selected
	 * lap is red.
	 */
	public static String _affichagehistogramme() throws Exception {
		int _marge = 0;
		int _py = 0;
		int _taille_barre = 0;
		int _x = 0;
		int _y = 0;
		int _k = 0;
		double _decalage = 0;
		CanvasWrapper.RectWrapper _r = null;
		mostCurrent._canvasbar.Initialize(mostCurrent._pnlbars.getObject());
		mostCurrent._canvasbar.DrawColor(Common.Colors.Transparent);
		// With W the activity width: bar width is 5% of W, the gap between bars 1% of W, and the
		// base offset 46% of W.
		_marge = Common.PerXToCurrent(5.0F, mostCurrent.activityBA);
		_py = Common.PerXToCurrent(1.0F, mostCurrent.activityBA);
		_taille_barre = Common.PerXToCurrent(50.0F, mostCurrent.activityBA) - _marge + _py;
		// shift the bars so that the current lap stays in view
		if (_lap_en_cours > _max_barre_graphe) {
			// Past lap 7, the drawing starts 7 laps back, so the selected lap is always the eighth
			// bar.
			_lap_en_cours_graphe = _lap_en_cours - _max_barre_graphe;
			_decalage = (_marge + _py) * _max_barre_graphe + _marge * 0.5;
		} else {
			// Example with lap 3: offset = 6% of W times 2 plus 2.5% of W, and the selected bar (k
			// = 3) starts at 6% times 3 plus 46% minus 14.5% minus 2.5% = 47% of W. The other
			// branch gives the same 47%, so the red bar stays at the same place.
			_lap_en_cours_graphe = 1;
			_decalage = (_marge + _py) * (_lap_en_cours - 1) + _marge * 0.5;
		}
		_x = (int) (_taille_barre - _decalage);
		_k = 1;
		// The upper bound counts 7 laps past the selected one; the loop is cut short at the last
		// lap of the session.
		final int limit = _lap_en_cours + _max_barre_graphe;
		for (int _n = _lap_en_cours_graphe; _n <= limit; _n++) {
			// Gap to the best lap in the CSV time units.
			_y = (int) (Double.parseDouble(((choixsession._lap_) _session_analyse.liste_des_tours_totals.Get(_n - 1)).temps_au_tour) - Double.parseDouble(_session_analyse.time_best_lap));
			// Gaps above main._coeffgraph are capped at full height, and the best lap's zero gap
			// becomes 10 so it still shows as a short bar.
			if (_y > main._coeffgraph) {
				_y = main._coeffgraph;
			} else if (_y == 0) {
				_y = 10;
			}
			float left = (float) ((_marge + _py) * _k + _x - _marge * 0.5);
			float right = _marge + left;
			double height = mostCurrent._pnlbars.getHeight();
			// The bar's top is its share of the panel height measured from the bottom, raised by
			// 1% of the activity height; a gap equal to main._coeffgraph reaches above the panel
			// top.
			double top = height - height * (_y / (double) main._coeffgraph) - Common.PerYToCurrent(1.0F, mostCurrent.activityBA);
			_r = new CanvasWrapper.RectWrapper();
			// Each bar runs down to the bottom edge of the panel.
			_r.Initialize((int) left, (int) (float) top, (int) right, mostCurrent._pnlbars.getHeight());
			if (_n == _lap_en_cours) {
				mostCurrent._canvasbar.DrawRect(_r.getObject(), Common.Colors.Red, true, 3.0F);
			} else {
				mostCurrent._canvasbar.DrawRect(_r.getObject(), Common.Colors.Gray, true, 3.0F);
			}
			// last lap reached: end the loop
			if (_n == _session_analyse.nbre_de_lap) {
				// Setting the counter to the upper bound makes the increment end the loop once the
				// session's last lap is drawn.
				_n = _lap_en_cours + _max_barre_graphe;
			}
			_k++;
		}
		return "";
	}

	/**
	 * Applies the base size _taille to the labels: plain labels get _taille, min and max values,
	 * sensor titles and dashes get _taille + 3, lap time and gap _taille + 4, and the lap number
	 * _taille + 7, all times main._scale. With 18 and scale 1 these are 18, 21, 22 and 25.
	 */
	public static String _ajustement_ecriture() throws Exception {
		mostCurrent._lblbestlap.setTextSize(_taille * main._scale);
		mostCurrent._lblcirucit.setTextSize(_taille * main._scale);
		mostCurrent._lbldate.setTextSize(_taille * main._scale);
		mostCurrent._lbldeltalap.setTextSize((_taille + 4) * main._scale);
		mostCurrent._lbllaptime.setTextSize((_taille + 4) * main._scale);
		mostCurrent._lblnumtour.setTextSize((_taille + 7) * main._scale);
		mostCurrent._lblpartieltime1.setTextSize(_taille * main._scale);
		mostCurrent._lblpartieltime2.setTextSize(_taille * main._scale);
		mostCurrent._lblpartieltime3.setTextSize(_taille * main._scale);
		mostCurrent._lblpartieltime4.setTextSize(_taille * main._scale);
		mostCurrent._lblpartieltime5.setTextSize(_taille * main._scale);
		mostCurrent._lblpartieltime6.setTextSize(_taille * main._scale);
		mostCurrent._lblrpm.setTextSize(_taille * main._scale);
		mostCurrent._lblrpmmax.setTextSize((_taille + 3) * main._scale);
		mostCurrent._lblrpmmin.setTextSize((_taille + 3) * main._scale);
		mostCurrent._lblspeedgps.setTextSize((_taille + 3) * main._scale);
		mostCurrent._lblspeedgpsmax.setTextSize((_taille + 3) * main._scale);
		mostCurrent._lblspeedgpsmin.setTextSize((_taille + 3) * main._scale);
		mostCurrent._lblspeedsensor.setTextSize((_taille + 3) * main._scale);
		mostCurrent._lblspeedsensormax.setTextSize((_taille + 3) * main._scale);
		mostCurrent._lblspeedsensormin.setTextSize((_taille + 3) * main._scale);
		mostCurrent._lblt1.setTextSize((_taille + 3) * main._scale);
		mostCurrent._lblt1max.setTextSize((_taille + 3) * main._scale);
		mostCurrent._lblt1min.setTextSize((_taille + 3) * main._scale);
		mostCurrent._lblt2.setTextSize((_taille + 3) * main._scale);
		mostCurrent._lblt2max.setTextSize((_taille + 3) * main._scale);
		mostCurrent._lblt2min.setTextSize((_taille + 3) * main._scale);
		mostCurrent._lbltempsautour.setTextSize(_taille * main._scale);
		mostCurrent._lbltimevitesse1.setTextSize(_taille * main._scale);
		mostCurrent._lbltimevitesse2.setTextSize(_taille * main._scale);
		mostCurrent._lbltimevitesse3.setTextSize(_taille * main._scale);
		mostCurrent._lbltimevitesse4.setTextSize(_taille * main._scale);
		mostCurrent._lbltimevitesse5.setTextSize(_taille * main._scale);
		mostCurrent._lbltiret1.setTextSize((_taille + 3) * main._scale);
		mostCurrent._lbltiret2.setTextSize((_taille + 3) * main._scale);
		mostCurrent._lbltiret3.setTextSize((_taille + 3) * main._scale);
		mostCurrent._lbltiret4.setTextSize((_taille + 3) * main._scale);
		mostCurrent._lbltiret5.setTextSize((_taille + 3) * main._scale);
		mostCurrent._lbltour.setTextSize(_taille * main._scale);
		return "";
	}

	public static String _activity_pause(boolean _userclosed) throws Exception {
		return "";
	}

	public static String _activity_resume() throws Exception {
		return "";
	}

	/**
	 * Jumps back to the best lap found during loading.
	 */
	public static String _buttonbestlap_click() throws Exception {
		_lap_en_cours = _session_analyse.numero_du_meilleur_tour;
		_affichage_des_datas_du_tour_selectionne();
		return "";
	}

	public static String _buttonretour_click() throws Exception {
		mostCurrent._activity.Finish();
		return "";
	}

	/**
	 * Swaps the setup panel for the text-size panel; _paneltextsize_click swaps them back.
	 */
	public static String _buttontextsize_click() throws Exception {
		mostCurrent._panelsetup.setVisible(false);
		mostCurrent._paneltextsize.setVisible(true);
		return "";
	}

	/**
	 * Shows a message box that lists the best time of each split with its lap and the sum of those
	 * best splits.
	 */
	public static void _buttontheorique_click() throws Exception {
		ResumableSub_ButtonTheorique_Click rsub = new ResumableSub_ButtonTheorique_Click(null);
		rsub.resume(processBA, null);
	}

	/**
	 * Message sub as a state machine: states 17 and 18 loop over splits 1 to nombre_de_champs, 3
	 * to 9 format and add each split, 10 to 15 format the total, 16 shows the box and waits, 19
	 * takes the result.
	 */
	public static class ResumableSub_ButtonTheorique_Click extends BA.ResumableSub {
		public ResumableSub_ButtonTheorique_Click(courbe parent) {
			this.parent = parent;
		}
		courbe parent;
		String _s = "";
		int _tps_thorique = 0;
		int _i = 0;
		String _s2 = "";
		int _res = 0;
		int step3;
		int limit3;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					_s = "";
					_tps_thorique = 0;
					break;

				case 1:
					this.state = 10;
					step3 = 1;
					limit3 = _session_analyse.nombre_de_champs;
					_i = 1;
					this.state = 17;
					break;

				case 17:
					this.state = 10;
					if ((step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3)) this.state = 3;
					break;

				case 18:
					this.state = 17;
					_i = _i + step3;
					break;

				// Split times use one-digit minimum seconds, like the lap time shown on screen.
				case 3:
					this.state = 4;
					_calcul = (int) (Double.parseDouble(_best_partiel[_i]) / 10.0);
					_centieme = _calcul % 100;
					_minute = (int) (_calcul / 6000.0);
					_seconde = _calcul - _minute * 6000;
					_seconde = (int) (_seconde / 100.0);
					_s2 = "";
					break;

				case 4:
					this.state = 9;
					if (_minute > 0) {
						this.state = 6;
					} else {
						this.state = 8;
					}
					break;

				case 6:
					this.state = 9;
					_s2 = Common.NumberFormat(_minute, 1, 1) + "'" + Common.NumberFormat(_seconde, 1, 1) + "''" + Common.NumberFormat(_centieme, 2, 1);
					break;

				case 8:
					this.state = 9;
					_s2 = Common.NumberFormat(_seconde, 1, 1) + "''" + Common.NumberFormat(_centieme, 2, 1);
					break;

				case 9:
					// theoretical lap = sum of the best split times
					this.state = 18;
					// Each line holds the label word numbered 45 with its 1 replaced by a space,
					// the split number, its time, the word numbered 24 and the lap that set it.
					_s = _s + codedivers._wordandroidcsv(mostCurrent.activityBA, 45).replace("1", " ") + BA.NumberToString(_i) + " : " + _s2 + "   " + codedivers._wordandroidcsv(mostCurrent.activityBA, 24) + "  " + _numero_tour_best_partiel[_i] + "\n";
					// Sum of the best splits, truncated to an integer after each addition.
					// Example: 20000, 30500 and 33000 give 83500.
					_tps_thorique = (int) (_tps_thorique + Double.parseDouble(_best_partiel[_i]));
					break;

				// Continuing that example, 83500 gives 8350 hundredths, so 1 minute, 23 seconds
				// and 50 hundredths.
				case 10:
					this.state = 11;
					_s = _s + "\n";
					_calcul = (int) (_tps_thorique / 10.0);
					_centieme = _calcul % 100;
					_minute = (int) (_calcul / 6000.0);
					_seconde = _calcul - _minute * 6000;
					_seconde = (int) (_seconde / 100.0);
					break;

				case 11:
					this.state = 16;
					if (_minute > 0) {
						this.state = 13;
					} else {
						this.state = 15;
					}
					break;

				case 13:
					this.state = 16;
					// The total pads seconds to two digits, so 1'05''04 rather than the 1'5''04
					// used per split.
					_s = _s + codedivers._wordandroidcsv(mostCurrent.activityBA, 43) + " : " + Common.NumberFormat(_minute, 1, 1) + "'" + Common.NumberFormat(_seconde, 2, 1) + "''" + Common.NumberFormat(_centieme, 2, 1);
					break;

				case 15:
					this.state = 16;
					_s = _s + codedivers._wordandroidcsv(mostCurrent.activityBA, 43) + " : " + Common.NumberFormat(_seconde, 2, 1) + "''" + Common.NumberFormat(_centieme, 2, 1);
					break;

				// The box is asynchronous; WaitFor returns control and the runtime calls resume
				// with the msgbox_result value in state 19.
				case 16:
					this.state = -1;
					Common.MsgboxAsync(BA.ObjectToCharSequence(_s), BA.ObjectToCharSequence(codedivers._wordandroidcsv(mostCurrent.activityBA, 43)), processBA);
					Common.WaitFor("msgbox_result", processBA, this, null);
					this.state = 19;
					return;

				case 19:
					this.state = -1;
					_res = (Integer) result[0];
					break;

				default:
					break;
				}
			}
		}
	}

	/**
	 * Moves one lap back, doing nothing on lap 1.
	 */
	public static String _buttontourprecedant_click() throws Exception {
		if (_lap_en_cours > 1) {
			_lap_en_cours = _lap_en_cours - 1;
			_affichage_des_datas_du_tour_selectionne();
		}
		return "";
	}

	/**
	 * A long click jumps to lap 1.
	 */
	public static String _buttontourprecedant_longclick() throws Exception {
		_lap_en_cours = 1;
		_affichage_des_datas_du_tour_selectionne();
		return "";
	}

	/**
	 * Moves one lap forward, doing nothing on the last lap.
	 */
	public static String _buttontoursuivant_click() throws Exception {
		if (_lap_en_cours < _session_analyse.nbre_de_lap) {
			_lap_en_cours = _lap_en_cours + 1;
			_affichage_des_datas_du_tour_selectionne();
		}
		return "";
	}

	/**
	 * A long click jumps to the last lap.
	 */
	public static String _buttontoursuivant_longclick() throws Exception {
		_lap_en_cours = _session_analyse.nbre_de_lap;
		_affichage_des_datas_du_tour_selectionne();
		return "";
	}

	/**
	 * Recreates every view wrapper on mostCurrent and resets the static defaults; this runs on
	 * each activity creation, before activity_create, so a new instance starts from text size 18,
	 * lap 0 and 7 bars.
	 */
	public static String _globals() throws Exception {
		mostCurrent._su = new StringUtils();
		mostCurrent._rp = new RuntimePermissions();
		_taille = 18;
		_lap_en_cours = 0;
		_max_barre_graphe = 7;
		_x_precedant = 0f;
		mostCurrent._canvasbar = new CanvasWrapper();
		// Ten slots filled with empty strings; the loading sub then sets each to the sentinel.
		_best_partiel = new String[10];
		Arrays.fill(_best_partiel, "");
		_numero_tour_best_partiel = new String[10];
		Arrays.fill(_numero_tour_best_partiel, "");
		_lap_en_cours_graphe = 0;
		_calcul = 0;
		_minute = 0;
		_seconde = 0;
		_centieme = 0;
		mostCurrent._pnlinfotour = new PanelWrapper();
		mostCurrent._buttonbestlap = new ButtonWrapper();
		mostCurrent._buttonretour = new ButtonWrapper();
		mostCurrent._buttontextsize = new ButtonWrapper();
		mostCurrent._buttontheorique = new ButtonWrapper();
		mostCurrent._buttontourprecedant = new ButtonWrapper();
		mostCurrent._buttontoursuivant = new ButtonWrapper();
		mostCurrent._imageviewalfano = new ImageViewWrapper();
		mostCurrent._labeltitre = new LabelWrapper();
		mostCurrent._lblbestlap = new LabelWrapper();
		mostCurrent._lblcirucit = new LabelWrapper();
		mostCurrent._lbldate = new LabelWrapper();
		mostCurrent._lbldeltalap = new LabelWrapper();
		mostCurrent._lbllaptime = new LabelWrapper();
		mostCurrent._lblnumtour = new LabelWrapper();
		mostCurrent._lblpartieltime1 = new LabelWrapper();
		mostCurrent._lblpartieltime2 = new LabelWrapper();
		mostCurrent._lblpartieltime3 = new LabelWrapper();
		mostCurrent._lblpartieltime4 = new LabelWrapper();
		mostCurrent._lblpartieltime5 = new LabelWrapper();
		mostCurrent._lblpartieltime6 = new LabelWrapper();
		mostCurrent._lblrpm = new LabelWrapper();
		mostCurrent._lblrpmmax = new LabelWrapper();
		mostCurrent._lblrpmmin = new LabelWrapper();
		mostCurrent._lblspeedgps = new LabelWrapper();
		mostCurrent._lblspeedgpsmax = new LabelWrapper();
		mostCurrent._lblspeedgpsmin = new LabelWrapper();
		mostCurrent._lblspeedsensor = new LabelWrapper();
		mostCurrent._lblspeedsensormax = new LabelWrapper();
		mostCurrent._lblspeedsensormin = new LabelWrapper();
		mostCurrent._lblt1 = new LabelWrapper();
		mostCurrent._lblt1max = new LabelWrapper();
		mostCurrent._lblt1min = new LabelWrapper();
		mostCurrent._lblt2 = new LabelWrapper();
		mostCurrent._lblt2max = new LabelWrapper();
		mostCurrent._lblt2min = new LabelWrapper();
		mostCurrent._lbltempsautour = new LabelWrapper();
		mostCurrent._lbltimevitesse1 = new LabelWrapper();
		mostCurrent._lbltimevitesse2 = new LabelWrapper();
		mostCurrent._lbltimevitesse3 = new LabelWrapper();
		mostCurrent._lbltimevitesse4 = new LabelWrapper();
		mostCurrent._lbltimevitesse5 = new LabelWrapper();
		mostCurrent._lbltiret1 = new LabelWrapper();
		mostCurrent._lbltiret2 = new LabelWrapper();
		mostCurrent._lbltiret3 = new LabelWrapper();
		mostCurrent._lbltiret4 = new LabelWrapper();
		mostCurrent._lbltiret5 = new LabelWrapper();
		mostCurrent._lbltour = new LabelWrapper();
		mostCurrent._panelchoixsession = new PanelWrapper();
		mostCurrent._panelsetup = new PanelWrapper();
		mostCurrent._pnlbars = new PanelWrapper();
		mostCurrent._paneltextsize = new PanelWrapper();
		mostCurrent._seekbartextsize = new SeekBarWrapper();
		return "";
	}

	public static void _msgbox_result(int _result) throws Exception {
	}

	public static String _paneltextsize_click() throws Exception {
		mostCurrent._paneltextsize.setVisible(false);
		mostCurrent._panelsetup.setVisible(true);
		return "";
	}

	/**
	 * Swipe on the bar panel: every move more than 8 pixels from the previous touch position steps
	 * one lap, left for the next lap and right for the previous one.
	 */
	public static String _pnlbars_touch(int _action, float _x, float _y) throws Exception {
		Common.LogImpl("05570562", BA.NumberToString(_action), 0);
		// swiping changes the selected lap
		if (_action == android.view.MotionEvent.ACTION_DOWN) {
			// A new touch only records the start position; nothing changes on touch down.
			_x_precedant = _x;
		} else if (_action == android.view.MotionEvent.ACTION_MOVE) {
			Common.LogImpl("05570568", BA.NumberToString(_x - _x_precedant), 0);
			// Example: down at 100 and a move to 90 gives -10, so the next lap; a further move to
			// 85 gives -5 and changes nothing.
			if (_x - _x_precedant < -8) {
				if (_lap_en_cours < _session_analyse.nbre_de_lap) {
					_lap_en_cours = _lap_en_cours + 1;
					_affichage_des_datas_du_tour_selectionne();
				}
			} else if (_x - _x_precedant > 8) {
				if (_lap_en_cours > 1) {
					_lap_en_cours = _lap_en_cours - 1;
					_affichage_des_datas_du_tour_selectionne();
				}
			}
			// The reference point follows each move, so one long drag can step several laps.
			_x_precedant = _x;
		}
		return "";
	}

	/**
	 * Creates the shared session object that this class fills and reads.
	 */
	public static String _process_globals() throws Exception {
		_session_analyse = new choixsession._session_();
		return "";
	}

	/**
	 * The seek bar value becomes the new base size and is applied to the labels at once.
	 */
	public static String _seekbartextsize_valuechanged(int _value, boolean _userchanged) throws Exception {
		_taille = _value;
		_ajustement_ecriture();
		return "";
	}
}
