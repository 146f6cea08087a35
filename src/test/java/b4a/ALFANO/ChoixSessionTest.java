/*
 * Drives the session list of one device through the real screens under Robolectric. The setup
 * writes three session files for two devices, launches the app, selects the first device and opens
 * its sessions, leaving that screen in shown. Each test then acts on rows, comment fields and
 * buttons, and checks both the screen text and the session files in the app folder. The folder is
 * shared by all screens, so a file a test writes is only seen when the list is built again, and
 * going back and reopening is how the tests force that rebuild.
 */
package b4a.ALFANO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import anywheresoftware.b4a.objects.StringUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Scanner;

/** A device's sessions, their comments, deleting and sharing them. */
@RunWith(RobolectricTestRunner.class)
public class ChoixSessionTest {
	private Android android;
	/**
	 * Files of the selected device's two sessions, kept to check which one a delete removes and to
	 * compare the bytes that are shared.
	 */
	private File older, newer;
	/**
	 * The screen returned by the last tap that changed screens; tests reassign it whenever they
	 * reopen the session list.
	 */
	private Activity shown;

	@Before
	public void openPaulsSessions() throws Exception {
		android = new Android();
		older = android.session("1234", "PAUL", "Lonato", "05-03-2024", "14:30", "PROIII evo", new int[] { 6000, 2000, 2000, 2000 });
		newer = android.session("1234", "PAUL", "Genk", "06-03-2024", "10:00", "PROIII evo", new int[] { 6100, 2000, 2000, 2100 });
		// A session of the other device, which must never appear in the list opened from the first
		// device.
		android.session("777", "ANNE", "Kerpen", "07-03-2024", "11:00", "ADSGPS", new int[] { 5900, 1900, 2000, 2000 });
		android.launch();
		android.tap(android.find("PAUL"));
		// Selecting the device row enables the graph button, and that button opens the session
		// list.
		shown = android.tap(android.top().get().findViewById(R.id.buttongraphique1));
	}

	@Test
	public void listsOnlyThatDevicesSessionsNewestFirst() throws Exception {
		assertTrue(shown instanceof choixsession);
		String screen = Android.screen(shown.getWindow().getDecorView());
		// Newest first: the Genk session is the newer one, so its name must come earlier in the
		// screen text than Lonato.
		assertTrue(screen, screen.indexOf("GENK") < screen.indexOf("LONATO"));
		assertFalse(screen.contains("KERPEN"));
		assertTrue(screen, screen.contains("06-03-2024  10:00") && screen.contains("Laps : 1"));
		// This file's first row has 14 fields, short of index 15 where a comment is kept, and it
		// is written while the list is open; only the rebuild after back and reopen sees it, and
		// that rebuild deletes it while keeping the valid sessions.
		File shortHeader = new File(android.folder(), "SN1234_PAUL_Kerpen_1_600.csv");
		Files.write(shortHeader.toPath(), "07-03-2024,11:00,1,1234,Kerpen,PAUL,01,',00,'',00,PROIII evo,END,3\n".getBytes());
		android.tap(shown.findViewById(R.id.buttonretour));
		shown = android.tap(android.top().get().findViewById(R.id.buttongraphique1));
		assertFalse(shortHeader.exists());
		assertTrue(Android.screen(shown.getWindow().getDecorView()).contains("GENK"));
	}

	@Test
	public void commentIsWrittenToTheFileAndKeptAfterBack() throws Exception {
		// The first comment field belongs to the newest session, because rows are newest first and
		// collect walks the views in order.
		EditText comment = editTexts().get(0);
		assertEquals(" Comment", comment.getHint().toString());
		comment.requestFocus();
		// The newline shows that a multi-line comment survives being written to the
		// comma-separated file and read back.
		comment.setText("wet\ntrack");
		android.idle();
		// The comment is checked after leaving by back, first in field 15 of the file's first row
		// and then in the field of the reopened list.
		android.tap(shown.findViewById(R.id.buttonretour));
		assertTrue(android.top().get() instanceof listeappareil);
		String[] first = (String[]) StringUtils.LoadCSV(newer.getParent(), newer.getName(), ',').Get(0);
		assertEquals("wet\ntrack", first[15]);
		shown = android.tap(android.top().get().findViewById(R.id.buttongraphique1));
		assertEquals("wet\ntrack", editTexts().get(0).getText().toString());
	}

	/**
	 * Gathers every EditText of the current screen in depth-first view order, so index 0 is the
	 * comment of the top row.
	 */
	private ArrayList<EditText> editTexts() {
		ArrayList<EditText> l = new ArrayList<>();
		collect(shown.getWindow().getDecorView(), l);
		return l;
	}

	/**
	 * Adds v itself before visiting its children, so an outer EditText always comes before any
	 * nested one.
	 */
	private static void collect(android.view.View v, ArrayList<EditText> l) {
		if (v instanceof EditText)
			l.add((EditText) v);
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
				collect(((android.view.ViewGroup) v).getChildAt(i), l);
	}

	@Test
	public void deletesTheSelectedSessionsOnYesThenBackLeavesTheScreen() {
		// The second field is the older session's comment; it is edited but never saved, and the
		// delete and the way back still work.
		EditText comment = editTexts().get(1);
		comment.requestFocus();
		comment.setText("dry");
		// Selecting the row enables delete, and the positive button of the confirm dialog removes
		// only that session's file and row.
		android.tap(android.find("LONATO"));
		assertTrue(shown.findViewById(R.id.buttonsupprimer).isEnabled());
		android.tap(shown.findViewById(R.id.buttonsupprimer));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		android.idle();
		assertFalse(older.exists());
		assertTrue(newer.exists());
		assertNull(android.find("LONATO"));
		android.tap(shown.findViewById(R.id.buttonretour));
		assertTrue(android.top().get() instanceof listeappareil);
	}

	@Test
	public void sharesOneOrSeveralSessionsAsContentUris() throws Exception {
		// Sharing one selected session must close every dialog and start a chooser whose wrapped
		// intent is ACTION_SEND, with one content URI to the newer file's bytes.
		android.tap(android.find("GENK"));
		android.tap(shown.findViewById(R.id.buttonpartager));
		assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
		// started holds the launched intents in order; the chooser is removed so that the next
		// share reads its own.
		Intent one = android.started.remove(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, one.getAction());
		assertEquals(read(newer), read((Uri) one.getParcelableExtra(Intent.EXTRA_STREAM)));
		// Coming back from the chooser keeps the selection, so selecting the second row makes two
		// selected sessions.
		android.back(null);
		assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
		android.tap(android.find("LONATO"));
		android.tap(shown.findViewById(R.id.buttonpartager));
		Intent several = android.started.remove(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, several.getAction());
		ArrayList<Uri> uris = several.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(2, uris.size());
		// The URIs come in list order, newer first, so joining both sides checks content and order
		// in one compare.
		assertEquals(read(newer) + read(older), read(uris.get(0)) + read(uris.get(1)));
	}

	private String read(File f) throws Exception {
		return new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8");
	}

	/**
	 * Reads through the screen's content resolver; the \A delimiter makes the whole text one
	 * token, and an empty stream would make next throw.
	 */
	private String read(Uri uri) throws Exception {
		try (InputStream in = shown.getContentResolver().openInputStream(uri); Scanner s = new Scanner(in, "UTF-8")) {
			return s.useDelimiter("\\A").next();
		}
	}
}
