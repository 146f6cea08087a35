/*
 * Helper routines shared by the app's screens. Date and time strings are checked and reformatted
 * to the configured format index, a file name is recovered from a content URI, the device list is
 * rebuilt from the SN*.csv files in the app's external folder, a driver row is appended to the
 * pilot list, and UI words are looked up by line number in asset translation files. State is
 * shared through static fields: _liste_appareil is filled by _recuperation_de_tout_les_appareils
 * and searched by _verification_si_session_existante, and _rp supplies the folder that every file
 * routine uses. _process_globals must run first so those static objects exist.
 */
package b4a.ALFANO;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;

public class codedivers {
	/**
	 * Single instance through which the static methods reach other modules via its _main, _version
	 * and _saveparametre fields, such as main's configuration.
	 */
	private static codedivers mostCurrent = new codedivers();
	public static Object getObject() {
		// A code module has no object of its own, so every call here throws.
		throw new RuntimeException("Code module does not support this method.");
	}

	 //----------------------------------------------------------------------------------
	//                    VARIABLES
	//----------------------------------------------------------------------------------
	public static List _liste_appareil ;
	/**
	 * GetSafeDirDefaultExternal("") on this object gives the folder holding the device CSV files,
	 * the pilot list and the configuration subfolder.
	 */
	public static RuntimePermissions _rp ;
	public static StringUtils _su ;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public b4a.ALFANO.main _main = null;
	public b4a.ALFANO.bluetooth _bluetooth = null;
	public b4a.ALFANO.choixsession _choixsession = null;
	public b4a.ALFANO.courbe _courbe = null;
	public b4a.ALFANO.listdriver _listdriver = null;
	public b4a.ALFANO.listeappareil _listeappareil = null;
	public b4a.ALFANO.starter _starter = null;
	public b4a.ALFANO.version _version = null;
	public b4a.ALFANO.saveparametre _saveparametre = null;
	/**
	 * Expects day-month-year with "/" or "-" separators. An invalid date is replaced by today, the
	 * result is parsed as dd-MM-yyyy and re-rendered in the configured order. For example,
	 * "07/03/2024" with format 4 becomes "07-03-2024", then "2024-03-07".
	 */
	public static String  _formatation_date(BA ba,String _date) throws Exception{
int _jour = 0;
int _mois = 0;
long _mydate = 0L;
_date = _date.replace("/","-");
_date = _date.replace("h",":");
// an incomplete or impossible date is replaced by today's date
if (_date.length()!=10) {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
_date = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 };
_jour = 0;
// Day and month are read from fixed positions 0-1 and 3-4. A non-numeric slice throws
// NumberFormatException, which propagates to the caller.
_jour = (int)(Double.parseDouble(_date.substring(0,2)));
_mois = 0;
_mois = (int)(Double.parseDouble(_date.substring(3,5)));
// Any day above 29 in February falls back to today; the 29th of leap years is let through.
if (_jour>29 && _mois==2) {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
_date = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 }else if(_jour>30 && (_mois==4 || _mois==6 || _mois==9 || _mois==11)) {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
_date = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 }else if(_jour>31) {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
_date = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 }else if(_mois>12) {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
_date = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 };
// "00" parses to 0, and today's date never has a zero day or month, so only input such as
// "00-00-0000" reaches "No date". It passes the length check and every range check above.
if (_jour==Double.parseDouble("00") || _mois==Double.parseDouble("00")) { 
return "No date";
 }else {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
// DateParse uses the dd-MM-yyyy pattern just set, and the resulting ticks are rendered below with
// the pattern chosen by the switch.
_mydate = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_date);
// Indexes 5-8 give the same date orders as 0-3; they differ only in the 12-hour clock applied by
// _formatation_heure. Any other value, including 9, falls to yyyy-MM-dd.
switch (mostCurrent._main._configuration.format_date_heure) {
case 0: {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-yyyy-MM");
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM-dd-yyyy");
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM-yyyy-dd");
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
 break; }
case 5: {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
 break; }
case 6: {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-yyyy-MM");
 break; }
case 7: {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM-dd-yyyy");
 break; }
case 8: {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM-yyyy-dd");
 break; }
default: {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
 break; }
}
;
// DateTime's date format is global, so it stays set to the output pattern after this returns.
return anywheresoftware.b4a.keywords.Common.DateTime.Date(_mydate);
 }
}
/**
 * Expects "HH:mm" (five characters); any other length is replaced by the current time. The hour is
 * taken from positions 0-1, and the separator and minutes are kept verbatim.
 */
