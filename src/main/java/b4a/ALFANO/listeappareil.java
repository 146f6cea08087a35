/*
 * Shows the devices held in codedivers.liste_appareil as a scrolling table under a fixed header,
 * one row per device, and lets the user select rows, delete session CSV files by pilot, open the
 * chart screen for a single selection, and change settings. Activity_Create builds a header scroll
 * view and a body scroll view. affichage_des_appareils then resets the row counter, clears the
 * body panel and calls affichage_de_l_appareil once per list item; each call appends four views
 * and stamps the row index into the item. Tapping a row label recolours that row by view index and
 * toggles the item's selectionner flag. calcul_nbre_session_selectionner then rebuilds the
 * selected list and sets which buttons are enabled. The counters, heights and panels are static or
 * activity fields shared by all these subs, and the remaining code is the Android lifecycle
 * plumbing that creates the BA contexts and raises activity_create, activity_resume and the other
 * events.
 */
package b4a.ALFANO;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * mostCurrent points at the live instance and is cleared in onPause unless dontPause is set.
 * processBA is created once per process in onCreate, while activityBA and _activity are rebuilt
 * for each new instance in afterFirstLayout, so static subs reach views only through mostCurrent.
 */
public class listeappareil extends Activity implements B4AActivity{
	public static listeappareil mostCurrent;
	/**
	 * Set false in onCreate and true by WaitForLayout once the layout has a width; a WaitForLayout
	 * run that finds it already true returns at once, so creation happens once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; afterFirstLayout passes
	 * it as the FirstTime argument and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Both flags are read in onCreate: the title feature is removed because includeTitle is false,
	 * and the full-screen window flag is set because fullScreen is true.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the activity is not finishing, so the next onCreate in the same process
     * can finish the older instance; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;

/**
 * One device record. The same object sits in codedivers.liste_appareil, in the Tag of its row's
 * three labels and, when selected, in list_des_appareils_selectionnes, so a change to selectionner
 * or ligne_trie made through any of them is seen by all.
 */
public static class _appareil_ {
public boolean IsInitialized;
/**
 * 0-based position of the row on screen, written by affichage_de_l_appareil; appareil_click
 * multiplies it by the number of views per row to find the row's labels.
 */
public int ligne_trie;
public String nom_du_pilote;
/**
 * Toggled by appareil_click and counted by calcul_nbre_session_selectionner to drive the button
 * states.
 */
public boolean selectionner;
public String namefile;
public String type_chrono;
/**
 * Kept as text but passed to Double.parseDouble when the row is drawn, so a value that is not a
 * number makes drawing that row throw NumberFormatException.
 */
public String numero_de_serie;
/**
 * Marks the record as initialized and blanks every field; affichage_des_appareils calls it on
 * derniere_session only while IsInitialized is still false, then overwrites the fields from the
 * file.
 */
public void Initialize() {
IsInitialized = true;
ligne_trie = 0;
nom_du_pilote = "";
selectionner = false;
namefile = "";
type_chrono = "";
numero_de_serie = "";
}
@Override
 public String toString() {
     return BA.TypeToString(this, false);
 }}
public Common __c = null;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public static anywheresoftware.b4a.phone.Phone.ContentChooser _cc = null;
/**
 * Filled from the first row of derniere_session_telecharge; a row whose pilot and serial both
 * equal these values is drawn in green.
 */
public b4a.ALFANO.listeappareil._appareil_ _derniere_session = null;
/**
 * Number of clickable labels per row, set to 3 in _globals. Each row also holds a separator view,
 * which is why appareil_click steps by nbre_colonne + 1.
 */
public static int _nbre_colonne = 0;
/**
 * Row height in pixels, from 35 dip in Activity_Create; it stays 0 until then, and
 * _height_isolation is the 5 dip gap under each row.
 */
public static int _height = 0;
public static int _height_isolation = 0;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollviewsession = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollviewentetesession = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_session_dans_le_chrono = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_session_entete_dans_le_chrono = null;
/**
 * Rows drawn since the last reset. It is both the 1-based number shown in the row text and, before
 * the increment, the next row's ligne_trie.
 */
public static int _nbre_d_appareil_affichee = 0;
/**
 * Count and list are rebuilt from scratch by calcul_nbre_session_selectionner; ButtonGraphique1
 * reads element 0 of the list.
 */
public static int _nbre_d_appareil_selectionnees = 0;
public anywheresoftware.b4a.objects.collections.List _list_des_appareils_selectionnes = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttongraphique1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonsetting = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonsupprimer = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageviewalfano = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelflechebas = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelflechehaut = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeltitre = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelchoixsession = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelsetup = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonbt = null;
public b4a.ALFANO.main _main = null;
public b4a.ALFANO.bluetooth _bluetooth = null;
public b4a.ALFANO.choixsession _choixsession = null;
public b4a.ALFANO.codedivers _codedivers = null;
public b4a.ALFANO.courbe _courbe = null;
public b4a.ALFANO.listdriver _listdriver = null;
public b4a.ALFANO.starter _starter = null;
public b4a.ALFANO.version _version = null;
public b4a.ALFANO.saveparametre _saveparametre = null;
/**
 * Builds two scroll views inside PanelChoixSession: a header at 3% of the activity height, 10%
 * tall and disabled so it does not scroll, and the body directly under it. With an activity 2000
 * px high and a panel 1600 px high, the header sits at top 60 with height 200, and the body at top
 * 260 with height 1600 - 100 - 200 - 60 = 1240. Each inner panel starts with zero height and its
 * scroll panel is PerX(165) wide. Each scroll view is added before the sub that fills it, because
 * both subs read their panel's width.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// LoadLayout comes first because the lines after it read LabelTitre and PanelChoixSession, which
// come from the layout.
mostCurrent._activity.LoadLayout("LayoutListeAppareil",mostCurrent.activityBA);
 //BA.debugLine="LabelTitre.TextSize = 20*Main.Scale";
mostCurrent._labeltitre.setTextSize(20*mostCurrent._main._scale);
 //BA.debugLine="LabelTitre.Text = codedivers.wordandroidcsv(127)";
mostCurrent._labeltitre.setText(BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,127)));
 //BA.debugLine="Height = 35 'dip heigh for each row with driver pro";
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent(35);
 //BA.debugLine="Height_isolation = 5 'dip";
_height_isolation = anywheresoftware.b4a.keywords.Common.DipToCurrent(5);
 //BA.debugLine="ScrollViewEnteteSession.Initialize(0)";
mostCurrent._scrollviewentetesession.Initialize(mostCurrent.activityBA,0);
 //BA.debugLine="Pnl_session_entete_dans_le_chrono.Initialize(0)";
mostCurrent._pnl_session_entete_dans_le_chrono.Initialize(mostCurrent.activityBA,BA.NumberToString(0));
 //BA.debugLine="ScrollViewEnteteSession.Panel.AddView(Pnl_session";
mostCurrent._scrollviewentetesession.getPanel().AddView((android.view.View)(mostCurrent._pnl_session_entete_dans_le_chrono.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA),mostCurrent._panelchoixsession.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA));
 //BA.debugLine="PanelChoixSession.AddView(ScrollViewEnteteSession.";
mostCurrent._panelchoixsession.AddView((android.view.View)(mostCurrent._scrollviewentetesession.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(3,mostCurrent.activityBA),mostCurrent._panelchoixsession.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent(10,mostCurrent.activityBA));
 //BA.debugLine="ScrollViewEnteteSession.Color = Colors.Transparent";
mostCurrent._scrollviewentetesession.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="ScrollViewEnteteSession.panel.height = Common.PerY";
mostCurrent._scrollviewentetesession.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent(10,mostCurrent.activityBA));
 //BA.debugLine="ScrollViewEnteteSession.panel.width = Common.PerXT";
mostCurrent._scrollviewentetesession.getPanel().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(165,mostCurrent.activityBA));
 //BA.debugLine="ScrollViewEnteteSession.Enabled = False";
mostCurrent._scrollviewentetesession.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="affichage_entete_session";
_affichage_entete_session();
 //BA.debugLine="ScrollViewSession.Initialize(0)";
mostCurrent._scrollviewsession.Initialize(mostCurrent.activityBA,0);
 //BA.debugLine="Pnl_session_dans_le_chrono.Initialize(0)'ou le nom";
mostCurrent._pnl_session_dans_le_chrono.Initialize(mostCurrent.activityBA,BA.NumberToString(0));
 //BA.debugLine="ScrollViewSession.Panel.AddView(Pnl_session_dans_";
mostCurrent._scrollviewsession.getPanel().AddView((android.view.View)(mostCurrent._pnl_session_dans_le_chrono.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA),mostCurrent._panelchoixsession.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA));
 //BA.debugLine="PanelChoixSession.AddView(ScrollViewSession.Object";
mostCurrent._panelchoixsession.AddView((android.view.View)(mostCurrent._scrollviewsession.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),(int) (mostCurrent._scrollviewentetesession.getTop()+mostCurrent._scrollviewentetesession.getHeight()),mostCurrent._panelchoixsession.getWidth(),(int) (mostCurrent._panelchoixsession.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent(5,mostCurrent.activityBA)-mostCurrent._scrollviewentetesession.getHeight()-mostCurrent._scrollviewentetesession.getTop()));
 //BA.debugLine="ScrollViewSession.Color = Colors.Transparent";
mostCurrent._scrollviewsession.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="affichage_des_appareils";
_affichage_des_appareils();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Does nothing; the pause bookkeeping lives in onPause.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
 //BA.debugLine="Sub Activity_Pause (UserClosed As Boolean)";
 //BA.debugLine="End Sub";
return "";
}
/**
 * Raised right after activity_create by afterFirstLayout and again on each later onResume. The
 * list is reloaded, sorted by nom_du_pilote in ascending order and redrawn only while Main.menu is
 * "download"; setting menu to "choix appareil" makes later resumes skip the reload until it is set
 * back.
 */
public static String  _activity_resume() throws Exception{
 //BA.debugLine="Sub Activity_Resume";
 //BA.debugLine="If Main.menu = \"download\" Then";
if ((mostCurrent._main._menu).equals("download")) { 
 //BA.debugLine="codedivers.recuperation_de_tout_les_appareils";
mostCurrent._codedivers._recuperation_de_tout_les_appareils(mostCurrent.activityBA);
 //BA.debugLine="codedivers.liste_appareil.SortType(\"nom_du_pilote";
mostCurrent._codedivers._liste_appareil.SortType("nom_du_pilote",anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="affichage_des_appareils";
_affichage_des_appareils();
 //BA.debugLine="Main.menu = \"choix appareil\"";
mostCurrent._main._menu = "choix appareil";
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Appends one row for appareil to the body panel: the name label, the type label, the serial label
 * and a separator, in that order. appareil_click relies on that order and count when it finds
 * views by index. The row index is stored in the record before the counter is incremented, so the
 * first row gets ligne_trie 0 and shows the number 1. The three labels share the event name
 * "appareil" and carry the record as Tag, so a tap on any of them reaches appareil_click with the
 * same record.
 */
public static String  _affichage_de_l_appareil(b4a.ALFANO.listeappareil._appareil_ _appareil) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.LabelWrapper _type = null;
anywheresoftware.b4a.objects.LabelWrapper _prn = null;
// Rows are stacked with pitch _height + _height_isolation. At density 1 this is 35 + 5 = 40 px, so
// the third row (counter 3) has top 80, its separator top 115 and 5 dip tall, and the panel height
// becomes 120. Across the panel width W, the columns are name 0 to W/2, type W/2 to 3W/4 and
// serial 3W/4 to W, which matches the header.
anywheresoftware.b4a.objects.LabelWrapper _separation = null;
 //BA.debugLine="Sub affichage_de_l_appareil(appareil As _appareil_)";
 //BA.debugLine="appareil.ligne_trie = nbre_d_appareil_affichee 'on";
_appareil.ligne_trie = _nbre_d_appareil_affichee;
 //BA.debugLine="nbre_d_appareil_affichee = nbre_d_appareil_affich";
_nbre_d_appareil_affichee = (int) (_nbre_d_appareil_affichee+1);
 //BA.debugLine="Log(nbre_d_appareil_affichee & \"    \" & appareil";
anywheresoftware.b4a.keywords.Common.LogImpl("07405574",BA.NumberToString(_nbre_d_appareil_affichee)+"    "+_appareil.namefile,0);
 //BA.debugLine="Dim lab As Label";
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="lab.Initialize(\"appareil\")";
_lab.Initialize(mostCurrent.activityBA,"appareil");
 //BA.debugLine="lab.TextSize = 18*Main.Scale";
_lab.setTextSize(18*mostCurrent._main._scale);
 //BA.debugLine="lab.Color = Colors.Transparent";
_lab.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="lab.Gravity = Bit.Or(Gravity.LEFT,Gravity.CENTER";
_lab.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="lab.Text =\" \"&(nbre_d_appareil_affichee)&\"  \"&Chr";
_lab.setText(BA.ObjectToCharSequence(" "+BA.NumberToString(_nbre_d_appareil_affichee)+"  \t"+_appareil.nom_du_pilote));
 //BA.debugLine="lab.Tag = appareil 'le tag est deja upadate a voi";
_lab.setTag((Object)(_appareil));
 //BA.debugLine="Dim type As Label";
_type = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="type.Initialize(\"appareil\")";
_type.Initialize(mostCurrent.activityBA,"appareil");
 //BA.debugLine="type.TextSize = 16*Main.Scale";
_type.setTextSize(16*mostCurrent._main._scale);
 //BA.debugLine="type.Color = Colors.Transparent";
_type.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="type.Gravity = Bit.Or(Gravity.CENTER,Gravity.CENT";
_type.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="type.Text = appareil.type_chrono";
_type.setText(BA.ObjectToCharSequence(_appareil.type_chrono));
 //BA.debugLine="type.Tag = appareil";
_type.setTag((Object)(_appareil));
 //BA.debugLine="Dim PRN As Label";
_prn = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="PRN.Initialize(\"appareil\")";
_prn.Initialize(mostCurrent.activityBA,"appareil");
 //BA.debugLine="PRN.TextSize = 16*Main.Scale";
_prn.setTextSize(16*mostCurrent._main._scale);
 //BA.debugLine="PRN.Color = Colors.Transparent";
_prn.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="PRN.Gravity = Bit.Or(Gravity.RIGHT,Gravity.CENTE";
_prn.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="PRN.Tag = appareil";
_prn.setTag((Object)(_appareil));
 //BA.debugLine="If appareil.type_chrono.Contains(\"PROIII\") Then";
if (_appareil.type_chrono.contains("PROIII")) { 
 //BA.debugLine="PRN.Text = \"06-\"& NumberFormat(appareil.numero_de";
_prn.setText(BA.ObjectToCharSequence("06-"+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_appareil.numero_de_serie),6,1).replace(",","")+"  "));
 }else 
{ //BA.debugLine="Else if appareil.type_chrono.Contains(\"ADSGPS";
// The tests run in order on type_chrono and the first match picks the prefix: PROIII, then ADSGPS,
// ALFANO 6 and PROGPS. Anything else gets "03-".
if (_appareil.type_chrono.contains("ADSGPS")) { 
 //BA.debugLine="PRN.Text = \"01-\"& NumberFormat(appareil.numero_de";
_prn.setText(BA.ObjectToCharSequence("01-"+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_appareil.numero_de_serie),6,1).replace(",","")+"  "));
 }else 
{ //BA.debugLine="Else if appareil.type_chrono.Contains(\"ALFAN";
// Every branch formats the serial the same way and differs only in the prefix. NumberFormat pads
// to at least six integer digits and allows one decimal, and replace drops comma grouping
// separators. So 1234 with comma grouping gives 001,234, then 001234, and the text becomes prefix
// + "001234" plus two trailing spaces.
if (_appareil.type_chrono.contains("ALFANO 6")) { 
 //BA.debugLine="PRN.Text = \"07-\"& NumberFormat(appareil.numero_de";
_prn.setText(BA.ObjectToCharSequence("07-"+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_appareil.numero_de_serie),6,1).replace(",","")+"  "));
 }else 
{ //BA.debugLine="Else if appareil.type_chrono.Contains(\"PROGP";
// Only one branch runs because each test sits in the else of the one before it; a type matching
// none of the four tests takes the final else.
if (_appareil.type_chrono.contains("PROGPS")) { 
 //BA.debugLine="PRN.Text = \"04-\"& NumberFormat(appareil.numero_de";
_prn.setText(BA.ObjectToCharSequence("04-"+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_appareil.numero_de_serie),6,1).replace(",","")+"  "));
 }else {
 //BA.debugLine="PRN.Text = \"03-\"& NumberFormat(appareil.numero_d";
_prn.setText(BA.ObjectToCharSequence("03-"+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_appareil.numero_de_serie),6,1).replace(",","")+"  "));
 }}}}
