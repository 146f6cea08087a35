// Stand-in for the B4A runtime's layout loader: written for this project, it inflates
// res/layout/<name>.xml, binds each view with an id to the module's field _<id> and its events, then
// runs the layout's designer script to size and place the views.
package anywheresoftware.b4a.keywords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LayoutBuilder {
	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	/**
	 * Does nothing in this stub; in B4A it sets the rate that AutoScale uses when designer scripts
	 * scale views.
	 */
	public static void setScaleRate(double rate) {
	}

	/**
	 * Here the layout is inflated from an Android XML layout resource, whereas B4A reads a .bal
	 * layout file from the assets.
	 */
	public static void loadLayout(String name, BA ba, ViewGroup parent, int width, int height) throws Exception {
		String file = name.toLowerCase(Locale.US);
		int id = ba.context.getResources().getIdentifier(file, "layout", BA.applicationContext.getPackageName());
		ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context).inflate(id, parent, false);
		Map<String, ViewWrapperAndAnchor> views = new HashMap<String, ViewWrapperAndAnchor>();
		while (root.getChildCount() > 0) {
			View v = root.getChildAt(0);
			root.removeViewAt(0);
			parent.addView(v);
			bind(ba, v, views);
		}
		Class<?> script = Class.forName(BA.applicationContext.getPackageName() + ".designerscripts.LS_" + file);
		script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class)
				.invoke(null, ba, parent, new LayoutValues(), new HashMap<Object, Object>(), views, width, height, Common.Density);
	}

	private static void bind(BA ba, View v, Map<String, ViewWrapperAndAnchor> views) throws Exception {
		if (v.getId() != View.NO_ID) {
			String idName = v.getResources().getResourceEntryName(v.getId());
			Object module = ba.activity;
			Field f = module.getClass().getField("_" + idName);
			ViewWrapper<?> w = (ViewWrapper<?>) f.getType().getDeclaredConstructor().newInstance();
			w.setObject(v);
			w.innerInitialize(ba, idName);
			f.set(Modifier.isStatic(f.getModifiers()) ? null : module, w);
			views.put(idName, new ViewWrapperAndAnchor(w));
		}
		if (v instanceof ViewGroup && !(v instanceof android.widget.AdapterView)) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				bind(ba, g.getChildAt(i), views);
		}
	}
}
