// Stand-in for the B4A Phone library: written for this project, the screen kept on through the
// window's flag, and the content chooser as ACTION_GET_CONTENT whose pick is raised as <event>_result.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;

public class Phone {
	public static class PhoneWakeState {
		private static Activity kept;

		public void KeepAlive(BA ba, boolean brightScreen) {
			if (ba.shownActivity() != null) {
				kept = ba.shownActivity();
				kept.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		}

		public void ReleaseKeepAlive() {
			if (kept != null)
				kept.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			kept = null;
		}
	}

	public static class ContentChooser {
		private String eventName;

		public void Initialize(String eventName) {
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		public void Show(final BA ba, String mimeType, String title) {
			Intent i = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
			ba.startActivityForResult(new BA.IOnActivityResult() {
				public void ResultArrived(int resultCode, Intent data) {
					if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
						ba.raiseEvent(null, eventName + "_result", true, "ContentDir", data.getData().toString());
					else
						ba.raiseEvent(null, eventName + "_result", false, "", "");
				}
			}, Intent.createChooser(i, title));
		}
	}
}