// Green marks the row whose pilot name and serial both equal derniere_session. When the file was
// absent, derniere_session keeps the values set by Initialize.
;
 //BA.debugLine="If appareil.nom_du_pilote = derniere_session.nom_";
if ((_appareil.nom_du_pilote).equals(mostCurrent._derniere_session.nom_du_pilote) && (mostCurrent._derniere_session.numero_de_serie).equals(_appareil.numero_de_serie)) { 
 //BA.debugLine="lab.TextColor = Colors.Green";
_lab.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 //BA.debugLine="type.TextColor = Colors.Green";
_type.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 //BA.debugLine="PRN.TextColor = Colors.Green";
_prn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 }else {
 //BA.debugLine="lab.TextColor = Colors.White";
_lab.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="type.TextColor = Colors.White";
_type.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="PRN.TextColor = Colors.White";
_prn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
 //BA.debugLine="Pnl_session_dans_le_chrono.AddView(lab, Common.PerX";
mostCurrent._pnl_session_dans_le_chrono.AddView((android.view.View)(_lab.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),(int) ((_height+_height_isolation)*(_nbre_d_appareil_affichee-1)),(int) (mostCurrent._pnl_session_dans_le_chrono.getWidth()/(double)2),_height);
 //BA.debugLine="Pnl_session_dans_le_chrono.AddView(type, Pnl_sessi";
mostCurrent._pnl_session_dans_le_chrono.AddView((android.view.View)(_type.getObject()),(int) (mostCurrent._pnl_session_dans_le_chrono.getWidth()/(double)2),(int) ((_height+_height_isolation)*(_nbre_d_appareil_affichee-1)),(int) (mostCurrent._pnl_session_dans_le_chrono.getWidth()/(double)4),_height);
 //BA.debugLine="Pnl_session_dans_le_chrono.AddView(PRN,Pnl_session";
mostCurrent._pnl_session_dans_le_chrono.AddView((android.view.View)(_prn.getObject()),(int) (mostCurrent._pnl_session_dans_le_chrono.getWidth()*3/(double)4),(int) ((_height+_height_isolation)*(_nbre_d_appareil_affichee-1)),(int) (mostCurrent._pnl_session_dans_le_chrono.getWidth()/(double)4),_height);
 //BA.debugLine="Dim separation As Label";
_separation = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="separation.Initialize(\"\")";
_separation.Initialize(mostCurrent.activityBA,"");
 //BA.debugLine="separation.Color = Colors.Transparent";
_separation.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="Pnl_session_dans_le_chrono.AddView(separation,Comm";
mostCurrent._pnl_session_dans_le_chrono.AddView((android.view.View)(_separation.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),(int) (_height+(_nbre_d_appareil_affichee-1)*(_height+_height_isolation)),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
 //BA.debugLine="Pnl_session_dans_le_chrono.Height = nbre_d_appareil";
mostCurrent._pnl_session_dans_le_chrono.setHeight((int) (_nbre_d_appareil_affichee*(_height+_height_isolation)));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Starts the redraw as a resumable sub. The call returns to its caller at the first Sleep inside,
 * so callers such as Activity_Create end before any row exists.
 */
public static void  _affichage_des_appareils() throws Exception{
// The parent argument is null, but the state machine reads only static members through it, and
// Java resolves static fields through a null reference without dereferencing it.
ResumableSub_affichage_des_appareils rsub = new ResumableSub_affichage_des_appareils(null);
rsub.resume(processBA, null);
}
/**
 * Resumable state machine: resume loops over state numbers, and each Sleep stores the state to
 * continue from and returns. The runtime calls resume again after the delay, so the local
 * variables are kept as fields.
 */
public static class ResumableSub_affichage_des_appareils extends BA.ResumableSub {
public ResumableSub_affichage_des_appareils(b4a.ALFANO.listeappareil parent) {
this.parent = parent;
}
b4a.ALFANO.listeappareil parent;
anywheresoftware.b4a.objects.collections.List _l = null;
String[] _line = null;
int _i = 0;
b4a.ALFANO.listeappareil._appareil_ _appareil = null;
int step5;
/**
 * Loop step and limit are fields so the for loop keeps its bounds between resume calls.
 */
int limit5;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back to this loop; only state -1 or a pending Sleep
    // returns.
    while (true) {
        switch (state) {
            case -1:
return;

// Shows a progress dialog that the user cannot cancel (the False argument); case 11 hides it once
// every row is drawn.
case 0:
//C
this.state = 1;
 //BA.debugLine="Common.ProgressDialogShow2(codedivers.wordandroidc";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(parent.mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,72)),anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="If derniere_session.IsInitialized = False Then de";
if (true) break;

case 1:
//if
this.state = 4;
// derniere_session is created in _globals but has IsInitialized false until Initialize runs here,
// once per Globals run.
if (parent.mostCurrent._derniere_session.IsInitialized==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent.mostCurrent._derniere_session.Initialize();
 if (true) break;

case 4:
//C
this.state = 7;
// Without the file, derniere_session keeps its blank fields and case 6 is skipped.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._rp.GetSafeDirDefaultExternal(""),"derniere_session_telecharge")) { 
this.state = 6;
}if (true) break;

// Only the first CSV row is read: field 5 is the pilot name, field 3 the serial and field 11 the
// type. A row with fewer than 12 fields would throw ArrayIndexOutOfBoundsException.
case 6:
//C
this.state = 7;
 //BA.debugLine="Dim l As List";
_l = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="l.Initialize";
_l.Initialize();
 //BA.debugLine="l =su.LoadCSV(rp.GetSafeDirDefaultExternal(\"\"),\"";
_l = parent.mostCurrent._su.LoadCSV(parent.mostCurrent._rp.GetSafeDirDefaultExternal(""),"derniere_session_telecharge",BA.ObjectToChar(","));
 //BA.debugLine="derniere_session.namefile = \"derniere_session_te";
parent.mostCurrent._derniere_session.namefile = "derniere_session_telecharge";
 //BA.debugLine="Dim line(0) As String";
_line = new String[0];
// The empty array is replaced on the next line by the first CSV row.
java.util.Arrays.fill(_line,"");
 //BA.debugLine="line = l.Get(0)";
_line = (String[])(_l.Get(0));
 //BA.debugLine="derniere_session.nom_du_pilote = line(5)";
parent.mostCurrent._derniere_session.nom_du_pilote = _line[5];
 //BA.debugLine="derniere_session.numero_de_serie = line(3)";
parent.mostCurrent._derniere_session.numero_de_serie = _line[3];
 //BA.debugLine="derniere_session.type_chrono = line(11)";
parent.mostCurrent._derniere_session.type_chrono = _line[11];
 if (true) break;

// The first 10 ms Sleep yields to the UI thread so the progress dialog can be drawn before the
// long loop starts.
case 7:
//C
this.state = 8;
;
 //BA.debugLine="Sleep(10) 'permet d'afficher la popup";
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,10);
// Resume continues at state 12 after the delay; this return is where control goes back to the
// caller of _affichage_des_appareils.
this.state = 12;
return;
case 12:
//C
this.state = 8;
// The counter must be 0 before the first row, because each row's top and ligne_trie are derived
// from it; clearing the views keeps the panel's view indexes in step with ligne_trie.
;
 //BA.debugLine="nbre_d_appareil_affichee = 0";
parent._nbre_d_appareil_affichee = 0;
 //BA.debugLine="Pnl_session_dans_le_chrono.RemoveAllViews";
parent.mostCurrent._pnl_session_dans_le_chrono.RemoveAllViews();
 //BA.debugLine="Sleep(10) 'permet d'afficher la popup";
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,10);
// The second Sleep lets the cleared panel and the dialog be redrawn before rows are added.
this.state = 13;
return;
case 13:
//C
this.state = 8;
;
 if (true) break;

// The loop runs from 0 to size - 1; an empty device list gives a limit of -1, so case 14 goes
// straight to case 11 and only the sizing and button update run.
case 8:
//for
this.state = 11;
this.step5 = 1;
this.limit5 = (int) (parent.mostCurrent._codedivers._liste_appareil.getSize()-1);
_i = 0 ;
this.state = 14;
if (true) break;

case 14:
//C
this.state = 11;
// Generic for-loop test that handles either step sign; here the step is always 1.
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 10;
if (true) break;

case 15:
//C
this.state = 14;
_i = ((int)(0 + _i + step5)) ;
if (true) break;

// The fresh record is replaced at once by the list item, so the row's Tag is the very object held
// in liste_appareil and selection flags set by clicks stay in the list.
case 10:
//C
this.state = 15;
 //BA.debugLine="Dim appareil As _appareil_";
_appareil = new b4a.ALFANO.listeappareil._appareil_();
 //BA.debugLine="appareil.Initialize";
_appareil.Initialize();
 //BA.debugLine="appareil = codedivers.liste_appareil.Get(i)";
_appareil = (b4a.ALFANO.listeappareil._appareil_)(parent.mostCurrent._codedivers._liste_appareil.Get(_i));
 //BA.debugLine="affichage_de_l_appareil(appareil)";
_affichage_de_l_appareil(_appareil);
 if (true) break;

// Sizes the scroll content to the body panel, whose height affichage_de_l_appareil set to the row
// count times the row pitch, then refreshes the selection state and hides the dialog.
case 11:
//C
this.state = -1;
;
 //BA.debugLine="ScrollViewSession.Panel.height = Pnl_session_dans";
parent.mostCurrent._scrollviewsession.getPanel().setHeight(parent.mostCurrent._pnl_session_dans_le_chrono.getHeight());
 //BA.debugLine="ScrollViewSession.panel.width = Common.PerXToCurre";
parent.mostCurrent._scrollviewsession.getPanel().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(165,mostCurrent.activityBA));
 //BA.debugLine="calcul_nbre_session_selectionner";
_calcul_nbre_session_selectionner();
 //BA.debugLine="Common.ProgressDialogHide";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;
}
}
}
}
/**
 * Builds the three column headers with the same half, quarter and quarter split as the rows and
 * one row height tall. RemoveAllViews first makes the sub safe to call again, as ButtonSetting
 * does after a language change.
 */