public static String  _formatation_heure(BA ba,String _heure) throws Exception{
int _hh = 0;
String _ii = "";
// Setting HH:mm:ss makes the fallback's first five characters read as "HH:mm".
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
if (_heure.length()!=5) {
_heure = (anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())).substring(0,5);};
_hh = 0;
_hh = (int)(Double.parseDouble(_heure.substring(0,2)));
_ii = "";
_ii = _heure.substring(2,5);
// formats 5 to 9 use a 12-hour clock
if (mostCurrent._main._configuration.format_date_heure>=5 && _hh>12) {
_hh = _hh-12;};
// Pads to two digits. With a format from 5 on, "14:30" gives "02:30", while "09:05", "12:00" and
// "00:10" keep their hour.
return anywheresoftware.b4a.keywords.Common.NumberFormat(_hh,2,0)+_ii;
}
/**
 * Queries the content resolver for the given URI and returns a name from the first row. It takes
 * the first column named _display_name, or a _data path containing "/SN" and ending in .csv cut to
 * start at "SN": "/storage/x/SN12_a.csv" gives "SN12_a.csv". An unopened cursor gives an error
 * text, and no rows or no matching column gives "".
 */
public static String  _getfileinfobyindex(BA ba,String _intentfile) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri1 = null;
anywheresoftware.b4a.objects.ContentResolverWrapper _resolver = null;
String _name = "";
String _collector = "";
int _i = 0;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_uri1 = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_resolver = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_name = "";
_collector = "";
_resolver.Initialize("");
if (_intentfile.startsWith("content://media/")) { 
_collector = _intentfile.substring((int) (_intentfile.lastIndexOf("/")+1));
_uri1.Parse(_intentfile);
_cur = _resolver.Query(_uri1,(String[])(anywheresoftware.b4a.keywords.Common.Null),"_id = ?",new String[]{_collector},BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
if (_cur.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "importation impossible";};
// Only the first row is examined.
_cur.setPosition(0);
if (_cur.getRowCount()!=0) { 
{
final int step13 = 1;
// Columns are scanned in order and the loop stops at the first match of either kind, so column
// order decides which name is returned.
final int limit13 = (int) (_cur.getColumnCount()-1);
_i = 0 ;
for (;_i <= limit13 ;_i = _i + step13 ) {
if (_cur.GetColumnName(_i)!= null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("04456471",BA.NumberToString(_i)+"   "+_cur.GetColumnName(_i)+"  "+_cur.GetString2(_i),0);
if ((_cur.GetColumnName(_i)).equals("_display_name")) { 
_name = _cur.GetString2(_i);
if (_name== null) { 
_cur.Close();
return "imporation impossible";
 };
break;
 };
if ((_cur.GetColumnName(_i)).equals("_data") && _cur.GetString2(_i).contains("/SN") && _cur.GetString2(_i).endsWith(".csv")) { 
_name = _cur.GetString2(_i).substring(_cur.GetString2(_i).indexOf("/SN")+1);
anywheresoftware.b4a.keywords.Common.LogImpl("04456483",_name,0);
break;
};
 };
 }
};
 };
_cur.Close();
return _name;
 }else {
// Other URIs are queried with no selection, so the URI alone picks the rows.
_uri1.Parse(_intentfile);
_cur = _resolver.Query(_uri1,(String[])(anywheresoftware.b4a.keywords.Common.Null),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
if (_cur.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "imporation impossible";};
_cur.setPosition(0);
if (_cur.getRowCount()!=0) { 
{
final int step13 = 1;
final int limit13 = (int) (_cur.getColumnCount()-1);
_i = 0 ;
for (;_i <= limit13 ;_i = _i + step13 ) {
if (_cur.GetColumnName(_i)!= null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("04456500",_cur.GetString2(_i),0);
if ((_cur.GetColumnName(_i)).equals("_display_name")) { 
_name = _cur.GetString2(_i);
if (_name== null) { 
_cur.Close();
return "imporation impossible";
 };
break;
 };
if ((_cur.GetColumnName(_i)).equals("_data") && _cur.GetString2(_i).contains("/SN") && _cur.GetString2(_i).endsWith(".csv")) { 
_name = _cur.GetString2(_i).substring(_cur.GetString2(_i).indexOf("/SN")+1);
anywheresoftware.b4a.keywords.Common.LogImpl("04456511",_name,0);
break;
};
 };
 }
};
 };
_cur.Close();
return _name;
 }
}
/**
 * Creates the static list, permissions and string utilities; the other methods dereference
 * _liste_appareil and _rp, so this must run before them.
 */
public static String  _process_globals() throws Exception{
_liste_appareil = new anywheresoftware.b4a.objects.collections.List();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_su = new anywheresoftware.b4a.objects.StringUtils();
return "";
}
/**
 * Rebuilds _liste_appareil on each call. Each SN*.csv in the external folder has its first
 * comma-separated line read: field 3 gives the serial number, field 5 the pilot name and field 11
 * the chrono type. A device is added unless one with the same serial and pilot is already listed.
 */
public static String  _recuperation_de_tout_les_appareils(BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _tous_les_appareils = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _new_appareil = null;
String _file = "";
listeappareil._appareil_ _appareil = null;
String[] _donne_test = null;
// Emptying the list first means entries from an earlier scan never remain.
if (_liste_appareil.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_liste_appareil.Initialize();
 }else {
_liste_appareil.Clear();
 };
_tous_les_appareils = new anywheresoftware.b4a.objects.collections.List();
if (_tous_les_appareils.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_tous_les_appareils.Initialize();
 };
// The list built just above is replaced by the one ListFiles returns, which holds bare file names,
// so LoadCSV below is given the folder separately.
_tous_les_appareils = anywheresoftware.b4a.keywords.Common.File.ListFiles(_rp.GetSafeDirDefaultExternal(""));
{
final int step10 = 1;
final int limit10 = (int) (_tous_les_appareils.getSize()-1);
_i = 0 ;
for (;_i <= limit10 ;_i = _i + step10 ) {
_new_appareil = new anywheresoftware.b4a.objects.collections.List();
_file = BA.ObjectToString(_tous_les_appareils.Get(_i));
if (_file.endsWith(".csv") && _file.startsWith("SN")) { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
_new_appareil = StringUtils.LoadCSV(_rp.GetSafeDirDefaultExternal(""),_file,BA.ObjectToChar(","));
_donne_test = new String[8];
java.util.Arrays.fill(_donne_test,"");
_appareil = new b4a.ALFANO.listeappareil._appareil_();
_appareil.Initialize();
_appareil.namefile = _file;
// the first line of the file describes the device; an empty file keeps the 8 blank fields above
if (_new_appareil.getSize()>0) {
_donne_test = (String[])(_new_appareil.Get(0));
 };
// A file whose first line is too short to hold field 11 is deleted from storage, not just skipped.
if (_donne_test.length<12) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_rp.GetSafeDirDefaultExternal(""),_file);
 }else {
_appareil.nom_du_pilote = _donne_test[5];
_appareil.numero_de_serie = _donne_test[3];
_appareil.type_chrono = _donne_test[11];
// The check runs against the list being built, so several files with the same serial and pilot
// yield one entry: the first in listing order.
if (_verification_si_session_existante(ba,_appareil)==anywheresoftware.b4a.keywords.Common.False) { 
_liste_appareil.Add((Object)(_appareil));
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("04194348","appareil deja present",0);
 };
 };
 };
 }
};
return "";
}
/**
 * Loads any existing semicolon-separated pilot list, appends [driver name, Bluetooth address, "",
 * chrono type, ""] and rewrites the whole file. Each call adds one row even if an identical row
 * already exists.
 */
