/*
 * Checks a chrono session download through the Android harness and a simulated Chrono. Setup
 * places one three-lap session in a folder outside the app, as the chrono's data, and writes one
 * one-lap session into the app folder as already on the phone. connect launches the app, opens the
 * Bluetooth screen, scans, announces the chrono and picks the first dialog item. The tests then
 * wait on the frames the chrono received or on the visible activity and compare files on disk.
 */
package b4a.ALFANO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;

import anywheresoftware.b4a.keywords.Common;

import chrono.Chrono;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Downloading a chrono's sessions, from the app's start to the refreshed device list. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothTest {
	private Android android;
	private File given, saved;

	@Before
	public void twoSessionsInTheChrono() throws Exception {
		android = new Android();
		// Granted up front, since a Bluetooth scan needs location access on Android. A permission
		// request would also make the harness cover the app.
		shadowOf(android.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		File outside = android.app.getExternalFilesDir("chrono");
		given = android.session("1234", "PAUL", "ADRIA2", "05-03-2024", "14:30", "PROLEGEND", new int[] { 45300, 15000, 15100, 15200 },
				new int[] { 44100, 14800, 14700, 14600 }, new int[] { 44600, 14700, 14900, 15000 });
		// Moved out of the app folder, so only the chrono holds this session.
		given = Files.move(given.toPath(), new File(outside, given.getName()).toPath()).toFile();
		saved = android.session("1234", "PAUL", "GENK", "06-03-2024", "10:00", "PROLEGEND", new int[] { 50000, 25000, 25000 });
	}

	/** From the app's start: the drivers screen, a scan, and the chrono picked, which connects it. */
	private void connect(Chrono chrono) throws Exception {
		chrono.listen(android.app);
		android.launch();
		android.tap(android.top().get().findViewById(R.id.buttonbt));
		android.tap(android.top().get().findViewById(R.id.buttonscan));
		Chrono.discovery(android.app, chrono);
		android.idle();
		// Picks the first entry of the latest dialog, the only device found.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
	}

	private static List<String> lines(File f) throws Exception {
		return Files.readAllLines(f.toPath());
	}

	@Test
	public void writesTheNewSessionWithItsLapsAndReturnsToTheDeviceList() throws Exception {
		long before = saved.lastModified();
		Chrono chrono = new Chrono("ALFANO-1234", "00:11:22:33:44:55", "PAUL", 1234, 4, given, saved);
		connect(chrono);
		android.idleUntil(() -> chrono.frames.stream().filter(f -> f[0] == 23).count() > 1, 30);
		// The app is paused for a second of real time and resumed mid-transfer, and the download
		// must still finish.
		android.top().pause();
		android.idleUntil(() -> false, 1);
		android.top().resume();
		Activity shown = android.idleUntil(() -> android.top().get() instanceof listeappareil, 60);
		assertTrue(shown instanceof listeappareil);
		// The name follows from session(): three laps and a best lap of 44100 give 4410.
		File written = new File(android.folder(), "SN1234_PAUL_ADRIA2_3_4410.csv");
		assertTrue(Arrays.toString(android.folder().list()), written.exists());
		String[] first = lines(written).get(0).split(",");
		assertEquals(Arrays.asList("05-03-2024", "14:30", "3", "1234", "ADRIA2", "PAUL"), Arrays.asList(first).subList(0, 6));
		assertEquals("PROLEGEND", first[11]);
		assertEquals("3", first[13]);
		for (int lap = 2; lap < 5; lap++)
			assertArrayEquals(Arrays.copyOf(lines(given).get(lap).split(","), 22), Arrays.copyOf(lines(written).get(lap).split(","), 22));
		assertEquals(lines(written), lines(new File(android.folder(), "derniere_session_telecharge")));
		// The session already on the phone must not be rewritten.
		assertEquals(before, saved.lastModified());
		assertEquals(Common.Colors.Green, android.find("PAUL").getCurrentTextColor());
		String drivers = new String(Files.readAllBytes(new File(android.folder(), "liste_des_pilotes.csv").toPath()));
		assertEquals("PAUL;00:11:22:33:44:55;;PROLEGEND;\n", drivers);
	}

	@Test
	public void anErasedDriverNameStillDownloadsTheLaps() throws Exception {
		Chrono chrono = new Chrono("ALFANO-1234", "00:11:22:33:44:55", null, 1234, 4, given);
		connect(chrono);
		assertTrue(android.idleUntil(() -> android.top().get() instanceof listeappareil, 60) instanceof listeappareil);
		// The driver part of the name is not checked, since the chrono reports no driver name.
		String[] written = android.folder().list((d, n) -> n.endsWith("_ADRIA2_3_4410.csv"));
		assertEquals(1, written.length);
		assertArrayEquals(Arrays.copyOf(lines(given).get(3).split(","), 22), Arrays.copyOf(lines(new File(android.folder(), written[0])).get(3).split(","), 22));
	}

	@Test
	public void aChronoWithNoSessionSaysSoAndDisconnects() throws Exception {
		connect(new Chrono("ALFANO-9", "00:11:22:33:44:99", "LEA", 9, 4));
		android.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "No session in the device".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 30);
		AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No session in the device", shadowOf(message).getMessage().toString());
		message.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(android.idleUntil(() -> android.top().get() instanceof listeappareil, 30) instanceof listeappareil);
		// Only the session saved in setup carries the SN prefix.
		assertEquals(1, android.folder().list((d, n) -> n.startsWith("SN")).length);
	}

	@Test
	public void anAnswerWithABadCheckByteIsIgnored() throws Exception {
		Chrono chrono = new Chrono("ALFANO-1234", "00:11:22:33:44:55", "PAUL", 1234, 4, given);
		chrono.corruptNextAnswer();
		connect(chrono);
		// Waits until the last frame the chrono received starts with 54, then lets the app run two
		// more seconds.
		android.idleUntil(() -> chrono.frames.size() >= 2 && chrono.frames.get(chrono.frames.size() - 1)[0] == 54, 30);
		android.idleUntil(() -> false, 2);
		assertEquals(54, chrono.frames.get(chrono.frames.size() - 1)[0]);
		assertTrue(android.top().get() instanceof bluetooth);
		// The driver list is never written, since the download did not complete.
		assertFalse(new File(android.folder(), "liste_des_pilotes.csv").exists());
	}
}
