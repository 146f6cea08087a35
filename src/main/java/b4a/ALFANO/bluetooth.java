/*
 * Downloads the recorded sessions from a lap timer over a Bluetooth serial link and saves each one
 * as a CSV file of lap times with per-lap sensor minima and maxima. A one-second timer resends a
 * password frame until the device answers. After that, each step sets _commandbluetooth and the
 * expected reply size, then sends one request frame through _calcul_xor_send_258 or
 * _download_x_paquet_256_bytes. _astream_newdata gathers the reply in _tampon, checks its XOR byte
 * and branches on _commandbluetooth to parse the reply and issue the next request: device info,
 * pilot name, serial number, session count, then for every session its EEPROM record, its flash
 * header and its partial samples. Nearly all of this state sits in static fields shared by those
 * steps, so the chain relies on only one request being outstanding at a time. The remaining code
 * is activity plumbing that turns Android callbacks into B4A runtime events.
 */
package b4a.ALFANO;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The static handlers further down reach views and sibling modules through mostCurrent.
 * mostCurrent is null between onPause and the next onResume unless dontPause is set, so anything
 * that runs in that gap and dereferences it will fail.
 */
public class bluetooth extends Activity implements B4AActivity{
	public static bluetooth mostCurrent;
	/**
	 * Set to false by onCreate and to true once WaitForLayout sees a measured layout. This keeps
	 * afterFirstLayout from running twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create event of the process has been raised. It is
	 * passed on as the FirstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context. The first onCreate creates it and every later instance reuses
	 * it, so it outlives any single activity object.
	 */
	public static BA processBA;
	BA activityBA;
	 /**
	  * Filled lazily on the first key event so the subExists lookup runs only once. Null means it
	  * has not been checked yet.
	  */
	 private Boolean onKeySubExist = null;
	 private Boolean onKeyUpSubExist = null;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the activity is not finishing, so the next onCreate can finish that
     * stale instance. Cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the runtime paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Milliseconds to wait after the pilot name reply is parsed and before the serial number
     * request goes out. _globals sets it to 200.
     */
    public static int _time_entre_paquet = 0;
public RuntimePermissions _rp = null;
public StringUtils _su = null;
public RandomAccessFile _session_fichier_bin = null;
/**
 * Total bytes of partial samples for the current session: sample size × fields × laps. Together
 * with the count already downloaded it drives both the block requests and the write offset in the
 * temporary file.
 */
public static int _nbre_de_byte_echantillon_a_telecharger = 0;
public static int _nbre_de_byte_echantillon_deja_telecharges = 0;
/**
 * Flash address of the next block to request. It starts at the session's Sector0 and advances by
 * exactly the number of bytes stored from each reply.
 */
public static int _adress_flash_en_cours_donwload = 0;
/**
 * Size in bytes of one partial sample, as computed by _calcul_taille_echantillon_partiel from the
 * sensor configuration words.
 */
public static int _taille_echantillon_partiel = 0;
/**
 * The three bytes produced by _decomposition_3_byte, lowest first. The request builders copy them
 * into frame bytes 1 to 3 as an address.
 */
public static byte _byte1_decomposition = (byte)0;
public static byte _byte2_decomposition = (byte)0;
public static byte _byte3_decomposition = (byte)0;
/**
 * Number of sessions reported by the device, clamped to 100. _session_suivante stops when
 * _session_en_cours reaches it.
 */
public static int _nbredesession = 0;
/**
 * Running XOR shared by the send side (building the check byte) and the receive side (verifying a
 * reply). Both sides reset it before use.
 */
public static int _ouexclusif = 0;
/**
 * Holds the whole temporary sample file once the last block has been stored, so the samples can be
 * decoded by offset.
 */
public static byte[] _fichier_bin = null;
/**
 * Number of reply bytes copied into _tampon so far. It is reset by _initialisation_buffein_taille
 * before each request and again once a complete reply has been taken.
 */
public static int _compteurbytereception = 0;
/**
 * Names the request most recently sent, and _astream_newdata switches on it to choose how to parse
 * the reply. It is always assigned before the frame is written, because the reply can arrive
 * straight after the write.
 */
public static String _commandbluetooth = "";
/**
 * Largest flash block requested in one frame: 512 from _globals. The value 65536 is handled apart
 * and encoded as a count of 0.
 */
public static int _taille_max_buffer = 0;
/**
 * Holds the time of the most recent frame write (and of activity creation). Senders poll until at
 * least 100 ms, or 200 ms for PROGPS, have passed since this moment.
 */
public static long _timeout_reception_bluetooth = 0L;
/**
 * Scratch result register. _reconstitution_* and _decomposition_3_byte leave their result here, so
 * each value must be copied out before the next such call overwrites it.
 */
public static int _calcul = 0;
/**
 * Exact byte count the current reply must reach, trailing check bytes included. A reply is treated
 * as complete only when the counter equals this value.
 */
public static int _taille_de_la_reponse = 0;
/**
 * Bit accumulator built across the partials of one lap in _enregistrement_des_partiel, then stored
 * in the lap's SpeedADSGPS2.
 */
public static int _type_de_champs_detecte = 0;
/**
 * Extra milliseconds slept before a frame write. Both senders use it only on the PROGPS path.
 */
public static int _tempo_cbyte = 0;
/**
 * Minimum and maximum of each sensor over one partial of a lap, plus the partial's time.
 * Initialize zeroes every field and sets IsInitialized.
 */
public static class _parametre_partiel{
public boolean IsInitialized;
public int TimePartiel;
public int MinRpm;
public int MaxRpm;
public int MinSpeedGPS;
public int MaxSpeedGPS;
public int MinT1;
public int MaxT1;
public int MinT2;
public int MaxT2;
public int MinT3;
public int MaxT3;
public int MinT4;
public int MaxT4;
public int MinSpeedsensor;
public int MaxSpeedsensor;
public int MinGear;
public int MaxGear;
public void Initialize() {
IsInitialized = true;
TimePartiel = 0;
MinRpm = 0;
MaxRpm = 0;
MinSpeedGPS = 0;
MaxSpeedGPS = 0;
MinT1 = 0;
MaxT1 = 0;
MinT2 = 0;
MaxT2 = 0;
MinT3 = 0;
MaxT3 = 0;
MinT4 = 0;
MaxT4 = 0;
MinSpeedsensor = 0;
MaxSpeedsensor = 0;
MinGear = 0;
MaxGear = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * Metadata of one session. Lap count, sector addresses and best lap come from its EEPROM record,
 * and the date, sensor configuration, field count and names come from its flash header. Entries
 * are indexed by _session_en_cours from 1.
 */
public static class _parametre_session{
public boolean IsInitialized;
public int nbre_de_sensor;
public int taille_echantillon_data;
public int Sector0;
public int SectorData;
public int Number_Lap_session;
public int Best_lap_session;
public int Nbre_de_champ;
public String Name_pilote;
public String Name_circuit;
public byte HeureSession;
public byte MinuteSession;
public byte DaySession;
public byte MonthSession;
public byte YearSession;
public String TypeALFANO;
public String TypeModule;
/**
 * Filled from _serial_number_driver parsed back to a number, not from the header bytes.
 */
public int SerialNumber;
public int Configuration_sensor_1;
public int Configuration_sensor_2;
public int Type_circuit_ADSGPS;
public void Initialize() {
IsInitialized = true;
nbre_de_sensor = 0;
taille_echantillon_data = 0;
Sector0 = 0;
SectorData = 0;
Number_Lap_session = 0;
Best_lap_session = 0;
Nbre_de_champ = 0;
Name_pilote = "";
Name_circuit = "";
HeureSession = 0;
MinuteSession = 0;
DaySession = 0;
MonthSession = 0;
YearSession = 0;
TypeALFANO = "";
TypeModule = "";
SerialNumber = 0;
Configuration_sensor_1 = 0;
Configuration_sensor_2 = 0;
Type_circuit_ADSGPS = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * 1-based index of the session being processed, into _tableau_session. It stays 0 until the
 * session count has been read.
 */
public static int _session_en_cours = 0;
/**
 * Sized 101 so that indices 1 to 100 are usable, matching the clamp of the session count to 100.
 */
public static _parametre_session[] _tableau_session = null;
/**
 * One lap. Timelap is the sum of its partial times, the six Tableau_Partiel objects hold
 * per-partial data, the Min/Max fields are folded from those partials, and the five SpeedADSGPS
 * values come from the tail of the sample.
 */
public static class _parametre_lap{
public boolean IsInitialized;
public int lap;
public int Timelap;
public _parametre_partiel Tableau_Partiel_1;
public _parametre_partiel Tableau_Partiel_2;
public _parametre_partiel Tableau_Partiel_3;
public _parametre_partiel Tableau_Partiel_4;
public _parametre_partiel Tableau_Partiel_5;
public _parametre_partiel Tableau_Partiel_6;
public int MinRpm;
public int MaxRpm;
public int MinSpeedGPS;
public int MaxSpeedGPS;
public int MinT1;
public int MaxT1;
public int MinT2;
public int MaxT2;
public int MinT3;
public int MaxT3;
public int MinT4;
public int MaxT4;
public int MinSpeedSensor;
public int MaxSpeedSensor;
public int MinGear;
public int MaxGear;
public int SpeedADSGPS1;
public int SpeedADSGPS2;
public int SpeedADSGPS3;
public int SpeedADSGPS4;
public int SpeedADSGPS5;
/**
 * Allocates six new partial objects, which replaces any earlier ones. _downloadlasession, by
 * contrast, only zeroes fields in place.
 */
public void Initialize() {
IsInitialized = true;
lap = 0;
Timelap = 0;
Tableau_Partiel_1 = new _parametre_partiel();
Tableau_Partiel_2 = new _parametre_partiel();
Tableau_Partiel_3 = new _parametre_partiel();
Tableau_Partiel_4 = new _parametre_partiel();
Tableau_Partiel_5 = new _parametre_partiel();
Tableau_Partiel_6 = new _parametre_partiel();
MinRpm = 0;
MaxRpm = 0;
MinSpeedGPS = 0;
MaxSpeedGPS = 0;
MinT1 = 0;
MaxT1 = 0;
MinT2 = 0;
MaxT2 = 0;
MinT3 = 0;
MaxT3 = 0;
MinT4 = 0;
MaxT4 = 0;
MinSpeedSensor = 0;
MaxSpeedSensor = 0;
MinGear = 0;
MaxGear = 0;
SpeedADSGPS1 = 0;
SpeedADSGPS2 = 0;
SpeedADSGPS3 = 0;
SpeedADSGPS4 = 0;
SpeedADSGPS5 = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * Standalone partial objects, initialized in activity_create. Decoded lap data goes into the
 * partial objects inside each _sessionlap entry instead.
 */
public static _parametre_partiel _tableau_partiel_1 = null;
public static _parametre_partiel _tableau_partiel_2 = null;
public static _parametre_partiel _tableau_partiel_3 = null;
public static _parametre_partiel _tableau_partiel_4 = null;
public static _parametre_partiel _tableau_partiel_5 = null;
public static _parametre_partiel _tableau_partiel_6 = null;
/**
 * 100 entries. Laps use indices 1 to 99. Index 0 is never filled from samples but is read as the
 * previous lap when lap 1 has an invalid partial time.
 */
public static _parametre_lap[] _sessionlap = null;
/**
 * Asynchronous reader and writer over the serial streams. It is process-wide, initialized once,
 * and delivers replies to _astream_newdata in chunks of any size.
 */
public static anywheresoftware.b4a.randomaccessfile.AsyncStreams _astream = null;
/**
 * Fires timerstart_tick every second so the password frame is resent until the first reply
 * disables the timer.
 */
public static anywheresoftware.b4a.objects.Timer _timerstart = null;
/**
 * Keeps the device awake while this activity is in front. Resume acquires it and pause releases
 * it.
 */
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _awake = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeltitre = null;
/**
 * Serial number text decoded from the EEPROM reply. Each session header parses it back into
 * SerialNumber.
 */
public static String _serial_number_driver = "";
/**
 * Byte offset within a partial sample of each sensor's minimum, with the maximum at offset +2.
 * _calcul_taille_echantillon_partiel sets them, and a value of 16 or less makes the reader return
 * 0.
 */
public static int _position_rpm = 0;
public static int _position_speedgps = 0;
public static int _position_t1 = 0;
public static int _position_t2 = 0;
public static int _position_t3 = 0;
public static int _position_t4 = 0;
public static int _position_gear = 0;
public static int _position_speedsensor = 0;
/**
 * Offsets of five 2-byte values at the tail of a partial sample, 10 to 2 bytes before its end.
 */
public static int _position_speedadsgps1 = 0;
public static int _position_speedadsgps2 = 0;
public static int _position_speedadsgps3 = 0;
public static int _position_speedadsgps4 = 0;
public static int _position_speedadsgps5 = 0;
/**
 * Best lap split into minutes, seconds and hundredths. The session record parse and the CSV export
 * both use these.
 */
public static int _minute = 0;
public static int _seconde = 0;
public static int _centieme = 0;
/**
 * Reply buffer of 70000 bytes, large enough for the biggest reply this code can request (65536
 * data bytes plus 256 check bytes = 65792). _enregistrement_des_partiel also reuses it as scratch
 * for one sample at a time.
 */
public static byte[] _tampon = null;
/**
 * Every request frame lives here: content in bytes 0 to 256 and the XOR check byte at 257. The
 * buffer is always written whole.
 */
public static byte[] _buffer_out_258 = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneldownload = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltelechargementencours = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbardonwload = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageviewalfano = null;
public b4a.ALFANO.main _main = null;
public b4a.ALFANO.choixsession _choixsession = null;
public b4a.ALFANO.codedivers _codedivers = null;
public b4a.ALFANO.courbe _courbe = null;
public b4a.ALFANO.listdriver _listdriver = null;
public b4a.ALFANO.listeappareil _listeappareil = null;
public b4a.ALFANO.starter _starter = null;
public b4a.ALFANO.version _version = null;
public b4a.ALFANO.saveparametre _saveparametre = null;

    /**
     * Makes this instance current, sets up or reuses the process runtime, installs an empty
     * layout, and defers the real creation until the layout has a measured size.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first activity of the process builds processBA. Later instances instead finish
        // any stale previous instance still alive.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "b4a.ALFANO", "b4a.ALFANO.bluetooth");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (bluetooth).");
                p.finish();
            }
        }
        // The runtime is kept in the paused state until afterFirstLayout has raised
        // activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires the window feature to be requested before setContentView, so this must
        // stay ahead of it.
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the runtime's link to the old activity context until afterFirstLayout builds a new
        // one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper. When the call returns true, wl is also posted
        // directly after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
            BA.handler.postDelayed(wl, 5L);
        }
    }

    /**
     * Polls until the root layout has been measured, then triggers creation once.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means layout has not happened yet, so it tries again 5 ms later.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Pins the layout params to the measured size so later layout loads see fixed
            // dimensions.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Builds the activity runtime, runs global initializers and raises activity_create and then
     * activity_resume.
     */
    private void afterFirstLayout() {
        // Another instance may have become current while the layout wait was pending, and then
        // nothing is done.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "b4a.ALFANO", "b4a.ALFANO.bluetooth");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime is told about creation through the SHELL and CREATE events
        // before the normal events.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "b4a.ALFANO.bluetooth", processBA, activityBA, _activity,
                    Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up first, then _globals through the "globals" event, and only
        // then activity_create, which reads fields these initializers assign.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (bluetooth) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // If activity_create led to another instance becoming current, resume is not raised for
        // this one.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (bluetooth) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and up so the menu is rebuilt
        // from menuItems.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Menu items are collected here and only turned into real menu entries in onCreateOptionsMenu.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has built the menu itself, and the default items are skipped.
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
            // Each item raises "<eventname>_click" with the name lowercased, matching the
            // runtime's event naming.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is routed to activity_actionbarhomeclick and consumed.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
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

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The focus event is raised only when a handler exists.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Forwards a menu click to the runtime as a UI event with the item's title as sender.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    public static Class<?> getObject() {
        return bluetooth.class;
    }

    /**
     * Offers the key to a hook first, then to activity_keypress, and falls back to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and up the back key is posted so the handler runs after this callback
            // returns, and the key is consumed at once.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys are handled synchronously so the handler's result decides whether the
                // key is consumed.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        public void run() {
            runDirectly(kc);
        }

        /**
         * A null or true result from activity_keypress consumes the key. A false result for the
         * back key finishes the activity, and any other key goes on to the default handling.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
        // The lookup is cached like the key-down one. A true or null result consumes the key-up.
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
        // setIntent makes getIntent return the newest intent to later code.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    /**
     * Raises activity_pause with whether the activity is finishing, and unless dontPause is set,
     * marks the runtime paused and clears mostCurrent.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Before the first layout _activity is null and no pause event is raised.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Open message boxes are dismissed so they do not outlive the window.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (bluetooth) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (bluetooth) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // A non-finishing instance is remembered so a later onCreate can finish it.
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

    /**
     * Restores mostCurrent and, if creation has already finished, posts the resume event.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null on the first start, and afterFirstLayout raises activity_resume
        // itself in that case.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Raises activity_resume later on the main handler, only if the same activity is still
     * current.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        public void run() {
            bluetooth mc = mostCurrent;
            // The weak reference check stops a resume from firing for an instance that was
            // replaced or collected meanwhile.
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (bluetooth) Resume **");
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * Raises the "globals" event, which runs _globals to assign the activity-level fields.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises activity_permissionresult once per permission with whether it was granted. The two
     * arrays are read in parallel by index.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Calls initializeProcessGlobals on the package's main class by reflection. Any failure is
     * rethrown unchecked, stopping creation.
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
 * Loads the download layout, opens the async stream on the serial socket, resets the session,
 * partial and lap tables, and starts the one-second timer that begins the exchange with the
 * password frame.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _x = 0;
mostCurrent._main._menu = "download";
mostCurrent._activity.LoadLayout("LayoutDownload",mostCurrent.activityBA);
mostCurrent._labeltitre.setText(BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,1)));
mostCurrent._lbltelechargementencours.setTextSize(20*mostCurrent._main._scale);
// The progress bar stays hidden until the device info reply arrives.
mostCurrent._progressbardonwload.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._labeltitre.setTextSize(20*mostCurrent._main._scale);
// _astream is process-wide, so it is initialized only the first time and later instances reuse the
// open stream.
if (_astream.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_astream.Initialize(processBA,mostCurrent._listdriver._serial.getInputStream(),mostCurrent._listdriver._serial.getOutputStream(),"AStream");
 };
{
// Covers all 101 entries, 0 to 100.
final int step19 = 1;
final int limit19 = 100;
for (_x = 0; (step19 > 0 && _x <= limit19) || (step19 < 0 && _x >= limit19); _x = ((int)(0 + _x + step19))) {
_tableau_session[_x].Initialize();
 }
};
_tableau_partiel_1.Initialize();
_tableau_partiel_2.Initialize();
_tableau_partiel_3.Initialize();
_tableau_partiel_4.Initialize();
_tableau_partiel_5.Initialize();
_tableau_partiel_6.Initialize();
{
// Covers all 100 entries, 0 to 99. Initialize also replaces each lap's six partial objects.
final int step26 = 1;
final int limit26 = 99;
for (_x = 0; (step26 > 0 && _x <= limit26) || (step26 < 0 && _x >= limit26); _x = ((int)(0 + _x + step26))) {
_sessionlap[_x].Initialize();
 }
};
// Stamping now makes the first password frame wait at least 100 ms before it is written.
_timeout_reception_bluetooth = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
if (_timerstart.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_timerstart.Initialize(processBA,"timerStart",1000);
 };
// Each tick sends the password again until its reply stops the timer.
_timerstart.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Only a user close is logged. The wake lock is released in every case.
if (_userclosed) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0983043","pause",0);};
_awake.ReleaseKeepAlive();
return "";
}
public static String  _activity_resume() throws Exception{
// Keeps the device awake with a bright screen while the download screen is in front.
_awake.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * A stream error and stream termination both tear down the link and close the activity.
 */
public static String  _astream_error() throws Exception{
_deconnection();
return "";
}
public static String  _astream_terminated() throws Exception{
_deconnection();
return "";
}
/**
 * Each incoming chunk starts its own resumable instance. Their locals are separate, but all
 * parsing state is in shared static fields.
 */
public static void  _astream_newdata(byte[] _buffer) throws Exception{
ResumableSub_AStream_NewData rsub = new ResumableSub_AStream_NewData(null,_buffer);
rsub.resume(processBA, null);
}
/**
 * The reply handler is a state machine. Each case is one step, and Sleep or WaitFor store the next
 * state and return, so resume picks up there when the runtime calls back.
 */
public static class ResumableSub_AStream_NewData extends BA.ResumableSub {
public ResumableSub_AStream_NewData(b4a.ALFANO.bluetooth parent,byte[] _buffer) {
this.parent = parent;
this._buffer = _buffer;
}
b4a.ALFANO.bluetooth parent;
byte[] _buffer;
int _i = 0;
int _securite_length = 0;
String _s = "";
int _res = 0;
int step1;
int limit1;
int step9;
int limit9;
int step37;
int limit37;
int step112;
int limit112;
int step124;
int limit124;
int step142;
int limit142;
int step152;
int limit152;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// copy the received bytes into the reception buffer
this.state = 4;
this.step1 = 1;
this.limit1 = _buffer.length-1;
_i = 0 ;
this.state = 160;
if (true) break;

case 160:
this.state = 4;
if ((step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1)) this.state = 3;
if (true) break;

case 161:
this.state = 160;
_i = ((int)(0 + _i + step1)) ;
if (true) break;

case 3:
this.state = 161;
// Bytes beyond the end of _tampon are dropped rather than stored.
if (_compteurbytereception<_tampon.length) {
_tampon[_compteurbytereception] = _buffer[_i];
_compteurbytereception = (int) (_compteurbytereception+1);
}
if (true) break;

case 4:
this.state = 159;
// Completion is tested only after the whole chunk is copied, and only for an exact match. A
// partial reply simply waits for more chunks.
if (_compteurbytereception==_taille_de_la_reponse) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// The counter is cleared before parsing so the next reply starts filling at index 0.
_compteurbytereception = 0;
if (true) break;

case 7:
this.state = 16;
// A one-byte reply, the password answer, has no separate check byte. Setting the XOR to that byte
// makes the comparison below always pass.
if (_taille_de_la_reponse>1) { 
this.state = 9;
}else {
this.state = 15;
}if (true) break;

case 9:
this.state = 10;
_ouexclusif = 0;
if (true) break;

case 10:
// XOR of all bytes except the last one, which holds the checksum
this.state = 13;
this.step9 = 1;
this.limit9 = (int) (_taille_de_la_reponse-2);
_i = 0 ;
this.state = 162;
if (true) break;

case 162:
this.state = 13;
if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) this.state = 12;
if (true) break;

case 163:
this.state = 162;
_i = ((int)(0 + _i + step9)) ;
if (true) break;

case 12:
this.state = 163;
// Both operands are sign-extended bytes, and the upper 24 bits of the result equal the XOR of the
// sign bits. The int can therefore be compared with the sign-extended check byte: 5 XOR -16 gives
// -11, which is 0xF5 sign-extended.
_ouexclusif = anywheresoftware.b4a.keywords.Common.Bit.Xor(_ouexclusif,_tampon[_i]);
if (true) break;

case 13:
this.state = 16;
if (true) break;

case 15:
this.state = 16;
_ouexclusif = _tampon[0];
if (true) break;

case 16:
this.state = 158;
if (_ouexclusif==_tampon[_taille_de_la_reponse-1]) { 
this.state = 18;
}else {
this.state = 157;
}if (true) break;

case 18:
this.state = 19;
_securite_length = 0;
if (true) break;

case 19:
this.state = 155;
// An unknown command maps to -1, matches no case and falls through with nothing parsed.
switch (BA.switchObjectToInt(_commandbluetooth,"PASSWORD","INFOS_DIVERSES","EEPROM_NOM_PILOTE","EEPROM_SERIAL_NUMBER","EEPROM_NBRE_SESSION","EEPROM_SESSION_180","FLASH_HEADER_SESSION","FLASH_SECTOR_PARTIEL")) {
case 0: {
this.state = 21;
if (true) break;
}
case 1: {
this.state = 23;
if (true) break;
}
case 2: {
this.state = 31;
if (true) break;
}
case 3: {
this.state = 44;
if (true) break;
}
case 4: {
this.state = 50;
if (true) break;
}
case 5: {
this.state = 61;
if (true) break;
}
case 6: {
this.state = 63;
if (true) break;
}
case 7: {
this.state = 154;
if (true) break;
}
}
if (true) break;

case 21:
this.state = 155;
// The password was accepted, so the timer is stopped to end the resends. After 200 ms the device
// info request goes out.
_timerstart.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,200);
this.state = 164;
return;
case 164:
this.state = 155;
_read_info();
if (true) break;

case 23:
this.state = 24;
_s = "";
// The first byte of the info reply is passed as decimal text to the product recognition in the
// version module.
_s = BA.NumberToString(_tampon[0]);
mostCurrent._version._reconnaissance_produit(mostCurrent.activityBA,_s);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._version._type_chrono),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._progressbardonwload.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 24:
this.state = 29;
// For a new device the pilot name is read first and its handler then asks for the serial.
// Otherwise the serial is requested directly.
if (mostCurrent._main._newperipherique==1) { 
this.state = 26;
}else {
this.state = 28;
}if (true) break;

case 26:
this.state = 29;
_recuperation_nom_pilote();
if (true) break;

case 28:
this.state = 29;
_recuperation_serial_number();
if (true) break;

case 29:
this.state = 155;
if (true) break;

case 31:
this.state = 32;
// The name length sits in byte 15, the last data byte of the 16-byte read. It is read unsigned and
// capped at 15.
_securite_length = anywheresoftware.b4a.keywords.Common.Bit.And(_tampon[15],0xff);
if (true) break;

case 32:
this.state = 35;
if (_securite_length>15) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
_securite_length = 15;
if (true) break;

case 35:
this.state = 42;
this.step37 = 1;
this.limit37 = (int) (_securite_length-1);
_i = 0 ;
this.state = 165;
if (true) break;

case 165:
this.state = 42;
if ((step37 > 0 && _i <= limit37) || (step37 < 0 && _i >= limit37)) this.state = 37;
if (true) break;

case 166:
this.state = 165;
_i = ((int)(0 + _i + step37)) ;
if (true) break;

case 37:
this.state = 38;
if (true) break;

case 38:
this.state = 41;
// The comparison is signed, so negative bytes also get 48 added.
if (_tampon[_i]<10) { 
this.state = 40;
}if (true) break;

case 40:
// raw digits are turned into their ASCII characters
this.state = 41;
_tampon[_i] = (byte) (_tampon[_i]+48);
if (true) break;

case 41:
this.state = 166;
if (true) break;

case 42:
this.state = 155;
mostCurrent._main._name_driver = anywheresoftware.b4a.keywords.Common.BytesToString(_tampon,0,_securite_length,"UTF-8");
anywheresoftware.b4a.keywords.Common.LogImpl("01704018","Pilote : "+mostCurrent._main._name_driver,0);
// After the name is stored, the serial request waits _time_entre_paquet ms.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,_time_entre_paquet);
this.state = 167;
return;
case 167:
this.state = 155;
_recuperation_serial_number();
if (true) break;

case 44:
this.state = 45;
// The serial is the 3-byte little-endian value in bytes 0 to 2; the fourth byte read is not used.
// Bytes 64, 226, 1 give 64 + 226×256 + 1×65536 = 123520.
_reconstitution_3_byte(0);
_serial_number_driver = BA.NumberToString(_calcul);
anywheresoftware.b4a.keywords.Common.LogImpl("01704034","SN : "+_serial_number_driver,0);
if (true) break;

case 45:
this.state = 48;
// A new device is saved only once its serial number is known.
if (mostCurrent._main._newperipherique==1) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
mostCurrent._codedivers._save_nouveau_peripherique(mostCurrent.activityBA);
if (true) break;

case 48:
this.state = 155;
_lecture_nbre_de_session();
if (true) break;

case 50:
this.state = 51;
// The count is byte 0 read signed, so 128 or more becomes negative and leads to the no-session
// branch. Values over 100 are capped to fit _tableau_session.
_nbredesession = _tampon[0];
if (true) break;

case 51:
this.state = 54;
if (_nbredesession>100) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 54;
_nbredesession = 100;
if (true) break;

case 54:
this.state = 59;
if (_nbredesession>0) { 
this.state = 56;
}else {
this.state = 58;
}if (true) break;

case 56:
this.state = 59;
// Sessions are numbered from 1, matching the EEPROM address rule in _lecture_session.
_session_en_cours = 1;
_lecture_session();
if (true) break;

case 58:
this.state = 59;
// With no sessions a message is shown. Once msgbox_result arrives, the link is closed and the
// activity finishes.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,20)),BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,39)),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 168;
return;
case 168:
this.state = 59;
_res = (Integer) result[0];
_deconnection();
if (true) break;

case 59:
this.state = 155;
if (true) break;

case 61:
this.state = 155;
// The lap count is byte 6, capped at 99 (_sessionlap.length - 1) because laps are stored from
// index 1.
_calcul = _tampon[6];
if (_calcul>_sessionlap.length-1) {
_calcul = (int) (_sessionlap.length-1);
}
_tableau_session[_session_en_cours].Number_Lap_session = _calcul;
// Record layout: bytes 0 to 2 SectorData, 3 to 5 Sector0, 7 to 9 the raw best lap, each
// little-endian.
_reconstitution_3_byte(0);
_tableau_session[_session_en_cours].SectorData = _calcul;
_reconstitution_3_byte(3);
_tableau_session[_session_en_cours].Sector0 = _calcul;
_reconstitution_3_byte(7);
// The raw best lap divided by 10 is treated as hundredths of a second. Raw 654320 gives 65432:
// 65432 / 6000 = 10 minutes, 65432 - 60000 = 5432 gives 54 seconds, and 65432 mod 100 = 32
// hundredths.
_calcul = (int) (_calcul/(double)10);
_tableau_session[_session_en_cours].Best_lap_session = _calcul;
_centieme = (int) (_calcul%100);
_minute = (int) (_calcul/(double)6000);
_seconde = (int) (_calcul-(_minute*6000));
_seconde = (int) (_seconde/(double)100);
// SectorData is split into three bytes, which _lecture_en_tete_session places in the header
// request as the flash address.
_decomposition_3_byte(_tableau_session[_session_en_cours].SectorData);
_lecture_en_tete_session();
if (true) break;

case 63:
this.state = 64;
// Header layout used here: hour 7, minute 8, day 10, month 11, year 12, configuration words at 14
// and 18, and type bytes at 305 and 306.
_tableau_session[_session_en_cours].HeureSession = _tampon[7];
_tableau_session[_session_en_cours].MinuteSession = _tampon[8];
_tableau_session[_session_en_cours].DaySession = _tampon[10];
_tableau_session[_session_en_cours].MonthSession = _tampon[11];
_tableau_session[_session_en_cours].YearSession = _tampon[12];
_tableau_session[_session_en_cours].TypeALFANO = BA.NumberToString(_tampon[305]);
_tableau_session[_session_en_cours].TypeModule = BA.NumberToString(_tampon[306]);
_reconstitution_4_byte(14);
_tableau_session[_session_en_cours].Configuration_sensor_1 = _calcul;
_reconstitution_4_byte(18);
_tableau_session[_session_en_cours].Configuration_sensor_2 = _calcul;
_tableau_session[_session_en_cours].SerialNumber = (int) (Double.parseDouble(_serial_number_driver));
if (true) break;

case 64:
this.state = 69;
// Types "7" and "9" use another header layout: field count at 163, a longer circuit name and the
// pilot name at 289. All other types read 129 and 294.
if ((_tableau_session[_session_en_cours].TypeALFANO.equals(BA.NumberToString(7))) || (_tableau_session[_session_en_cours].TypeALFANO.equals(BA.NumberToString(9)))) { 
this.state = 66;
}else {
this.state = 68;
}if (true) break;

case 66:
this.state = 69;
_tableau_session[_session_en_cours].Nbre_de_champ = _tampon[163];
if (true) break;

case 68:
this.state = 69;
_tableau_session[_session_en_cours].Nbre_de_champ = _tampon[129];
if (true) break;

case 69:
this.state = 70;
_tableau_session[_session_en_cours].Type_circuit_ADSGPS = _tampon[222];
if (true) break;

case 70:
this.state = 77;
// For type "1" with a nonzero circuit type in byte 222, one fewer field is counted.
if (_tableau_session[_session_en_cours].TypeALFANO.equals(BA.NumberToString(1))) { 
this.state = 72;
}if (true) break;

case 72:
this.state = 73;
if (true) break;

case 73:
this.state = 76;
if (_tableau_session[_session_en_cours].Type_circuit_ADSGPS>0) { 
this.state = 75;
}if (true) break;

case 75:
this.state = 76;
_tableau_session[_session_en_cours].Nbre_de_champ = (int) (_tableau_session[_session_en_cours].Nbre_de_champ-1);
if (true) break;

case 76:
this.state = 77;
if (true) break;

case 77:
this.state = 112;
if ((_tableau_session[_session_en_cours].TypeALFANO.equals(BA.NumberToString(7))) || (_tableau_session[_session_en_cours].TypeALFANO.equals(BA.NumberToString(9)))) { 
this.state = 79;
}else {
this.state = 94;
}if (true) break;

case 79:
this.state = 80;
// In this layout the circuit name length is byte 158 read unsigned, capped at 50, and the name
// starts at 108.
_securite_length = anywheresoftware.b4a.keywords.Common.Bit.And(_tampon[158],0xff);
if (true) break;

case 80:
this.state = 83;
if (_securite_length>50) { 
this.state = 82;
}if (true) break;

case 82:
this.state = 83;
_securite_length = 50;
if (true) break;

case 83:
this.state = 92;
this.step112 = 1;
this.limit112 = (int) (_securite_length-1);
_i = 0 ;
this.state = 169;
if (true) break;

case 169:
this.state = 92;
if ((step112 > 0 && _i <= limit112) || (step112 < 0 && _i >= limit112)) this.state = 85;
if (true) break;

case 170:
this.state = 169;
_i = ((int)(0 + _i + step112)) ;
if (true) break;

case 85:
this.state = 86;
if (true) break;

case 86:
this.state = 91;
// Negative bytes become spaces and raw values 0 to 9 become digit characters. Any other byte is
// kept.
if (_tampon[_i+108]<0) { 
this.state = 88;
}else if(_tampon[_i+108]<10) { 
this.state = 90;
}if (true) break;

case 88:
this.state = 91;
_tampon[_i+108] = (byte) (anywheresoftware.b4a.keywords.Common.Asc(" "));
if (true) break;

case 90:
this.state = 91;
_tampon[_i+108] = (byte) (_tampon[_i+108]+48);
if (true) break;

case 91:
this.state = 170;
if (true) break;

case 92:
this.state = 112;
if (true) break;

case 94:
this.state = 95;
// In the other layout the length is byte 119, capped at 11.
_securite_length = anywheresoftware.b4a.keywords.Common.Bit.And(_tampon[119],0xff);
if (true) break;

case 95:
this.state = 98;
if (_securite_length>11) { 
this.state = 97;
}if (true) break;

case 97:
this.state = 98;
_securite_length = 11;
if (true) break;

case 98:
this.state = 111;
this.step124 = 1;
this.limit124 = (int) (_securite_length-1);
_i = 0 ;
this.state = 171;
if (true) break;

case 171:
this.state = 111;
if ((step124 > 0 && _i <= limit124) || (step124 < 0 && _i >= limit124)) this.state = 100;
if (true) break;

case 172:
this.state = 171;
_i = ((int)(0 + _i + step124)) ;
if (true) break;

case 100:
this.state = 101;
if (true) break;

case 101:
this.state = 110;
// Only raw values 0 to 9 (turned into digits) and 65 to 90 survive. Negative values, 10 to 64 and
// values above 90 become spaces, so a byte of 48 already holding a digit character also becomes a
// space, while 3 becomes "3" and 65 stays "A".
if (_tampon[_i+108]<0) { 
this.state = 103;
}else if(_tampon[_i+108]<10) { 
this.state = 105;
}else if(_tampon[_i+108]<65) { 
this.state = 107;
}else if(_tampon[_i+108]>90) { 
this.state = 109;
}if (true) break;

case 103:
this.state = 110;
_tampon[_i+108] = (byte) (anywheresoftware.b4a.keywords.Common.Asc(" "));
if (true) break;

case 105:
this.state = 110;
_tampon[_i+108] = (byte) (_tampon[_i+108]+48);
if (true) break;

case 107:
this.state = 110;
_tampon[_i+108] = (byte) (anywheresoftware.b4a.keywords.Common.Asc(" "));
if (true) break;

case 109:
this.state = 110;
_tampon[_i+108] = (byte) (anywheresoftware.b4a.keywords.Common.Asc(" "));
if (true) break;

case 110:
this.state = 172;
if (true) break;

case 111:
this.state = 112;
if (true) break;

case 112:
this.state = 113;
// The circuit name is decoded from offset 108 with whichever capped length the branch left in
// _securite_length.
_tableau_session[_session_en_cours].Name_circuit = anywheresoftware.b4a.keywords.Common.BytesToString(_tampon,108,_securite_length,"UTF-8");
// The pilot name length comes from byte 304, read unsigned, in both layouts.
_securite_length = anywheresoftware.b4a.keywords.Common.Bit.And(_tampon[304],0xff);
if (true) break;

case 113:
this.state = 140;
if ((_tableau_session[_session_en_cours].TypeALFANO.equals(BA.NumberToString(7))) || (_tableau_session[_session_en_cours].TypeALFANO.equals(BA.NumberToString(9)))) { 
this.state = 115;
}else {
this.state = 128;
}if (true) break;

case 115:
this.state = 116;
if (true) break;

case 116:
this.state = 119;
// Capped at 15 in this layout. The check is unsigned, so only values 0 to 9 are turned into
// digits.
if (_securite_length>15) { 
this.state = 118;
}if (true) break;

case 118:
this.state = 119;
_securite_length = 15;
if (true) break;

case 119:
this.state = 126;
this.step142 = 1;
this.limit142 = (int) (_securite_length-1);
_i = 0 ;
this.state = 173;
if (true) break;

case 173:
this.state = 126;
if ((step142 > 0 && _i <= limit142) || (step142 < 0 && _i >= limit142)) this.state = 121;
if (true) break;

case 174:
this.state = 173;
_i = ((int)(0 + _i + step142)) ;
if (true) break;

case 121:
this.state = 122;
if (true) break;

case 122:
this.state = 125;
if (anywheresoftware.b4a.keywords.Common.Bit.And(_tampon[_i+289],0xff)<10) { 
this.state = 124;
}if (true) break;

case 124:
this.state = 125;
_tampon[_i+289] = (byte) (_tampon[_i+289]+48);
if (true) break;

case 125:
this.state = 174;
if (true) break;

case 126:
this.state = 140;
_tableau_session[_session_en_cours].Name_pilote = anywheresoftware.b4a.keywords.Common.BytesToString(_tampon,289,_securite_length,"UTF-8");
if (true) break;

case 128:
this.state = 129;
if (true) break;

case 129:
this.state = 132;
// Capped at 10 in the other layout, which reads from offset 294.
if (_securite_length>10) { 
this.state = 131;
}if (true) break;

case 131:
this.state = 132;
_securite_length = 10;
if (true) break;

case 132:
this.state = 139;
this.step152 = 1;
this.limit152 = (int) (_securite_length-1);
_i = 0 ;
this.state = 175;
if (true) break;

case 175:
this.state = 139;
if ((step152 > 0 && _i <= limit152) || (step152 < 0 && _i >= limit152)) this.state = 134;
if (true) break;

case 176:
this.state = 175;
_i = ((int)(0 + _i + step152)) ;
if (true) break;

case 134:
this.state = 135;
if (true) break;

case 135:
this.state = 138;
if (anywheresoftware.b4a.keywords.Common.Bit.And(_tampon[_i+294],0xff)<10) { 
this.state = 137;
}if (true) break;

case 137:
this.state = 138;
_tampon[_i+294] = (byte) (_tampon[_i+294]+48);
if (true) break;

case 138:
this.state = 176;
if (true) break;

case 139:
this.state = 140;
_tableau_session[_session_en_cours].Name_pilote = anywheresoftware.b4a.keywords.Common.BytesToString(_tampon,294,_securite_length,"UTF-8");
if (true) break;

case 140:
this.state = 141;
// Shows progress as the localized word followed by "current / total".
mostCurrent._lbltelechargementencours.setText(BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,168)+" "+BA.NumberToString(_session_en_cours)+" / "+BA.NumberToString(_nbredesession)));
if (true) break;

case 141:
this.state = 152;
// A session with no laps, including a negative lap byte, is skipped and the next one is requested.
if (_tableau_session[_session_en_cours].Number_Lap_session>0) { 
this.state = 143;
}else {
this.state = 151;
}if (true) break;

case 143:
this.state = 144;
if (true) break;

case 144:
this.state = 149;
// If a CSV with the same computed name exists, the session counts as already downloaded and is
// skipped.
if (_verification_si_session_existante()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 146;
}else {
this.state = 148;
}if (true) break;

case 146:
this.state = 149;
anywheresoftware.b4a.keywords.Common.LogImpl("01704247","sessions deja telecharg\u00e9es",0);
_session_suivante();
if (true) break;

case 148:
this.state = 149;
// Order matters. The date fix must precede the CSV, _downloadlasession sets sizes, addresses and
// the command, and only then is the first block requested.
_correction_date_now();
_downloadlasession();
_download_x_paquet_256_bytes();
if (true) break;

case 149:
this.state = 152;
if (true) break;

case 151:
this.state = 152;
_session_suivante();
if (true) break;

case 152:
this.state = 155;
if (true) break;

case 154:
this.state = 155;
// A flash block reply is stored, and the helper asks for the next block or finishes the session.
_enregistrement_des_partiel();
if (true) break;

case 155:
this.state = 158;
if (true) break;

case 157:
this.state = 158;
// A checksum mismatch only writes log lines. Nothing is parsed and no request is sent from here.
anywheresoftware.b4a.keywords.Common.LogImpl("01704295","-------------------------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("01704296","-------------------------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("01704297","-------------------------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("01704298","error ouexclusif",0);
anywheresoftware.b4a.keywords.Common.LogImpl("01704299","-------------------------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("01704300","-------------------------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("01704301","-------------------------",0);
if (true) break;

case 158:
this.state = 159;
if (true) break;

case 159:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Seeds each minimum with 65536, one above the largest 2-byte value, and each maximum with 0, then
 * folds in partials 1 to Nbre_de_champ. With zero fields the minima stay 65536, and fields above 6
 * are skipped.
 */
public static String  _calcul_min_max_sensor_lap(int _lap) throws Exception{
_parametre_partiel _partiel = null;
_sessionlap[_lap].MinRpm = 65536;
_sessionlap[_lap].MinSpeedGPS = 65536;
_sessionlap[_lap].MinT1 = 65536;
_sessionlap[_lap].MinT2 = 65536;
_sessionlap[_lap].MinT3 = 65536;
_sessionlap[_lap].MinT4 = 65536;
_sessionlap[_lap].MinSpeedSensor = 65536;
_sessionlap[_lap].MinGear = 65536;
_sessionlap[_lap].MaxRpm = 0;
_sessionlap[_lap].MaxSpeedGPS = 0;
_sessionlap[_lap].MaxT1 = 0;
_sessionlap[_lap].MaxT2 = 0;
_sessionlap[_lap].MaxT3 = 0;
_sessionlap[_lap].MaxT4 = 0;
_sessionlap[_lap].MaxSpeedSensor = 0;
_sessionlap[_lap].MaxGear = 0;
final int limit = _tableau_session[_session_en_cours].Nbre_de_champ;
for (int _champ = 1; _champ <= limit; _champ++) {
// partial of the lap matching the current field
if (_champ==1) {
_partiel = _sessionlap[_lap].Tableau_Partiel_1;
}else if (_champ==2) {
_partiel = _sessionlap[_lap].Tableau_Partiel_2;
}else if (_champ==3) {
_partiel = _sessionlap[_lap].Tableau_Partiel_3;
}else if (_champ==4) {
_partiel = _sessionlap[_lap].Tableau_Partiel_4;
}else if (_champ==5) {
_partiel = _sessionlap[_lap].Tableau_Partiel_5;
}else if (_champ==6) {
_partiel = _sessionlap[_lap].Tableau_Partiel_6;
}else {
continue;
}
if (_partiel.MinRpm<_sessionlap[_lap].MinRpm) {
_sessionlap[_lap].MinRpm = _partiel.MinRpm;
}
if (_partiel.MinSpeedGPS<_sessionlap[_lap].MinSpeedGPS) {
_sessionlap[_lap].MinSpeedGPS = _partiel.MinSpeedGPS;
}
if (_partiel.MinT1<_sessionlap[_lap].MinT1) {
_sessionlap[_lap].MinT1 = _partiel.MinT1;
}
if (_partiel.MinT2<_sessionlap[_lap].MinT2) {
_sessionlap[_lap].MinT2 = _partiel.MinT2;
}
if (_partiel.MinT3<_sessionlap[_lap].MinT3) {
_sessionlap[_lap].MinT3 = _partiel.MinT3;
}
if (_partiel.MinT4<_sessionlap[_lap].MinT4) {
_sessionlap[_lap].MinT4 = _partiel.MinT4;
}
if (_partiel.MinSpeedsensor<_sessionlap[_lap].MinSpeedSensor) {
_sessionlap[_lap].MinSpeedSensor = _partiel.MinSpeedsensor;
}
if (_partiel.MinGear<_sessionlap[_lap].MinGear) {
_sessionlap[_lap].MinGear = _partiel.MinGear;
}
if (_partiel.MaxRpm>_sessionlap[_lap].MaxRpm) {
_sessionlap[_lap].MaxRpm = _partiel.MaxRpm;
}
if (_partiel.MaxSpeedGPS>_sessionlap[_lap].MaxSpeedGPS) {
_sessionlap[_lap].MaxSpeedGPS = _partiel.MaxSpeedGPS;
}
if (_partiel.MaxT1>_sessionlap[_lap].MaxT1) {
_sessionlap[_lap].MaxT1 = _partiel.MaxT1;
}
if (_partiel.MaxT2>_sessionlap[_lap].MaxT2) {
_sessionlap[_lap].MaxT2 = _partiel.MaxT2;
}
if (_partiel.MaxT3>_sessionlap[_lap].MaxT3) {
_sessionlap[_lap].MaxT3 = _partiel.MaxT3;
}
if (_partiel.MaxT4>_sessionlap[_lap].MaxT4) {
_sessionlap[_lap].MaxT4 = _partiel.MaxT4;
}
if (_partiel.MaxSpeedsensor>_sessionlap[_lap].MaxSpeedSensor) {
_sessionlap[_lap].MaxSpeedSensor = _partiel.MaxSpeedsensor;
}
if (_partiel.MaxGear>_sessionlap[_lap].MaxGear) {
_sessionlap[_lap].MaxGear = _partiel.MaxGear;
}
}
return "";
}
/**
 * Works out the byte size of one partial sample and where each known sensor's min/max pair lies,
 * both from the two sensor configuration words of the current session. It also counts the sensors
 * and the bytes they take in a data sample. With configuration 1 = 30 (bits 1 to 4), configuration
 * 2 = 0 and a non-ADSGPS type: size 50 + 4×4 = 66, rpm at 40, speed GPS 44, T1 48, T2 52, tail
 * values at 56, 58, 60, 62, 64.
 */
public static String  _calcul_taille_echantillon_partiel() throws Exception{
int _nbre_bits = 0;
int _position = 0;
if (mostCurrent._version._type_chrono.equals("ADSGPS")) {
_nbre_bits = 8;
}else {
_nbre_bits = 31;
}
_calcul = _tableau_session[_session_en_cours].Configuration_sensor_1;
_taille_echantillon_partiel = 50;
// Bit 0 is dropped by the shift, so the size counts bits 1 to 8 for ADSGPS and bits 1 to 31
// otherwise.
_calcul = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(_calcul,1);
// every connected sensor adds 4 bytes (min and max) to a partial sample
for (int _x = 1; _x <= _nbre_bits; _x++) {
if (anywheresoftware.b4a.keywords.Common.Bit.And(_calcul,1)==1) {
_taille_echantillon_partiel = (int) (_taille_echantillon_partiel+4);
}
_calcul = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(_calcul,1);
}
_calcul = _tableau_session[_session_en_cours].Configuration_sensor_2;
// Bits 0 to 29 of the second word each add 4 bytes as well.
for (int _x = 0; _x <= 29; _x++) {
if (anywheresoftware.b4a.keywords.Common.Bit.And(_calcul,1)==1) {
_taille_echantillon_partiel = (int) (_taille_echantillon_partiel+4);
}
_calcul = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(_calcul,1);
}
// Sensor slots start at byte 40. Every set bit among bits 1 to 31 takes 4 bytes whether or not it
// is one of the named sensors, so positions depend on all lower set bits. A sensor whose bit is
// clear keeps its previous position.
_position = 40;
_calcul = 2;
for (int _x = 1; _x <= 31; _x++) {
if (anywheresoftware.b4a.keywords.Common.Bit.And(_tableau_session[_session_en_cours].Configuration_sensor_1,_calcul)==_calcul) {
if (_calcul==2) {
_position_rpm = _position;
}else if (_calcul==4) {
_position_speedgps = _position;
}else if (_calcul==8) {
_position_t1 = _position;
}else if (_calcul==16) {
_position_t2 = _position;
}else if (_calcul==8192) {
_position_t3 = _position;
}else if (_calcul==16384) {
_position_t4 = _position;
}else if (_calcul==8388608) {
_position_gear = _position;
}else if (_calcul==134217728) {
_position_speedsensor = _position;
}
_position = (int) (_position+4);
}
// At the last step the mask becomes Integer.MIN_VALUE, and the And test still works because it
// compares with the same value.
_calcul = anywheresoftware.b4a.keywords.Common.Bit.ShiftLeft(_calcul,1);
}
// The five 2-byte tail values always occupy the last 10 bytes of the sample.
_position_speedadsgps1 = (int) (_taille_echantillon_partiel-10);
_position_speedadsgps2 = (int) (_taille_echantillon_partiel-8);
_position_speedadsgps3 = (int) (_taille_echantillon_partiel-6);
_position_speedadsgps4 = (int) (_taille_echantillon_partiel-4);
_position_speedadsgps5 = (int) (_taille_echantillon_partiel-2);
// A data sample takes 2 bytes per set bit: bits 1 to 31 of the first word and bits 0 to 29 of the
// second.
_tableau_session[_session_en_cours].taille_echantillon_data = 0;
_tableau_session[_session_en_cours].nbre_de_sensor = 0;
_calcul = 2;
for (int _x = 1; _x <= 31; _x++) {
if (anywheresoftware.b4a.keywords.Common.Bit.And(_tableau_session[_session_en_cours].Configuration_sensor_1,_calcul)==_calcul) {
_tableau_session[_session_en_cours].taille_echantillon_data = (int) (_tableau_session[_session_en_cours].taille_echantillon_data+2);
_tableau_session[_session_en_cours].nbre_de_sensor = (int) (_tableau_session[_session_en_cours].nbre_de_sensor+1);
}
_calcul = anywheresoftware.b4a.keywords.Common.Bit.ShiftLeft(_calcul,1);
}
_calcul = 1;
for (int _x = 0; _x <= 29; _x++) {
if (anywheresoftware.b4a.keywords.Common.Bit.And(_tableau_session[_session_en_cours].Configuration_sensor_2,_calcul)==_calcul) {
_tableau_session[_session_en_cours].taille_echantillon_data = (int) (_tableau_session[_session_en_cours].taille_echantillon_data+2);
_tableau_session[_session_en_cours].nbre_de_sensor = (int) (_tableau_session[_session_en_cours].nbre_de_sensor+1);
}
_calcul = anywheresoftware.b4a.keywords.Common.Bit.ShiftLeft(_calcul,1);
}
// Bit 31 of the second word adds a 10-byte block counted as three sensors.
if (anywheresoftware.b4a.keywords.Common.Bit.And(_tableau_session[_session_en_cours].Configuration_sensor_2,Integer.MIN_VALUE)==Integer.MIN_VALUE) {
_tableau_session[_session_en_cours].taille_echantillon_data = (int) (_tableau_session[_session_en_cours].taille_echantillon_data+10);
_tableau_session[_session_en_cours].nbre_de_sensor = (int) (_tableau_session[_session_en_cours].nbre_de_sensor+3);
}
return "";
}
/**
 * Starts the resumable sender. It adds the XOR check byte to _buffer_out_258, waits out the pacing
 * delay and writes the frame.
 */
public static void  _calcul_xor_send_258(int _nbre_byte) throws Exception{
ResumableSub_calcul_xor_send_258 rsub = new ResumableSub_calcul_xor_send_258(null,_nbre_byte);
rsub.resume(processBA, null);
}
public static class ResumableSub_calcul_xor_send_258 extends BA.ResumableSub {
public ResumableSub_calcul_xor_send_258(b4a.ALFANO.bluetooth parent,int _nbre_byte) {
this.parent = parent;
this._nbre_byte = _nbre_byte;
}
b4a.ALFANO.bluetooth parent;
int _nbre_byte;
int _i = 0;
int step2;
int limit2;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_ouexclusif = 0;
if (true) break;

case 1:
this.state = 4;
this.step2 = 1;
this.limit2 = (int) (_nbre_byte-1);
_i = 0 ;
this.state = 16;
if (true) break;

case 16:
this.state = 4;
if ((step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2)) this.state = 3;
if (true) break;

case 17:
this.state = 16;
_i = ((int)(0 + _i + step2)) ;
if (true) break;

case 3:
this.state = 17;
// XOR of bytes 0 to _nbre_byte - 1. Every caller passes 257, so the check byte lands in the last
// of the 258 bytes.
_ouexclusif = anywheresoftware.b4a.keywords.Common.Bit.Xor(_ouexclusif,(int) (_buffer_out_258[_i]));
if (true) break;

case 4:
this.state = 5;
_buffer_out_258[_nbre_byte] = (byte) (_ouexclusif);
// The 1 ms sleep yields to the message loop before the pacing wait.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,1);
this.state = 18;
return;
case 18:
this.state = 5;
if (true) break;

case 5:
// wait at least 100 ms after the previous frame
this.state = 8;
// Polls every 5 ms.
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_timeout_reception_bluetooth+100L) {
this.state = 7;
}
if (true) break;

case 7:
this.state = 5;
anywheresoftware.b4a.keywords.Common.LogImpl("01638411","Waiting .... debit rapide!",0);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,5);
this.state = 19;
return;
case 19:
this.state = 5;
if (true) break;

case 8:
this.state = 15;
// PROGPS needs 200 ms since the last write and then _tempo_cbyte more. Other types are written as
// soon as the 100 ms gap has passed.
if (mostCurrent._version._type_chrono.equals("PROGPS")) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 14;
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_timeout_reception_bluetooth+200L) {
this.state = 13;
}
if (true) break;

case 13:
this.state = 11;
anywheresoftware.b4a.keywords.Common.LogImpl("01638417","Waiting PROGPS 200 ms !",0);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,5);
this.state = 20;
return;
case 20:
this.state = 11;
if (true) break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,_tempo_cbyte);
this.state = 21;
return;
case 21:
this.state = 15;
if (true) break;

case 15:
this.state = -1;
// The write time is stored so the next frame keeps its distance from this one.
_astream.Write(_buffer_out_258);
_timeout_reception_bluetooth = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
if (true) break;

            }
        }
    }
}
/**
 * For "PROIII evo" the session date and time are always replaced by the phone's current values.
 * For other types they are replaced only when day, month and year are all zero.
 */