public static String  _affichage_entete_session() throws Exception{
// The header labels are italic and white, and their texts come from wordandroidcsv by index.
anywheresoftware.b4a.objects.LabelWrapper _trier_appareil = null;
anywheresoftware.b4a.objects.LabelWrapper _trier_numero_de_serie = null;
anywheresoftware.b4a.objects.LabelWrapper _trier_pilote = null;
 //BA.debugLine="Sub affichage_entete_session";
 //BA.debugLine="Pnl_session_entete_dans_le_chrono.RemoveAllViews";
mostCurrent._pnl_session_entete_dans_le_chrono.RemoveAllViews();
 //BA.debugLine="Dim trier_appareil As Label";
_trier_appareil = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="trier_appareil.Initialize(\"trie_appareil\")";
_trier_appareil.Initialize(mostCurrent.activityBA,"trie_appareil");
 //BA.debugLine="trier_appareil.TextSize = 18*Main.Scale";
_trier_appareil.setTextSize(18*mostCurrent._main._scale);
 //BA.debugLine="trier_appareil.Color = Colors.Transparent";
_trier_appareil.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="trier_appareil.TextColor = Colors.White";
_trier_appareil.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="trier_appareil.Gravity = Bit.Or(Gravity.LEFT,Grav";
_trier_appareil.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="trier_appareil.Typeface = Typeface.CreateNew(Type";
_trier_appareil.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_ITALIC));
 //BA.debugLine="trier_appareil.Text = \"  \"& codedivers.wordandroid";
_trier_appareil.setText(BA.ObjectToCharSequence("  "+mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,127).trim()));
 //BA.debugLine="Dim trier_numero_de_serie As Label";
_trier_numero_de_serie = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="trier_numero_de_serie.Initialize(\"trie_pilote\")";
_trier_numero_de_serie.Initialize(mostCurrent.activityBA,"trie_pilote");
 //BA.debugLine="trier_numero_de_serie.TextSize = 18*Main.Scale";
_trier_numero_de_serie.setTextSize(18*mostCurrent._main._scale);
 //BA.debugLine="trier_numero_de_serie.Color = Colors.Transparent";
_trier_numero_de_serie.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="trier_numero_de_serie.TextColor = Colors.White";
_trier_numero_de_serie.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="trier_numero_de_serie.Gravity = Bit.Or(Gravity.CE";
_trier_numero_de_serie.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="trier_numero_de_serie.Typeface = Typeface.CreateNe";
_trier_numero_de_serie.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_ITALIC));
 //BA.debugLine="trier_numero_de_serie.Text = codedivers.wordandroi";
_trier_numero_de_serie.setText(BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,597)));
 //BA.debugLine="Dim trier_PRN As Label";
_trier_pilote = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="trier_PRN.Initialize(\"trie_SN\")";
_trier_pilote.Initialize(mostCurrent.activityBA,"trie_SN");
 //BA.debugLine="trier_PRN.TextSize = 18*Main.Scale";
_trier_pilote.setTextSize(18*mostCurrent._main._scale);
 //BA.debugLine="trier_PRN.Color = Colors.Transparent";
_trier_pilote.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="trier_PRN.TextColor = Colors.White";
_trier_pilote.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="trier_PRN.Gravity = Bit.Or(Gravity.RIGHT,Gravity.";
_trier_pilote.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="trier_PRN.Typeface = Typeface.CreateNew(Typeface.";
_trier_pilote.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_ITALIC));
 //BA.debugLine="trier_PRN.Text = codedivers.wordandroidcsv(322).T";
_trier_pilote.setText(BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,322).trim()+"  "));
 //BA.debugLine="Pnl_session_entete_dans_le_chrono.AddView(trier_ap";
mostCurrent._pnl_session_entete_dans_le_chrono.AddView((android.view.View)(_trier_appareil.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),0,(int) (mostCurrent._pnl_session_entete_dans_le_chrono.getWidth()/(double)2),_height);
 //BA.debugLine="Pnl_session_entete_dans_le_chrono.AddView(trier_nu";
mostCurrent._pnl_session_entete_dans_le_chrono.AddView((android.view.View)(_trier_numero_de_serie.getObject()),(int) (mostCurrent._pnl_session_entete_dans_le_chrono.getWidth()/(double)2),0,(int) (mostCurrent._pnl_session_entete_dans_le_chrono.getWidth()/(double)4),_height);
 //BA.debugLine="Pnl_session_entete_dans_le_chrono.AddView(trier_PR";
