/*
 * Android activity that lists saved drivers from a semicolon-separated file, lets the user select
 * one, and opens a Bluetooth serial link either to the selected driver's MAC address or to a
 * device picked after a discovery scan. Lifecycle callbacks hand control to a shared BA runtime,
 * which raises named events such as activity_create, admin_devicefound and serial_connected that
 * run the static underscore methods further down. Most state lives in static fields and is reached
 * through mostCurrent, so the UI methods assume the activity has been laid out and made current
 * first. Startup, the discovery result and deletion run as resumable state machines. Each of them
 * returns while a dialog or permission request is pending and continues when the matching result
 * event arrives.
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
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can add menu items. Most fields are static and outlive any
 * one instance.
 */
public class listdriver extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set. The static event methods reach their views only through it.
	 */
	public static listdriver mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a nonzero layout width. It is reset in each
	 * onCreate so that a new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create in this process has been raised, and is passed as
	 * its firstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime. The first onCreate creates it and later instances reuse it; every
	 * event is raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to the layout. It is created only after the first layout pass, so
	 * it is null before then.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Fixed settings read in onCreate: the title bar is dropped and the full-screen flags are
	 * requested.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing, so that a newer onCreate can finish
     * it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked active and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached results of the subExists lookups for the key events. Null means the lookup has not
     * been done yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    

	public static Class<?> getObject() {
		return listdriver.class;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first instance in the process builds the runtime, loads the event subs and
        // records the display density. Later instances reuse all three.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "b4a.ALFANO", "b4a.ALFANO.listdriver");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
               BA.LogInfo("Killing previous instance (listdriver).");
				p.finish();
			}
		}
        // Events stay blocked as paused until afterFirstLayout has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before the setContentView call below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        // Drops any link to a previous instance's runtime until the new one exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout does not skip the new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when the starter helper returns true, and it first
        // runs 5 ms later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs once per instance after the layout has a size. It builds the activity runtime,
	 * initializes process and activity globals, then raises activity_create followed by
	 * activity_resume.
	 */
	private void afterFirstLayout() {
        // A poll that fires after a newer instance took over must not touch this one.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.ALFANO", "b4a.ALFANO.listdriver");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the new layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "b4a.ALFANO.listdriver", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up through the main class, then the globals event creates this
        // instance's view wrappers, both before activity_create runs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (listdriver) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the event so that only the first create in the process sees true.
		isFirst = false;
		// If this instance stopped being current during activity_create, the resume step is
		// skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (listdriver) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by reflection so that the call runs only on API 11
        // and later. Failures are only logged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Reflection keeps the call off older APIs.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over menu creation completely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// With no items collected, returning false tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each entry raises the item's lower-cased event name plus _click through the listener
			// below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
     // The home button raises its event directly instead of going through the normal item
     // handling.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Click listener that raises the stored event name with _click appended, passing the item
	 * title as the sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that consumes the key stops all further handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is handled in a posted runnable, and onKeyDown
			// reports it as consumed right away.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				// the back key event is raised after the current key event completes
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled at once. An unconsumed result falls through to the
				// default handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress and interprets its result. kc carries the key code for the posted
     * case.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A null or true result means the event consumed the key. For the back key, a false
            // result finishes the activity here, because in the posted case the default back
            // handling was already skipped.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
			// Same rule as for key presses: a null or true result from activity_keyup consumes the
			// key, and false lets the default handling run.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see it rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // There is nothing to pause before the first layout has created _activity, or when a newer
        // instance is current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (listdriver) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (listdriver) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as its UserClosed argument.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the activity stays marked active and mostCurrent is kept.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // The instance is kept only when it is not finishing, so that the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Before the first layout activityBA is null, and afterFirstLayout raises activity_resume
        // itself. After that, the resume is posted so it runs once this lifecycle call has
        // returned.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted resume that acts only if the instance it was made for is still current when it runs.
     * The weak reference lets that instance be collected in the meantime.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
    	@Override
    	public void run() {
            // mostCurrent is read once so that the first check compares a single instance.
            listdriver mc = mostCurrent;
    		if (mc == null || mc != activity.get())
    			return;
    		processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (listdriver) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
    	}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to the runtime first, then to hooks. The hooks receive only the two
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals to create fresh view wrappers for this
	 * instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Each event carries the permission name and a boolean built by comparing with
        // PERMISSION_GRANTED. These match result[0] and result[1] as read by the create sub.
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls the static initializeProcessGlobals of the package's main class by reflection. Any
     * failure, including a missing class, is rethrown as an unchecked exception.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Polls until the current layout has a size, copies the measured width and height into its
     * layout params, and then runs afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// The flag stops a second poll from running afterFirstLayout twice.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				// A width of zero means no layout pass has happened yet, so the check runs again
				// in 5 ms.
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    /**
     * _admin and _serial are process globals. Their event prefixes are set in
     * _initialisation_bluetooth.
     */
    public static Serial.BluetoothAdmin _admin = null;
public static Serial _serial = null;
/**
 * Devices of type _nameandmac found by discovery, kept without duplicate MACs.
 */
public static List _founddevices = null;
public static RuntimePermissions _rp = null;
public static Phone.PhoneWakeState _awake = null;
/**
 * Drivers currently flagged as selected. The list is rebuilt on each row click and cleared on each
 * redraw.
 */
public static List _liste_des_alfano_selectionnes = null;
/**
 * Index into the selection used when connecting. It is set to 0 before each connect.
 */
public static int _alfano_en_cours = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonscan = null;
/**
 * One-based row number of the last clicked row, or -1 when no row is highlighted.
 */
public static int _ligne_precedant = 0;
/**
 * Drivers read from the CSV and sorted by name. Position i holds the driver shown on row i+1.
 */
public anywheresoftware.b4a.objects.collections.List _list_driver_triee = null;
/**
 * File list of the photo directory, filled when the CSV is read.
 */
public anywheresoftware.b4a.objects.collections.List _list_photo_dispo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlpilote = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonsupprimer = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageviewalfano = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelflechebas = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelflechehaut = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeltitre = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelsetup = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollviewdriver = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneldriver = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonretour = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneentete = null;
public b4a.ALFANO.main _main = null;
public b4a.ALFANO.bluetooth _bluetooth = null;
public b4a.ALFANO.choixsession _choixsession = null;
public b4a.ALFANO.codedivers _codedivers = null;
public b4a.ALFANO.courbe _courbe = null;
public b4a.ALFANO.listeappareil _listeappareil = null;
public b4a.ALFANO.starter _starter = null;
public b4a.ALFANO.version _version = null;
public b4a.ALFANO.saveparametre _saveparametre = null;
/**
 * Starts the create state machine at state 0. It returns at its first WaitFor and continues when
 * activity_permissionresult is raised.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(b4a.ALFANO.listdriver parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
/**
 * parent is always null as constructed here. parent._rp and parent.mostCurrent still work because
 * Java resolves static fields through the declared type without dereferencing the reference.
 */
b4a.ALFANO.listdriver parent;
boolean _firsttime;
String _permission = "";
boolean _result = false;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        // state selects the next block. Each block sets the following state before any return, so
        // resume continues in the right place.
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Requests fine location, then parks this sub until the permission result event. State 5 then
// reads the permission and the grant flag from result.
parent._rp.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
if (true) break;

case 1:
this.state = 4;
// A denied permission shows a toast and ends the sub, so the layout is never loaded.
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."),anywheresoftware.b4a.keywords.Common.False);
if (true) return;
if (true) break;

case 4:
this.state = -1;
;
// Bluetooth is set up first. The header is drawn only after LoadLayout because it reads the height
// of the header panel from the loaded layout.
_initialisation_bluetooth();
parent.mostCurrent._activity.LoadLayout("LayoutListDriver",mostCurrent.activityBA);
_affichageentete();
// Title size scales with main._scale, so a scale of 1.5 gives 30.
parent.mostCurrent._labeltitre.setTextSize(20*parent.mostCurrent._main._scale);
parent.mostCurrent._labeltitre.setText(BA.ObjectToCharSequence(parent.mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,2)));
// Starts with no highlighted row. pnlpilote now points at the scroll view's inner panel, which the
// row code fills.
parent._ligne_precedant = -1;
parent.mostCurrent._pnlpilote = parent.mostCurrent._scrollviewdriver.getPanel();
parent.mostCurrent._list_driver_triee.Initialize();
parent._liste_des_alfano_selectionnes.Initialize();
// Reset to 0. Only the discovery pick sets it to 1 before connecting.
parent.mostCurrent._main._newperipherique = 0;
_recuperation_list_driver();
_affichage_driver();
if (true) break;

            }
        }
    }
}
/**
 * Releases the keep-alive lock taken in _activity_resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_awake.ReleaseKeepAlive();
return "";
}
/**
 * Re-initializes the sorted list if needed, takes the keep-alive lock, and finishes the screen
 * when main._menu equals download.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._list_driver_triee.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._list_driver_triee.Initialize();
 };
_awake.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
if ((mostCurrent._main._menu).equals("download")) { 
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Called for each device the scan reports. Only names with the prefix checked below and MACs not
 * yet in _founddevices are kept. The progress text then shows the count, with ~ in the template
 * replaced by the number found, for example 3.
 */