public static String  _correction_date_now() throws Exception{
if (mostCurrent._version._type_chrono.equals("PROIII evo")) { 
_tableau_session[_session_en_cours].DaySession = (byte) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),2,0)));
_tableau_session[_session_en_cours].MonthSession = (byte) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),2,0)));
String _s = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// Characters 2 and 3 of the four-digit year string, its last two digits, are kept as a byte.
_s = _s.substring(2,4);
_tableau_session[_session_en_cours].YearSession = (byte) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_s),2,0)));
_tableau_session[_session_en_cours].HeureSession = (byte) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),2,0)));
_tableau_session[_session_en_cours].MinuteSession = (byte) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),2,0)));
 }else if(_tableau_session[_session_en_cours].DaySession==0 && _tableau_session[_session_en_cours].MonthSession==0 && _tableau_session[_session_en_cours].YearSession==0) { 
_tableau_session[_session_en_cours].DaySession = (byte) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),2,0)));
_tableau_session[_session_en_cours].MonthSession = (byte) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),2,0)));
String _s = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_s = _s.substring(2,4);
_tableau_session[_session_en_cours].YearSession = (byte) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_s),2,0)));
_tableau_session[_session_en_cours].HeureSession = (byte) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),2,0)));
_tableau_session[_session_en_cours].MinuteSession = (byte) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),2,0)));
 };
