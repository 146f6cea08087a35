// Stand-in for the B4A runtime's service helper: written for this project. Before the first activity
// it creates the starter service once, as Android would on startService, and then lets the activity go on.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class ServiceHelper {
	public static class StarterHelper {
		private static Service starter;

		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean isService) {
			if (starter != null)
				return true;
			try {
				Class<?> c = Class.forName(activity.getPackageName() + ".starter");
				starter = (Service) c.getDeclaredConstructor().newInstance();
				Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
				attach.setAccessible(true);
				attach.invoke(starter, activity.getApplicationContext());
				starter.onCreate();
				starter.onStartCommand(new Intent(activity, c), 0, 1);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			return true;
		}
	}
}