public static String  _admin_devicefound(String _name,String _mac) throws Exception{
b4a.ALFANO.listdriver._nameandmac _device = null;
anywheresoftware.b4a.keywords.Common.LogImpl("06094850",_name+":"+_mac,0);
_device = new b4a.ALFANO.listdriver._nameandmac();
_device.Name = _name;
_device.Mac = _mac;
if (_device.Name.startsWith("ALFANO-")) { 
if (_verification_peripherique_deja_detecte(_mac)==anywheresoftware.b4a.keywords.Common.False) { 
_founddevices.Add((Object)(_device));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,13)+(" (~ ALFANO ").replace("~",BA.NumberToString(_founddevices.getSize()))+mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,167)+")"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Runs when the scan ends. It hides the progress dialog, then shows a toast when nothing was
 * found, or otherwise a list of device names to pick from.
 */
public static void  _admin_discoveryfinished() throws Exception{
ResumableSub_Admin_DiscoveryFinished rsub = new ResumableSub_Admin_DiscoveryFinished(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_Admin_DiscoveryFinished extends BA.ResumableSub {
public ResumableSub_Admin_DiscoveryFinished(b4a.ALFANO.listdriver parent) {
this.parent = parent;
}
b4a.ALFANO.listdriver parent;
anywheresoftware.b4a.objects.collections.List _l = null;
b4a.ALFANO.listdriver._nameandmac _nm = null;
int _index = 0;
b4a.ALFANO.listdriver._nameandmac _device = null;
anywheresoftware.b4a.BA.IterableList group7;
int index7;
int groupLen7;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 1:
this.state = 4;
if (_founddevices.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_founddevices.Initialize();
 if (true) break;

case 4:
this.state = 17;
if (_founddevices.getSize()==0) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 17;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,10)),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 8:
this.state = 9;
// Names are added in _founddevices order, so the index the list dialog returns also indexes
// _founddevices.
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
if (true) break;

case 9:
this.state = 12;
group7 = _founddevices;
index7 = 0;
groupLen7 = group7.getSize();
this.state = 18;
if (true) break;

case 18:
this.state = 12;
// Loop over _founddevices written as states: state 18 tests the index, state 11 adds a name, and
// state 19 advances.
if (index7 < groupLen7) {
this.state = 11;
_nm = (b4a.ALFANO.listdriver._nameandmac)(group7.Get(index7));
}if (true) break;

case 19:
this.state = 18;
index7++;
 if (true) break;

case 11:
this.state = 19;
_l.Add((Object)(_nm.Name));
 if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.InputListAsync(_l,BA.ObjectToCharSequence(parent.mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,11)),-1,processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 20;
return;
case 20:
this.state = 13;
// result[0] is the chosen position, or DialogResponse.CANCEL when the dialog is dismissed.
_index = (int) ((Integer)(result[0]));
;
if (true) break;

case 13:
this.state = 16;
// Cancel leaves everything unchanged. Any other index connects to that device.
if (_index!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_device = (b4a.ALFANO.listdriver._nameandmac)(_founddevices.Get(_index));
// Flags the connection as a discovery pick and stores the MAC in main before connecting.
// _serial_connected reports the outcome.
parent.mostCurrent._main._newperipherique = 1;
parent.mostCurrent._main._adressbluetooth = _device.Mac;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(parent.mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,12)+" "+_device.Name+" ("+_device.Mac+")"));
_serial.Connect(processBA,_device.Mac);
 if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public static String  _admin_statechanged(int _oldstate,int _newstate) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("05963777","state changed: "+BA.NumberToString(_oldstate),0);
return "";
}
/**
 * Rebuilds the driver rows from _list_driver_triee. Each row is a 35 dip band plus a 10 dip
 * separator, so rows sit 45 dip apart; the third row (i = 2) starts at 90 dip. Row numbers and
 * flags are reset, and each view's tag holds its driver for the click handler.
 */
public static String  _affichage_driver() throws Exception{
int _ecart = 0;
int _i = 0;
b4a.ALFANO.listdriver._driver_ _driver = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldriver = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.objects.LabelWrapper _macaddressalfano = null;
anywheresoftware.b4a.objects.LabelWrapper _labelindex = null;
// The flags of every driver are reset below, so the selection list is emptied to match, and the
// delete button, which needs a selection, is hidden.
_liste_des_alfano_selectionnes.Clear();
mostCurrent._buttonsupprimer.setVisible(anywheresoftware.b4a.keywords.Common.False);
// every row is redrawn unselected, so no row stays highlighted
_ligne_precedant = -1;
// 35 dip converted to pixels for this screen's density.
_ecart = anywheresoftware.b4a.keywords.Common.DipToCurrent(35);
mostCurrent._pnlpilote.RemoveAllViews();
{
final int step14 = 1;
// With an empty list the limit is -1, so no rows are added, _i stays 0 and the panel height
// becomes 0.
final int limit14 = (int) (mostCurrent._list_driver_triee.getSize()-1);
_i = 0 ;
for (;_i <= limit14 ;_i = _i + step14 ) {
_driver = new b4a.ALFANO.listdriver._driver_();
_driver.Initialize();
_driver = (b4a.ALFANO.listdriver._driver_)(mostCurrent._list_driver_triee.Get(_i));
_driver.selectionner = anywheresoftware.b4a.keywords.Common.False;
// ligne is the one-based display row, which the click handler uses to find this row's views.
_driver.ligne = (int) (_i+1);
_lbldriver = new anywheresoftware.b4a.objects.LabelWrapper();
// All four views of a row share the Pilote_selectionne event, so a click anywhere on the row
// reaches _pilote_selectionne_click.
_lbldriver.Initialize(mostCurrent.activityBA,"Pilote_selectionne");
_lbldriver.setTextSize(16*mostCurrent._main._scale);
_lbldriver.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbldriver.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbldriver.setText(BA.ObjectToCharSequence(" "+BA.NumberToString(_i+1)));
_lbldriver.setTag((Object)(_driver));
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.Initialize(mostCurrent.activityBA,"Pilote_selectionne");
_label.setText(BA.ObjectToCharSequence(_driver.name_driver));
_label.setTextSize(16*mostCurrent._main._scale);
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_label.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_label.setTag((Object)(_driver));
_macaddressalfano = new anywheresoftware.b4a.objects.LabelWrapper();
_macaddressalfano.Initialize(mostCurrent.activityBA,"Pilote_selectionne");
_macaddressalfano.setText(BA.ObjectToCharSequence(_driver.mac));
_macaddressalfano.setTextSize(16*mostCurrent._main._scale);
_macaddressalfano.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_macaddressalfano.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_macaddressalfano.setTag((Object)(_driver));
// The number label spans the full width. The name label starts at a tenth of the width and the MAC
// label at half, each 41% wide. With a 1000 px width, the name sits at 100 and the MAC at 500,
// both 410 wide and drawn over the number label.
mostCurrent._pnlpilote.AddView((android.view.View)(_lbldriver.getObject()),0,(int) (_i*(_ecart+anywheresoftware.b4a.keywords.Common.DipToCurrent(10))),(int) ((mostCurrent._scrollviewdriver.getWidth())*1.01),_ecart);
mostCurrent._pnlpilote.AddView((android.view.View)(_label.getObject()),(int) (mostCurrent._scrollviewdriver.getWidth()/(double)10),(int) (_i*(_ecart+anywheresoftware.b4a.keywords.Common.DipToCurrent(10))),(int) ((mostCurrent._scrollviewdriver.getWidth())*.41),_ecart);
mostCurrent._pnlpilote.AddView((android.view.View)(_macaddressalfano.getObject()),(int) (mostCurrent._scrollviewdriver.getWidth()/(double)2),(int) (_i*(_ecart+anywheresoftware.b4a.keywords.Common.DipToCurrent(10))),(int) ((mostCurrent._scrollviewdriver.getWidth())*.41),_ecart);
_labelindex = new anywheresoftware.b4a.objects.LabelWrapper();
_labelindex.Initialize(mostCurrent.activityBA,"Pilote_selectionne");
_labelindex.setTag((Object)(_driver));
// The fourth view is a 10 dip separator placed just under the 35 dip band.
mostCurrent._pnlpilote.AddView((android.view.View)(_labelindex.getObject()),0,(int) (_i*(_ecart+anywheresoftware.b4a.keywords.Common.DipToCurrent(10))+_ecart),mostCurrent._scrollviewdriver.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(10));
 }
};
// After the loop _i equals the row count, so 3 drivers give 3 × 45 = 135 dip.
mostCurrent._pnlpilote.setHeight((int) (_i*(_ecart+anywheresoftware.b4a.keywords.Common.DipToCurrent(10))));
mostCurrent._scrollviewdriver.getPanel().setHeight(mostCurrent._pnlpilote.getHeight());
// This also closes the progress dialog opened by the delete flow.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Adds two italic header labels to the header panel. They line up with the rows' name and MAC
 * columns (a tenth and half of the scroll view width, each 41% wide) and are as tall as the header
 * panel.
 */
public static String  _affichageentete() throws Exception{
int _buthauteur = 0;
anywheresoftware.b4a.objects.LabelWrapper _labeltitre = null;
anywheresoftware.b4a.objects.LabelWrapper _lblport = null;
_buthauteur = mostCurrent._paneentete.getHeight();
_labeltitre = new anywheresoftware.b4a.objects.LabelWrapper();
_labeltitre.Initialize(mostCurrent.activityBA,"");
_labeltitre.setText(BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,4)));
_labeltitre.setTextSize(17*mostCurrent._main._scale);
_labeltitre.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_labeltitre.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_ITALIC));
_labeltitre.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblport = new anywheresoftware.b4a.objects.LabelWrapper();
_lblport.Initialize(mostCurrent.activityBA,"");
_lblport.setText(BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,545)));
_lblport.setTextSize(17*mostCurrent._main._scale);
_lblport.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblport.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_ITALIC));
_lblport.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._paneentete.AddView((android.view.View)(_labeltitre.getObject()),(int) (mostCurrent._scrollviewdriver.getWidth()/(double)10),0,(int) ((mostCurrent._scrollviewdriver.getWidth())*.41),_buthauteur);
mostCurrent._paneentete.AddView((android.view.View)(_lblport.getObject()),(int) (mostCurrent._scrollviewdriver.getWidth()/(double)2),0,(int) ((mostCurrent._scrollviewdriver.getWidth())*.41),_buthauteur);
return "";
}
public static String  _buttonretour_click() throws Exception{
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.Finish();
return "";
}
/**
 * With a selected driver, connects straight to its MAC. Otherwise it starts a discovery scan whose
 * results arrive in _admin_devicefound and _admin_discoveryfinished.
 */