return "";
}
/**
 * Writes the current session as CSV. Row 1 holds the summary, row 2 the column titles, and then
 * one row per lap with times, partial times, sensor min/max and the five tail values.
 */
public static String  _create_la_sessioncsv() throws Exception{
List _list = null;
String[] _s = null;
int _lap = 0;
String _sdate = "";
String _stime = "";
_list = new List();
_list.Initialize();
_calcul = _tableau_session[_session_en_cours].Best_lap_session;
_centieme = (int) (_calcul%100);
_minute = (int) (_calcul/(double)6000);
_seconde = (int) (_calcul-(_minute*6000));
_seconde = (int) (_seconde/(double)100);
_sdate = "";
_stime = "";
// Each part is zero-padded to two digits. A negative or three-digit byte, such as a day byte of
// -56 giving "-56", pushes the date past 10 characters, and today's date is then used. The time
// works the same way at 5 characters.
_sdate = anywheresoftware.b4a.keywords.Common.NumberFormat(_tableau_session[_session_en_cours].DaySession,2,1)+"-"+anywheresoftware.b4a.keywords.Common.NumberFormat(_tableau_session[_session_en_cours].MonthSession,2,1)+"-20"+anywheresoftware.b4a.keywords.Common.NumberFormat(_tableau_session[_session_en_cours].YearSession,2,1);
_stime = anywheresoftware.b4a.keywords.Common.NumberFormat(_tableau_session[_session_en_cours].HeureSession,2,1)+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_tableau_session[_session_en_cours].MinuteSession,2,1);
if (_sdate.length()>10) { 
// These setters change the runtime's global date and time formats, which later formatting anywhere
// in the app will use.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
_sdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 };
if (_stime.length()>5) { 
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
_stime = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()).substring(0,5);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("02752546","sdate "+_sdate,0);
anywheresoftware.b4a.keywords.Common.LogImpl("02752547","stime "+_stime,0);
// Summary row: date, time, lap count, serial, circuit, pilot, best lap as minutes ' seconds ''
// hundredths, chrono type, an "END" marker, field count, then fixed filler columns.
_list.Add((Object)(new String[]{_sdate,_stime,BA.NumberToString(_tableau_session[_session_en_cours].Number_Lap_session),BA.NumberToString(_tableau_session[_session_en_cours].SerialNumber),_tableau_session[_session_en_cours].Name_circuit,_tableau_session[_session_en_cours].Name_pilote,anywheresoftware.b4a.keywords.Common.NumberFormat(_minute,2,1),"'",anywheresoftware.b4a.keywords.Common.NumberFormat(_seconde,2,1),"''",anywheresoftware.b4a.keywords.Common.NumberFormat(_centieme,2,1),mostCurrent._version._type_chrono,"END",BA.NumberToString(_tableau_session[_session_en_cours].Nbre_de_champ),BA.NumberToString(0)," ","no delete partiel","Local"," "," "," "," "," "," "," "," "," "}));
_list.Add((Object)(new String[]{"lap","time lap","time partiel 1","time partiel 2","time partiel 3","time partiel 4","time partiel 5","time partiel 6","Min RPM","Max RPM","Min Speed GPS","Max Speed GPS","Min T1","Max T1","Min T2","Max T2","Min T3","Max T3","Min T4","Max T4","Min Speed sensor","Max Speed sensor"," RPM max gear","Type de champs","Vbattery","max EGT","Hdop"}));
{
final int step30 = 1;
final int limit30 = _tableau_session[_session_en_cours].Number_Lap_session;
// Laps 1 to Number_Lap_session. Each row has 27 columns although _s holds 30.
for (_lap = 1; (step30 > 0 && _lap <= limit30) || (step30 < 0 && _lap >= limit30); _lap = ((int)(0 + _lap + step30))) {
_s = new String[30];
Arrays.fill(_s,"");
_s[0] = BA.NumberToString(_lap);
_s[1] = BA.NumberToString(_sessionlap[_lap].Timelap);
_s[2] = BA.NumberToString(_sessionlap[_lap].Tableau_Partiel_1.TimePartiel);
_s[3] = BA.NumberToString(_sessionlap[_lap].Tableau_Partiel_2.TimePartiel);
_s[4] = BA.NumberToString(_sessionlap[_lap].Tableau_Partiel_3.TimePartiel);
_s[5] = BA.NumberToString(_sessionlap[_lap].Tableau_Partiel_4.TimePartiel);
_s[6] = BA.NumberToString(_sessionlap[_lap].Tableau_Partiel_5.TimePartiel);
_s[7] = BA.NumberToString(_sessionlap[_lap].Tableau_Partiel_6.TimePartiel);
_s[8] = BA.NumberToString(_sessionlap[_lap].MinRpm);
_s[9] = BA.NumberToString(_sessionlap[_lap].MaxRpm);
_s[10] = BA.NumberToString(_sessionlap[_lap].MinSpeedGPS);
_s[11] = BA.NumberToString(_sessionlap[_lap].MaxSpeedGPS);
_s[12] = BA.NumberToString(_sessionlap[_lap].MinT1);
_s[13] = BA.NumberToString(_sessionlap[_lap].MaxT1);
_s[14] = BA.NumberToString(_sessionlap[_lap].MinT2);
_s[15] = BA.NumberToString(_sessionlap[_lap].MaxT2);
_s[16] = BA.NumberToString(_sessionlap[_lap].MinT3);
_s[17] = BA.NumberToString(_sessionlap[_lap].MaxT3);
_s[18] = BA.NumberToString(_sessionlap[_lap].MinT4);
_s[19] = BA.NumberToString(_sessionlap[_lap].MaxT4);
_s[20] = BA.NumberToString(_sessionlap[_lap].MinSpeedSensor);
_s[21] = BA.NumberToString(_sessionlap[_lap].MaxSpeedSensor);
_s[22] = BA.NumberToString(_sessionlap[_lap].SpeedADSGPS1);
_s[23] = BA.NumberToString(_sessionlap[_lap].SpeedADSGPS2);
_s[24] = BA.NumberToString(_sessionlap[_lap].SpeedADSGPS3);
_s[25] = BA.NumberToString(_sessionlap[_lap].SpeedADSGPS4);
_s[26] = BA.NumberToString(_sessionlap[_lap].SpeedADSGPS5);
_list.Add((Object)(new String[]{_s[0],_s[1],_s[2],_s[3],_s[4],_s[5],_s[6],_s[7],_s[8],_s[9],_s[10],_s[11],_s[12],_s[13],_s[14],_s[15],_s[16],_s[17],_s[18],_s[19],_s[20],_s[21],_s[22],_s[23],_s[24],_s[25],_s[26]}));
 }
};
// The same list is saved under the session's computed name and again under a fixed name with no
// extension, which is overwritten by every export.
mostCurrent._su.SaveCSV(mostCurrent._rp.GetSafeDirDefaultExternal(""),_namefile(),BA.ObjectToChar(","),_list);
mostCurrent._su.SaveCSV(mostCurrent._rp.GetSafeDirDefaultExternal(""),"derniere_session_telecharge",BA.ObjectToChar(","),_list);
return "";
}
/**
 * Splits a value into three bytes, lowest first, and leaves the remainder below 65536 in _calcul.
 * For 70000: byte3 = 1, remainder 4464, byte2 = 17, byte1 = 112, since 65536 + 17×256 + 112 =
 * 70000. Byte values of 128 or more are stored as negative bytes with the same bits.
 */