public static String  _save_nouveau_peripherique(BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _list = null;
_list = new anywheresoftware.b4a.objects.collections.List();
_list.Initialize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(_rp.GetSafeDirDefaultExternal(""),"liste_des_pilotes.csv")) { 
_list = StringUtils.LoadCSV(_rp.GetSafeDirDefaultExternal(""),"liste_des_pilotes.csv",BA.ObjectToChar(";"));
 };
_list.Add((Object)(new String[]{mostCurrent._main._name_driver,mostCurrent._main._adressbluetooth,"",mostCurrent._version._type_chrono,""}));
StringUtils.SaveCSV(_rp.GetSafeDirDefaultExternal(""),"liste_des_pilotes.csv",BA.ObjectToChar(";"),_list);
return "";
}
/**
 * Linear scan of _liste_appareil that returns true only when one entry matches both serial number
 * and pilot name; a matching serial alone is not enough.
 */
public static boolean  _verification_si_session_existante(BA ba,b4a.ALFANO.listeappareil._appareil_ _appareil)  throws Exception{
b4a.ALFANO.listeappareil._appareil_ _appareil_deja_present = null;
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (_liste_appareil.getSize()-1);
_i = 0 ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_appareil_deja_present = new b4a.ALFANO.listeappareil._appareil_();
_appareil_deja_present.Initialize();
_appareil_deja_present = (b4a.ALFANO.listeappareil._appareil_)(_liste_appareil.Get(_i));
if ((_appareil.numero_de_serie).equals(_appareil_deja_present.numero_de_serie) && (_appareil.nom_du_pilote).equals(_appareil_deja_present.nom_du_pilote)) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
return false;
}
/**
 * Returns the word on zero-based line _num_ligne for the configured language, a numeric index
 * stored as text that is reset to "3" when null or not a number. For a CSV row of 11 entries,
 * languages 0-9 read columns 1-10 and 10-17 read hongrois.txt through arabe.txt. Any other value
 * reads danois.txt.
 */
