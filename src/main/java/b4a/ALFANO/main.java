/*
 * Runs the launcher activity on the B4A runtime. onCreate builds the process-wide BA once, removes
 * the title bar, sets full screen and posts WaitForLayout. WaitForLayout polls until the layout
 * has a width, then calls afterFirstLayout. afterFirstLayout builds this instance's BA, runs the
 * process and activity globals, and raises activity_create and then activity_resume. The other
 * lifecycle callbacks run the matching processBA hooks and raise subs only while this instance is
 * mostCurrent. Items collected through addMenuItem become the options menu.
 */
package b4a.ALFANO;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The launcher: shows the splash layout, creates the configuration from the locale when it is
 * missing and loads it, puts the flag images in the external folder, then opens the device list.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * The live instance. onCreate and onResume set it, and onPause clears it unless dontPause is
	 * set. afterFirstLayout, onPause and ResumeMessage compare against it, so only the current
	 * instance raises events.
	 */
	public static main mostCurrent;
	/**
	 * WaitForLayout sets this once the layout has a nonzero width. Each onCreate resets it, so a
	 * new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as FirstTime. It is true only for the first create in the process
	 * and is set false right after that event.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so module globals run once per process. The starter service
     * reaches the same guard through reflection.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Static, so it outlives each activity instance and is shared by every instance of this
	 * activity.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * A weak reference, so it does not keep a paused activity alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Null until the first key press, then caches whether activity_keypress exists.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    

	public static Class<?> getObject() {
		return main.class;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // processBA is created once per process. Later instances reuse it and finish a previous
        // instance that is still alive.
        if (processBA == null) {
		    // Built on the application context rather than the activity, because it outlives any
		    // one instance.
		    processBA = new BA(this.getApplicationContext(), null, null, "b4a.ALFANO", "b4a.ALFANO.main");
			processBA.loadHtSubs(this.getClass());
	        // A density of 2.0, for example on a 320 dpi screen, is handed to BALayout once per
	        // process.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
               BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Events stay marked paused until the first layout has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must come before setContentView, or Android throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        // Cleared until afterFirstLayout stores the weak reference to this instance's new BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // An instance replaced by a newer one before its layout was measured builds nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.ALFANO", "b4a.ALFANO.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at zero for each new activity instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "b4a.ALFANO.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first, then activity globals, then activity_create. Views declared
        // in globals must exist before create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        // activity_create gets isFirst before it is cleared, so later creates in the same process
        // receive false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have replaced this instance, so resume runs only if it is still
		// current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Called through reflection and guarded by the SDK check, so no direct reference
				// to the method is made on older platforms. Failures are only printed.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first item. While it is still null, onCreateOptionsMenu
		// returns false and no menu is shown.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over menu creation, and the items below are not added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // addToBar requests SHOW_AS_ACTION_IF_ROOM, so the item goes into the action
                    // bar when space allows.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul, so the click sub is looked up as the
			// lowercase name plus "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
     // android.R.id.home is the action bar home button. onCreateOptionsMenu enables it only when
     // activity_actionbarhomeclick exists.
     if (item.getItemId() == android.R.id.home) {
         processBA.raiseEvent(null, "activity_actionbarhomeclick");
         return true;
     }
     else
         return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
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
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the sub is defined.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any sub sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// The sub lookup is cached after the first key press.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// The back key is reported as consumed at once. The sub's answer arrives later through
			// HandleKeyDelayed.run, where False still finishes the activity.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				// the back key event is raised after the current key event completes
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// All keys other than the back key on newer versions are handled in place.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Posted for the back key through run, with kc holding the key code. runDirectly is also
     * called inline for every other key.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // Example: for the back key, a sub returning False makes this finish the activity and
            // return true.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null result or True consumes the key. False finishes the activity for the back key
            // and falls through to default handling for other keys.
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
        }
        
    }
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// The result is cast to Boolean, so the sub's return value decides whether the key-up
			// is consumed.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null result or True consumes the key-up. False lets the system handle it.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so getIntent returns the newest one rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran for this instance, so there is nothing
        // to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        // With dontPause set, the pause event is still raised, but mostCurrent stays and events
        // are not marked paused.
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // With mostCurrent cleared, a pending ResumeMessage or WaitForLayout no longer runs
            // for this instance.
            mostCurrent = null;
        }

        // A non-finishing instance is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so a later onCreate has no instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Before the first layout activityBA is null, and afterFirstLayout raises resume instead.
        if (activityBA != null) {
            // Resume is posted rather than raised here, so activity_resume runs after onResume
            // returns. It is raised only if this instance is still current then.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
    	@Override
    	public void run() {
            main mc = mostCurrent;
    		// Skip if another instance became current or this one was paused after the post.
    		if (mc == null || mc != activity.get())
    			return;
    		processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
    	}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// processBA receives the full result first. The hook then gets only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// The globals sub is _globals, which creates the activity-level view wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // grantResults is matched to permissions by index. Two permissions give two events, each
        // with the name and whether it was granted.
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Also called by the starter service through reflection. Whichever caller comes first does the
     * work.
     */
    public static void initializeProcessGlobals() {
        // Every module's process globals run once per process, before the first activity code.
        if (processGlobalsRun == false) {
            processGlobalsRun = true;
            try {
                b4a.ALFANO.main._process_globals();
                b4a.ALFANO.starter._process_globals();
                b4a.ALFANO.listeappareil._process_globals();
                b4a.ALFANO.choixsession._process_globals();
                b4a.ALFANO.courbe._process_globals();
                b4a.ALFANO.listdriver._process_globals();
                b4a.ALFANO.bluetooth._process_globals();
                b4a.ALFANO.codedivers._process_globals();
                b4a.ALFANO.saveparametre._process_globals();
                b4a.ALFANO.version._process_globals();
            } catch (Exception e) {
                // Checked exceptions are wrapped unchecked. processGlobalsRun is already true, so
                // a failed run is not retried.
                throw new RuntimeException(e);
            }
        }
    }
    static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// The poll ends without a repost once the layout is done or no instance is current.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the first layout has not happened yet, so poll again in 5ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The layout size is fixed to its measured pixels before activity code runs.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			// Runs on whichever instance is current, which may not be the one that posted the
			// first poll.
			mostCurrent.afterFirstLayout();
		}
	}