public static String  _decomposition_3_byte(int _nombre) throws Exception{
_byte3_decomposition = (byte) (_nombre/(double)65536);
_calcul = (int) (_nombre%65536);
_byte2_decomposition = (byte) (_calcul/(double)256);
_byte1_decomposition = (byte) (_calcul%256);
return "";
}
/**
 * Starts the teardown: closes the stream if open, disconnects the serial link and finishes the
 * activity 200 ms later. It runs on stream errors, with no sessions, and after the last session.
 */
public static void  _deconnection() throws Exception{
ResumableSub_deconnection rsub = new ResumableSub_deconnection(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_deconnection extends BA.ResumableSub {
public ResumableSub_deconnection(b4a.ALFANO.bluetooth parent) {
this.parent = parent;
}
b4a.ALFANO.bluetooth parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("0786434","deconnection",0);
if (true) break;

case 1:
this.state = 4;
// The stream is closed only if it was initialized.
if (_astream.IsInitialized()) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
_astream.Close();
if (true) break;

case 4:
this.state = -1;
mostCurrent._listdriver._serial.Disconnect();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,200);
this.state = 5;
return;
case 5:
this.state = -1;
mostCurrent._activity.Finish();
if (true) break;

            }
        }
    }
}
/**
 * Builds and sends the request for the next flash block at _adress_flash_en_cours_donwload, sized
 * from the bytes still missing, with the same pacing as _calcul_xor_send_258.
 */
