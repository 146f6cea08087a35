/*
 * Keeps one shared static string naming the device type. _process_globals resets it to empty, and
 * each _reconnaissance_produit call overwrites it and logs the result. The module reference fields
 * are left null here.
 */
package b4a.ALFANO;

import anywheresoftware.b4a.BA;

public class version {
	private static version mostCurrent = new version();
public static Object getObject() {
    // Always throws, so no instance is handed out through this method.
    throw new RuntimeException("Code module does not support this method.");
}
 
public anywheresoftware.b4a.keywords.Common __c = null;
public static String _type_chrono = "";
public b4a.ALFANO.main _main = null;
public b4a.ALFANO.bluetooth _bluetooth = null;
public b4a.ALFANO.choixsession _choixsession = null;
public b4a.ALFANO.codedivers _codedivers = null;
public b4a.ALFANO.courbe _courbe = null;
public b4a.ALFANO.listdriver _listdriver = null;
public b4a.ALFANO.listeappareil _listeappareil = null;
public b4a.ALFANO.starter _starter = null;
public b4a.ALFANO.saveparametre _saveparametre = null;
public static String  _process_globals() throws Exception{
_type_chrono = "";
return "";
}
// Maps the product code reported by the device to its chrono type name
public static String  _reconnaissance_produit(BA ba,String _code) throws Exception{
// Codes are matched as text against each integer's string form. Codes 5, 8 and any unlisted or
// differently formatted text fall through to inconnue, and a null _code throws on this first
// equals call.
if ((_code).equals(BA.NumberToString(1))) { 
_type_chrono = "ADSGPS";
 }else if(_code.equals(BA.NumberToString(2))) { 
_type_chrono = "ADSGPS2";
 }else if(_code.equals(BA.NumberToString(3))) { 
_type_chrono = "ADM";
 }else if(_code.equals(BA.NumberToString(4))) { 
_type_chrono = "PROLEGEND";
 }else if(_code.equals(BA.NumberToString(6))) { 
_type_chrono = "PROIII evo";
 }else if(_code.equals(BA.NumberToString(7))) { 
_type_chrono = "ALFANO 6";
 }else if(_code.equals(BA.NumberToString(9))) { 
_type_chrono = "ALFANO 7";
 }else {
_type_chrono = "inconnue";
 };
// The result leaves only through _type_chrono, since the method always returns an empty string.
anywheresoftware.b4a.keywords.Common.LogImpl("08323092","type_Chrono : "+_type_chrono,0);
return "";
}
}
