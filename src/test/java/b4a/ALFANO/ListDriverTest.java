/*
 * Tests the drivers screen, opened from the device list, against a semicolon-separated driver file
 * and simulated device discovery. openDrivers writes the file when one is given, grants fine
 * location when asked, launches the app and taps the button that opens the screen. Chrono
 * instances stand for nearby devices that discovery reports to the app. This lets the tests check
 * the picker and the connection state the app keeps in main's static fields.
 */
package b4a.ALFANO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import chrono.Chrono;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The drivers screen, finding a chrono and connecting to a known one. */
@RunWith(RobolectricTestRunner.class)
public class ListDriverTest {
	private Android android;
	private Activity shown;

	private void openDrivers(String drivers, boolean granted) throws Exception {
		android = new Android();
		if (drivers != null)
			Files.write(new File(android.folder(), "liste_des_pilotes.csv").toPath(), drivers.getBytes());
		// Without the grant the screen has to ask for fine location, and the refused-permission
		// test answers that request itself.
		if (granted)
			shadowOf(android.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		android.launch();
		shown = android.tap(android.top().get().findViewById(R.id.buttonbt));
	}

	@Test
	public void listsSortedDriversAndDeletesTheSelectedOne() throws Exception {
		// The names are written in mixed case and out of order; the screen must show them upper
		// case and sorted.
		openDrivers("zoe;00:11:22:33:44:03;;ADM;\nAnne;00:11:22:33:44:01;;ADM;\nMarc;00:11:22:33:44:02;;ADM;\n", true);
		assertTrue(shown instanceof listdriver);
		String screen = Android.screen(shown.getWindow().getDecorView());
		assertTrue(screen, screen.indexOf("ANNE") < screen.indexOf("MARC") && screen.indexOf("MARC") < screen.indexOf("ZOE"));
		// Delete stays hidden until a row is selected.
		assertFalse(shown.findViewById(R.id.buttonsupprimer).isShown());
		// The list's scroll view must end above the down-arrow label, not run under it.
		assertTrue(shown.findViewById(R.id.scrollviewdriver).getBottom() <= shown.findViewById(R.id.labelflechebas).getTop());
		android.tap(android.find("MARC"));
		assertTrue(shown.findViewById(R.id.buttonsupprimer).isShown());
		// Selecting another row moves the selection, so delete acts only on the last pick.
		android.tap(android.find("ANNE"));
		android.tap(shown.findViewById(R.id.buttonsupprimer));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		android.idle();
		String file = new String(Files.readAllBytes(new File(android.folder(), "liste_des_pilotes.csv").toPath()));
		// Only the deleted driver's line goes; the remaining lines keep the file's own order, not
		// the sorted order of the screen.
		assertEquals("zoe;00:11:22:33:44:03;;ADM;\nMarc;00:11:22:33:44:02;;ADM;\n", file);
		assertNull(android.find("ANNE"));
		assertFalse(shown.findViewById(R.id.buttonsupprimer).isShown());
		android.tap(shown.findViewById(R.id.buttonretour));
		assertTrue(android.top().get() instanceof listeappareil);
	}

	@Test
	public void refusedPermissionLeavesTheScreenEmpty() throws Exception {
		openDrivers("Anne;00:11:22:33:44:01;;ADM;\n", false);
		// The denial goes straight to onRequestPermissionsResult with request code 1; the screen
		// then shows a toast and lists no driver even though the file has one.
		android.back(() -> shown.onRequestPermissionsResult(1, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, new int[] { PackageManager.PERMISSION_DENIED }));
		assertEquals("No permission...", ShadowToast.getTextOfLatestToast());
		assertNull(android.find("ANNE"));
	}

	@Test
	public void scanCountsTheChronosOnceAndConnectsToThePickedOne() throws Exception {
		openDrivers(null, true);
		// With no driver file the screen still opens, and it reports that no driver is saved.
		assertEquals("No driver saved", ShadowToast.getTextOfLatestToast());
		Chrono chrono = new Chrono("ALFANO-1234", "00:11:22:33:44:55", "PAUL", 1234, 4);
		Chrono phone = new Chrono("PHONE", "00:11:22:33:44:66", "X", 1, 4);
		chrono.listen(android.app);
		android.tap(shown.findViewById(R.id.buttonscan));
		// The first device is reported twice and a second device once; the picker lists a single
		// entry, so the repeat is merged and the second device is left out.
		Chrono.discovery(android.app, chrono, phone, chrono);
		shadowOf(android.app.getMainLooper()).idle();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(1, picker.getListView().getCount());
		shadowOf(picker).clickOnItem(0);
		android.idle();
		// Picking from a scan sets _newperipherique to 1 and stores the picked address before the
		// bluetooth screen opens.
		assertEquals(1, main._newperipherique);
		assertEquals("00:11:22:33:44:55", main._adressbluetooth);
		assertTrue(android.top().get() instanceof bluetooth);
	}

	@Test
	public void cancelInThePickerConnectsNothing() throws Exception {
		openDrivers(null, true);
		android.tap(shown.findViewById(R.id.buttonscan));
		Chrono.discovery(android.app, new Chrono("ALFANO-1", "00:11:22:33:44:55", "PAUL", 1, 4));
		android.idle();
		// Cancelling the picker keeps the address empty and stays on the drivers screen.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		android.idle();
		assertEquals("", main._adressbluetooth);
		assertTrue(android.top().get() instanceof listdriver);
	}

	@Test
	public void scanWithARowSelectedConnectsToThatDriver() throws Exception {
		openDrivers("Anne;00:11:22:33:44:01;;ADM;\n", true);
		new Chrono("ALFANO-1", "00:11:22:33:44:01", "ANNE", 1, 4).listen(android.app);
		android.tap(android.find("ANNE"));
		// With a row selected, scan goes straight to the bluetooth screen with no discovery
		// results and leaves _newperipherique at 0.
		android.tap(shown.findViewById(R.id.buttonscan));
		assertEquals(0, main._newperipherique);
		assertTrue(android.top().get() instanceof bluetooth);
	}
}