public static void  _download_x_paquet_256_bytes() throws Exception{
ResumableSub_download_x_paquet_256_bytes rsub = new ResumableSub_download_x_paquet_256_bytes(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_download_x_paquet_256_bytes extends BA.ResumableSub {
public ResumableSub_download_x_paquet_256_bytes(b4a.ALFANO.bluetooth parent) {
this.parent = parent;
}
b4a.ALFANO.bluetooth parent;
int _nbre_de_byte_restant = 0;
int _nbre_de_paquet = 0;
int _i = 0;
int step26;
int limit26;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_decomposition_3_byte(_adress_flash_en_cours_donwload);
_nbre_de_byte_restant = 0;
_nbre_de_byte_restant = _nbre_de_byte_echantillon_a_telecharger-_nbre_de_byte_echantillon_deja_telecharges;
if (true) break;

case 1:
this.state = 12;
// When at least a full buffer remains, a full block is requested. Otherwise only enough 256-byte
// packets to cover the rest are requested.
if (_nbre_de_byte_restant>=_taille_max_buffer) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
// The expected reply is data plus one check byte per 256: 512 + 2 = 514, which is 2×257 and the
// multiple of 257 that _enregistrement_des_partiel walks. Byte 4 carries the packet count, 2.
_initialisation_buffein_taille((int) (_taille_max_buffer+(_taille_max_buffer/(double)256)));
_buffer_out_258[0] = (byte) (23);
_buffer_out_258[1] = _byte1_decomposition;
_buffer_out_258[2] = _byte2_decomposition;
_buffer_out_258[3] = _byte3_decomposition;
if (true) break;

case 4:
this.state = 9;
// A 65536-byte block is encoded as count 0, since 256 packets do not fit in a byte.
if (_taille_max_buffer==65536) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_buffer_out_258[4] = (byte) (00);
if (true) break;

case 8:
this.state = 9;
_buffer_out_258[4] = (byte) ((_taille_max_buffer/(double)256));
if (true) break;

case 9:
this.state = 12;
if (true) break;

case 11:
this.state = 12;
// With 444 bytes left: (int)(444/256 + 1) = 2 packets, so the reply is 2×257 = 514 bytes, of which
// 444 are stored.
_nbre_de_paquet = (int) ((_nbre_de_byte_restant/(double)256)+1);
// each packet is 256 data bytes plus one check byte
_initialisation_buffein_taille((int) (_nbre_de_paquet*(256+1)));
_buffer_out_258[0] = (byte) (23);
_buffer_out_258[1] = _byte1_decomposition;
_buffer_out_258[2] = _byte2_decomposition;
_buffer_out_258[3] = _byte3_decomposition;
_buffer_out_258[4] = (byte) (_nbre_de_paquet);
if (true) break;

case 12:
this.state = 13;
// The XOR covers bytes 0 to 256. Bytes 5 to 256 are not cleared here, so they keep whatever an
// earlier frame left, and the check byte includes them.
_ouexclusif = 0;
if (true) break;

case 13:
this.state = 16;
this.step26 = 1;
this.limit26 = 256;
_i = 0 ;
this.state = 28;
if (true) break;

case 28:
this.state = 16;
if ((step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26)) this.state = 15;
if (true) break;

case 29:
this.state = 28;
_i = ((int)(0 + _i + step26)) ;
if (true) break;

case 15:
this.state = 29;
_ouexclusif = anywheresoftware.b4a.keywords.Common.Bit.Xor(_ouexclusif,(int) (_buffer_out_258[_i]));
if (true) break;

case 16:
this.state = 17;
_buffer_out_258[257] = (byte) (_ouexclusif);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,1);
this.state = 30;
return;
case 30:
this.state = 17;
if (true) break;

case 17:
this.state = 20;
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_timeout_reception_bluetooth+100L) {
this.state = 19;
}
if (true) break;

case 19:
this.state = 17;
anywheresoftware.b4a.keywords.Common.LogImpl("02359340","Waiting .... debit rapide!",0);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,5);
this.state = 31;
return;
case 31:
this.state = 17;
if (true) break;