mostCurrent._pnl_session_entete_dans_le_chrono.AddView((android.view.View)(_trier_pilote.getObject()),(int) (mostCurrent._pnl_session_entete_dans_le_chrono.getWidth()*3/(double)4),0,(int) (mostCurrent._pnl_session_entete_dans_le_chrono.getWidth()/(double)4),_height);
 //BA.debugLine="Pnl_session_entete_dans_le_chrono.Height = Height";
mostCurrent._pnl_session_entete_dans_le_chrono.setHeight(_height);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Handles a tap on any of the three labels of a row. It finds the row's labels by position,
 * recolours them according to the selection state before the toggle, then flips selectionner and
 * recounts. Tapping an unselected row paints its labels with an opaque background and black text;
 * tapping again restores a transparent background and white text.
 */
public static String  _appareil_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _ligne = null;
anywheresoftware.b4a.objects.LabelWrapper _new_lab = null;
int _i = 0;
b4a.ALFANO.listeappareil._appareil_ _clique = null;
 //BA.debugLine="Sub appareil_click";
 //BA.debugLine="Dim ligne As Label";
_ligne = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="ligne = Sender 'le label cliqué";
_ligne.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
 //BA.debugLine="Dim clique As _appareil_";
_clique = new b4a.ALFANO.listeappareil._appareil_();
 //BA.debugLine="clique.Initialize";
_clique.Initialize();
 //BA.debugLine="clique = ligne.Tag 'la session cliqué";
_clique = (b4a.ALFANO.listeappareil._appareil_)(_ligne.getTag());
 //BA.debugLine="For i=0 To nbre_colonne-1";
{
// The loop runs i from 0 to nbre_colonne - 1, that is 0 to 2, so only the three labels are touched
// and never the separator.
final int step7 = 1;
final int limit7 = (int) (_nbre_colonne-1);
_i = 0 ;
// Row views are stored four per row, so the index is ligne_trie * 4 + i; for ligne_trie 2 this
// gives views 8, 9 and 10, and view 11 is that row's separator.
for (;_i <= limit7 ;_i = _i + step7 ) {
 //BA.debugLine="Dim new_lab As Label";
_new_lab = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="new_lab.Initialize(\"\")";
_new_lab.Initialize(mostCurrent.activityBA,"");
 //BA.debugLine="new_lab = Pnl_session_dans_le_chrono.GetView(cli";
_new_lab.setObject((android.widget.TextView)(mostCurrent._pnl_session_dans_le_chrono.GetView(_clique.ligne_trie*(_nbre_colonne+1)+_i).getObject()));
 //BA.debugLine="If clique.selectionner = False Then";
if (_clique.selectionner==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLine="new_lab.Color = Colors.ARGB(255,255,204,0)";
_new_lab.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,255,204,0));
 //BA.debugLine="new_lab.TextColor = Colors.Black";
_new_lab.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }else {
 //BA.debugLine="new_lab.Color = Colors.Transparent";
_new_lab.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="new_lab.TextColor = Colors.White";
_new_lab.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
 }
};
 //BA.debugLine="If clique.selectionner = False Then";
if (_clique.selectionner==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLine="clique.selectionner = True";
_clique.selectionner = anywheresoftware.b4a.keywords.Common.True;
 }else {
 //BA.debugLine="clique.selectionner = False";
_clique.selectionner = anywheresoftware.b4a.keywords.Common.False;
 };
 //BA.debugLine="calcul_nbre_session_selectionner";
_calcul_nbre_session_selectionner();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Opens the listdriver activity; nothing on this screen changes.
 */
public static String  _buttonbt_click() throws Exception{
 //BA.debugLine="Sub ButtonBT_Click";
 //BA.debugLine="StartActivity(listdriver)";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._listdriver.getObject()));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Runs only when exactly one device is selected, because calcul_nbre_session_selectionner enables
 * this button only for a count of 1; element 0 is that device, handed to choixsession before it
 * starts.
 */
public static String  _buttongraphique1_click() throws Exception{
 //BA.debugLine="Sub ButtonGraphique1_Click";
 //BA.debugLine="If choixsession.appareil.IsInitialized = False The";
if (mostCurrent._choixsession._appareil.IsInitialized==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLine="choixsession.appareil.Initialize";
mostCurrent._choixsession._appareil.Initialize();
 };
 //BA.debugLine="choixsession.appareil = list_des_appareils_selecti";
mostCurrent._choixsession._appareil = (b4a.ALFANO.listeappareil._appareil_)(mostCurrent._list_des_appareils_selectionnes.Get(0));
 //BA.debugLine="StartActivity(choixsession)";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._choixsession.getObject()));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Starts the settings menu as a resumable sub that waits on each dialog.
 */
public static void  _buttonsetting_click() throws Exception{
ResumableSub_ButtonSetting_Click rsub = new ResumableSub_ButtonSetting_Click(null);
rsub.resume(processBA, null);
}
/**
 * The first dialog offers five entries, and the index the user picks selects a follow-up dialog or
 * action. Any index other than 0 to 4, including a cancel, leads straight to the end state 102.
 */
public static class ResumableSub_ButtonSetting_Click extends BA.ResumableSub {
public ResumableSub_ButtonSetting_Click(b4a.ALFANO.listeappareil parent) {
this.parent = parent;
}
b4a.ALFANO.listeappareil parent;
/**
 * Dialog list, reused for the top-level menu and then rebuilt for the language choice.
 */
anywheresoftware.b4a.objects.collections.List _l = null;
/**
 * Result of the latest InputList or Msgbox dialog, read from result[0] when the sub resumes.
 */
int _res = 0;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _l2 = null;
boolean _success = false;
String _dir = "";
String _filename = "";
String _nom_session = "";
String[] _line = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
String _s = "";
/**
 * Bounds of the five-entry menu loop and the language loop, kept as fields across resume calls.
 */
int step3;
int limit3;
int step16;
int limit16;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _textreader1 = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outstr = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _instr = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Case 0 starts building the top-level menu list: one styled entry per option, each made of an
// icon and a text.
case 0:
//C
this.state = 1;
 //BA.debugLine="Dim l As List";
_l = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="l.Initialize";
_l.Initialize();
 //BA.debugLine="For i = 0 To 4";
if (true) break;

// i runs 0 to 4, and the select below picks the icon and the text index for each menu entry.
case 1:
//for
this.state = 16;
this.step3 = 1;
this.limit3 = 4;
_i = 0 ;
this.state = 103;
if (true) break;

case 103:
//C
this.state = 16;
if ((step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3)) this.state = 3;
if (true) break;

case 104:
//C
this.state = 103;
_i = ((int)(0 + _i + step3)) ;
if (true) break;

case 3:
//C
this.state = 4;
 //BA.debugLine="Dim b As Bitmap";
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLine="Dim s As String";
_s = "";
 //BA.debugLine="Select i";
if (true) break;

case 4:
//select
this.state = 15;
// switchObjectToInt returns the position of i among 0 to 4, so here the case index equals i.
switch (BA.switchObjectToInt(_i,0,1,2,3,4)) {
case 0: {
this.state = 6;
if (true) break;
}
case 1: {
this.state = 8;
if (true) break;
}
case 2: {
this.state = 10;
if (true) break;
}
case 3: {
this.state = 12;
if (true) break;
}
case 4: {
this.state = 14;
if (true) break;
}
}
if (true) break;

case 6:
//C
this.state = 15;
 //BA.debugLine="b = LoadBitmap(File.DirAssets,\"Langue_noir.png\")";
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Langue_noir.png");
 //BA.debugLine="s = codedivers.wordandroidcsv(32)";
_s = parent.mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,32);
 if (true) break;

case 8:
//C
this.state = 15;
 //BA.debugLine="b = LoadBitmap(File.DirAssets,\"Unite_vitesse_noir.";
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Unite_vitesse_noir.png");
 //BA.debugLine="s = codedivers.wordandroidcsv(29)";
_s = parent.mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,29);
 if (true) break;

case 10:
//C
this.state = 15;
 //BA.debugLine="b = LoadBitmap(File.DirAssets,\"Unite_temperature_n";
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Unite_temperature_noir.png");
 //BA.debugLine="s = codedivers.wordandroidcsv(30)";
_s = parent.mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,30);
 if (true) break;

case 12:
//C
this.state = 15;
 //BA.debugLine="b = LoadBitmap(File.DirAssets,\"Format_noir.png\")";
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Format_noir.png");
 //BA.debugLine="s = codedivers.wordandroidcsv(33)";
_s = parent.mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,33);
 if (true) break;

case 14:
//C
this.state = 15;
 //BA.debugLine="b = LoadBitmap(File.DirAssets,\"dossier_noir.png\")";
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dossier_noir.png");
 //BA.debugLine="s = codedivers.wordandroidcsv(502)";
_s = parent.mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,502);
 if (true) break;

// Each entry is an image PerX(4) square, shifted up by 12 dip times Main.scale, followed by three
// spaces and the text. At density 2 with scale 1 the shift is -24 px.
case 15:
//C
this.state = 104;
;
 //BA.debugLine="Dim cs As CSBuilder";
_cs = new anywheresoftware.b4a.objects.CSBuilder();
 //BA.debugLine="cs.Initialize.Image(b, PerXToCurrent(4), PerXToCu";