public static String  _buttonscan_click() throws Exception{
b4a.ALFANO.listdriver._driver_ _driver = null;
b4a.ALFANO.listdriver._nameandmac _device = null;
if (_liste_des_alfano_selectionnes.getSize()>0) { 
_alfano_en_cours = 0;
_driver = new b4a.ALFANO.listdriver._driver_();
_driver.Initialize();
// Only the first entry is used. It is the one flagged driver, since row clicks keep at most one
// driver flagged.
_driver = (b4a.ALFANO.listdriver._driver_)(_liste_des_alfano_selectionnes.Get(_alfano_en_cours));
_device = new b4a.ALFANO.listdriver._nameandmac();
_device.Initialize();
_device.Mac = _driver.mac;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,12)+" "+_driver.name_driver+" ("+_driver.mac+")"));
_serial.Connect(processBA,_device.Mac);
 }else {
if (_founddevices.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_founddevices.Initialize();
 };
// A false return from StartDiscovery shows a message box. Otherwise a progress dialog that cannot
// be cancelled stays up during the scan.
if (_admin.StartDiscovery()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,565)),BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,39)),processBA);
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,14)),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Asks for confirmation, then removes the selected drivers from the CSV file and redraws the list.
 */
public static void  _buttonsupprimer_click() throws Exception{
ResumableSub_ButtonSupprimer_Click rsub = new ResumableSub_ButtonSupprimer_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ButtonSupprimer_Click extends BA.ResumableSub {
public ResumableSub_ButtonSupprimer_Click(b4a.ALFANO.listdriver parent) {
this.parent = parent;
}
b4a.ALFANO.listdriver parent;
int _res = 0;
anywheresoftware.b4a.objects.collections.List _listfichierdriver = null;
int _i = 0;
b4a.ALFANO.listdriver._driver_ _driver = null;
int step14;
int limit14;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Confirmation dialog with positive and negative buttons, an empty cancel text and an icon from
// the assets. State 21 reads the response.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,8)),BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,60)),mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,40),"",mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,42),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"attention.png"),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 21;
return;
case 21:
this.state = 1;
_res = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 20;
// Only a positive response deletes anything. Any other answer ends the sub.
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,72)));
if (true) break;