case 20:
this.state = 27;
// Same pacing as in _calcul_xor_send_258: only PROGPS waits 200 ms plus _tempo_cbyte.
if (mostCurrent._version._type_chrono.equals("PROGPS")) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
if (true) break;

case 23:
this.state = 26;
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_timeout_reception_bluetooth+200L) {
this.state = 25;
}
if (true) break;

case 25:
this.state = 23;
anywheresoftware.b4a.keywords.Common.LogImpl("02359346","Waiting PROGPS 200 ms !",0);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,5);
this.state = 32;
return;
case 32:
this.state = 23;
if (true) break;

case 26:
this.state = 27;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,_tempo_cbyte);
this.state = 33;
return;
case 33:
this.state = 27;
if (true) break;

case 27:
this.state = -1;
_astream.Write(_buffer_out_258);
_timeout_reception_bluetooth = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
if (true) break;

            }
        }
    }
}
/**
 * Prepares one session's sample download. It zeroes the lap records, sizes the sample, opens the
 * temporary file and sets the total, the start address and the command. The caller then sends the
 * first request.
 */
public static String  _downloadlasession() throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = 99;
for (_i = 0; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1))) {
// Lap times, partial times and lap-wide min/max are zeroed for all 100 records. Per-partial
// min/max values are overwritten during decoding instead.
_sessionlap[_i].lap = 0;
_sessionlap[_i].Timelap = 0;
_sessionlap[_i].Tableau_Partiel_1.TimePartiel = 0;
_sessionlap[_i].Tableau_Partiel_2.TimePartiel = 0;
_sessionlap[_i].Tableau_Partiel_3.TimePartiel = 0;
_sessionlap[_i].Tableau_Partiel_4.TimePartiel = 0;
_sessionlap[_i].Tableau_Partiel_5.TimePartiel = 0;
_sessionlap[_i].Tableau_Partiel_6.TimePartiel = 0;
_sessionlap[_i].MinRpm = 0;
_sessionlap[_i].MinSpeedGPS = 0;
_sessionlap[_i].MinT1 = 0;
_sessionlap[_i].MinT2 = 0;
_sessionlap[_i].MinT3 = 0;
_sessionlap[_i].MinT4 = 0;
_sessionlap[_i].MinGear = 0;
_sessionlap[_i].MinSpeedSensor = 0;
_sessionlap[_i].MaxRpm = 0;
_sessionlap[_i].MaxSpeedGPS = 0;
_sessionlap[_i].MaxT1 = 0;
_sessionlap[_i].MaxT2 = 0;
_sessionlap[_i].MaxT3 = 0;
_sessionlap[_i].MaxT4 = 0;
_sessionlap[_i].MaxGear = 0;
_sessionlap[_i].MaxSpeedSensor = 0;
_sessionlap[_i].SpeedADSGPS1 = 0;
_sessionlap[_i].SpeedADSGPS2 = 0;
_sessionlap[_i].SpeedADSGPS3 = 0;
_sessionlap[_i].SpeedADSGPS4 = 0;
_sessionlap[_i].SpeedADSGPS5 = 0;
 }
};
_calcul_taille_echantillon_partiel();
// Blocks are written at explicit offsets, so the file is filled in order from offset 0.
mostCurrent._session_fichier_bin.Initialize(mostCurrent._rp.GetSafeDirDefaultExternal(""),"fichier_partiel.dat",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._session_fichier_bin.Flush();
// A 66-byte sample, 3 fields and 10 laps give 1980 bytes to download.
_nbre_de_byte_echantillon_a_telecharger = (int) (_taille_echantillon_partiel*_tableau_session[_session_en_cours].Nbre_de_champ*_tableau_session[_session_en_cours].Number_Lap_session);
_adress_flash_en_cours_donwload = _tableau_session[_session_en_cours].Sector0;
_nbre_de_byte_echantillon_deja_telecharges = 0;
_commandbluetooth = "FLASH_SECTOR_PARTIEL";
return "";
}
/**
 * Stores one flash block reply in the temporary file. If bytes are still missing it requests the
 * next block; otherwise it decodes every sample into _sessionlap, computes lap totals, exports the
 * CSV and moves on to the next session.
 */
public static String  _enregistrement_des_partiel() throws Exception{
int _adress = 0;
int _restant = 0;
int _adresse = 0;
int _element = 0;
int _lap_attendu = 0;
int _element_attendu = 0;
int _i = 0;
int _v = 0;
_adress = 0;
// The reply is walked in 257-byte packets, 256 data bytes plus a check byte. The loop stops
// exactly at the end only because every reply size requested is a multiple of 257.
while (_adress!=_taille_de_la_reponse) {
_restant = (int) (_nbre_de_byte_echantillon_a_telecharger-_nbre_de_byte_echantillon_deja_telecharges);
if (_restant>=256) { 
// The file offset equals the bytes already stored, so blocks land back to back, and the flash
// address advances by the same amount.
mostCurrent._session_fichier_bin.WriteBytes(_tampon,_adress,256,_nbre_de_byte_echantillon_deja_telecharges);
_nbre_de_byte_echantillon_deja_telecharges = (int) (_nbre_de_byte_echantillon_deja_telecharges+256);
_adress_flash_en_cours_donwload = (int) (_adress_flash_en_cours_donwload+256);
// 256 data bytes followed by one check byte
_adress = (int) (_adress+257);
 }else if(_restant>0) { 
// The final packet stores only the missing bytes. Its padding and any further packets are ignored.
mostCurrent._session_fichier_bin.WriteBytes(_tampon,_adress,_restant,_nbre_de_byte_echantillon_deja_telecharges);
_adress = _taille_de_la_reponse;
_nbre_de_byte_echantillon_deja_telecharges = (int) (_nbre_de_byte_echantillon_deja_telecharges+_restant);
_adress_flash_en_cours_donwload = (int) (_adress_flash_en_cours_donwload+_restant);
 }else {
_adress = _taille_de_la_reponse;
 };
 }
if (_nbre_de_byte_echantillon_deja_telecharges<_nbre_de_byte_echantillon_a_telecharger) { 
_commandbluetooth = "FLASH_SECTOR_PARTIEL";
_download_x_paquet_256_bytes();
anywheresoftware.b4a.keywords.Common.LogImpl("02490401",BA.NumberToString((_nbre_de_byte_echantillon_deja_telecharges*100)/(double)_nbre_de_byte_echantillon_a_telecharger)+" %",0);
 }else {
mostCurrent._session_fichier_bin.Close();
_fichier_bin = new byte[0];
// The whole file is read back so samples can be addressed as index × sample size.
_fichier_bin = _readfile(mostCurrent._rp.GetSafeDirDefaultExternal(""),"fichier_partiel.dat");
_lap_attendu = 1;
_element_attendu = 1;
{
final int step55 = 1;
final int limit55 = (int) (((_tableau_session[_session_en_cours].Nbre_de_champ*_tableau_session[_session_en_cours].Number_Lap_session))-1);
// Samples are laid out lap by lap and, within a lap, partial by partial, for Nbre_de_champ × laps
// samples.
for (_i = 0; (step55 > 0 && _i <= limit55) || (step55 < 0 && _i >= limit55); _i = ((int)(0 + _i + step55))) {
{
final int step56 = 1;
final int limit56 = (int) (_taille_echantillon_partiel-1);
for (_v = 0; (step56 > 0 && _v <= limit56) || (step56 < 0 && _v >= limit56); _v = ((int)(0 + _v + step56))) {
_tampon[_v] = _fichier_bin[(int) (_v+(_i*_taille_echantillon_partiel))];
 }
};
// Byte 0 holds the lap number and byte 1 the partial number, both read as signed bytes.
_adresse = _tampon[0];
_element = _tampon[1];
anywheresoftware.b4a.keywords.Common.LogImpl("02490431","-------------------------------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("02490432","adresse : "+BA.NumberToString(_i*_taille_echantillon_partiel),0);
anywheresoftware.b4a.keywords.Common.LogImpl("02490433","lap : "+BA.NumberToString(_adresse),0);
// the expected lap and partial replace inconsistent values from the sample
if (_lap_attendu!=_adresse || _element!=_element_attendu) {
anywheresoftware.b4a.keywords.Common.LogImpl("02490436","error partial detection ",0);
_adresse = _lap_attendu;
_element = _element_attendu;
 };
if ((_element==1)) { 
// The partial time is the 3-byte value at offset 13. Anything above 900000 is treated as invalid
// and replaced by the same partial of the previous lap, which for lap 1 is the zeroed entry 0.
_reconstitution_3_byte(13);
if (_calcul>900000) { 
_calcul = _sessionlap[_adresse-1].Tableau_Partiel_1.TimePartiel;
anywheresoftware.b4a.keywords.Common.LogImpl("02490453","error time partiel : "+BA.NumberToString(_element),0);
 };
_sessionlap[_adresse].Tableau_Partiel_1.TimePartiel = _calcul;
// Each sensor's minimum is at its position and its maximum 2 bytes further. Sensors with no
// position read as 0.
_reconstitution_2_byte_si_sensor_connected(_position_rpm);
_sessionlap[_adresse].Tableau_Partiel_1.MinRpm = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_rpm+2);
_sessionlap[_adresse].Tableau_Partiel_1.MaxRpm = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_speedgps);
_sessionlap[_adresse].Tableau_Partiel_1.MinSpeedGPS = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_speedgps+2);
_sessionlap[_adresse].Tableau_Partiel_1.MaxSpeedGPS = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t1);
_sessionlap[_adresse].Tableau_Partiel_1.MinT1 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t1+2);
_sessionlap[_adresse].Tableau_Partiel_1.MaxT1 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t2);
_sessionlap[_adresse].Tableau_Partiel_1.MinT2 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t2+2);
_sessionlap[_adresse].Tableau_Partiel_1.MaxT2 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t3);
_sessionlap[_adresse].Tableau_Partiel_1.MinT3 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t3+2);
_sessionlap[_adresse].Tableau_Partiel_1.MaxT3 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t4);
_sessionlap[_adresse].Tableau_Partiel_1.MinT4 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t4+2);
_sessionlap[_adresse].Tableau_Partiel_1.MaxT4 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_gear);
_sessionlap[_adresse].Tableau_Partiel_1.MinGear = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_gear+2);
_sessionlap[_adresse].Tableau_Partiel_1.MaxGear = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_speedsensor);
_sessionlap[_adresse].Tableau_Partiel_1.MinSpeedsensor = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_speedsensor+2);
_sessionlap[_adresse].Tableau_Partiel_1.MaxSpeedsensor = _calcul;
 }else if ((_element==2)) { 
_reconstitution_3_byte(13);
if (_calcul>900000) { 
_calcul = _sessionlap[_adresse-1].Tableau_Partiel_2.TimePartiel;
anywheresoftware.b4a.keywords.Common.LogImpl("02490503","error time partiel : "+BA.NumberToString(_element),0);
 };
_sessionlap[_adresse].Tableau_Partiel_2.TimePartiel = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_rpm);
_sessionlap[_adresse].Tableau_Partiel_2.MinRpm = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_rpm+2);
_sessionlap[_adresse].Tableau_Partiel_2.MaxRpm = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_speedgps);
_sessionlap[_adresse].Tableau_Partiel_2.MinSpeedGPS = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_speedgps+2);
_sessionlap[_adresse].Tableau_Partiel_2.MaxSpeedGPS = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t1);
_sessionlap[_adresse].Tableau_Partiel_2.MinT1 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t1+2);
_sessionlap[_adresse].Tableau_Partiel_2.MaxT1 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t2);
_sessionlap[_adresse].Tableau_Partiel_2.MinT2 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t2+2);
_sessionlap[_adresse].Tableau_Partiel_2.MaxT2 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t3);
_sessionlap[_adresse].Tableau_Partiel_2.MinT3 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t3+2);
_sessionlap[_adresse].Tableau_Partiel_2.MaxT3 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t4);
_sessionlap[_adresse].Tableau_Partiel_2.MinT4 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t4+2);
_sessionlap[_adresse].Tableau_Partiel_2.MaxT4 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_gear);
_sessionlap[_adresse].Tableau_Partiel_2.MinGear = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_gear+2);
_sessionlap[_adresse].Tableau_Partiel_2.MaxGear = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_speedsensor);
_sessionlap[_adresse].Tableau_Partiel_2.MinSpeedsensor = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_speedsensor+2);
_sessionlap[_adresse].Tableau_Partiel_2.MaxSpeedsensor = _calcul;
 }else if ((_element==3)) { 
_reconstitution_3_byte(13);
if (_calcul>900000) { 
_calcul = _sessionlap[_adresse-1].Tableau_Partiel_3.TimePartiel;
anywheresoftware.b4a.keywords.Common.LogImpl("02490553","error time partiel : "+BA.NumberToString(_element),0);
 };
_sessionlap[_adresse].Tableau_Partiel_3.TimePartiel = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_rpm);
_sessionlap[_adresse].Tableau_Partiel_3.MinRpm = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_rpm+2);
_sessionlap[_adresse].Tableau_Partiel_3.MaxRpm = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_speedgps);
_sessionlap[_adresse].Tableau_Partiel_3.MinSpeedGPS = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_speedgps+2);
_sessionlap[_adresse].Tableau_Partiel_3.MaxSpeedGPS = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t1);
_sessionlap[_adresse].Tableau_Partiel_3.MinT1 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t1+2);
_sessionlap[_adresse].Tableau_Partiel_3.MaxT1 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t2);
_sessionlap[_adresse].Tableau_Partiel_3.MinT2 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t2+2);
_sessionlap[_adresse].Tableau_Partiel_3.MaxT2 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t3);
_sessionlap[_adresse].Tableau_Partiel_3.MinT3 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t3+2);
_sessionlap[_adresse].Tableau_Partiel_3.MaxT3 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t4);
_sessionlap[_adresse].Tableau_Partiel_3.MinT4 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t4+2);
_sessionlap[_adresse].Tableau_Partiel_3.MaxT4 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_gear);
_sessionlap[_adresse].Tableau_Partiel_3.MinGear = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_gear+2);
_sessionlap[_adresse].Tableau_Partiel_3.MaxGear = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_speedsensor);
_sessionlap[_adresse].Tableau_Partiel_3.MinSpeedsensor = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_speedsensor+2);
_sessionlap[_adresse].Tableau_Partiel_3.MaxSpeedsensor = _calcul;
 }else if ((_element==4)) { 
_reconstitution_3_byte(13);
if (_calcul>900000) { 
_calcul = _sessionlap[_adresse-1].Tableau_Partiel_4.TimePartiel;
anywheresoftware.b4a.keywords.Common.LogImpl("02490604","error time partiel : "+BA.NumberToString(_element),0);
 };
_sessionlap[_adresse].Tableau_Partiel_4.TimePartiel = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_rpm);
_sessionlap[_adresse].Tableau_Partiel_4.MinRpm = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_rpm+2);
_sessionlap[_adresse].Tableau_Partiel_4.MaxRpm = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_speedgps);
_sessionlap[_adresse].Tableau_Partiel_4.MinSpeedGPS = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_speedgps+2);
_sessionlap[_adresse].Tableau_Partiel_4.MaxSpeedGPS = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t1);
_sessionlap[_adresse].Tableau_Partiel_4.MinT1 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t1+2);
_sessionlap[_adresse].Tableau_Partiel_4.MaxT1 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t2);
_sessionlap[_adresse].Tableau_Partiel_4.MinT2 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t2+2);
_sessionlap[_adresse].Tableau_Partiel_4.MaxT2 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t3);
_sessionlap[_adresse].Tableau_Partiel_4.MinT3 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t3+2);
_sessionlap[_adresse].Tableau_Partiel_4.MaxT3 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t4);
_sessionlap[_adresse].Tableau_Partiel_4.MinT4 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t4+2);
_sessionlap[_adresse].Tableau_Partiel_4.MaxT4 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_gear);
_sessionlap[_adresse].Tableau_Partiel_4.MinGear = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_gear+2);
_sessionlap[_adresse].Tableau_Partiel_4.MaxGear = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_speedsensor);
_sessionlap[_adresse].Tableau_Partiel_4.MinSpeedsensor = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_speedsensor+2);
_sessionlap[_adresse].Tableau_Partiel_4.MaxSpeedsensor = _calcul;
 }else if ((_element==5)) { 
_reconstitution_3_byte(13);
if (_calcul>900000) { 
_calcul = _sessionlap[_adresse-1].Tableau_Partiel_5.TimePartiel;
anywheresoftware.b4a.keywords.Common.LogImpl("02490655","error time partiel : "+BA.NumberToString(_element),0);
 };
_sessionlap[_adresse].Tableau_Partiel_5.TimePartiel = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_rpm);
_sessionlap[_adresse].Tableau_Partiel_5.MinRpm = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_rpm+2);
_sessionlap[_adresse].Tableau_Partiel_5.MaxRpm = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_speedgps);
_sessionlap[_adresse].Tableau_Partiel_5.MinSpeedGPS = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_speedgps+2);
_sessionlap[_adresse].Tableau_Partiel_5.MaxSpeedGPS = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t1);
_sessionlap[_adresse].Tableau_Partiel_5.MinT1 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t1+2);
_sessionlap[_adresse].Tableau_Partiel_5.MaxT1 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t2);
_sessionlap[_adresse].Tableau_Partiel_5.MinT2 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t2+2);
_sessionlap[_adresse].Tableau_Partiel_5.MaxT2 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t3);
_sessionlap[_adresse].Tableau_Partiel_5.MinT3 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t3+2);
_sessionlap[_adresse].Tableau_Partiel_5.MaxT3 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t4);
_sessionlap[_adresse].Tableau_Partiel_5.MinT4 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t4+2);
_sessionlap[_adresse].Tableau_Partiel_5.MaxT4 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_gear);
_sessionlap[_adresse].Tableau_Partiel_5.MinGear = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_gear+2);
_sessionlap[_adresse].Tableau_Partiel_5.MaxGear = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_speedsensor);
_sessionlap[_adresse].Tableau_Partiel_5.MinSpeedsensor = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_speedsensor+2);
_sessionlap[_adresse].Tableau_Partiel_5.MaxSpeedsensor = _calcul;
 }else if ((_element==6)) { 
_reconstitution_3_byte(13);
if (_calcul>900000) { 
_calcul = _sessionlap[_adresse-1].Tableau_Partiel_6.TimePartiel;
anywheresoftware.b4a.keywords.Common.LogImpl("02490705","error time partiel : "+BA.NumberToString(_element),0);
 };
_sessionlap[_adresse].Tableau_Partiel_6.TimePartiel = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_rpm);
_sessionlap[_adresse].Tableau_Partiel_6.MinRpm = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_rpm+2);
_sessionlap[_adresse].Tableau_Partiel_6.MaxRpm = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_speedgps);
_sessionlap[_adresse].Tableau_Partiel_6.MinSpeedGPS = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_speedgps+2);
_sessionlap[_adresse].Tableau_Partiel_6.MaxSpeedGPS = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t1);
_sessionlap[_adresse].Tableau_Partiel_6.MinT1 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t1+2);
_sessionlap[_adresse].Tableau_Partiel_6.MaxT1 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t2);
_sessionlap[_adresse].Tableau_Partiel_6.MinT2 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t2+2);
_sessionlap[_adresse].Tableau_Partiel_6.MaxT2 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t3);
_sessionlap[_adresse].Tableau_Partiel_6.MinT3 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t3+2);
_sessionlap[_adresse].Tableau_Partiel_6.MaxT3 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t4);
_sessionlap[_adresse].Tableau_Partiel_6.MinT4 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_t4+2);
_sessionlap[_adresse].Tableau_Partiel_6.MaxT4 = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_gear);
_sessionlap[_adresse].Tableau_Partiel_6.MinGear = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_gear+2);
_sessionlap[_adresse].Tableau_Partiel_6.MaxGear = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_speedsensor);
_sessionlap[_adresse].Tableau_Partiel_6.MinSpeedsensor = _calcul;
_reconstitution_2_byte_si_sensor_connected(_position_speedsensor+2);
_sessionlap[_adresse].Tableau_Partiel_6.MaxSpeedsensor = _calcul;
 };
