// Stand-in for the B4A runtime's view wrapper: written for this project, it sizes and places a view
// in its BALayout and raises the view's events (click, long click, touch) under its event name.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;

	/** Makes the view when it is not there yet, then hooks the events whose subs the module has. */
	public void Initialize(BA ba, String eventName) {
		if (getObject() == null)
			setObject(createView(ba));
		innerInitialize(ba, eventName.toLowerCase(BA.cul));
	}

	protected View createView(BA ba) {
		return new View(ba.context);
	}

	public void innerInitialize(final BA ba, final String eventName) {
		this.ba = ba;
		final T v = getObject();
		if (eventName.length() == 0)
			return;
		if (ba.subExists(eventName + "_click"))
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEvent(view, eventName + "_click");
				}
			});
		if (ba.subExists(eventName + "_longclick"))
			v.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View view) {
					ba.raiseEvent(view, eventName + "_longclick");
					return true;
				}
			});
		if (ba.subExists(eventName + "_touch"))
			v.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View view, MotionEvent e) {
					ba.raiseEvent(view, eventName + "_touch", e.getAction(), e.getX(), e.getY());
					return true;
				}
			});
	}

	/** The view's place in a BALayout; a view inside another kind of parent keeps its own params. */
	private ViewGroup.LayoutParams params() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp == null || (!(lp instanceof BALayout.LayoutParams) && !(getObject().getParent() instanceof ViewGroup)))
			lp = new BALayout.LayoutParams(0, 0, lp == null ? 0 : lp.width, lp == null ? 0 : lp.height);
		return lp;
	}

	private BALayout.LayoutParams place() {
		ViewGroup.LayoutParams lp = params();
		return lp instanceof BALayout.LayoutParams ? (BALayout.LayoutParams) lp : null;
	}

	public int getLeft() { return place() == null ? getObject().getLeft() : place().left; }
	public int getTop() { return place() == null ? getObject().getTop() : place().top; }

	public int getWidth() {
		int w = params().width;
		return w >= 0 ? w : getObject().getWidth();
	}

	public int getHeight() {
		int h = params().height;
		return h >= 0 ? h : getObject().getHeight();
	}

	public void setLeft(int left) {
		BALayout.LayoutParams p = place();
		if (p != null) { p.left = left; getObject().setLayoutParams(p); }
	}

	public void setTop(int top) {
		BALayout.LayoutParams p = place();
		if (p != null) { p.top = top; getObject().setLayoutParams(p); }
	}

	public void setWidth(int width) { ViewGroup.LayoutParams p = params(); p.width = width; getObject().setLayoutParams(p); }
	public void setHeight(int height) { ViewGroup.LayoutParams p = params(); p.height = height; getObject().setLayoutParams(p); }

	public void setVisible(boolean visible) { getObject().setVisibility(visible ? View.VISIBLE : View.GONE); }
	public void setEnabled(boolean enabled) { getObject().setEnabled(enabled); }
	public void setColor(int color) { getObject().setBackgroundColor(color); }
	public void setTag(Object tag) { getObject().setTag(tag); }
	public Object getTag() { return getObject().getTag(); }
	public void setBackground(Drawable d) { getObject().setBackground(d); }
}
