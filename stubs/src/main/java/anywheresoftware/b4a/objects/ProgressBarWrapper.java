// Stand-in for the B4A runtime's progress bar: written for this project, a horizontal ProgressBar.
package anywheresoftware.b4a.objects;

import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
	public void setProgress(int value) { getObject().setProgress(value); }

	@Override
	protected android.view.View createView(BA ba) {
		return new ProgressBar(ba.context, null, android.R.attr.progressBarStyleHorizontal);
	}
}