_reconstitution_2_byte(_position_speedadsgps1);
_sessionlap[_adresse].SpeedADSGPS1 = _calcul;
_reconstitution_2_byte(_position_speedadsgps2);
// Each partial adds a 1 when its second tail value is 3 and then shifts left, except after the
// last field. With 3 fields and matches on partials 1 and 3: 1, shift to 2, shift to 4, add 1 for
// 5, stored in SpeedADSGPS2.
if (_calcul==3) { 
_type_de_champs_detecte = (int) (_type_de_champs_detecte+1);
 };
_reconstitution_2_byte(_position_speedadsgps3);
_sessionlap[_adresse].SpeedADSGPS3 = _calcul;
_reconstitution_2_byte(_position_speedadsgps4);
_sessionlap[_adresse].SpeedADSGPS4 = _calcul;
_reconstitution_2_byte(_position_speedadsgps5);
_sessionlap[_adresse].SpeedADSGPS5 = _calcul;
if (_element==_tableau_session[_session_en_cours].Nbre_de_champ) { 
_sessionlap[_adresse].SpeedADSGPS2 = _type_de_champs_detecte;
_type_de_champs_detecte = 0;
 }else {
_type_de_champs_detecte = anywheresoftware.b4a.keywords.Common.Bit.ShiftLeft(_type_de_champs_detecte,1);
 };
// The expected sequence advances field by field and then to the next lap. With 3 fields it runs
// (1,1), (1,2), (1,3), (2,1) and so on.
if (_element_attendu==_tableau_session[_session_en_cours].Nbre_de_champ) { 
_lap_attendu = (int) (_lap_attendu+1);
_element_attendu = 1;
 }else {
_element = (int) (_element+1);
_element_attendu = _element;
 };
 }
};
// The lap time is the sum of the first Nbre_de_champ partial times. The lap-wide min/max is folded
// from the same partials.
_calcul = 0;
{
final int step159 = 1;
final int limit159 = _tableau_session[_session_en_cours].Number_Lap_session;
for (_i = 1; (step159 > 0 && _i <= limit159) || (step159 < 0 && _i >= limit159); _i = ((int)(0 + _i + step159))) {
_calcul = _sessionlap[_i].Tableau_Partiel_1.TimePartiel;
if (_tableau_session[_session_en_cours].Nbre_de_champ>=2) { 
_calcul = _calcul+_sessionlap[_i].Tableau_Partiel_2.TimePartiel;
 };
if (_tableau_session[_session_en_cours].Nbre_de_champ>=3) { 
_calcul = _calcul+_sessionlap[_i].Tableau_Partiel_3.TimePartiel;
 };
if (_tableau_session[_session_en_cours].Nbre_de_champ>=4) { 
_calcul = _calcul+_sessionlap[_i].Tableau_Partiel_4.TimePartiel;
 };
if (_tableau_session[_session_en_cours].Nbre_de_champ>=5) { 
_calcul = _calcul+_sessionlap[_i].Tableau_Partiel_5.TimePartiel;
 };
if (_tableau_session[_session_en_cours].Nbre_de_champ==6) { 
_calcul = _calcul+_sessionlap[_i].Tableau_Partiel_6.TimePartiel;
 };
_sessionlap[_i].Timelap = _calcul;
_calcul_min_max_sensor_lap(_i);
 }
};
// The temporary file is removed before export, and _session_suivante then requests the next
// session's record or disconnects.
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._rp.GetSafeDirDefaultExternal(""),"fichier_partiel.dat");
_create_la_sessioncsv();
_session_suivante();
 };
return "";
}
/**
 * Assigns the activity-level fields and the pacing constants: 200 ms between the name and serial
 * requests, 512-byte blocks and 180 ms extra delay.
 */
