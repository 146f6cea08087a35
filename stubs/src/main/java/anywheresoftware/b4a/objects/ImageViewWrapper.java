// Stand-in for the B4A runtime's image view: written for this project.
package anywheresoftware.b4a.objects;

import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	@Override
	protected android.view.View createView(BA ba) {
		return new ImageView(ba.context);
	}
}