public static String  _wordandroidcsv(BA ba,int _num_ligne) throws Exception{
String _ligneact = "";
int _i = 0;
anywheresoftware.b4a.objects.collections.List _ligneword = null;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _rr = null;
String[] _lignea = null;
try {
if (mostCurrent._main._configuration.language!= null) { 
if (anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._main._configuration.language)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._configuration.language = BA.NumberToString(3);
 };
 }else {
mostCurrent._main._configuration.language = BA.NumberToString(3);
 };
_su = new anywheresoftware.b4a.objects.StringUtils();
_ligneact = "";
_i = 0;
_ligneword = new anywheresoftware.b4a.objects.collections.List();
_ligneword.Initialize();
_ligneword = StringUtils.LoadCSV(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"WordAndroidCSV.csv",BA.ObjectToChar(";"));
// A line number past the CSV returns "" before any language handling.
if (_num_ligne>=_ligneword.getSize()) { 
return "";
 };
_lignea = new String[0];
java.util.Arrays.fill(_lignea,"");
_lignea = (String[])(_ligneword.Get(_num_ligne));
// The test uses this row's own length, so a shorter row sends more language indexes to the text
// files.
if (Double.parseDouble(mostCurrent._main._configuration.language)<_lignea.length-1) { 
return _lignea[(int) (Double.parseDouble(mostCurrent._main._configuration.language)+1)];
 }else {
// languages past the CSV columns come from one text file per language, one word per line
_rr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
// Matching is by string equality, so "10" selects a file while "10.0" falls through to danois.txt,
// even though IsNumber and parseDouble above accept it.
if (mostCurrent._main._configuration.language.equals(BA.NumberToString(_lignea.length-1))) { 
_rr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hongrois.txt").getObject()));
 }else if(mostCurrent._main._configuration.language.equals(BA.NumberToString(_lignea.length))) { 
_rr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"japan.txt").getObject()));
 }else if(mostCurrent._main._configuration.language.equals(BA.NumberToString(_lignea.length+1))) { 
_rr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"grec.txt").getObject()));
 }else if(mostCurrent._main._configuration.language.equals(BA.NumberToString(_lignea.length+2))) { 
_rr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"russe.txt").getObject()));
 }else if(mostCurrent._main._configuration.language.equals(BA.NumberToString(_lignea.length+3))) { 
_rr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chinois.txt").getObject()));
 }else if(mostCurrent._main._configuration.language.equals(BA.NumberToString(_lignea.length+4))) { 
_rr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"thailandais.txt").getObject()));
 }else if(mostCurrent._main._configuration.language.equals(BA.NumberToString(_lignea.length+5))) { 
_rr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"polonais.txt").getObject()));
 }else if(mostCurrent._main._configuration.language.equals(BA.NumberToString(_lignea.length+6))) { 
_rr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"arabe.txt").getObject()));
 }else {
_rr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"danois.txt").getObject()));
 };
_ligneact = _rr.ReadLine();
{
final int step59 = 1;
final int limit59 = (int) (_num_ligne-1);
_i = 0 ;
for (;_i <= limit59 ;_i = _i + step59 ) {
_ligneact = _rr.ReadLine();
 }
};
_rr.Close();
return _ligneact;
 }
 } 
       catch (Exception e46) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e46);
// Any failure here, such as a missing asset or an unparsable language, is logged and ends with "".
anywheresoftware.b4a.keywords.Common.LogImpl("04063288",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
// the configuration may not be loaded yet: create it if missing, then load it
if (mostCurrent._main._configuration.IsInitialized==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._configuration.Initialize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(_rp.GetSafeDirDefaultExternal(""),"configuration")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._saveparametre._creation_configuration(ba);
 };
mostCurrent._saveparametre._charge_configuration(ba);
 };
return "";
}
}
}
