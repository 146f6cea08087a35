/*
 * Covers the launch path and the shared helpers behind it: the language a first start picks from
 * the locale, the words chosen for each language, product codes, and date and time formatting.
 * Tests set static state in main and in DateTime directly. The default locale is put back after
 * each test because it is global to the JVM.
 */
package b4a.ALFANO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import anywheresoftware.b4a.objects.StringUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Locale;

/** The app started from its launcher, and the rules its start and its words rest on. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	private static String language(Android android) throws Exception {
		File conf = new File(android.folder(), "configuration/configuration_en_cours.csv");
		return ((String[]) StringUtils.LoadCSV(conf.getParent(), conf.getName(), ';').Get(2))[1];
	}

	@Test
	public void startReachesTheDeviceListWithConfigurationAndFlags() throws Exception {
		// With a French locale the first start stores language 0, unpacks 19 flag images and shows
		// French words.
		Locale.setDefault(Locale.FRANCE);
		Android android = new Android();
		Activity shown = android.launch();
		assertTrue(shown instanceof listeappareil);
		assertEquals("0", language(android));
		assertEquals(19, new File(android.folder(), "flagsmini").list().length);
		assertEquals("Chronos", ((TextView) shown.findViewById(R.id.labeltitre)).getText().toString());
		assertTrue(Android.screen(shown.getWindow().getDecorView()).contains("Numéro de série"));
	}

	@Test
	public void savedTextFileLanguageShowsOnTheDeviceList() throws Exception {
		Android android = new Android();
		new File(android.folder(), "configuration").mkdirs();
		java.nio.file.Files.write(new File(android.folder(), "configuration/configuration_en_cours.csv").toPath(),
				"Unite temperature;0\nUnite vitesse;0\nlanguage;10\nformat date;0\n".getBytes());
		String screen = Android.screen(android.launch().getWindow().getDecorView());
		assertTrue(screen, screen.contains("Sorozatszám") && screen.contains("Időmérők"));
	}

	@Test
	public void unknownLocaleGivesEnglish() throws Exception {
		// A locale with no matching language falls back to 3, whose word 1 is Download.
		Locale.setDefault(new Locale("xx"));
		Android android = new Android();
		android.launch();
		assertEquals("3", language(android));
		assertEquals("Download", codedivers._wordandroidcsv(null, 1));
	}

	@Test
	public void savedLanguageChoosesTheWords() throws Exception {
		Android android = new Android();
		android.launch();
		main._configuration.language = "2";
		assertEquals("Fahrer", codedivers._wordandroidcsv(null, 4));
		main._configuration.language = "13";
		assertEquals("Пилот", codedivers._wordandroidcsv(null, 4));
		main._configuration.language = "18";
		assertEquals("Kører", codedivers._wordandroidcsv(null, 4));
		// A word index out of range gives an empty string rather than an error.
		assertEquals("", codedivers._wordandroidcsv(null, 5000));
		// An unparsable language falls back to English, and the configuration held in memory is
		// rewritten to 3.
		main._configuration.language = "x";
		assertEquals("Driver", codedivers._wordandroidcsv(null, 4));
		assertEquals("3", main._configuration.language);
	}

	@Test
	public void productCodes() throws Exception {
		// Code 6 maps to a named product; code 5 has no match and gives inconnue.
		version._reconnaissance_produit(null, "6");
		assertEquals("PROIII evo", version._type_chrono);
		version._reconnaissance_produit(null, "5");
		assertEquals("inconnue", version._type_chrono);
	}

	@Test
	public void datesAndTimesInTheChosenFormat() throws Exception {
		// A fresh configuration keeps this test independent of any earlier launch.
		main._configuration = new main._configuration_();
		main._configuration.format_date_heure = 4;
		assertEquals("2024-03-05", codedivers._formatation_date(null, "05/03/2024"));
		// A day of 00 gives No date; an impossible date such as February 30 gives today's date,
		// while a real leap day is kept.
		assertEquals("No date", codedivers._formatation_date(null, "00-03-2024"));
		// DateTime is set to the same pattern as format 4, so that today's date is written the way
		// the helper writes it.
		anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
		String today = anywheresoftware.b4a.keywords.Common.DateTime.Date(System.currentTimeMillis());
		assertEquals(today, codedivers._formatation_date(null, "30-02-2024"));
		assertEquals("2024-02-29", codedivers._formatation_date(null, "29-02-2024"));
		assertEquals("14:30", codedivers._formatation_heure(null, "14:30"));
		// Format 5 uses a 12-hour clock: 16:45 becomes 04:45, and 12:00 stays 12:00.
		main._configuration.format_date_heure = 5;
		assertEquals("04:45", codedivers._formatation_heure(null, "16:45"));
		assertEquals("12:00", codedivers._formatation_heure(null, "12:00"));
	}
}
