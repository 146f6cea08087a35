/*
 * Stores the user configuration held in main._configuration as a four-row, semicolon-separated
 * file, configuration_en_cours.csv, in the "configuration" subfolder of external storage.
 * _creation_configuration sets defaults from the system locale and saves them, _save_configuration
 * writes the current values, and _charge_configuration reads them back by row position. The row
 * order written (temperature unit, speed unit, language, date format) is the order read back, so
 * the two methods must change together.
 */
package b4a.ALFANO;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.StringUtils;

public class saveparametre {
	private static saveparametre mostCurrent = new saveparametre();
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	 //----------------------------------------------------------------------------------
	//                    VARIABLES
	//----------------------------------------------------------------------------------
	public static StringUtils _su ;
	public static RuntimePermissions _rp ;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public b4a.ALFANO.main _main = null;
	public b4a.ALFANO.bluetooth _bluetooth = null;
	public b4a.ALFANO.choixsession _choixsession = null;
	public b4a.ALFANO.codedivers _codedivers = null;
	public b4a.ALFANO.courbe _courbe = null;
	public b4a.ALFANO.listdriver _listdriver = null;
	public b4a.ALFANO.listeappareil _listeappareil = null;
	public b4a.ALFANO.starter _starter = null;
	public b4a.ALFANO.version _version = null;
	/**
	 * Reads rows 0-3 by position and takes column 1 of each; the labels in column 0 are ignored. A
	 * missing file or fewer than four rows throws to the caller.
	 */
	public static String  _charge_configuration(BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _liste_configuration = null;
String _lignek[] = null;
_liste_configuration = new anywheresoftware.b4a.objects.collections.List();
_liste_configuration = StringUtils.LoadCSV(_rp.GetSafeDirDefaultExternal("configuration"),"configuration_en_cours.csv",BA.ObjectToChar(";"));
_lignek = new String[0];
java.util.Arrays.fill(_lignek,"");
// each line holds a label and its value
_lignek = (String[])(_liste_configuration.Get(0));
mostCurrent._main._configuration.Unit_Degree_fahrenheit = (int)(Double.parseDouble(_lignek[1]));
_lignek = (String[])(_liste_configuration.Get(1));
mostCurrent._main._configuration.Unit_kmh_mph = (int)(Double.parseDouble(_lignek[1]));
_lignek = (String[])(_liste_configuration.Get(2));
// The language stays a text index, as used by codedivers._wordandroidcsv. The other three values
// are parsed through double, so "1.0" is accepted.
mostCurrent._main._configuration.language = _lignek[1];
_lignek = (String[])(_liste_configuration.Get(3));
mostCurrent._main._configuration.format_date_heure = (int)(Double.parseDouble(_lignek[1]));
return "";
}
/**
 * Maps the locale's language code to a language index. The first branch whose code is contained in
 * it wins, and unmatched codes such as "en" or "da" get 3, the same fallback _wordandroidcsv uses.
 * For example, "es" gives 4.
 */
public static String  _creation_configuration(BA ba) throws Exception{
int _langue_systeme = 0;
_langue_systeme = 0;
// Each branch test calls _getdefaultlanguage again, so the locale is read once per test until one
// matches.
anywheresoftware.b4a.keywords.Common.LogImpl("08519682","Langue "+_getdefaultlanguage(ba),0);
if (_getdefaultlanguage(ba).contains("fr")) { 
_langue_systeme = 0;}
else if(_getdefaultlanguage(ba).contains("it")) { 
_langue_systeme = 1;}
else if(_getdefaultlanguage(ba).contains("de")) { 
_langue_systeme = 2;}
else if(_getdefaultlanguage(ba).contains("es")) { 
_langue_systeme = 4;}
else if(_getdefaultlanguage(ba).contains("pt")) { 
_langue_systeme = 5;}
else if(_getdefaultlanguage(ba).contains("nl")) { 
_langue_systeme = 6;}
else if(_getdefaultlanguage(ba).contains("sv")) { 
_langue_systeme = 7;}
else if(_getdefaultlanguage(ba).contains("no")) { 
_langue_systeme = 8;}
else if(_getdefaultlanguage(ba).contains("fi")) { 
_langue_systeme = 9;}
else if(_getdefaultlanguage(ba).contains("hu")) { 
_langue_systeme = 10;}
else if(_getdefaultlanguage(ba).contains("ja")) { 
_langue_systeme = 11;}
else if(_getdefaultlanguage(ba).contains("el")) { 
_langue_systeme = 12;}
else if(_getdefaultlanguage(ba).contains("ru")) { 
_langue_systeme = 13;}
else if(_getdefaultlanguage(ba).contains("zh")) { 
_langue_systeme = 14;}
else if(_getdefaultlanguage(ba).contains("th")) { 
_langue_systeme = 15;}
else if(_getdefaultlanguage(ba).contains("pl")) { 
_langue_systeme = 16;}
else {
_langue_systeme = 3;};
// The configuration object is re-initialized before defaults are set; format 0 means dd-MM-yyyy
// dates with a 24-hour clock in codedivers.
mostCurrent._main._configuration.Initialize();
mostCurrent._main._configuration.Unit_Degree_fahrenheit = 0;
mostCurrent._main._configuration.Unit_kmh_mph = 0;
mostCurrent._main._configuration.language = BA.NumberToString(_langue_systeme);
mostCurrent._main._configuration.format_date_heure = 0;
// This is the folder codedivers checks with File.Exists before calling this method, and the one
// the save and load methods address through GetSafeDirDefaultExternal("configuration").
anywheresoftware.b4a.keywords.Common.File.MakeDir(_rp.GetSafeDirDefaultExternal(""),"configuration");
_save_configuration(ba);
return "";
}
/**
 * Reads Locale.getDefault().getLanguage() through reflection, giving a lowercase code such as
 * "fr".
 */
public static String  _getdefaultlanguage(BA ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _rf = null;
_rf = new anywheresoftware.b4a.agraham.reflection.Reflection();
_rf.Target = _rf.RunStaticMethod("java.util.Locale","getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
return BA.ObjectToString(_rf.RunMethod("getLanguage"));
}
public static String  _process_globals() throws Exception{
_su = new anywheresoftware.b4a.objects.StringUtils();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
/**
 * The labels are descriptive only; _charge_configuration relies on row position, not on these
 * texts.
 */
public static String  _save_configuration(BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _liste_configuration = null;
_liste_configuration = new anywheresoftware.b4a.objects.collections.List();
_liste_configuration.Initialize();
_liste_configuration.Add((Object)(new String[]{"Unite temperature",BA.NumberToString(mostCurrent._main._configuration.Unit_Degree_fahrenheit)}));
_liste_configuration.Add((Object)(new String[]{"Unite vitesse",BA.NumberToString(mostCurrent._main._configuration.Unit_kmh_mph)}));
_liste_configuration.Add((Object)(new String[]{"language",mostCurrent._main._configuration.language}));
_liste_configuration.Add((Object)(new String[]{"format date",BA.NumberToString(mostCurrent._main._configuration.format_date_heure)}));
StringUtils.SaveCSV(_rp.GetSafeDirDefaultExternal("configuration"),"configuration_en_cours.csv",BA.ObjectToChar(";"),_liste_configuration);
return "";
}
}