/**
 * Created in _process_globals. activity_create resets it and has saveparametre load it.
 */
public static b4a.ALFANO.main._configuration_ _configuration = null;
public static float _scale = 0f;
public static int _coeffgraph = 0;
public static String _menu = "";
public static int _newperipherique = 0;
public static String _adressbluetooth = "";
public static String _name_driver = "";
/**
 * Gives the app's external folders for the configuration, flags and shared files.
 */
public static RuntimePermissions _rp = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public b4a.ALFANO.starter _starter = null;
public b4a.ALFANO.bluetooth _bluetooth = null;
public b4a.ALFANO.choixsession _choixsession = null;
public b4a.ALFANO.codedivers _codedivers = null;
public b4a.ALFANO.courbe _courbe = null;
public b4a.ALFANO.listdriver _listdriver = null;
public b4a.ALFANO.listeappareil _listeappareil = null;
public b4a.ALFANO.version _version = null;
public b4a.ALFANO.saveparametre _saveparametre = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("LayoutMenuPrincipal",mostCurrent.activityBA);
// Every field goes back to zero or empty before charge_configuration reads the stored values.
_configuration.Initialize();
// The configuration is written from the locale only when its folder is missing.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_rp.GetSafeDirDefaultExternal(""),"configuration")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._saveparametre._creation_configuration(mostCurrent.activityBA);
 };
// Loaded on every create, whether the configuration was just written or already present.
mostCurrent._saveparametre._charge_configuration(mostCurrent.activityBA);
_copie_des_drapeaux();
// The device list shows the devices of the session files already on the phone, sorted by driver.
mostCurrent._codedivers._recuperation_de_tout_les_appareils(mostCurrent.activityBA);
// The device list is sorted ascending on its nom_du_pilote field.
mostCurrent._codedivers._liste_appareil.SortType("nom_du_pilote",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._listeappareil.getObject()));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Copies the flag images from the assets into the external folder flagsmini, where the language
 * list loads them.
 */
public static String  _copie_des_drapeaux() throws Exception{
String _drapeau = "";
// Each code becomes a file name, for example fr becomes fr.png. Files already present are kept, so
// only missing flags are copied.
for (String _pays : new String[]{"fr","it","de","gb","es","pt","nl","se","no","fi","hu","jp","gr","ru","cn","th","pl","sa","dk"}) {
_drapeau = _pays+".png";
if (anywheresoftware.b4a.keywords.Common.File.Exists(_rp.GetSafeDirDefaultExternal("flagsmini"),_drapeau)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_drapeau,_rp.GetSafeDirDefaultExternal("flagsmini"),_drapeau);
 };
 }
return "";
}
public static String  _globals() throws Exception{
// Each activity instance gets its own new wrapper.
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public static String  _process_globals() throws Exception{
// A fresh configuration with default field values, replaced by the loaded one in activity_create.
_configuration = new b4a.ALFANO.main._configuration_();
// Text sizes are multiplied by this factor.
_scale = 1;
// The lap-analysis bars reach the top of their panel for a gap of this many milliseconds (the
// session CSV's unit) to the best lap: 500 is 0.5 s.
_coeffgraph = 500;
_menu = "";
_newperipherique = 0;
_adressbluetooth = "";
_name_driver = "";
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
/**
 * The settings in force: units (0 km/h and degrees C, 1 mph and degrees F), language code and
 * date format.
 */
public static class _configuration_ {
        public boolean IsInitialized;
public int Unit_Degree_fahrenheit;
public int Unit_kmh_mph;
public String language;
public int format_date_heure;
        /**
         * Zero in both unit fields means km/h and degrees C. The language is empty until a stored
         * configuration is read.
         */
        public void Initialize() {
            IsInitialized = true;
            Unit_Degree_fahrenheit = 0;
            Unit_kmh_mph = 0;
            language = "";
            format_date_heure = 0;
        }
        @Override
		public String toString() {
			// The text form is built by BA.TypeToString from the fields.
			return BA.TypeToString(this, false);
		}}
}