_cs.Initialize().Image((android.graphics.Bitmap)(_b.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(4,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(4,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.True).Color(anywheresoftware.b4a.keywords.Common.Colors.Transparent).Pop().VerticalAlign((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent(12)*parent.mostCurrent._main._scale)).Append(BA.ObjectToCharSequence("   "+_s)).PopAll();
 //BA.debugLine="l.Add(cs)";
_l.Add((Object)(_cs.getObject()));
 if (true) break;

// -1 means no entry is preselected and the final True lets the user dismiss the dialog; the chosen
// index comes back through the inputlist_result wait.
case 16:
//C
this.state = 17;
 //BA.debugLine="InputListAsync(l,codedivers.wordandroidcsv(140),-";
anywheresoftware.b4a.keywords.Common.InputListAsync(_l,BA.ObjectToCharSequence(parent.mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,140)),-1,processBA,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Wait For InputList_Result (Res As Int)";
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, null);
// Resumes at state 105 when InputList_Result is raised.
this.state = 105;
return;
case 105:
//C
this.state = 17;
_res = (Integer) result[0];
;
 //BA.debugLine="Select Res";
if (true) break;

case 17:
//select
this.state = 102;
// Res 0 to 4 maps to cases 0 to 4; a cancel returns a value outside that range, no case matches
// and the state set just above, 102, ends the sub.
switch (BA.switchObjectToInt(_res,0,1,2,3,4)) {
case 0: {
this.state = 19;
if (true) break;
}
case 1: {
this.state = 75;
if (true) break;
}
case 2: {
this.state = 81;
if (true) break;
}
case 3: {
this.state = 87;
if (true) break;
}
case 4: {
this.state = 93;
if (true) break;
}
}
if (true) break;

case 19:
//C
this.state = 20;
 //BA.debugLine="Dim su As StringUtils";
parent.mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
 //BA.debugLine="Dim l As List";
_l = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="l.Initialize";
_l.Initialize();
 //BA.debugLine="l = su.LoadCSV(File.DirAssets,\"WordAndroidCSV.cs";
_l = parent.mostCurrent._su.LoadCSV(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"WordAndroidCSV.csv",BA.ObjectToChar(";"));
 //BA.debugLine="Dim Line(0) As String";
_line = new String[0];
// The empty array is replaced on the next line by the first CSV row.
java.util.Arrays.fill(_line,"");
 //BA.debugLine="Line = l.Get(0)";
_line = (String[])(_l.Get(0));
 //BA.debugLine="Dim l2 As List";
_l2 = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="l2.Initialize";
_l2.Initialize();
 //BA.debugLine="For i = 1 To Line.Length - 1";
if (true) break;

case 20:
//for
this.state = 45;
this.step16 = 1;
// A row with only one field gives a limit of 0, so the loop body never runs and only the special
// languages are listed.
this.limit16 = (int) (_line.length-1);
_i = 1 ;
this.state = 106;
if (true) break;

case 106:
//C
this.state = 45;
if ((step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16)) this.state = 22;
if (true) break;

case 107:
//C
this.state = 106;
_i = ((int)(0 + _i + step16)) ;
if (true) break;

// A fresh Bitmap wrapper for each entry, so one entry's image is never carried into the next.
case 22:
//C
this.state = 23;
 //BA.debugLine="Dim b As Bitmap";
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLine="Dim s As String = Line(i)";
_s = _line[_i];
 //BA.debugLine="Select i";
if (true) break;

case 23:
//select
this.state = 44;
// Maps i 1 to 9 onto cases 0 to 8, each loading a different image from the flagsmini directory;
// any i of 10 or more goes to the default branch. For example i = 4 gives case 3, which loads the
// fourth file name in this select.
switch (BA.switchObjectToInt(_i,1,2,3,4,5,6,7,8,9)) {
case 0: {
this.state = 25;
if (true) break;
}
case 1: {
this.state = 27;
if (true) break;
}
case 2: {
this.state = 29;
if (true) break;
}
case 3: {
this.state = 31;
if (true) break;
}
case 4: {
this.state = 33;
if (true) break;
}
case 5: {
this.state = 35;
if (true) break;
}
case 6: {
this.state = 37;
if (true) break;
}
case 7: {
this.state = 39;
if (true) break;
}
case 8: {
this.state = 41;
if (true) break;
}
default: {
this.state = 43;
if (true) break;
}
}
if (true) break;

case 25:
//C
this.state = 44;
 //BA.debugLine="b = LoadBitmap(rp.GetSafeDirDefaultExternal(\"flags";
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(parent.mostCurrent._rp.GetSafeDirDefaultExternal("flagsmini"),"fr.png");
 if (true) break;

case 27:
//C
this.state = 44;
 //BA.debugLine="b = LoadBitmap(rp.GetSafeDirDefaultExternal(\"flags";
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(parent.mostCurrent._rp.GetSafeDirDefaultExternal("flagsmini"),"it.png");
 if (true) break;

case 29:
//C
this.state = 44;
 //BA.debugLine="b = LoadBitmap(rp.GetSafeDirDefaultExternal(\"flags";
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(parent.mostCurrent._rp.GetSafeDirDefaultExternal("flagsmini"),"de.png");
 if (true) break;

case 31:
//C
this.state = 44;
 //BA.debugLine="b = LoadBitmap(rp.GetSafeDirDefaultExternal(\"flags";
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(parent.mostCurrent._rp.GetSafeDirDefaultExternal("flagsmini"),"gb.png");
 if (true) break;

case 33:
//C
this.state = 44;
 //BA.debugLine="b = LoadBitmap(rp.GetSafeDirDefaultExternal(\"flags";
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(parent.mostCurrent._rp.GetSafeDirDefaultExternal("flagsmini"),"es.png");
 if (true) break;

case 35:
//C
this.state = 44;
 //BA.debugLine="b = LoadBitmap(rp.GetSafeDirDefaultExternal(\"flags";
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(parent.mostCurrent._rp.GetSafeDirDefaultExternal("flagsmini"),"pt.png");
 if (true) break;

case 37:
//C
this.state = 44;
 //BA.debugLine="b = LoadBitmap(rp.GetSafeDirDefaultExternal(\"flags";
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(parent.mostCurrent._rp.GetSafeDirDefaultExternal("flagsmini"),"nl.png");
 if (true) break;

case 39:
//C
this.state = 44;
 //BA.debugLine="b = LoadBitmap(rp.GetSafeDirDefaultExternal(\"flags";
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(parent.mostCurrent._rp.GetSafeDirDefaultExternal("flagsmini"),"se.png");
 if (true) break;

case 41:
//C
this.state = 44;
 //BA.debugLine="b = LoadBitmap(rp.GetSafeDirDefaultExternal(\"flags";
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(parent.mostCurrent._rp.GetSafeDirDefaultExternal("flagsmini"),"no.png");
 if (true) break;

case 43:
//C
this.state = 44;
 //BA.debugLine="b = LoadBitmap(rp.GetSafeDirDefaultExternal(\"flags";
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(parent.mostCurrent._rp.GetSafeDirDefaultExternal("flagsmini"),"fi.png");
 if (true) break;

// Same entry style as the top menu, but the image is PerX(4) wide and PerX(3) high.
case 44:
//C
this.state = 107;
 //BA.debugLine="Dim cs As CSBuilder";
_cs = new anywheresoftware.b4a.objects.CSBuilder();
 //BA.debugLine="cs.Initialize.Image(b, PerXToCurrent(4), PerXToCu";
_cs.Initialize().Image((android.graphics.Bitmap)(_b.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(4,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(3,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.True).Color(anywheresoftware.b4a.keywords.Common.Colors.Transparent).Pop().VerticalAlign((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent(12)*parent.mostCurrent._main._scale)).Append(BA.ObjectToCharSequence("   "+_s)).PopAll();
 //BA.debugLine="l2.Add(cs)";
_l2.Add((Object)(_cs.getObject()));
 if (true) break;

// Reads langue_special.txt line by line; ReadLine returns null at end of file, which ends the loop
// below.
case 45:
//C
this.state = 46;
 //BA.debugLine="Dim TextReader1 As TextReader";
_textreader1 = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
 //BA.debugLine="TextReader1.Initialize(File.OpenInput(File.DirAss";
_textreader1.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"langue_special.txt").getObject()));
 //BA.debugLine="Dim s As String = TextReader1.ReadLine";
_s = _textreader1.ReadLine();
 //BA.debugLine="Do While s <> Null";
if (true) break;

case 46:
//do while
this.state = 69;
// A while that breaks at once acts as the do-while test: a non-null line goes to state 48, and
// null falls to state 69.
while (_s!= null) {
this.state = 48;
if (true) break;
}
if (true) break;

case 48:
//C
this.state = 49;
 //BA.debugLine="Dim b As Bitmap";
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLine="Select s";
if (true) break;

case 49:
//select
this.state = 68;
// Each line is matched by its exact text; a line with any extra character, such as a trailing
// space, matches none of the cases.
switch (BA.switchObjectToInt(_s,"Magyar","日本の","ελληνικά","русский","中国","ไทย","polski","عرب","Dansk")) {
case 0: {
this.state = 51;
if (true) break;
}
case 1: {
this.state = 53;
if (true) break;
}
case 2: {
this.state = 55;
if (true) break;
}
case 3: {
this.state = 57;
if (true) break;
}
case 4: {
this.state = 59;
if (true) break;
}
case 5: {
this.state = 61;
if (true) break;
}
case 6: {
this.state = 63;
if (true) break;
}
case 7: {
this.state = 65;
if (true) break;
}
case 8: {
this.state = 67;
if (true) break;
}
}
if (true) break;

case 51:
//C
this.state = 68;
 //BA.debugLine="b = LoadBitmap(rp.GetSafeDirDefaultExternal(\"flags";
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(parent.mostCurrent._rp.GetSafeDirDefaultExternal("flagsmini"),"hu.png");
 if (true) break;

case 53:
//C
this.state = 68;
 //BA.debugLine="b = LoadBitmap(rp.GetSafeDirDefaultExternal(\"flags";
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(parent.mostCurrent._rp.GetSafeDirDefaultExternal("flagsmini"),"jp.png");
 if (true) break;

case 55:
//C
this.state = 68;
 //BA.debugLine="b = LoadBitmap(rp.GetSafeDirDefaultExternal(\"flags";
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(parent.mostCurrent._rp.GetSafeDirDefaultExternal("flagsmini"),"gr.png");
 if (true) break;

case 57:
//C
this.state = 68;
 //BA.debugLine="b = LoadBitmap(rp.GetSafeDirDefaultExternal(\"flags";
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(parent.mostCurrent._rp.GetSafeDirDefaultExternal("flagsmini"),"ru.png");
 if (true) break;

case 59:
//C
this.state = 68;
 //BA.debugLine="b = LoadBitmap(rp.GetSafeDirDefaultExternal(\"flags";
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(parent.mostCurrent._rp.GetSafeDirDefaultExternal("flagsmini"),"cn.png");
 if (true) break;

case 61:
//C
this.state = 68;
 //BA.debugLine="b = LoadBitmap(rp.GetSafeDirDefaultExternal(\"flags";
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(parent.mostCurrent._rp.GetSafeDirDefaultExternal("flagsmini"),"th.png");
 if (true) break;

case 63:
//C
this.state = 68;
 //BA.debugLine="b = LoadBitmap(rp.GetSafeDirDefaultExternal(\"flags";
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(parent.mostCurrent._rp.GetSafeDirDefaultExternal("flagsmini"),"pl.png");
 if (true) break;

case 65:
//C
this.state = 68;
 //BA.debugLine="b = LoadBitmap(rp.GetSafeDirDefaultExternal(\"flags";
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(parent.mostCurrent._rp.GetSafeDirDefaultExternal("flagsmini"),"sa.png");
 if (true) break;

case 67:
//C
this.state = 68;
 //BA.debugLine="b = LoadBitmap(rp.GetSafeDirDefaultExternal(\"flags";
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(parent.mostCurrent._rp.GetSafeDirDefaultExternal("flagsmini"),"dk.png");
 if (true) break;

// Adds the entry, reads the next line and returns to the loop test at state 46.
case 68:
//C
this.state = 46;
 //BA.debugLine="Dim cs As CSBuilder";
_cs = new anywheresoftware.b4a.objects.CSBuilder();
 //BA.debugLine="cs.Initialize.Image(b, PerXToCurrent(4), PerXToCu";
_cs.Initialize().Image((android.graphics.Bitmap)(_b.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(4,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(3,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.True).Color(anywheresoftware.b4a.keywords.Common.Colors.Transparent).Pop().VerticalAlign((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent(12)*parent.mostCurrent._main._scale)).Append(BA.ObjectToCharSequence("   "+_s)).PopAll();
 //BA.debugLine="l2.Add(cs)";
_l2.Add((Object)(_cs.getObject()));
 //BA.debugLine="s = TextReader1.ReadLine";
_s = _textreader1.ReadLine();
 if (true) break;

// The preselected position is Main.configuration.language parsed as a number, and because the CSV
// names come first, a stored language code equals its position in the list. A value that is not a
// number makes parseDouble throw.
case 69:
//C
this.state = 70;
 //BA.debugLine="TextReader1.Close";
_textreader1.Close();
 //BA.debugLine="InputListAsync(l2,codedivers.wordandroidcsv(32),";
anywheresoftware.b4a.keywords.Common.InputListAsync(_l2,BA.ObjectToCharSequence(parent.mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,32)),(int) (Double.parseDouble(parent.mostCurrent._main._configuration.language)),processBA,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Wait For InputList_Result (Res As Int)";
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 108;
return;
case 108:
//C
this.state = 70;
_res = (Integer) result[0];
;
 //BA.debugLine="If Res <> DialogResponse.CANCEL Then";
if (true) break;

case 70:
//C
this.state = 73;
// Only a choice other than cancel changes the configuration.
if (_res!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 72;
}if (true) break;

// The chosen position is stored as text and saved. The header and title are rebuilt so their
// wordandroidcsv texts are read again; the existing rows are not redrawn.
case 72:
//C
this.state = 73;
 //BA.debugLine="Main.configuration.language = Res";
parent.mostCurrent._main._configuration.language = BA.NumberToString(_res);
 //BA.debugLine="saveparametre.save_configuration";
parent.mostCurrent._saveparametre._save_configuration(mostCurrent.activityBA);
 //BA.debugLine="affichage_entete_session";
_affichage_entete_session();
 //BA.debugLine="LabelTitre.Text = codedivers.wordandroidcsv(127)";
parent.mostCurrent._labeltitre.setText(BA.ObjectToCharSequence(parent.mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,127)));
 if (true) break;

case 73:
//C
this.state = 102;
;
 //BA.debugLine="Case 1 ' km / mph";
if (true) break;

// Speed unit: two entries with the current Unit_kmh_mph preselected, so 0 keeps km/h and 1 keeps
// mph.
case 75:
//C
this.state = 76;
 //BA.debugLine="Dim l2 As List";
_l2 = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="l2.Initialize";
_l2.Initialize();
 //BA.debugLine="l2.Add(\"km/h\")";
_l2.Add((Object)("km/h"));
 //BA.debugLine="l2.Add(\"mph\")";
_l2.Add((Object)("mph"));
 //BA.debugLine="InputListAsync(l2,codedivers.wordandroidcsv(29),M";
anywheresoftware.b4a.keywords.Common.InputListAsync(_l2,BA.ObjectToCharSequence(parent.mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,29)),parent.mostCurrent._main._configuration.Unit_kmh_mph,processBA,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Wait For InputList_Result (Res As Int)";
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 109;
return;
case 109:
//C
this.state = 76;
_res = (Integer) result[0];
;
 //BA.debugLine="If Res <> DialogResponse.CANCEL Then";
if (true) break;

case 76:
//C
this.state = 79;
if (_res!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 78;
}if (true) break;

// The list index is stored directly as the unit code and saved at once.
case 78:
//C
this.state = 79;
 //BA.debugLine="Main.configuration.Unit_kmh_mph = Res";
parent.mostCurrent._main._configuration.Unit_kmh_mph = (int) (_res);
 //BA.debugLine="saveparametre.save_configuration";
parent.mostCurrent._saveparametre._save_configuration(mostCurrent.activityBA);
 if (true) break;

case 79:
//C
this.state = 102;
;
 //BA.debugLine="Case 2 ' degré c / f";
if (true) break;

// Temperature unit: same pattern as the speed unit, storing 0 or 1 in Unit_Degree_fahrenheit.
case 81:
//C
this.state = 82;
 //BA.debugLine="Dim l2 As List";
_l2 = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="l2.Initialize";
_l2.Initialize();
 //BA.debugLine="l2.Add(\"°C\")";
_l2.Add((Object)("°C"));
 //BA.debugLine="l2.Add(\"°F\")";
_l2.Add((Object)("°F"));
 //BA.debugLine="InputListAsync(l2,codedivers.wordandroidcsv(30),M";
anywheresoftware.b4a.keywords.Common.InputListAsync(_l2,BA.ObjectToCharSequence(parent.mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,30)),parent.mostCurrent._main._configuration.Unit_Degree_fahrenheit,processBA,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Wait For InputList_Result (Res As Int)";
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 110;
return;
case 110:
//C
this.state = 82;
_res = (Integer) result[0];
;
 //BA.debugLine="If Res <> DialogResponse.CANCEL Then";
if (true) break;

case 82:
//C
this.state = 85;
if (_res!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 84;
}if (true) break;

case 84:
//C
this.state = 85;
 //BA.debugLine="Main.configuration.Unit_Degree_fahrenheit = Res";
parent.mostCurrent._main._configuration.Unit_Degree_fahrenheit = (int) (_res);
 //BA.debugLine="saveparametre.save_configuration";
parent.mostCurrent._saveparametre._save_configuration(mostCurrent.activityBA);
 if (true) break;

case 85:
//C
this.state = 102;
;
 //BA.debugLine="Case 3 ' format Date";
if (true) break;

// Date and time format: ten entries, five in 24h form and then the same five in 12h form, so index
// n + 5 is the 12h form of index n; the index is stored in format_date_heure.
case 87:
//C
this.state = 88;
 //BA.debugLine="Dim l2 As List";
_l2 = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="l2.Initialize";
_l2.Initialize();
 //BA.debugLine="l2.Add(\"24h - D/M/Y\")";
_l2.Add((Object)("24h - D/M/Y"));
 //BA.debugLine="l2.Add(\"24h - D/Y/M\")";
_l2.Add((Object)("24h - D/Y/M"));
 //BA.debugLine="l2.Add(\"24h - M/D/Y\")";
_l2.Add((Object)("24h - M/D/Y"));
 //BA.debugLine="l2.Add(\"24h - M/Y/D\")";
_l2.Add((Object)("24h - M/Y/D"));
 //BA.debugLine="l2.Add(\"24h - Y/M/D\")";
_l2.Add((Object)("24h - Y/M/D"));
 //BA.debugLine="l2.Add(\"12h - D/M/Y\")";
_l2.Add((Object)("12h - D/M/Y"));
 //BA.debugLine="l2.Add(\"12h - D/Y/M\")";
_l2.Add((Object)("12h - D/Y/M"));
 //BA.debugLine="l2.Add(\"12h - M/D/Y\")";
_l2.Add((Object)("12h - M/D/Y"));
 //BA.debugLine="l2.Add(\"12h - M/Y/D\")";
_l2.Add((Object)("12h - M/Y/D"));
 //BA.debugLine="l2.Add(\"12h - Y/M/D\")";
_l2.Add((Object)("12h - Y/M/D"));
 //BA.debugLine="InputListAsync(l2,codedivers.wordandroidcsv(33),M";
anywheresoftware.b4a.keywords.Common.InputListAsync(_l2,BA.ObjectToCharSequence(parent.mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,33)),parent.mostCurrent._main._configuration.format_date_heure,processBA,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Wait For InputList_Result (Res As Int)";
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 111;
return;
case 111:
//C
this.state = 88;
_res = (Integer) result[0];
;
 //BA.debugLine="If Res <> DialogResponse.CANCEL Then";
if (true) break;

case 88:
//C
this.state = 91;
if (_res!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 90;
}if (true) break;

case 90:
//C
this.state = 91;
 //BA.debugLine="Main.configuration.format_date_heure = Res";
parent.mostCurrent._main._configuration.format_date_heure = (int) (_res);
 //BA.debugLine="saveparametre.save_configuration";
parent.mostCurrent._saveparametre._save_configuration(mostCurrent.activityBA);
 if (true) break;

case 91:
//C
this.state = 102;
;
 //BA.debugLine="Case 4   ' \"importer un CSV dans le dossier téléch";
if (true) break;

// Import: opens the system content chooser filtered on the CSV MIME type and waits for cc_result.
case 93:
//C
this.state = 94;
 //BA.debugLine="cc.Initialize(\"CC\")";
parent.mostCurrent._cc.Initialize("CC");
 //BA.debugLine="cc.Show(\"text/comma-separated-values\", codedivers";
parent.mostCurrent._cc.Show(processBA,"text/comma-separated-values",parent.mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,502));
 //BA.debugLine="Wait For cc_Result (Success As Boolean,dir As Str";
anywheresoftware.b4a.keywords.Common.WaitFor("cc_result", processBA, this, null);
this.state = 112;
return;
// cc_result delivers Success, the directory and the file name in that order in the result array.
case 112:
//C
this.state = 94;
_success = (Boolean) result[0];
_dir = (String) result[1];
_filename = (String) result[2];
;
 //BA.debugLine="If Success Then";
if (true) break;

case 94:
//C
this.state = 101;
if (_success) { 
this.state = 96;
}if (true) break;

// The name returned by getfileinfobyindex for the chosen file becomes the target file name in the
// external directory.
case 96:
//C
this.state = 97;
 //BA.debugLine="Log(dir)";
anywheresoftware.b4a.keywords.Common.LogImpl("07733443",_dir,0);
 //BA.debugLine="Log(filename)";
anywheresoftware.b4a.keywords.Common.LogImpl("07733444",_filename,0);
 //BA.debugLine="Dim nom_session As String = \"\"";
_nom_session = "";
 //BA.debugLine="nom_session = codedivers.getfileinfobyindex(file";
_nom_session = parent.mostCurrent._codedivers._getfileinfobyindex(mostCurrent.activityBA,_filename);
 //BA.debugLine="If nom_session.SubString2(0,2) = \"SN\" And nom_se";
if (true) break;

case 97:
//C
this.state = 100;
// The name is accepted only if it starts with "SN", contains "_" and ends with ".csv"; the delete
// routine uses the same prefix and extension when it looks for session files.
if ((_nom_session.substring(0,2)).equals("SN") && (_nom_session.contains("_")) && (_nom_session.endsWith(".csv"))) { 
this.state = 99;
}if (true) break;

// Opening the output with Append False replaces any existing file of that name, then Copy2 streams
// the whole chosen file into it.
case 99:
//C
this.state = 100;
 //BA.debugLine="Dim outstr As OutputStream";
_outstr = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
 //BA.debugLine="outstr = File.OpenOutput(rp.GetSafeDirDefaultExte";
_outstr = anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent.mostCurrent._rp.GetSafeDirDefaultExternal(""),_nom_session,anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Dim instr As InputStream";
_instr = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
 //BA.debugLine="instr = File.OpenInput(dir, filename)";
_instr = anywheresoftware.b4a.keywords.Common.File.OpenInput(_dir,_filename);
 //BA.debugLine="File.Copy2(instr, outstr)";
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_instr.getObject()),(java.io.OutputStream)(_outstr.getObject()));
 //BA.debugLine="outstr.Close";
_outstr.Close();
 if (true) break;

// Runs whether or not a file was copied, so the device list is reloaded and redrawn after any
// successful pick.
case 100:
//C
this.state = 101;
;
 //BA.debugLine="Log(nom_session)";
anywheresoftware.b4a.keywords.Common.LogImpl("07733462",_nom_session,0);
 //BA.debugLine="codedivers.recuperation_de_tout_les_appareils";
parent.mostCurrent._codedivers._recuperation_de_tout_les_appareils(mostCurrent.activityBA);
 //BA.debugLine="affichage_des_appareils";
_affichage_des_appareils();
 if (true) break;

case 101:
//C
this.state = 102;
;
 if (true) break;

case 102:
//C
this.state = -1;
;
 //BA.debugLine="End Sub";
if (true) break;
}
}
}
}
/**
 * Starts the delete flow as a resumable sub, with a confirmation first.
 */