case 4:
this.state = 19;
// The file lives in the directory returned by GetSafeDirDefaultExternal.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._rp.GetSafeDirDefaultExternal(""),"liste_des_pilotes.csv")) { 
this.state = 6;
}else {
this.state = 18;
}if (true) break;

case 6:
this.state = 7;
_listfichierdriver = new anywheresoftware.b4a.objects.collections.List();
_listfichierdriver.Initialize();
_listfichierdriver = parent.mostCurrent._su.LoadCSV(parent._rp.GetSafeDirDefaultExternal(""),"liste_des_pilotes.csv",BA.ObjectToChar(";"));
// highest original line first, so removing a line keeps the other indexes valid
parent._liste_des_alfano_selectionnes.SortType("ligne_origine",anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 7:
this.state = 16;
// A file with a single line is deleted outright rather than rewritten.
if (_listfichierdriver.getSize()==1) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 16;
anywheresoftware.b4a.keywords.Common.File.Delete(parent._rp.GetSafeDirDefaultExternal(""),"liste_des_pilotes.csv");
_listfichierdriver.Clear();
parent.mostCurrent._pnlpilote.RemoveAllViews();
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 15;
step14 = 1;
// Loop over the selection written as states. The test in state 22 handles both step signs.
limit14 = (int) (_liste_des_alfano_selectionnes.getSize()-1);
_i = 0 ;
this.state = 22;
if (true) break;

case 22:
this.state = 15;
if (step14 > 0 && _i <= limit14 || step14 < 0 && _i >= limit14) {
this.state = 14;
}if (true) break;

case 14:
this.state = 23;
// Sleep(0) returns to the message loop before each removal so pending UI work can run, then
// resumes in state 24.
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 24;
return;
case 24:
this.state = 23;
;
_driver = new b4a.ALFANO.listdriver._driver_();
_driver.Initialize();
_driver = (b4a.ALFANO.listdriver._driver_)(parent._liste_des_alfano_selectionnes.Get(_i));
// ligne_origine is the row index in the file as read, so each removal targets the driver's own
// line.
_listfichierdriver.RemoveAt(_driver.ligne_origine);
 if (true) break;

case 23:
this.state = 22;
_i = ((int)(0 + _i + step14));
if (true) break;

case 15:
this.state = 16;
;
// Saves the remaining lines back using the same separator.
parent.mostCurrent._su.SaveCSV(parent._rp.GetSafeDirDefaultExternal(""),"liste_des_pilotes.csv",BA.ObjectToChar(";"),_listfichierdriver);
 if (true) break;

case 16:
this.state = 19;
;
 if (true) break;

case 18:
this.state = 19;
if (_listfichierdriver != null) {
_listfichierdriver.Clear();
}
parent.mostCurrent._pnlpilote.RemoveAllViews();
 if (true) break;

case 19:
this.state = 20;
;
// Reloads from the file and redraws, which also clears the selection and hides the progress
// dialog.
_recuperation_list_driver();
_affichage_driver();
 if (true) break;

case 20:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Runs through the globals event for each new activity instance, so each instance starts with
 * fresh wrappers and _ligne_precedant at 0.
 */
public static String  _globals() throws Exception{
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._buttonscan = new anywheresoftware.b4a.objects.ButtonWrapper();
_ligne_precedant = 0;
mostCurrent._list_driver_triee = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._list_photo_dispo = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._pnlpilote = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._buttonsupprimer = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imageviewalfano = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._labelflechebas = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelflechehaut = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeltitre = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelsetup = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scrollviewdriver = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._paneldriver = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._buttonretour = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._paneentete = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Sets the event prefixes: the adapter raises the admin_ events and the serial port raises
 * serial_connected. If Bluetooth is off, it tries to enable it and reports the result by toast.
 */
public static String  _initialisation_bluetooth() throws Exception{
_admin.Initialize(processBA,"admin");
_serial.Initialize("serial");
if (_admin.IsEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
if (_admin.Enable()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error enabling Bluetooth adapter."),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Enabling Bluetooth adapter..."),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Toggles the clicked row's driver and redraws the highlight. A row's views start at index (ligne
 * − 1) × 4, so row 3 uses views 8, 9 and 10 for the number, name and MAC; the separator is left
 * alone.
 */
public static String  _pilote_selectionne_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl_selectionne = null;
b4a.ALFANO.listdriver._driver_ _driver = null;
b4a.ALFANO.listdriver._driver_ _temp_driver = null;
anywheresoftware.b4a.objects.LabelWrapper _rectangle = null;
int _ecart = 0;
int _i = 0;
b4a.ALFANO.listdriver._driver_ _driversel = null;
anywheresoftware.b4a.objects.LabelWrapper _rectangle2 = null;
_lbl_selectionne = new anywheresoftware.b4a.objects.LabelWrapper();
// The tag of whichever row view was clicked holds that row's driver.
_lbl_selectionne.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_driver = new b4a.ALFANO.listdriver._driver_();
_driver.Initialize();
_temp_driver = new b4a.ALFANO.listdriver._driver_();
_temp_driver.Initialize();
_driver = (b4a.ALFANO.listdriver._driver_)(_lbl_selectionne.getTag());
if (_driver.selectionner==anywheresoftware.b4a.keywords.Common.True) { 
_driver.selectionner = anywheresoftware.b4a.keywords.Common.False;
 }else 
{_driver.selectionner = anywheresoftware.b4a.keywords.Common.True;
 };
// The previous row is cleared when another row is clicked, or when the same row was just
// deselected. This keeps at most one driver flagged at any time.
if (_ligne_precedant!=-1) { 
if (_ligne_precedant!=_driver.ligne || (_driver.selectionner==anywheresoftware.b4a.keywords.Common.False)) { 
_temp_driver.Initialize();
// ligne is one-based, hence the minus one for the list index.
_temp_driver = (b4a.ALFANO.listdriver._driver_)(mostCurrent._list_driver_triee.Get((int) (_ligne_precedant-1)));
_temp_driver.selectionner = anywheresoftware.b4a.keywords.Common.False;
_temp_driver.ligne = _ligne_precedant;
_rectangle = new anywheresoftware.b4a.objects.LabelWrapper();
_ecart = 0;
// each row holds four views: number, name, MAC and separator
_ecart = (int) ((_ligne_precedant-1)*4);
{
final int step32 = 1;
final int limit32 = 2;
_i = 0 ;
// Repaints the number, name and MAC views of the previous row as unselected.
for (;_i <= limit32 ;_i = _i + step32 ) {
_rectangle.Initialize(mostCurrent.activityBA,"");
_rectangle.setObject((android.widget.TextView)(mostCurrent._pnlpilote.GetView((int) (_ecart+_i)).getObject()));
_rectangle.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_rectangle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }
};
 };
 };
_ecart = (int) ((_driver.ligne-1)*4);
_ligne_precedant = _driver.ligne;
{
final int step40 = 1;
final int limit40 = 2;
_i = 0 ;
for (;_i <= limit40 ;_i = _i + step40 ) {
_rectangle2 = new anywheresoftware.b4a.objects.LabelWrapper();
_rectangle2.Initialize(mostCurrent.activityBA,"");
_rectangle2.setObject((android.widget.TextView)(mostCurrent._pnlpilote.GetView((int) (_ecart+_i)).getObject()));
// Flagged rows get the fixed background color and black text; unflagged rows turn transparent with
// white text.
if (_driver.selectionner==anywheresoftware.b4a.keywords.Common.True) { 
_rectangle2.setColor(0xffffcc00);
_rectangle2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }else {
_rectangle2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_rectangle2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
 }
};
// The selection list is rebuilt by scanning every driver for its flag.
_liste_des_alfano_selectionnes.Clear();
{
final int step43 = 1;
final int limit43 = (int) (mostCurrent._list_driver_triee.getSize()-1);
_i = 0 ;
for (;_i <= limit43 ;_i = _i + step43 ) {
_driversel = new b4a.ALFANO.listdriver._driver_();
_driversel.Initialize();
_driversel = (b4a.ALFANO.listdriver._driver_)(mostCurrent._list_driver_triee.Get(_i));
if (_driversel.selectionner==anywheresoftware.b4a.keywords.Common.True) { 
_liste_des_alfano_selectionnes.Add((Object)(_driversel));
 };
 }
};
// Whenever a selection exists, the delete button is shown and the scan button switches to its
// connection image.
if (_liste_des_alfano_selectionnes.getSize()>0) { 
mostCurrent._buttonsupprimer.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._buttonscan.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Connection.png").getObject()));
 }else {
mostCurrent._buttonsupprimer.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._buttonscan.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Scan.png").getObject()));
 };
return "";
}
/**
 * Creates the Bluetooth objects, the permission helper, the wake lock and the two shared lists.
 * _alfano_en_cours starts at 0.
 */
public static String  _process_globals() throws Exception{
_admin = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
_serial = new anywheresoftware.b4a.objects.Serial();
_founddevices = new anywheresoftware.b4a.objects.collections.List();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_awake = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_liste_des_alfano_selectionnes = new anywheresoftware.b4a.objects.collections.List();
_alfano_en_cours = 0;
return "";
}
/**
 * Reads liste_des_pilotes.csv, split on ';', into _list_driver_triee with one _driver_ per line,
 * then sorts by name ascending. If the file is missing, it shows a toast, empties the list and
 * returns, which leaves no rows for the next redraw.
 */
public static String  _recuperation_list_driver() throws Exception{
anywheresoftware.b4a.objects.collections.List _liste_csv = null;
int _i = 0;
String[] _temp = null;
b4a.ALFANO.listdriver._driver_ _driver = null;
_liste_csv = new anywheresoftware.b4a.objects.collections.List();
_liste_csv.Initialize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(_rp.GetSafeDirDefaultExternal(""),"liste_des_pilotes.csv")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,9)),anywheresoftware.b4a.keywords.Common.True);
if (mostCurrent._list_driver_triee.IsInitialized()) { 
mostCurrent._list_driver_triee.Clear();
 };
if (true) return "";
 }else {
mostCurrent._list_photo_dispo.Initialize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(_rp.GetSafeDirDefaultExternal(""),"PhotoPilote")) { 
// The photo list is replaced by the directory listing only when the directory exists. Otherwise it
// stays empty.
mostCurrent._list_photo_dispo = anywheresoftware.b4a.keywords.Common.File.ListFiles(_rp.GetSafeDirDefaultExternal("photoPilote"));
 };
 };
