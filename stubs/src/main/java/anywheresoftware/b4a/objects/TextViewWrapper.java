// Stand-in for the B4A runtime's text view wrapper: written for this project, the text members.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public void setText(CharSequence text) { getObject().setText(text); }
	public void setTextSize(float size) { getObject().setTextSize(size); }
	public void setTextColor(int color) { getObject().setTextColor(color); }
	public void setGravity(int gravity) { getObject().setGravity(gravity); }
	public void setTypeface(Typeface t) { getObject().setTypeface(t); }

	@Override
	protected android.view.View createView(BA ba) {
		return new TextView(ba.context);
	}
}
