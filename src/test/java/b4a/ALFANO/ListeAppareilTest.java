/*
 * Tests the device list, the app's first screen, using three session files for two devices that
 * are written before each test. Rows are built from the session files in the app folder, one row
 * per device, and the delete and graph buttons follow the selection. The settings button opens a
 * menu whose first entries each open a list of choices, saved as lines of the configuration file.
 * Its fifth entry imports a session file picked through a content chooser.
 */
package b4a.ALFANO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.StringUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/** The device list, deleting a device's sessions, the settings and importing a session. */
@RunWith(RobolectricTestRunner.class)
public class ListeAppareilTest {
	private Android android;

	@Before
	public void phoneWithSessions() throws Exception {
		android = new Android();
		// Two sessions share one device, so the list must still show that device once.
		android.session("1234", "PAUL", "Lonato", "05-03-2024", "14:30", "PROIII evo", new int[] { 6000, 2000, 2000, 2000 });
		android.session("1234", "PAUL", "Genk", "06-03-2024", "10:00", "PROIII evo", new int[] { 6100, 2000, 2000, 2100 });
		android.session("777", "ANNE", "Genk", "06-03-2024", "11:00", "ADSGPS", new int[] { 5900, 1900, 2000, 2000 });
	}

	private Activity tap(String words) {
		return android.tap(android.find(words));
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/**
	 * Returns the value column of one configuration line, counting lines from 0 in the
	 * semicolon-separated file.
	 */
	private String setting(int line) throws Exception {
		File conf = new File(android.folder(), "configuration/configuration_en_cours.csv");
		return ((String[]) StringUtils.LoadCSV(conf.getParent(), conf.getName(), ';').Get(line))[1];
	}

	@Test
	public void listsOneRowPerDeviceSortedByDriverAndSelects() throws Exception {
		// A copy of one session saved as the last downloaded one makes that device's row green,
		// while the others stay white.
		Files.copy(new File(android.folder(), "SN777_ANNE_Genk_1_590.csv").toPath(), new File(android.folder(), "derniere_session_telecharge").toPath());
		listeappareil shown = (listeappareil) android.launch();
		String screen = Android.screen(shown.getWindow().getDecorView());
		assertTrue(screen, screen.indexOf("ANNE") < screen.indexOf("PAUL") && screen.indexOf("PAUL") == screen.lastIndexOf("PAUL"));
		assertTrue(screen, screen.contains("06-001234") && screen.contains("01-000777"));
		assertEquals(Common.Colors.Green, android.find("ANNE").getCurrentTextColor());
		assertEquals(Common.Colors.White, android.find("PAUL").getCurrentTextColor());
		assertFalse(shown.findViewById(R.id.buttonsupprimer).isEnabled());
		tap("PAUL");
		assertTrue(shown.findViewById(R.id.buttonsupprimer).isEnabled());
		assertTrue(shown.findViewById(R.id.buttongraphique1).isEnabled());
		// Selecting the other device keeps delete enabled but disables the graph button.
		tap("ANNE");
		assertTrue(shown.findViewById(R.id.buttonsupprimer).isEnabled());
		assertFalse(shown.findViewById(R.id.buttongraphique1).isEnabled());
		tap("PAUL");
		tap("ANNE");
		assertFalse(shown.findViewById(R.id.buttonsupprimer).isEnabled());
	}

	@Test
	public void deletesEverySessionOfTheSelectedDriverOnYesOnly() throws Exception {
		// Three broken session files are written: one whose first row has two fields, one that is
		// empty and one whose first row has nine fields; launching removes all three.
		File shortFirstRow = new File(android.folder(), "SN9_X.csv");
		Files.write(shortFirstRow.toPath(), "a,b\n".getBytes());
		File empty = new File(android.folder(), "SN8_Y.csv"), nineFields = new File(android.folder(), "SN7_ZOE.csv");
		Files.write(empty.toPath(), new byte[0]);
		Files.write(nineFields.toPath(), "05-03-2024,14:30,1,7,Genk,ZOE,00,',00\n".getBytes());
		android.launch();
		assertFalse(shortFirstRow.exists() || empty.exists() || nineFields.exists());
		tap("PAUL");
		android.tap(android.top().get().findViewById(R.id.buttonsupprimer));
		// No keeps every file: the selected device's two sessions and the other device's one.
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		android.idle();
		assertEquals(3, android.folder().list((d, n) -> n.startsWith("SN")).length);
		android.tap(android.top().get().findViewById(R.id.buttonsupprimer));
		// Yes removes every session of the selected device, leaving only the other device's file
		// and row.
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		android.idle();
		assertEquals(1, android.folder().list((d, n) -> n.startsWith("SN")).length);
		assertNull(android.find("PAUL"));
		assertNotNull(android.find("ANNE"));
	}

	@Test
	public void settingsAreSavedAndCancelChangesNothing() throws Exception {
		Activity shown = android.launch();
		android.tap(shown.findViewById(R.id.buttonsetting));
		shadowOf(dialog()).clickOnItem(0);
		android.idle();
		shadowOf(dialog()).clickOnItem(2);
		android.idle();
		assertEquals("2", setting(2));
		assertNotNull(android.find("Seriennummer"));
		for (int entry = 1; entry <= 3; entry++) {
			android.tap(shown.findViewById(R.id.buttonsetting));
			shadowOf(dialog()).clickOnItem(entry);
			android.idle();
			shadowOf(dialog()).clickOnItem(1);
			android.idle();
		}
		assertEquals("1", setting(0));
		assertEquals("1", setting(1));
		assertEquals("1", setting(3));
		android.tap(shown.findViewById(R.id.buttonsetting));
		shadowOf(dialog()).clickOnItem(3);
		android.idle();
		// Cancelling the choice list leaves the saved value as it was.
		dialog().cancel();
		android.idle();
		assertEquals("1", setting(3));
	}

	@Test
	public void importsAPickedSessionFile() throws Exception {
		Activity shown = android.launch();
		// The picked file sits in the app's shared external folder under a session file name, so
		// the app's content URI can serve it back.
		File picked = new File(android.app.getExternalFilesDir("shared"), "SN55_LEA_Mariembourg_1_6000.csv");
		Files.move(android.session("55", "LEA", "Mariembourg", "01-02-2024", "09:00", "ALFANO 6", new int[] { 6000, 0 }).toPath(), picked.toPath());
		android.tap(shown.findViewById(R.id.buttonsetting));
		shadowOf(dialog()).clickOnItem(4);
		android.idle();
		// The fifth menu entry starts a chooser for a result, wrapping an ACTION_GET_CONTENT
		// request.
		Intent chooser = shadowOf(shown).getNextStartedActivityForResult().intent;
		Intent request = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
		Uri uri = Uri.parse("content://b4a.ALFANO.provider/shared/" + picked.getName());
		// The chooser's result carries a content URI to the file; the session is copied into the
		// app folder and its device appears in the list.
		android.back(() -> shadowOf(shown).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri)));
		assertTrue(new File(android.folder(), picked.getName()).exists());
		assertNotNull(android.find("LEA"));
	}
}