_liste_csv.Clear();
_liste_csv = mostCurrent._su.LoadCSV(_rp.GetSafeDirDefaultExternal(""),"liste_des_pilotes.csv",BA.ObjectToChar(";"));
mostCurrent._list_driver_triee.Clear();
{
final int step9 = 1;
final int limit9 = (int) (_liste_csv.getSize()-1);
_i = 0 ;
for (;_i <= limit9 ;_i = _i + step9 ) {
_temp = new String[5];
java.util.Arrays.fill(_temp,"");
// Each row must have at least three fields, since indexes 0 to 2 are read.
_temp = (String[])(_liste_csv.Get(_i));
_driver = new b4a.ALFANO.listdriver._driver_();
_driver.Initialize();
// Names are trimmed and upper-cased before sorting, so " bob" and "Bob" both become BOB.
_driver.name_driver = _temp[0].trim().toUpperCase();
_driver.mac = _temp[1];
_driver.photo = _temp[2];
// The file row index is kept so that deletion can still find this line after sorting reorders the
// list. For example, rows ZED then AMY get ligne_origine 0 and 1, and after sorting AMY is shown
// first.
_driver.ligne_origine = _i;
mostCurrent._list_driver_triee.Add((Object)(_driver));
 }
};
mostCurrent._list_driver_triee.SortType("name_driver",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._list_driver_triee.getSize())+" "+mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,268)),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Receives the outcome of _serial.Connect from either connect path. On failure it shows a toast
 * and hides the progress dialog. On success it closes any open stream in the bluetooth module,
 * then starts that activity.
 */