public static String  _globals() throws Exception{
_time_entre_paquet = 200;
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._session_fichier_bin = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_nbre_de_byte_echantillon_a_telecharger = 0;
_nbre_de_byte_echantillon_deja_telecharges = 0;
_adress_flash_en_cours_donwload = 0;
_taille_echantillon_partiel = 0;
_nbredesession = 0;
_ouexclusif = 0;
_fichier_bin = new byte[0];
_compteurbytereception = 0;
_taille_max_buffer = 512;
_timeout_reception_bluetooth = 0;
_calcul = 0;
_type_de_champs_detecte = 0;
_tempo_cbyte = 180;
mostCurrent._labeltitre = new anywheresoftware.b4a.objects.LabelWrapper();
_serial_number_driver = "";
_session_en_cours = 0;
_position_rpm = 0;
_position_speedgps = 0;
_position_t1 = 0;
_position_t2 = 0;
_position_t3 = 0;
_position_t4 = 0;
_position_gear = 0;
_position_speedsensor = 0;
_position_speedadsgps1 = 0;
_position_speedadsgps2 = 0;
_position_speedadsgps3 = 0;
_position_speedadsgps4 = 0;
_position_speedadsgps5 = 0;
_minute = 0;
_seconde = 0;
_centieme = 0;
_calcul = 0;
_buffer_out_258 = new byte[258];
mostCurrent._paneldownload = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltelechargementencours = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._progressbardonwload = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._imageviewalfano = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Must run before every request. It sets the reply size the reply handler waits for and restarts
 * the fill counter.
 */
public static String  _initialisation_buffein_taille(int _taille) throws Exception{
_compteurbytereception = 0;
_taille_de_la_reponse = _taille;
return "";
}
/**
 * Asks for the current session's flash header at the address left by _decomposition_3_byte from
 * SectorData. The code 23 and count 2 request two packets, so the reply is 514 bytes.
 */
public static String  _lecture_en_tete_session() throws Exception{
int _i = 0;
_commandbluetooth = "FLASH_HEADER_SESSION";
{
final int step2 = 1;
final int limit2 = 257;
for (_i = 0; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
_buffer_out_258[_i] = (byte) (0);
 }
};
_initialisation_buffein_taille(514);
_buffer_out_258[0] = (byte) (23);
_buffer_out_258[1] = _byte1_decomposition;
_buffer_out_258[2] = _byte2_decomposition;
_buffer_out_258[3] = _byte3_decomposition;
_buffer_out_258[4] = (byte) (2);
_calcul_xor_send_258(257);
return "";
}
/**
 * Frame 43, 15, 0, 53 with count 1. As with every 43 frame here, the expected reply is the count
 * in byte 4 plus one check byte, 2 bytes.
 */
public static String  _lecture_nbre_de_session() throws Exception{
int _i = 0;
_commandbluetooth = "EEPROM_NBRE_SESSION";
{
final int step2 = 1;
final int limit2 = 257;
for (_i = 0; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
_buffer_out_258[_i] = (byte) (0);
 }
};
_initialisation_buffein_taille(2);
_buffer_out_258[0] = (byte) (43);
_buffer_out_258[1] = (byte) (15);
_buffer_out_258[2] = (byte) (0);
_buffer_out_258[3] = (byte) (53);
_buffer_out_258[4] = (byte) (1);
_calcul_xor_send_258(257);
return "";
}
/**
 * Requests the 11-byte EEPROM record of the current session at address session + 179. Session 1
 * gives 180, sent as low byte (byte)180 = -76 and high byte 0, and a 12-byte reply is expected.
 */
public static String  _lecture_session() throws Exception{
int _i = 0;
int _adresse_session = 0;
byte _adresse_session_petitoctet = (byte) 0;
byte _adresse_session_grandoctet = (byte) 0;
_commandbluetooth = "EEPROM_SESSION_180";
{
final int step2 = 1;
final int limit2 = 257;
for (_i = 0; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
_buffer_out_258[_i] = (byte) (0);
 }
};
_initialisation_buffein_taille((int) (1+1+10));
_adresse_session = (int) (_session_en_cours+179);
_adresse_session_petitoctet = (byte) (_adresse_session%256);
_adresse_session_grandoctet = (byte) ((_adresse_session/(double)256));
_buffer_out_258[0] = (byte) (43);
_buffer_out_258[1] = _adresse_session_petitoctet;
_buffer_out_258[2] = _adresse_session_grandoctet;
_buffer_out_258[3] = (byte) (0);
_buffer_out_258[4] = (byte) (11);
_calcul_xor_send_258(257);
return "";
}
/**
 * Builds "SN<serial>_<pilot>_<circuit>_<laps>_<bestlap>.csv". Both the export and the
 * already-downloaded check use it, so both must see the same field values.
 */
public static String  _namefile() throws Exception{
if (true) return ("SN"+BA.NumberToString(_tableau_session[_session_en_cours].SerialNumber)+"_"+_tableau_session[_session_en_cours].Name_pilote+"_"+_tableau_session[_session_en_cours].Name_circuit+"_"+BA.NumberToString(_tableau_session[_session_en_cours].Number_Lap_session)+"_"+BA.NumberToString(_tableau_session[_session_en_cours].Best_lap_session)+".csv");
return "";
}
/**
 * Allocates the process-wide tables, the stream, the timer, the wake lock and the 70000-byte reply
 * buffer. Each table entry is a new object, so entries are never null.
 */
public static String  _process_globals() throws Exception{
_tableau_session = new b4a.ALFANO.bluetooth._parametre_session[101];
{
int d0 = _tableau_session.length;
for (int i0 = 0;i0 < d0;i0++) {
_tableau_session[i0] = new b4a.ALFANO.bluetooth._parametre_session();
}
}
_tableau_partiel_1 = new b4a.ALFANO.bluetooth._parametre_partiel();
_tableau_partiel_2 = new b4a.ALFANO.bluetooth._parametre_partiel();
_tableau_partiel_3 = new b4a.ALFANO.bluetooth._parametre_partiel();
_tableau_partiel_4 = new b4a.ALFANO.bluetooth._parametre_partiel();
_tableau_partiel_5 = new b4a.ALFANO.bluetooth._parametre_partiel();
_tableau_partiel_6 = new b4a.ALFANO.bluetooth._parametre_partiel();
_sessionlap = new b4a.ALFANO.bluetooth._parametre_lap[100];
{
int d0 = _sessionlap.length;
for (int i0 = 0;i0 < d0;i0++) {
_sessionlap[i0] = new b4a.ALFANO.bluetooth._parametre_lap();
}
}
_astream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_timerstart = new anywheresoftware.b4a.objects.Timer();
_awake = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_tampon = new byte[70000];
_byte1_decomposition = (byte) (0);
_byte2_decomposition = (byte) (0);
_byte3_decomposition = (byte) (0);
_commandbluetooth = "";
_taille_de_la_reponse = 0;
return "";
}
/**
 * Device info request 54, 7, 1 with a 16-byte reply expected. Its first byte identifies the
 * product.
 */
public static String  _read_info() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = 257;
for (_i = 0; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
_buffer_out_258[_i] = (byte) (0);
 }
};
_commandbluetooth = "INFOS_DIVERSES";
_initialisation_buffein_taille(16);
_buffer_out_258[0] = (byte) (54);
_buffer_out_258[1] = (byte) (7);
_buffer_out_258[2] = (byte) (1);
_calcul_xor_send_258(257);
return "";
}
/**
 * Reads a whole file into memory through a byte array output stream. The initial capacity of 10000
 * bytes grows as needed.
 */
public static byte[]  _readfile(String _dir,String _filename) throws Exception{
File.OutputStreamWrapper _out = null;
_out = new File.OutputStreamWrapper();
_out.InitializeToBytesArray(10000);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(_dir,_filename).getObject()),(java.io.OutputStream)(_out.getObject()));
if (true) return _out.ToBytesArray();
return null;
}
/**
 * Reads an unsigned little-endian 2-byte value into _calcul. Negative bytes are lifted by 256:
 * bytes -24, 3 give 232 + 3×256 = 1000.
 */
public static String  _reconstitution_2_byte(int _adress) throws Exception{
if (_tampon[_adress+1]<0) { 
_calcul = (int) ((256+_tampon[_adress+1])*256);
 }else {
_calcul = (int) ((_tampon[_adress+1]*256));
 };
if (_tampon[_adress]<0) { 
_calcul = (int) ((_calcul+(256+_tampon[_adress])));
 }else {
_calcul = (int) ((_calcul+(_tampon[_adress])));
 };
return "";
}
/**
 * Same as _reconstitution_2_byte when the position is valid, and 0 otherwise. An unset position of
 * 0 thus yields 0 for both minimum and maximum.
 */
public static String  _reconstitution_2_byte_si_sensor_connected(int _adress) throws Exception{
// a position not above 16 means the sensor is not connected
if (_adress>16) { 
if (_tampon[_adress+1]<0) { 
_calcul = (int) ((256+_tampon[_adress+1])*256);
 }else {
_calcul = (int) ((_tampon[_adress+1]*256));
 };
if (_tampon[_adress]<0) { 
_calcul = (int) ((_calcul+(256+_tampon[_adress])));
 }else {
_calcul = (int) ((_calcul+(_tampon[_adress])));
 };
 }else {
_calcul = 0;
 };
return "";
}
/**
 * Unsigned little-endian 3-byte value: bytes 32, -95, 7 give 32 + 161×256 + 7×65536 = 500000.
 */
public static String  _reconstitution_3_byte(int _adress) throws Exception{
if (_tampon[_adress+2]<0) { 
_calcul = (int) ((256+_tampon[_adress+2])*65536);
 }else {
_calcul = (int) ((_tampon[_adress+2]*65536));
 };
if (_tampon[_adress+1]<0) { 
_calcul = (int) ((_calcul+(256+_tampon[_adress+1])*256));
 }else {
_calcul = (int) ((_calcul+(_tampon[_adress+1]*256)));
 };
if (_tampon[_adress]<0) { 
_calcul = (int) ((_calcul+(256+_tampon[_adress])));
 }else {
_calcul = (int) ((_calcul+(_tampon[_adress])));
 };
return "";
}
/**
 * Unsigned little-endian 4-byte value, computed in long for the top byte and then cast to int. A
 * top byte of 128 or more therefore gives a negative int carrying the same bits.
 */
public static String  _reconstitution_4_byte(int _adress) throws Exception{
if (_tampon[_adress+3]<0) { 
_calcul = (int) ((256+_tampon[_adress+3])*16777216L);
 }else {
_calcul = (int) ((_tampon[_adress+3]*16777216L));
 };
if (_tampon[_adress+2]<0) { 
_calcul = (int) ((_calcul+(256+_tampon[_adress+2])*65536));
 }else {
_calcul = (int) ((_calcul+(_tampon[_adress+2]*65536)));
 };
if (_tampon[_adress+1]<0) { 
_calcul = (int) ((_calcul+(256+_tampon[_adress+1])*256));
 }else {
_calcul = (int) ((_calcul+(_tampon[_adress+1]*256)));
 };
if (_tampon[_adress]<0) { 
_calcul = (int) ((_calcul+(256+_tampon[_adress])));
 }else {
_calcul = (int) ((_calcul+(_tampon[_adress])));
 };
return "";
}
/**
 * Frame 43, 17, 0, 80 with count 16, and a 17-byte reply. The name length is in its byte 15.
 */
public static String  _recuperation_nom_pilote() throws Exception{
int _i = 0;
_commandbluetooth = "EEPROM_NOM_PILOTE";
{
final int step2 = 1;
final int limit2 = 257;
for (_i = 0; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
_buffer_out_258[_i] = (byte) (0);
 }
};
_initialisation_buffein_taille((int) (1+16));
_buffer_out_258[0] = (byte) (43);
_buffer_out_258[1] = (byte) (17);
_buffer_out_258[2] = (byte) (0);
_buffer_out_258[3] = (byte) (80);
_buffer_out_258[4] = (byte) (16);
_calcul_xor_send_258(257);
return "";
}
/**
 * Frame 43, 15, 0, 0 with count 4, and a 5-byte reply. The serial is taken from the first three
 * bytes.
 */
public static String  _recuperation_serial_number() throws Exception{
int _i = 0;
_commandbluetooth = "EEPROM_SERIAL_NUMBER";
{
final int step2 = 1;
final int limit2 = 257;
for (_i = 0; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
_buffer_out_258[_i] = (byte) (0);
 }
};
_initialisation_buffein_taille(5);
_buffer_out_258[0] = (byte) (43);
_buffer_out_258[1] = (byte) (15);
_buffer_out_258[2] = (byte) (0);
_buffer_out_258[3] = (byte) (0);
_buffer_out_258[4] = (byte) (4);
_calcul_xor_send_258(257);
return "";
}
/**
 * Password frame: code 45 followed by the six bytes of the text "000000". The expected reply is a
 * single byte, which passes the check by construction.
 */
public static String  _send_password() throws Exception{
int _i = 0;
byte[] _b = null;
{
final int step2 = 1;
final int limit2 = 257;
for (_i = 0; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
_buffer_out_258[_i] = (byte) (0);
 }
};
_commandbluetooth = "PASSWORD";
_initialisation_buffein_taille(1);
_b = "000000".getBytes("UTF8");
_buffer_out_258[0] = (byte) (45);
_buffer_out_258[1] = _b[0];
_buffer_out_258[2] = _b[1];
_buffer_out_258[3] = _b[2];
_buffer_out_258[4] = _b[3];
_buffer_out_258[5] = _b[4];
_buffer_out_258[6] = _b[5];
_calcul_xor_send_258(257);
return "";
}
/**
 * Moves to the next session and updates the progress bar, where 3 of 10 gives 30. After the last
 * session it disconnects.
 */
public static String  _session_suivante() throws Exception{
if (_session_en_cours<_nbredesession) { 
_session_en_cours = (int) (_session_en_cours+1);
mostCurrent._progressbardonwload.setProgress((int) ((_session_en_cours/(double)_nbredesession)*100));
_lecture_session();
 }else {
_deconnection();
 };
return "";
}
/**
 * Each tick resends the password and resets the reply counter, so stray bytes from an earlier
 * attempt are discarded.
 */
public static String  _timerstart_tick() throws Exception{
_send_password();
return "";
}
/**
 * Looks in the external files folder for a file with the name _namefile builds now. If found, the
 * session's date and time are restored from that file's first row and true is returned.
 */
public static boolean  _verification_si_session_existante() throws Exception{
List _list_file = null;
String _namefile = "";
int _i = 0;
String[] _s = null;
_list_file = new List();
_s = new String[0];
Arrays.fill(_s,"");
_namefile = _namefile();
_list_file.Initialize();
_list_file = anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._rp.GetSafeDirDefaultExternal(""));
{
final int step9 = 1;
final int limit9 = (int) (_list_file.getSize()-1);
for (_i = 0; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9))) {
if ((_list_file.Get(_i)).equals((Object)(_namefile))) { 
mostCurrent._su = new StringUtils();
// the date and time of an already saved session come from its first CSV row
_s = (String[])(mostCurrent._su.LoadCSV(mostCurrent._rp.GetSafeDirDefaultExternal(""),_namefile,BA.ObjectToChar(",")).Get(0));
// The saved date has the form dd-MM-20yy, so the day is at 0 to 1, the month at 3 to 4 and the
// two-digit year at 8 to 9. The time HH:mm gives the hour at 0 to 1 and the minute at 3 to 4.
_tableau_session[_session_en_cours].DaySession = (byte) (Double.parseDouble(_s[0].substring(0,2)));
_tableau_session[_session_en_cours].MonthSession = (byte) (Double.parseDouble(_s[0].substring(3,5)));
_tableau_session[_session_en_cours].YearSession = (byte) (Double.parseDouble(_s[0].substring(8,10)));
_tableau_session[_session_en_cours].HeureSession = (byte) (Double.parseDouble(_s[1].substring(0,2)));
_tableau_session[_session_en_cours].MinuteSession = (byte) (Double.parseDouble(_s[1].substring(3,5)));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * The body is empty. The message box result is taken by the WaitFor in the reply handler.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
}