public static void  _buttonsupprimer_click() throws Exception{
ResumableSub_ButtonSupprimer_Click rsub = new ResumableSub_ButtonSupprimer_Click(null);
rsub.resume(processBA, null);
}
/**
 * For each selected device, deletes every session CSV in the external directory whose first row
 * names that device's pilot, then reloads, sorts and redraws the list.
 */
public static class ResumableSub_ButtonSupprimer_Click extends BA.ResumableSub {
public ResumableSub_ButtonSupprimer_Click(b4a.ALFANO.listeappareil parent) {
this.parent = parent;
}
b4a.ALFANO.listeappareil parent;
/**
 * _res holds the dialog answer; only DialogResponse.POSITIVE lets the deletion run.
 */
int _res = 0;
int _i = 0;
b4a.ALFANO.listeappareil._appareil_ _appareil = null;
String _nom_du_pilote_a_supprimer = "";
anywheresoftware.b4a.objects.collections.List _listsession = null;
int _z = 0;
String _nomfichier = "";
anywheresoftware.b4a.objects.collections.List _session = null;
String[] _line = null;
/**
 * Bounds of the outer loop over selected devices and the inner loop over files, kept as fields
 * across resume calls.
 */
int step2;
int limit2;
int step17;
int limit17;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Confirmation dialog with a title, a message, a positive and a negative button from
// wordandroidcsv, and an icon from the assets; the True argument lets it be dismissed.
case 0:
//C
this.state = 1;
 //BA.debugLine="Msgbox2Async(codedivers.wordandroidcsv(427), code";
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,427)),BA.ObjectToCharSequence(parent.mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,60)),parent.mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,40),"",parent.mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,42),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"attention.png"),processBA,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Wait For Msgbox_Result (Res As Int)";
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 27;
return;
case 27:
//C
this.state = 1;
_res = (Integer) result[0];
;
 //BA.debugLine="If Res = DialogResponse.POSITIVE Then";
