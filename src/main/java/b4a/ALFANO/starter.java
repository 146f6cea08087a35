/*
 * Runs a service whose onCreate builds processBA once, marks events unpaused and then runs every
 * module's process globals. These globals run through main's guard, so they run once per process
 * whichever side comes first. Only after that does it raise service_create, which sets _shared to
 * the external shared folder path. onStartCommand raises service_start and returns
 * START_NOT_STICKY, so Android does not restart the service after killing it. Binding is not
 * supported.
 */
package b4a.ALFANO;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.RuntimePermissions;

/**
 * The service started before the first activity. It holds the folder that shared session files are
 * copied into; the FileProvider exposes that folder.
 */
public class starter extends Service {
	static starter mostCurrent;
	public static BA processBA;

	public static Class<?> getObject() {
		return starter.class;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		// A new BA is created only when none exists yet in the process.
		if (processBA == null) {
			processBA = new BA(this, null, null, "b4a.ALFANO", "b4a.ALFANO.starter");
			processBA.loadHtSubs(this.getClass());
		}
		// Service events are never held back as paused.
		processBA.setActivityPaused(false);
		// Process globals must exist before Service_Create uses them.
		initializeProcessGlobals();
		BA.LogInfo("*** Service (starter) Create ***");
		processBA.raiseEvent(null, "service_create");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		BA.LogInfo("** Service (starter) Start **");
		processBA.raiseEvent(null, "service_start");
		// Not sticky, so a killed service stays stopped until it is started again.
		return Service.START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BA.LogInfo("** Service (starter) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null refuses binding.
		return null;
	}

	public static void initializeProcessGlobals() {
		try {
			// The process globals live in the main module. Any failure is rethrown unchecked.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
public static RuntimePermissions _rp = null;
/**
 * Stays empty until service_create runs.
 */
public static String _shared = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.ALFANO.main _main = null;
public b4a.ALFANO.bluetooth _bluetooth = null;
public b4a.ALFANO.choixsession _choixsession = null;
public b4a.ALFANO.codedivers _codedivers = null;
public b4a.ALFANO.courbe _courbe = null;
public b4a.ALFANO.listdriver _listdriver = null;
public b4a.ALFANO.listeappareil _listeappareil = null;
public b4a.ALFANO.version _version = null;
public b4a.ALFANO.saveparametre _saveparametre = null;
public static String  _process_globals() throws Exception{
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_shared = "";
return "";
}
/**
 * Shared files go to the external folder "shared", which res/xml/provider_paths.xml exposes.
 */
public static String  _service_create() throws Exception{
_shared = _rp.GetSafeDirDefaultExternal("shared");
return "";
}
public static String  _service_start() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
}
