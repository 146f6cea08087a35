// Stand-in for the B4A RuntimePermissions library: written for this project, Android's permission
// request, with the answer raised as activity_permissionresult, and the app's external folders.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public void CheckAndRequest(BA ba, String permission) {
		boolean granted = BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
		if (granted || ba.shownActivity() == null)
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] { permission, granted });
		else
			ba.shownActivity().requestPermissions(new String[] { permission }, 1);
	}

	/** The app's own external folder, or a folder inside it, made when missing. */
	public String GetSafeDirDefaultExternal(String subFolder) {
		java.io.File dir = new java.io.File(BA.applicationContext.getExternalFilesDir(null), subFolder);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