if (true) break;

case 1:
//if
this.state = 26;
// Any answer other than POSITIVE, including dismissing the dialog, jumps to state 26 and nothing
// is deleted.
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

// The 200 ms Sleep lets the progress dialog appear before the file work. The dialog is hidden
// later by affichage_des_appareils, which shows its own dialog first.
case 3:
//C
this.state = 4;
 //BA.debugLine="Common.ProgressDialogShow(codedivers.wordandroidc";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(parent.mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,72)));
 //BA.debugLine="Sleep(200)";
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,200);
this.state = 28;
return;
case 28:
//C
this.state = 4;
;
 //BA.debugLine="For i = 0 To list_des_appareils_selectionnes.Size";
if (true) break;

case 4:
//for
this.state = 25;
this.step2 = 1;
// The button is enabled only with at least one selection, so the limit is normally 0 or more; an
// empty list would skip straight to the redraw.
this.limit2 = (int) (parent.mostCurrent._list_des_appareils_selectionnes.getSize()-1);
_i = 0 ;
this.state = 29;
if (true) break;

case 29:
//C
this.state = 25;
if ((step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2)) this.state = 6;
if (true) break;

case 30:
//C
this.state = 29;
_i = ((int)(0 + _i + step2)) ;
if (true) break;

// The directory is listed again for each selected device, so files deleted for an earlier device
// are not seen again.
case 6:
//C
this.state = 7;
 //BA.debugLine="Dim appareil As _appareil_";
_appareil = new b4a.ALFANO.listeappareil._appareil_();
 //BA.debugLine="appareil.Initialize";
_appareil.Initialize();
 //BA.debugLine="appareil = list_des_appareils_selectionnes.Get(i";
_appareil = (b4a.ALFANO.listeappareil._appareil_)(parent.mostCurrent._list_des_appareils_selectionnes.Get(_i));
 //BA.debugLine="Dim nom_du_pilote_a_supprimer As String = \"\"";
_nom_du_pilote_a_supprimer = "";
 //BA.debugLine="nom_du_pilote_a_supprimer = appareil.nom_du_pile";
_nom_du_pilote_a_supprimer = _appareil.nom_du_pilote;
 //BA.debugLine="Dim listsession As List";
_listsession = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="listsession.Initialize";
_listsession.Initialize();
 //BA.debugLine="listsession = File.ListFiles(rp.GetSafeDirDefaul";
_listsession = anywheresoftware.b4a.keywords.Common.File.ListFiles(parent.mostCurrent._rp.GetSafeDirDefaultExternal(""));
 //BA.debugLine="For z = 0 To listsession.Size - 1";
if (true) break;

case 7:
//for
this.state = 24;
this.step17 = 1;
this.limit17 = (int) (_listsession.getSize()-1);
_z = 0 ;
this.state = 31;
if (true) break;

case 31:
//C
this.state = 24;
if ((step17 > 0 && _z <= limit17) || (step17 < 0 && _z >= limit17)) this.state = 9;
if (true) break;

case 32:
//C
this.state = 31;
_z = ((int)(0 + _z + step17)) ;
if (true) break;

case 9:
//C
this.state = 10;
 //BA.debugLine="Dim nomfichier As String = \"\"";
_nomfichier = "";
 //BA.debugLine="nomfichier = listsession.Get(z)";
_nomfichier = BA.ObjectToString(_listsession.Get(_z));
 //BA.debugLine="If nomfichier.EndsWith(\".csv\") And nomfichier.Sta";
if (true) break;

case 10:
//if
this.state = 23;
// Only names ending in ".csv" and starting with "SN" are opened; other files are left alone.
if (_nomfichier.endsWith(".csv") && _nomfichier.startsWith("SN")) { 
this.state = 12;
}if (true) break;

// Reads the whole file with a comma separator to get its first row.
case 12:
//C
this.state = 13;
 //BA.debugLine="Dim SESSION As List";
_session = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="SESSION = su.LoadCSV(rp.GetSafeDirDefaultExterna";
_session = parent.mostCurrent._su.LoadCSV(parent.mostCurrent._rp.GetSafeDirDefaultExternal(""),_nomfichier,BA.ObjectToChar(","));
 //BA.debugLine="Dim line(0) As String";
_line = new String[0];
java.util.Arrays.fill(_line,"");
 //BA.debugLine="line = SESSION.Get(0)";
_line = (String[])(_session.Get(0));
 //BA.debugLine="If nom_du_pilote_a_supprimer = line(5) Then";
if (true) break;

case 13:
//if
this.state = 22;
// Matching is on pilot name alone, so files carrying that name under any serial number are deleted
// as well.
if ((_nom_du_pilote_a_supprimer).equals(_line[5])) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
 //BA.debugLine="If File.Delete(rp.GetSafeDirDefaultExternal(\"\")";
if (true) break;

case 16:
//if
this.state = 21;
// A failed delete is only logged and the loop goes on to the next file.
if (anywheresoftware.b4a.keywords.Common.File.Delete(parent.mostCurrent._rp.GetSafeDirDefaultExternal(""),_nomfichier)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
//C
this.state = 21;
 //BA.debugLine="Log(\"error effacement\")";
anywheresoftware.b4a.keywords.Common.LogImpl("07602217","error effacement",0);
 if (true) break;

case 20:
//C
this.state = 21;
 //BA.debugLine="Log(\"Effacement : \"&nomfichier)";
anywheresoftware.b4a.keywords.Common.LogImpl("07602219","Effacement : "+_nomfichier,0);
 if (true) break;

case 21:
//C
this.state = 22;
;
 if (true) break;

case 22:
//C
this.state = 23;
;
 if (true) break;

case 23:
//C
this.state = 32;
;
 if (true) break;

case 24:
//C
this.state = 30;
;
 if (true) break;

// After every device has been processed, the rows are cleared and the list reloaded and sorted as
// in Activity_Resume. The redraw then recounts the selection from the reloaded list.
case 25:
//C
this.state = 26;
 //BA.debugLine="pnl_session_dans_le_chrono.RemoveAllViews";
parent.mostCurrent._pnl_session_dans_le_chrono.RemoveAllViews();
 //BA.debugLine="codedivers.recuperation_de_tout_les_appareils";
parent.mostCurrent._codedivers._recuperation_de_tout_les_appareils(mostCurrent.activityBA);
 //BA.debugLine="codedivers.liste_appareil.SortType(\"nom_du_pilo";
parent.mostCurrent._codedivers._liste_appareil.SortType("nom_du_pilote",anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="affichage_des_appareils";
_affichage_des_appareils();
 if (true) break;

case 26:
//C
this.state = -1;
;
 //BA.debugLine="End Sub";
if (true) break;
}
}
}
}
/**
 * Rebuilds list_des_appareils_selectionnes and the count by scanning every device in
 * liste_appareil order. The delete button is enabled for one or more selections and the chart
 * button for exactly one; with two selected, only delete is enabled.
 */
