// Stand-in for the B4A CSBuilder: written for this project, a SpannableStringBuilder whose styles are
// opened, then closed by Pop and PopAll.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class CSBuilder extends anywheresoftware.b4a.AbsObjectWrapper<SpannableStringBuilder> {
	private final ArrayList<Object[]> open = new ArrayList<Object[]>();

	public CSBuilder Initialize() {
		setObject(new SpannableStringBuilder());
		open.clear();
		return this;
	}

	/** An image in place of one character. */
	public CSBuilder Image(Bitmap bitmap, int width, int height, boolean alignBottom) {
		BitmapDrawable d = new BitmapDrawable(BA.applicationContext.getResources(), bitmap);
		d.setBounds(0, 0, width, height);
		int start = getObject().length();
		getObject().append(".");
		getObject().setSpan(new ImageSpan(d, alignBottom ? ImageSpan.ALIGN_BOTTOM : ImageSpan.ALIGN_BASELINE), start, start + 1,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return this;
	}

	public CSBuilder Color(int color) {
		open.add(new Object[] { new ForegroundColorSpan(color), getObject().length() });
		return this;
	}

	/** Vertical shift of what follows; kept open as a style without a span of its own. */
	public CSBuilder VerticalAlign(int shift) {
		open.add(new Object[] { null, getObject().length() });
		return this;
	}

	public CSBuilder Append(CharSequence text) {
		getObject().append(text);
		return this;
	}

	public CSBuilder Pop() {
		Object[] style = open.remove(open.size() - 1);
		if (style[0] != null)
			getObject().setSpan(style[0], (Integer) style[1], getObject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return this;
	}

	public CSBuilder PopAll() {
		while (!open.isEmpty())
			Pop();
		return this;
	}
}