public static String  _serial_connected(boolean _connected) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("06160386","connected: "+BA.ObjectToString(_connected),0);
if (anywheresoftware.b4a.keywords.Common.Not(_connected)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Bluetooth no available..."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 }else {
if (mostCurrent._bluetooth._astream.IsInitialized()) { 
mostCurrent._bluetooth._astream.Close();
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._bluetooth.getObject()));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
return "";
}
/**
 * Linear search of _founddevices by an exact, case-sensitive MAC match. It returns true at the
 * first match.
 */
public static boolean  _verification_peripherique_deja_detecte(String _mac) throws Exception{
int _i = 0;
b4a.ALFANO.listdriver._nameandmac _nm = null;
if (_founddevices.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_founddevices.Initialize();
 };
{
final int step3 = 1;
final int limit3 = (int) (_founddevices.getSize()-1);
_i = 0 ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_nm = new b4a.ALFANO.listdriver._nameandmac();
_nm = (b4a.ALFANO.listdriver._nameandmac)(_founddevices.Get(_i));
if ((_mac).equals(_nm.Mac)) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * These bodies are empty. The event results reach the waiting resumable subs through WaitFor.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static void  _inputlist_result(int _index) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Record with a name, a row number, a selection flag and two text fields. Initialize sets each to
 * empty or zero and marks the record initialized.
 */
public static class _classeur_ {
        public boolean IsInitialized;
public String nom_classeur;
public int ligne;
public boolean selectionne;
public String championnat;
public String track;
        public void Initialize() {
            IsInitialized = true;
            nom_classeur = "";
            ligne = 0;
            selectionne = false;
            championnat = "";
            track = "";
        }
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Driver record. name_driver, mac and photo come from the CSV row; ligne_origine is that row's
 * index in the file, ligne is the one-based display row, and selectionner is the selection flag.
 */
public static class _driver_ {
        public boolean IsInitialized;
public String name_driver;
public String mac;
public int ligne_origine;
public String photo;
public boolean selectionner;
public int ligne;
public String type_alfano;
        public void Initialize() {
            IsInitialized = true;
            name_driver = "";
            mac = "";
            ligne_origine = 0;
            photo = "";
            selectionner = false;
            ligne = 0;
            type_alfano = "";
        }
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Name and MAC pair for a device found during discovery.
 */
public static class _nameandmac {
        public boolean IsInitialized;
public String Name;
public String Mac;
        public void Initialize() {
            IsInitialized = true;
            Name = "";
            Mac = "";
        }
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