public static String  _calcul_nbre_session_selectionner() throws Exception{
b4a.ALFANO.listeappareil._appareil_ _appareil = null;
int _i = 0;
 //BA.debugLine="Sub calcul_nbre_session_selectionner";
 //BA.debugLine="nbre_d_appareil_selectionnees = 0";
_nbre_d_appareil_selectionnees = 0;
 //BA.debugLine="If list_des_appareils_selectionnes.IsInitialized =";
if (mostCurrent._list_des_appareils_selectionnes.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLine="list_des_appareils_selectionnes.Initialize";
mostCurrent._list_des_appareils_selectionnes.Initialize();
 };
 //BA.debugLine="list_des_appareils_selectionnes.Clear";
mostCurrent._list_des_appareils_selectionnes.Clear();
 //BA.debugLine="For i=0 To codedivers.liste_appareil.Size -1";
{
// An empty device list leaves the count at 0, so both buttons end disabled.
final int step2 = 1;
final int limit2 = (int) (mostCurrent._codedivers._liste_appareil.getSize()-1);
_i = 0 ;
for (;_i <= limit2 ;_i = _i + step2 ) {
 //BA.debugLine="Dim appareil As _appareil_";
_appareil = new b4a.ALFANO.listeappareil._appareil_();
 //BA.debugLine="appareil.Initialize";
_appareil.Initialize();
 //BA.debugLine="appareil = codedivers.liste_appareil.Get(i)";
_appareil = (b4a.ALFANO.listeappareil._appareil_)(mostCurrent._codedivers._liste_appareil.Get(_i));
 //BA.debugLine="If appareil.selectionner = True Then";
if (_appareil.selectionner==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLine="nbre_d_appareil_selectionnees = nbre_d_appareil_";
_nbre_d_appareil_selectionnees = (int) (_nbre_d_appareil_selectionnees+1);
 //BA.debugLine="list_des_appareils_selectionnes.Add(appareil)";
mostCurrent._list_des_appareils_selectionnes.Add((Object)(_appareil));
 };
 }
};
 //BA.debugLine="If nbre_d_appareil_selectionnees > 0 Then";
if (_nbre_d_appareil_selectionnees>0) { 
 //BA.debugLine="ButtonSupprimer.Enabled = True";
mostCurrent._buttonsupprimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
 //BA.debugLine="ButtonSupprimer.Enabled = False";
mostCurrent._buttonsupprimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLine="If nbre_d_appareil_selectionnees = 1 Then";
if (_nbre_d_appareil_selectionnees==1) { 
 //BA.debugLine="ButtonGraphique1.Enabled = True";
mostCurrent._buttongraphique1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
 //BA.debugLine="ButtonGraphique1.Enabled = False";
mostCurrent._buttongraphique1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Runs through initializeGlobals on each new activity instance, before activity_create. It resets
 * the counters and creates fresh wrappers, and LoadLayout in Activity_Create later attaches the
 * layout views.
 */
public static String  _globals() throws Exception{
 //BA.debugLine="Sub Globals";
 //BA.debugLine="Dim rp As RuntimePermissions : Private su As Strin";
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
 //BA.debugLine="Dim rp As RuntimePermissions : Private su As Strin";
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
 //BA.debugLine="Dim derniere_session As _appareil_";
mostCurrent._derniere_session = new b4a.ALFANO.listeappareil._appareil_();
// Three clickable labels per row; appareil_click's index formula and loop bound depend on this
// value.
_nbre_colonne = 3;
_height = 0;
_height_isolation = 0;
 //BA.debugLine="Private ScrollViewSession As ScrollView";
mostCurrent._scrollviewsession = new anywheresoftware.b4a.objects.ScrollViewWrapper();
 //BA.debugLine="Private ScrollViewEnteteSession As ScrollView";
mostCurrent._scrollviewentetesession = new anywheresoftware.b4a.objects.ScrollViewWrapper();
 //BA.debugLine="Private Pnl_session_dans_le_chrono As Panel";
mostCurrent._pnl_session_dans_le_chrono = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private Pnl_session_entete_dans_le_chrono As Panel";
mostCurrent._pnl_session_entete_dans_le_chrono = new anywheresoftware.b4a.objects.PanelWrapper();
_nbre_d_appareil_affichee = 0;
_nbre_d_appareil_selectionnees = 0;
 //BA.debugLine="Dim list_des_appareils_selectionnes As List";
mostCurrent._list_des_appareils_selectionnes = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="Private ButtonGraphique1 As Button";
mostCurrent._buttongraphique1 = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="Private ButtonSetting As Button";
mostCurrent._buttonsetting = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="Private ButtonSupprimer As Button";
mostCurrent._buttonsupprimer = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="Private ImageViewAlfano As ImageView";
mostCurrent._imageviewalfano = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLine="Private LabelFlecheBas As Label";
mostCurrent._labelflechebas = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private LabelFlecheHaut As Label";
mostCurrent._labelflechehaut = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private LabelTitre As Label";
mostCurrent._labeltitre = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private PanelChoixSession As Panel";
mostCurrent._panelchoixsession = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private PanelSetup As Panel";
mostCurrent._panelsetup = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private ButtonBT As Button";
mostCurrent._buttonbt = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="End Sub";
return "";
}
/**
 * The list result is taken by the Wait For calls in ButtonSetting; this sub does nothing itself.
 */
public static void  _inputlist_result(int _res) throws Exception{
 //BA.debugLine="Sub InputList_Result (Res As Int)";
 //BA.debugLine="End Sub";
}
/**
 * The chooser result is taken by the Wait For in ButtonSetting; this sub does nothing itself.
 */
public static void  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
}
/**
 * Runs once per process; the chooser is static, so the same instance serves every activity
 * instance.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLine="Sub Process_Globals";
 //BA.debugLine="Private cc As ContentChooser";
_cc = new anywheresoftware.b4a.phone.Phone.ContentChooser();
 //BA.debugLine="End Sub";
return "";
}
/**
 * The confirmation result is taken by the Wait For in ButtonSupprimer; this sub does nothing
 * itself.
 */
public static void  _msgbox_result(int _res) throws Exception{
 //BA.debugLine="Sub Msgbox_Result(Result As Int)";
 //BA.debugLine="End Sub";
}

/**
 * Android entry point. It creates processBA once per process, finishes an older instance left in
 * previousOne, and sets up the window and the root layout. The BASIC-side create waits until the
 * layout has been measured by WaitForLayout.
 */
public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // processBA is static, so it is built only on the first creation in a process, and the
        // hook subs and the device density are registered then.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "b4a.ALFANO", "b4a.ALFANO.listeappareil");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// previousOne is only set when an instance paused without finishing, so this closes
			// that older instance when a new one starts.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (listeappareil).");
				p.finish();
			}
		}
		// The activity counts as paused until afterFirstLayout has raised activity_create.
		processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, which is why these run first.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		// Clears the shared activity context until afterFirstLayout sets the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;		
        // The first check is posted after 5 ms only when startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then fixes the layout params to
	 * the measured size and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent is null after onPause, so a check that is still pending does nothing
			// once the activity has paused.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity context and the activity wrapper, runs process and activity globals,
	 * then raises activity_create followed by activity_resume. An instance that is no longer
	 * mostCurrent stops at either check.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.ALFANO", "b4a.ALFANO.listeappareil");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The view id counter is reset so views created by this instance are numbered from the
        // start again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "b4a.ALFANO.listeappareil", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (listeappareil) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Activity_create may have led to another instance becoming current, in which case this
		// one does not raise resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (listeappareil) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection, so onCreateOptionsMenu runs again
        // with the menu items added during create.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * Collects menu items before the menu exists; onCreateOptionsMenu turns them into Android menu
	 * items.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * The home button is enabled through reflection only when an activity_actionbarhomeclick sub
	 * exists. A hook that returns true takes over the whole menu, and without collected items no
	 * menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
			return false;
		for (final B4AMenuItem mi : menuItems) {
			android.view.MenuItem menuitem = menu.add(mi.title);
			if (mi.drawable != null)
				menuitem.setIcon(mi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Items flagged addToBar are shown in the action bar when there is room.
                    if (mi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuitem, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lower-cased so the raised event is eventname_click in lower case.
			menuitem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick; other items use their own click
    // listeners.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
     else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's eventName_click event with the item title as sender and always reports the
	 * click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return listeappareil.class;
	}
    /**
     * Caches whether the key subs exist so subExists runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * The hook gets the first chance at a key. Then, when an activity_keypress sub exists, Back on
	 * API 18 and later is deferred to a posted runnable and reported as handled, while other keys
	 * run the event directly.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && 
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress. A null or true result consumes the key; a false result on Back
	 * finishes the activity; any other key falls through to the default handling.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Same pattern as onKeyDown for activity_keyup, without the Back special case.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so later getIntent calls see it.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing before creation is complete or for an instance that is not current. Otherwise
     * it dismisses open message boxes, raises activity_pause with isFinishing as UserClosed, and
     * unless dontPause is set, marks the process paused and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (listeappareil) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (listeappareil) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
 /**
  * activityBA is null during the first creation, when afterFirstLayout raises resume itself, so
  * the resume message is posted only for later resumes.
  */
 @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a queued message does not keep a finished activity alive; it
     * raises activity_resume only if that activity is still mostCurrent when it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (listeappareil) Resume **");
            if (mostCurrent != activity.get())
                return;
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Passes the result to processBA for pending result callbacks, then to the hook without the
	 * data intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, which is _globals above, for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Any reflection failure is rethrown unchecked, so a failure here stops afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
		// the main module initializes the process globals of every module
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Pairs each permission with its grant result by position; the event is raised through the
	 * thread-safe path.
	 */
	public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			// One event is raised per permission.
			if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

}
