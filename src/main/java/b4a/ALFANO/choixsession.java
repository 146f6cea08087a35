/*
 * Lists the recorded session files for one device and driver, newest first, and lets the user
 * select rows, write a comment per session, open one session in the graph screen, or share or
 * delete the files. Activity creation builds a fixed header and a scrolling list.
 * _recuperation_des_sessions scans the app's external folder and turns each matching CSV header
 * into a _session_; the list is sorted by datelong, and _affichage_des_sessions builds one row of
 * views per session. Every row view carries its session in its tag, so click and focus handlers
 * get the session back from the sender, and _calcul_nbre_session_selectionner derives the selected
 * list and the button states from the sessions' selectionner flags. Comments are written back into
 * field 15 of a file's first CSV row when the edit field loses focus or the screen is left; the
 * rest maps Android lifecycle, key, menu and permission callbacks onto B4A events.
 */
package b4a.ALFANO;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * All event subs below are static and reach views and lists through mostCurrent, so they act on
 * whichever instance is current; mostCurrent is cleared in onPause (unless dontPause) and set
 * again in onCreate and onResume.
 */
public class choixsession extends Activity implements B4AActivity{
	public static choixsession mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout; onCreate resets it so each new instance
	 * waits for its own first layout before activity_create runs.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; afterFirstLayout
	 * passes it as the FirstTime argument and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate and kept for the life of the process; a non-null value is how
	 * later onCreate calls know an earlier instance may still exist.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it so at most one live instance remains.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
      /**
       * Cached results of subExists lookups; null means the lookup has not been done yet, so it
       * runs only once per instance.
       */
      private Boolean onKeyUpSubExist = null;
      private Boolean onKeySubExist = null;
    
/**
 * Per-lap record type; only its shape and defaults are defined here.
 */
public static class _lap_{
public boolean IsInitialized;
     public String temps_au_tour;
     public String[] string_temps_partiel;
     public String[] temps_partiel;
     public int numero_meilleur_tour;
     public int[] mini_sensor;
     public int[] maxi_sensor;
     public String[] point_vitesse;
/**
 * Arrays get fixed sizes: 10 partial-time and sensor min/max slots and 6 speed points. The string
 * arrays are filled with empty strings so reads after Initialize never see null, and the int
 * arrays start at 0.
 */
public void Initialize() {
IsInitialized = true;
        temps_au_tour = "";
        string_temps_partiel = new String[10];
        java.util.Arrays.fill(string_temps_partiel,"");
        temps_partiel = new String[10];
        java.util.Arrays.fill(temps_partiel,"");
        numero_meilleur_tour = 0;
        mini_sensor = new int[10];
        maxi_sensor = new int[10];
        point_vitesse = new String[6];
        java.util.Arrays.fill(point_vitesse,"");
}
    /**
     * Renders the fields through the B4A runtime's generic type printer, which is what log output
     * of this type shows.
     */
    @Override
	 public String toString() {
       return BA.TypeToString(this, false);
	}}
/**
 * One recorded session as listed on this screen; _recuperation_des_sessions fills the header
 * fields from a CSV file, and the display, selection and comment code then share the same object
 * through view tags.
 */
public static class _session_{
public boolean IsInitialized;
     public int numero_du_meilleur_tour;
     /**
      * Used as a state string, not a flag: "" at start, "En cours" while the comment field has
      * focus, "fini" after the comment was saved.
      */
     public String HasFocus;
     public String commentaire;
     public String duree_de_la_session;
     public String type_alfano;
     public String type_de_champs;
     public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper volant;
     public String string_time_best_lap;
     public String divers;
     public String annee;
     public int ordre_selection;
     public String tps_theorique;
     public int couleur;
     public int max_rpm_en_max_speed;
     public int gear_en_max_speed;
     public float valeur_speed_correction;
     public int lap_en_cours;
     public String time_best_lap;
     public int nombre_de_champs;
     public anywheresoftware.b4a.objects.collections.List liste_des_tours_totals;
     public boolean filtree;
     public String namefolder;
     public String namefile;
     public int ligne_total;
     /**
      * Zero-based position of the session's row on screen, set when the row is built;
      * session_click multiplies it by the views-per-row stride to find the row's labels.
      */
     public int ligne_trie;
     /**
      * Toggled by session_click; reset to false for every session each time the folder is re-read.
      */
     public boolean selectionner;
     public String serial_number;
     public String pilote;
     public String track;
     public int nbre_de_lap;
     /**
      * Date and time as ticks; the list is sorted on this field in descending order so the newest
      * session comes first.
      */
     public long datelong;
     public String date;
     public String heure;
     public String championnat;
     public String type_course;
     public int canallatitude;
     public int canallongitude;
     public int canalGforceX;
     public int canalRPM;
     public int canalGear;
     public int canalRPM_50Hz;
     public int canalMoveGas;
     public int canalMoveBrake;
     public int canalMoveVolant;
     public int canal_correction_vitesse;
     public int canal_speed_rear;
     public int canal_speed_front;
     public int canalT1;
     public int canalT2;
     public int canalSpeedGPS;
     public int canalCompare1;
     public int canalCompare2;
     public anywheresoftware.b4a.objects.collections.List titre_sensor;
/**
 * Strings start as "", numbers as 0 and the two lists and bitmap wrapper as new uninitialised
 * wrappers, so fields that the CSV reader does not set still hold defined values.
 */
public void Initialize() {
IsInitialized = true;
        numero_du_meilleur_tour = 0;
        HasFocus = "";
        commentaire = "";
        duree_de_la_session = "";
        type_alfano = "";
        type_de_champs = "";
        volant = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
        string_time_best_lap = "";
        divers = "";
        annee = "";
        ordre_selection = 0;
        tps_theorique = "";
        couleur = 0;
        max_rpm_en_max_speed = 0;
        gear_en_max_speed = 0;
        valeur_speed_correction = 0f;
        lap_en_cours = 0;
        time_best_lap = "";
        nombre_de_champs = 0;
        liste_des_tours_totals = new anywheresoftware.b4a.objects.collections.List();
        filtree = false;
        namefolder = "";
        namefile = "";
        ligne_total = 0;
        ligne_trie = 0;
        selectionner = false;
        serial_number = "";
        pilote = "";
        track = "";
        nbre_de_lap = 0;
        datelong = 0;
        date = "";
        heure = "";
        championnat = "";
        type_course = "";
        canallatitude = 0;
        canallongitude = 0;
        canalGforceX = 0;
        canalRPM = 0;
        canalGear = 0;
        canalRPM_50Hz = 0;
        canalMoveGas = 0;
        canalMoveBrake = 0;
        canalMoveVolant = 0;
        canal_correction_vitesse = 0;
        canal_speed_rear = 0;
        canal_speed_front = 0;
        canalT1 = 0;
        canalT2 = 0;
        canalSpeedGPS = 0;
        canalCompare1 = 0;
        canalCompare2 = 0;
        titre_sensor = new anywheresoftware.b4a.objects.collections.List();
}
    @Override
	 public String toString() {
       return BA.TypeToString(this, false);
	}}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public anywheresoftware.b4a.objects.collections.List _list_des_sessions_ = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
/**
 * Session whose comment field last gained focus; edittext0_textchanged writes into it and the save
 * code in the focus and back handlers reads from it.
 */
public choixsession._session_ _sessioncommentaireencours = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollviewsession = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollviewentetesession = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_session_dans_le_chrono = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_session_entete_dans_le_chrono = null;
/**
 * Rebuilt from scratch by _calcul_nbre_session_selectionner; the graph, share and delete actions
 * read only this list.
 */
public anywheresoftware.b4a.objects.collections.List _list_des_sessions_selectionnes = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttongraphique1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonsupprimer = null;
/**
 * Stride used by session_click: each row adds seven views, so this must stay one less than the
 * number of AddView calls in _affichage_de_la_session.
 */
public static int _nbre_colonne = 0;
/**
 * Height of the comment field and twice the height of a label line; a full row block is
 * 2*_height+_height_isolation pixels.
 */
public static int _height = 0;
public static int _height_isolation = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageviewalfano = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelflechebas = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelflechehaut = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeltitre = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelchoixsession = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelsetup = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonretour = null;
/**
 * Counts rows built since the last rebuild; it is both the next row's zero-based index and, after
 * the increment, the one-based number shown in the row.
 */
public static int _nbre_d_session_affichee = 0;
public static int _nbre_d_session_selectionnees = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonpartager = null;
public b4a.ALFANO.main _main = null;
public b4a.ALFANO.bluetooth _bluetooth = null;
public b4a.ALFANO.codedivers _codedivers = null;
public b4a.ALFANO.courbe _courbe = null;
public b4a.ALFANO.listdriver _listdriver = null;
public b4a.ALFANO.listeappareil _listeappareil = null;
public b4a.ALFANO.starter _starter = null;
public b4a.ALFANO.version _version = null;
public b4a.ALFANO.saveparametre _saveparametre = null;
/**
 * Process-wide device record; this screen reads its serial number and driver name to filter files
 * and shows the driver name as title.
 */
public static b4a.ALFANO.listeappareil._appareil_ _appareil = null;
/**
 * Builds the screen in a fixed order: layout, sizes, header, list container, then reads, sorts and
 * displays the sessions. The sizes must be set before _affichage_entete_session and
 * _affichage_de_la_session, which use them for every view.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("LayoutChoixSession",mostCurrent.activityBA);
mostCurrent._labeltitre.setTextSize(20*mostCurrent._main._scale);
// At a scale of 1 this gives 70 and 15 pixels, so one session block is 70+70+15 = 155 pixels high.
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent(70);
_height_isolation = anywheresoftware.b4a.keywords.Common.DipToCurrent(15);
// Gives HasFocus the value "", so the back button's "En cours" test is false until a comment field
// actually gains focus.
mostCurrent._sessioncommentaireencours.Initialize();
mostCurrent._scrollviewentetesession.Initialize(mostCurrent.activityBA,0);
mostCurrent._pnl_session_entete_dans_le_chrono.Initialize(mostCurrent.activityBA,BA.NumberToString(0));
// The inner panel starts with height 0; _affichage_entete_session sets its real height.
mostCurrent._scrollviewentetesession.getPanel().AddView((android.view.View)(mostCurrent._pnl_session_entete_dans_le_chrono.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA),mostCurrent._panelchoixsession.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA));
// The header scroll view sits at 3% of the screen height and is 10% high.
mostCurrent._panelchoixsession.AddView((android.view.View)(mostCurrent._scrollviewentetesession.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(3,mostCurrent.activityBA),mostCurrent._panelchoixsession.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent(10,mostCurrent.activityBA));
mostCurrent._scrollviewentetesession.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._scrollviewentetesession.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent(10,mostCurrent.activityBA));
mostCurrent._scrollviewentetesession.getPanel().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(165,mostCurrent.activityBA));
// Disabling the header view keeps it fixed while the list below it scrolls.
mostCurrent._scrollviewentetesession.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_affichage_entete_session();
mostCurrent._scrollviewsession.Initialize(mostCurrent.activityBA,0);
mostCurrent._pnl_session_dans_le_chrono.Initialize(mostCurrent.activityBA,BA.NumberToString(0));
mostCurrent._scrollviewsession.getPanel().AddView((android.view.View)(mostCurrent._pnl_session_dans_le_chrono.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA),mostCurrent._panelchoixsession.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA));
// The list fills the space below the header, leaving 5% of the screen height free at the bottom.
// Example with a panel and screen height of 1000: header top 30 and height 100 give a list top of
// 130 and a height of 1000-50-100-30 = 820.
mostCurrent._panelchoixsession.AddView((android.view.View)(mostCurrent._scrollviewsession.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),(int) (mostCurrent._scrollviewentetesession.getTop()+mostCurrent._scrollviewentetesession.getHeight()),mostCurrent._panelchoixsession.getWidth(),(int) (mostCurrent._panelchoixsession.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent(5,mostCurrent.activityBA)-mostCurrent._scrollviewentetesession.getHeight()-mostCurrent._scrollviewentetesession.getTop()));
mostCurrent._scrollviewsession.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_recuperation_des_sessions();
// SortType with False sorts descending on datelong, so the newest session is listed first.
mostCurrent._list_des_sessions_.SortType("datelong",anywheresoftware.b4a.keywords.Common.False);
_affichage_des_sessions();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Appends one row for the given session under the rows already built and grows the inner panel to
 * match. Views are added in a fixed order of three first-line labels, two second-line labels, the
 * comment field and the separator; session_click depends on that order.
 */
public static String  _affichage_de_la_session(choixsession._session_ _session) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _labelnum_session = null;
anywheresoftware.b4a.objects.LabelWrapper _labeldate = null;
anywheresoftware.b4a.objects.LabelWrapper _labelserialtrack = null;
anywheresoftware.b4a.objects.LabelWrapper _labelnombredetour = null;
anywheresoftware.b4a.objects.LabelWrapper _labelmeilleurtour = null;
anywheresoftware.b4a.objects.EditTextWrapper _edittext0 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bg = null;
anywheresoftware.b4a.objects.LabelWrapper _separation = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _fond_separation = null;
// Taken before the increment, so the first session gets index 0; the counter then becomes the
// one-based number displayed.
_session.ligne_trie = _nbre_d_session_affichee;
_nbre_d_session_affichee = (int) (_nbre_d_session_affichee+1);
anywheresoftware.b4a.keywords.Common.LogImpl("03342342",BA.NumberToString(_nbre_d_session_affichee)+"    "+_appareil.namefile,0);
_labelnum_session = new anywheresoftware.b4a.objects.LabelWrapper();
// All five labels share the event name "session", so a tap on any of them runs session_click.
_labelnum_session.Initialize(mostCurrent.activityBA,"session");
_labelnum_session.setTextSize(18*mostCurrent._main._scale);
_labelnum_session.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_labelnum_session.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_labelnum_session.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_labelnum_session.setText(BA.ObjectToCharSequence(" \t"+BA.NumberToString(_nbre_d_session_affichee)));
// The tag links the view back to its session object; click handlers read it from the sender
// instead of searching the list.
_labelnum_session.setTag((Object)(_session));
_labeldate = new anywheresoftware.b4a.objects.LabelWrapper();
_labeldate.Initialize(mostCurrent.activityBA,"session");
_labeldate.setTextSize(18*mostCurrent._main._scale);
_labeldate.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_labeldate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_labeldate.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// Date and time are formatted by codedivers helpers from the raw strings stored on the session.
_labeldate.setText(BA.ObjectToCharSequence(mostCurrent._codedivers._formatation_date(mostCurrent.activityBA,_session.date)+"  "+mostCurrent._codedivers._formatation_heure(mostCurrent.activityBA,_session.heure)));
_labeldate.setTag((Object)(_session));
_labelserialtrack = new anywheresoftware.b4a.objects.LabelWrapper();
_labelserialtrack.Initialize(mostCurrent.activityBA,"session");
_labelserialtrack.setTextSize(16*mostCurrent._main._scale);
_labelserialtrack.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_labelserialtrack.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_labelserialtrack.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_labelserialtrack.setText(BA.ObjectToCharSequence(_session.track+" "));
_labelserialtrack.setTag((Object)(_session));
// Row top = (2*_height+_height_isolation)*(row-1). With the 155-pixel block, the third row starts
// at 310 and its first line is _height/2 = 35 pixels high.
mostCurrent._pnl_session_dans_le_chrono.AddView((android.view.View)(_labelnum_session.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),(int) ((_height+_height+_height_isolation)*(_nbre_d_session_affichee-1)),anywheresoftware.b4a.keywords.Common.PerXToCurrent(10,mostCurrent.activityBA),(int) (_height/(double)2));
mostCurrent._pnl_session_dans_le_chrono.AddView((android.view.View)(_labeldate.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(10,mostCurrent.activityBA),(int) ((_height+_height+_height_isolation)*(_nbre_d_session_affichee-1)),(int) (mostCurrent._pnl_session_dans_le_chrono.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.PerXToCurrent(10,mostCurrent.activityBA)),(int) (_height/(double)2));
// The track label starts at half the panel width and fills the right half.
mostCurrent._pnl_session_dans_le_chrono.AddView((android.view.View)(_labelserialtrack.getObject()),(int) ((mostCurrent._pnl_session_dans_le_chrono.getWidth()*2)/(double)4),(int) ((_height+_height+_height_isolation)*(_nbre_d_session_affichee-1)),(int) (mostCurrent._pnl_session_dans_le_chrono.getWidth()/(double)2),(int) (_height/(double)2));
_labelnombredetour = new anywheresoftware.b4a.objects.LabelWrapper();
_labelnombredetour.Initialize(mostCurrent.activityBA,"session");
_labelnombredetour.setTextSize(18*mostCurrent._main._scale);
_labelnombredetour.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_labelnombredetour.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_labelnombredetour.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_labelnombredetour.setText(BA.ObjectToCharSequence(" "+mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,239)+" : "+BA.NumberToString(_session.nbre_de_lap)+" "));
_labelnombredetour.setTag((Object)(_session));
_labelmeilleurtour = new anywheresoftware.b4a.objects.LabelWrapper();
_labelmeilleurtour.Initialize(mostCurrent.activityBA,"session");
_labelmeilleurtour.setTextSize(18*mostCurrent._main._scale);
_labelmeilleurtour.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_labelmeilleurtour.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_labelmeilleurtour.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_labelmeilleurtour.setText(BA.ObjectToCharSequence(_session.string_time_best_lap+" "));
_labelmeilleurtour.setTag((Object)(_session));
// The second text line of the block starts half a label height lower; the third row's second line
// starts at 310+35 = 345.
mostCurrent._pnl_session_dans_le_chrono.AddView((android.view.View)(_labelnombredetour.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(10,mostCurrent.activityBA),(int) ((_height+_height+_height_isolation)*(_nbre_d_session_affichee-1)+(_height/(double)2)),(int) (mostCurrent._pnl_session_dans_le_chrono.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.PerXToCurrent(10,mostCurrent.activityBA)),(int) (_height/(double)2));
mostCurrent._pnl_session_dans_le_chrono.AddView((android.view.View)(_labelmeilleurtour.getObject()),(int) ((mostCurrent._pnl_session_dans_le_chrono.getWidth()*2)/(double)4),(int) ((_height+_height+_height_isolation)*(_nbre_d_session_affichee-1)+(_height/(double)2)),(int) (mostCurrent._pnl_session_dans_le_chrono.getWidth()/(double)2),(int) (_height/(double)2));
_edittext0 = new anywheresoftware.b4a.objects.EditTextWrapper();
// The event name "edittext0" routes focus and text changes of every comment field to the same two
// handlers, which tell sessions apart by the tag.
_edittext0.Initialize(mostCurrent.activityBA,"edittext0");
_edittext0.setTextSize(18*mostCurrent._main._scale);
_edittext0.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_edittext0.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_edittext0.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_bg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bg.Initialize2(0x60000000,anywheresoftware.b4a.keywords.Common.DipToCurrent(5),anywheresoftware.b4a.keywords.Common.DipToCurrent(5),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_edittext0.setBackground((android.graphics.drawable.Drawable)(_bg.getObject()));
// An empty or single-space comment counts as no comment, so the field shows a localized hint
// instead of text.
if ((_session.commentaire).equals("") || (_session.commentaire).equals(" ")) {
_edittext0.setHint(" "+mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,63));
_edittext0.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 }else {
_edittext0.setText(BA.ObjectToCharSequence(_session.commentaire));
 };
_edittext0.setTag((Object)(_session));
// The comment field starts one _height below the row top and is _height high; with the 155-pixel
// block it spans 70 to 140 within the row.
mostCurrent._pnl_session_dans_le_chrono.AddView((android.view.View)(_edittext0.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(10,mostCurrent.activityBA),(int) ((_height+_height+_height_isolation)*(_nbre_d_session_affichee-1)+(_height)),anywheresoftware.b4a.keywords.Common.PerXToCurrent(90,mostCurrent.activityBA),(int) (_height));
_separation = new anywheresoftware.b4a.objects.LabelWrapper();
_separation.Initialize(mostCurrent.activityBA,"");
_fond_separation = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The separator uses the same color that session_click gives to selected labels.
_fond_separation.Initialize2(0xffffcc00,anywheresoftware.b4a.keywords.Common.DipToCurrent(4),anywheresoftware.b4a.keywords.Common.DipToCurrent(1),0xffffcc00);
_separation.setBackground((android.graphics.drawable.Drawable)(_fond_separation.getObject()));
// Placed 5 dip below the comment field; at a scale of 1 it spans 145 to 150 of the 155-pixel
// block, leaving the rest as the gap before the next row.
mostCurrent._pnl_session_dans_le_chrono.AddView((android.view.View)(_separation.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(10,mostCurrent.activityBA),(int) ((_height+_height+_height_isolation)*(_nbre_d_session_affichee-1)+(_height)+(_height)+anywheresoftware.b4a.keywords.Common.DipToCurrent(5)),(int) (mostCurrent._pnl_session_dans_le_chrono.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent(20,mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
// Panel height = rows built times the block height, so after four rows it is 4*155 = 620 at a
// scale of 1.
mostCurrent._pnl_session_dans_le_chrono.setHeight((int) (_nbre_d_session_affichee*(_height+_height+_height_isolation)));
return "";
}
/**
 * Starts the resumable rebuild; the call returns at the first Sleep, and the rest runs from the
 * message queue.
 */
public static void  _affichage_des_sessions() throws Exception{
ResumableSub_affichage_des_sessions rsub = new ResumableSub_affichage_des_sessions(null);
rsub.resume(processBA, null);
}
// Shows the progress dialog, yields once, then rebuilds one row per session.
public static class ResumableSub_affichage_des_sessions extends BA.ResumableSub {
public ResumableSub_affichage_des_sessions(b4a.ALFANO.choixsession parent) {
this.parent = parent;
}
b4a.ALFANO.choixsession parent;
int limit6;
int step6;
int _i = 0;
/**
 * Loop state is kept in fields because the sub returns at Sleep and continues in a later resume
 * call.
 */
b4a.ALFANO.choixsession._session_ _session = null;

/**
 * Each case sets the next state before its work; a return leaves the loop to wait, and break moves
 * on to the state just set.
 */
@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The dialog is not cancelable, so the user cannot dismiss it while the rows are being rebuilt.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,72)),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._labeltitre.setText(BA.ObjectToCharSequence(_appareil.nom_du_pilote));
// Sleep(0) returns to the message queue so the dialog and title can be drawn before the long
// rebuild continues in state 5.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 5;
return;
case 5:
this.state = 1;
// Resetting the counter and removing the old views keeps each row's ligne_trie equal to its
// position, which the views-per-row index in session_click needs.
_nbre_d_session_affichee = 0;
mostCurrent._pnl_session_dans_le_chrono.RemoveAllViews();
 if (true) break;

case 1:
this.state = 4;
step6 = 1;
// With an empty session list the limit is -1, so the loop test fails at once and state 4 only
// resizes and hides the dialog.
limit6 = (int) (mostCurrent._list_des_sessions_.getSize()-1);
_i = 0 ;
this.state = 6;
if (true) break;

case 3:
this.state = 7;
_session = new b4a.ALFANO.choixsession._session_();
_session.Initialize();
_session = (b4a.ALFANO.choixsession._session_)(mostCurrent._list_des_sessions_.Get(_i));
_affichage_de_la_session(_session);
if (true) break;

case 4:
this.state = -1;
// The scroll view's panel takes the inner panel's full height so every row can be scrolled to.
mostCurrent._scrollviewsession.getPanel().setHeight(mostCurrent._pnl_session_dans_le_chrono.getHeight());
mostCurrent._scrollviewsession.getPanel().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(165,mostCurrent.activityBA));
// Rebuilding the row views does not touch the selectionner flags, so the selected list and button
// states are recomputed from them here.
_calcul_nbre_session_selectionner();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 6:
this.state = 4;
// Standard loop test; with step 1 it runs the body while _i <= limit6, then goes to state 4.
if ((step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6)) this.state = 3;
if (true) break;

case 7:
this.state = 6;
_i = ((int)(0 + _i + step6)) ;
if (true) break;
            }
        }
    }
};
/**
 * Rebuilds the header: a session title label on the left third and a track label on the right
 * third, both italic.
 */
public static String  _affichage_entete_session() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _labeltriesession = null;
anywheresoftware.b4a.objects.LabelWrapper _labeltrietrack = null;
mostCurrent._pnl_session_entete_dans_le_chrono.RemoveAllViews();
_labeltriesession = new anywheresoftware.b4a.objects.LabelWrapper();
_labeltriesession.Initialize(mostCurrent.activityBA,"trie_session");
_labeltriesession.setTextSize(18*mostCurrent._main._scale);
_labeltriesession.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_labeltriesession.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_labeltriesession.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_labeltriesession.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_ITALIC));
// Localized texts are looked up by index through codedivers and trimmed before display.
_labeltriesession.setText(BA.ObjectToCharSequence("  "+mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,168).trim()));
_labeltrietrack = new anywheresoftware.b4a.objects.LabelWrapper();
_labeltrietrack.Initialize(mostCurrent.activityBA,"trie_track");
_labeltrietrack.setTextSize(18*mostCurrent._main._scale);
_labeltrietrack.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_labeltrietrack.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_labeltrietrack.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_labeltrietrack.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_ITALIC));
// The track header spans two lines joined by " &" and a line break.
_labeltrietrack.setText(BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,83).trim()+" &\n"+mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,426)));
// The labels take the left and right thirds of the header panel; the middle third stays empty.
mostCurrent._pnl_session_entete_dans_le_chrono.AddView((android.view.View)(_labeltriesession.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),0,(int) (mostCurrent._pnl_session_entete_dans_le_chrono.getWidth()/(double)3),_height);
mostCurrent._pnl_session_entete_dans_le_chrono.AddView((android.view.View)(_labeltrietrack.getObject()),(int) ((mostCurrent._pnl_session_entete_dans_le_chrono.getWidth()*2)/(double)3),0,(int) (mostCurrent._pnl_session_entete_dans_le_chrono.getWidth()/(double)3),_height);
mostCurrent._pnl_session_entete_dans_le_chrono.setHeight(_height);
return "";
}
/**
 * Runs once per process, so the device record survives new instances of this activity.
 */
public static String  _process_globals() throws Exception{
_appareil = new b4a.ALFANO.listeappareil._appareil_();
return "";
}
/**
 * The graph button is enabled only when exactly one session is selected, so Get(0) is that
 * session. The session object itself is assigned, so changes made through courbe's field also show
 * on this list's object.
 */
public static String  _buttongraphique1_click() throws Exception{
if (mostCurrent._courbe._session_analyse.IsInitialized==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._courbe._session_analyse.Initialize();
 };
mostCurrent._courbe._session_analyse = (b4a.ALFANO.choixsession._session_)(mostCurrent._list_des_sessions_selectionnes.Get(0));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._courbe.getObject()));
return "";
}
/**
 * Copies the selected session files into the shared folder and opens a share chooser with content
 * URIs for them; one file uses ACTION_SEND and more use SEND_MULTIPLE.
 */
public static String  _buttonpartager_click() throws Exception{
b4a.ALFANO.choixsession._session_ _session = null;
anywheresoftware.b4a.objects.IntentWrapper _si = null;
anywheresoftware.b4a.objects.collections.List _uris = null;
int _i = 0;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,72)));
// The share button is enabled only when at least one session is selected, so the else branch runs
// with two or more.
if (mostCurrent._list_des_sessions_selectionnes.getSize()==1) { 
_session = new b4a.ALFANO.choixsession._session_();
_session.Initialize();
_session = (b4a.ALFANO.choixsession._session_)(mostCurrent._list_des_sessions_selectionnes.Get(0));
// The file is copied from the app's external folder to the shared folder because the content URI
// is built for the copy in the shared folder.
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._rp.GetSafeDirDefaultExternal(""),_session.namefile,mostCurrent._starter._shared,_session.namefile);
_si = new anywheresoftware.b4a.objects.IntentWrapper();
_si.Initialize(_si.ACTION_SEND,"");
_si.SetType("application/png");
// The stream extra carries a content URI from _createfileprovideruri, not a file path.
_si.PutExtra("android.intent.extra.STREAM",(Object)(_createfileprovideruri(mostCurrent._starter._shared,_session.namefile)));
// The flag lets the receiving app read the content URI.
_si.setFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
// Wrapping as a chooser lets the user pick the receiving app; the title is a localized text.
_si.WrapAsIntentChooser(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,419));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_si.getObject()));
 }else {
_si = new anywheresoftware.b4a.objects.IntentWrapper();
_si.Initialize("android.intent.action.SEND_MULTIPLE","");
_si.SetType("application/png");
_uris = new anywheresoftware.b4a.objects.collections.List();
_uris.Initialize();
{
final int step17 = 1;
final int limit17 = (int) (mostCurrent._list_des_sessions_selectionnes.getSize()-1);
_i = 0 ;
for (;(step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17) ;_i += step17 ) {
_session = new b4a.ALFANO.choixsession._session_();
_session.Initialize();
_session = (b4a.ALFANO.choixsession._session_)(mostCurrent._list_des_sessions_selectionnes.Get(_i));
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._rp.GetSafeDirDefaultExternal(""),_session.namefile,mostCurrent._starter._shared,_session.namefile);
// Each URI is unwrapped to a plain android.net.Uri before it is added, because the list is later
// passed as a parcelable array list.
_uris.Add((Object)(((anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper(), (android.net.Uri)(_createfileprovideruri(mostCurrent._starter._shared,_session.namefile))))).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("03866666",_session.namefile,0);
 }
};
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_jo, (java.lang.Object)(_si.getObject()));
// putParcelableArrayListExtra stores all URIs under EXTRA_STREAM, where SEND_MULTIPLE receivers
// look for them.
_jo.RunMethod("putParcelableArrayListExtra",new Object[]{(Object)("android.intent.extra.STREAM"),(Object)(_uris.getObject())});
_si.setFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
_si.WrapAsIntentChooser(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,419));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_si.getObject()));
 };
return "";
}
/**
 * Saves a comment still being edited, then closes the screen.
 */
public static String  _buttonretour_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _list = null;
String[] _string_csv = null;
// HasFocus works as a state string. It is "En cours" while a comment is being edited and "fini"
// once the comment is written. Saving here covers a comment whose field never lost focus before
// the screen was left, unless its session file was deleted meanwhile.
if (mostCurrent._sessioncommentaireencours.HasFocus.equals("En cours") && anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._rp.GetSafeDirDefaultExternal(""),mostCurrent._sessioncommentaireencours.namefile)) {
_list = new anywheresoftware.b4a.objects.collections.List();
_list.Initialize();
_list = mostCurrent._su.LoadCSV(mostCurrent._rp.GetSafeDirDefaultExternal(""),mostCurrent._sessioncommentaireencours.namefile,BA.ObjectToChar(","));
_string_csv = new String[16];
java.util.Arrays.fill(_string_csv,"");
 // first CSV row holds the session header; field 15 is the comment
_string_csv = (String[])(_list.Get(0));
_string_csv[15] = mostCurrent._sessioncommentaireencours.commentaire;
_list.Set(0,(Object)(_string_csv));
mostCurrent._su.SaveCSV(mostCurrent._rp.GetSafeDirDefaultExternal(""),mostCurrent._sessioncommentaireencours.namefile,BA.ObjectToChar(","),_list);
// Marking the session "fini" keeps a later focus change or back press from treating it as being
// edited.
mostCurrent._sessioncommentaireencours.HasFocus = "fini";
 };
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts the resumable delete flow; the call returns as soon as the confirmation box is shown.
 */
public static void  _buttonsupprimer_click() throws Exception{
ResumableSub_ButtonSupprimer_Click rsub = new ResumableSub_ButtonSupprimer_Click(null);
rsub.resume(processBA, null);
}
// Asks for confirmation, deletes the selected session files, then reloads the list.
public static class ResumableSub_ButtonSupprimer_Click extends BA.ResumableSub {
public ResumableSub_ButtonSupprimer_Click(b4a.ALFANO.choixsession parent) {
this.parent = parent;
}
b4a.ALFANO.choixsession parent;
int limit5;
int step5;
int _res = 0;
int _i = 0;
/**
 * Fields hold the loop and dialog state across the WaitFor and Sleep returns.
 */
b4a.ALFANO.choixsession._session_ _session = null;

/**
 * Each case sets the next state before its work; a return leaves the loop to wait, and break moves
 * on to the state just set.
 */
@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Asynchronous confirmation box with localized message, title and positive and negative button
// texts and a warning icon loaded from the assets; the last argument makes it cancelable.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,427)),BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,60)),mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,40),"",mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,42),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"attention.png"),processBA,anywheresoftware.b4a.keywords.Common.True);
// WaitFor suspends this sub until the message box result arrives, then resumes it in state 9 with
// the result in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_res = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 8;
// Any answer other than POSITIVE, including a cancel, goes to state 8 and ends the sub without
// deleting anything.
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,72)));
if (true) break;

case 4:
this.state = 7;
step5 = 1;
// The delete button is enabled only with a selection, so this loop normally runs at least once.
limit5 = (int) (mostCurrent._list_des_sessions_selectionnes.getSize()-1);
_i = 0 ;
this.state = 10;
if (true) break;

case 6:
this.state = 11;
_session = new b4a.ALFANO.choixsession._session_();
_session.Initialize();
_session = (b4a.ALFANO.choixsession._session_)(mostCurrent._list_des_sessions_selectionnes.Get(_i));
// Deletes the file in the app's external folder; a shared copy made earlier for sharing is not
// touched here.
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._rp.GetSafeDirDefaultExternal(""),_session.namefile);
// The short Sleep between deletions returns to the message queue so the progress dialog stays
// responsive.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,5);
this.state = 12;
return;
case 12:
this.state = 11;
;
 if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._codedivers._wordandroidcsv(mostCurrent.activityBA,72)),anywheresoftware.b4a.keywords.Common.False);
// Re-reading the folder creates new session objects with selectionner false, so after the list is
// rebuilt no row is selected and the buttons are disabled again.
_recuperation_des_sessions();
mostCurrent._list_des_sessions_.SortType("datelong",anywheresoftware.b4a.keywords.Common.False);
_affichage_des_sessions();
 if (true) break;

case 8:
this.state = -1;
;
if (true) break;

case 10:
this.state = 7;
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 6;
if (true) break;

case 11:
this.state = 10;
_i = ((int)(0 + _i + step5)) ;
if (true) break;
            }
        }
    }
};
/**
 * Derives the selected list, the selected count and the button states from the selectionner flags
 * of every listed session. Delete and share are enabled for one or more selected sessions, the
 * graph only for exactly one.
 */
public static String  _calcul_nbre_session_selectionner() throws Exception{
int _i = 0;
b4a.ALFANO.choixsession._session_ _session = null;
_nbre_d_session_selectionnees = 0;
if (mostCurrent._list_des_sessions_selectionnes.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._list_des_sessions_selectionnes.Initialize();
 };
// Cleared before the scan so the list holds only sessions selected now, each at most once, in
// display order.
mostCurrent._list_des_sessions_selectionnes.Clear();
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._list_des_sessions_.getSize()-1);
_i = 0 ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i += step3 ) {
_session = new b4a.ALFANO.choixsession._session_();
_session.Initialize();
_session = (b4a.ALFANO.choixsession._session_)(mostCurrent._list_des_sessions_.Get(_i));
if (_session.selectionner==anywheresoftware.b4a.keywords.Common.True) { 
_nbre_d_session_selectionnees = (int) (_nbre_d_session_selectionnees+1);
mostCurrent._list_des_sessions_selectionnes.Add((Object)(_session));
 };
 }
};
// For example, two selected sessions enable delete and share but disable the graph button.
if (_nbre_d_session_selectionnees>0) { 
mostCurrent._buttonsupprimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._buttonpartager.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._buttonsupprimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._buttonpartager.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
if (_nbre_d_session_selectionnees==1) { 
mostCurrent._buttongraphique1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._buttongraphique1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Builds a content URI for folder/file through androidx FileProvider. The authority is the package
 * name plus ".provider" and must match the FileProvider declared for the app; getUriForFile throws
 * if the file is outside the paths that provider covers.
 */
public static Object  _createfileprovideruri(String _folder,String _file) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _js = null;
anywheresoftware.b4j.object.JavaObject _fileobject = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(processBA);
_js = new anywheresoftware.b4j.object.JavaObject();
_js.InitializeStatic("androidx.core.content.FileProvider");
_fileobject = new anywheresoftware.b4j.object.JavaObject();
// The File is built from the folder and file name exactly as given.
_fileobject.InitializeNewInstance("java.io.File",new Object[]{(Object)(_folder),(Object)(_file)});
return (Object)(_js.RunMethod("getUriForFile",new Object[]{(Object)(_jo.getObject()),(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".provider"),_fileobject.getObject()}));
}
/**
 * Gaining focus makes the tagged session the one being edited. Losing focus writes its current
 * comment into field 15 of the file's first CSV row and saves every row back.
 */
public static String  _edittext0_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _editt = null;
anywheresoftware.b4a.objects.collections.List _list = null;
String[] _string_csv = null;
if (_hasfocus==anywheresoftware.b4a.keywords.Common.True) { 
_editt = new anywheresoftware.b4a.objects.EditTextWrapper();
_editt.setObject((android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The focused field's tag is the session its row was built for.
mostCurrent._sessioncommentaireencours = (b4a.ALFANO.choixsession._session_)(_editt.getTag());
mostCurrent._sessioncommentaireencours.HasFocus = "En cours";
 }else if(_hasfocus==anywheresoftware.b4a.keywords.Common.False) { 
// If the file no longer exists, nothing is saved and HasFocus stays "En cours".
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._rp.GetSafeDirDefaultExternal(""),mostCurrent._sessioncommentaireencours.namefile)) { 
_list = new anywheresoftware.b4a.objects.collections.List();
_list.Initialize();
_list = mostCurrent._su.LoadCSV(mostCurrent._rp.GetSafeDirDefaultExternal(""),mostCurrent._sessioncommentaireencours.namefile,BA.ObjectToChar(","));
_string_csv = new String[16];
java.util.Arrays.fill(_string_csv,"");
 // first CSV row holds the session header; field 15 is the comment
_string_csv = (String[])(_list.Get(0));
_string_csv[15] = mostCurrent._sessioncommentaireencours.commentaire;
_list.Set(0,(Object)(_string_csv));
mostCurrent._su.SaveCSV(mostCurrent._rp.GetSafeDirDefaultExternal(""),mostCurrent._sessioncommentaireencours.namefile,BA.ObjectToChar(","),_list);
// Marking "fini" stops the back handler from writing the same comment again.
mostCurrent._sessioncommentaireencours.HasFocus = "fini";
 };
 };
return "";
}
/**
 * Stores every text change on the session that last gained focus; the comment is written to the
 * file only on focus loss or on the back button.
 */
public static String  _edittext0_textchanged(String _old,String _new) throws Exception{
mostCurrent._sessioncommentaireencours.commentaire = _new;
return "";
}
/**
 * Resets the instance's objects for each new activity instance; views declared in the layout are
 * bound by LoadLayout afterwards.
 */
public static String  _globals() throws Exception{
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
mostCurrent._list_des_sessions_ = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._sessioncommentaireencours = new b4a.ALFANO.choixsession._session_();
// Six plus one gives the seven views each session row adds.
_nbre_colonne = 6;
_height = 0;
_height_isolation = 0;
mostCurrent._scrollviewsession = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._scrollviewentetesession = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnl_session_dans_le_chrono = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_session_entete_dans_le_chrono = new anywheresoftware.b4a.objects.PanelWrapper();
_nbre_d_session_affichee = 0;
_nbre_d_session_selectionnees = 0;
mostCurrent._list_des_sessions_selectionnes = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._buttongraphique1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._buttonsupprimer = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imageviewalfano = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._labelflechebas = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelflechehaut = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeltitre = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelchoixsession = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelsetup = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._buttonretour = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._buttonpartager = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Rebuilds the session list from the app's external folder. Only files named SN*.csv are read; a
 * file whose first row has fewer than 21 fields is deleted, and the rest are kept only when their
 * serial number and driver match the current device record. Ends by hiding any progress dialog.
 */
public static String  _recuperation_des_sessions() throws Exception{
anywheresoftware.b4a.objects.collections.List _list_files = null;
int _i = 0;
String _filetoreadfromexternaldir = "";
b4a.ALFANO.listeappareil._appareil_ _appareil_item = null;
b4a.ALFANO.choixsession._session_ _session_item = null;
anywheresoftware.b4a.objects.collections.List _list = null;
String[] _string_csv = null;
if (mostCurrent._list_des_sessions_.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._list_des_sessions_.Initialize();
 };
// Clearing first means each call gives a fresh list of new session objects.
mostCurrent._list_des_sessions_.Clear();
_list_files = new anywheresoftware.b4a.objects.collections.List();
if (_list_files.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_list_files.Initialize();
 };
// ListFiles returns names only, which the LoadCSV and Delete calls below combine with the same
// folder.
_list_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._rp.GetSafeDirDefaultExternal(""));
{
final int step11 = 1;
final int limit11 = (int) (_list_files.getSize()-1);
_i = 0 ;
for (;(step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11) ;_i += step11 ) {
_filetoreadfromexternaldir = BA.ObjectToString(_list_files.Get(_i));
// Both tests must hold, so other files in the folder, even other CSV files, are ignored.
if (_filetoreadfromexternaldir.endsWith(".csv") && _filetoreadfromexternaldir.startsWith("SN")) { 
// The global date and time formats are set before DateTimeParse below, which parses with them.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
_list = new anywheresoftware.b4a.objects.collections.List();
_list = mostCurrent._su.LoadCSV(mostCurrent._rp.GetSafeDirDefaultExternal(""),_filetoreadfromexternaldir,BA.ObjectToChar(","));
_string_csv = new String[40];
java.util.Arrays.fill(_string_csv,"");
 // first CSV row holds the session header
_string_csv = (String[])(_list.Get(0));
 // truncated header: the file is discarded
if (_string_csv.length<21) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._rp.GetSafeDirDefaultExternal(""),_filetoreadfromexternaldir);
continue;
}
// For a matching file, fields up to index 20 are read below, hence the 21 fields checked above.
// Fields 2, 6, 8, 10 and 13 must also parse as numbers, or the scan stops with an exception.
_appareil_item = new b4a.ALFANO.listeappareil._appareil_();
_appareil_item.Initialize();
_appareil_item.namefile = _filetoreadfromexternaldir;
// Raw fields 3 and 5 are compared untrimmed with the device record, so extra spaces in the file
// make a session not match.
_appareil_item.nom_du_pilote = _string_csv[5];
_appareil_item.numero_de_serie = _string_csv[3];
_appareil_item.type_chrono = _string_csv[11];
 // only sessions of the current device and driver are listed
if((_appareil_item.numero_de_serie).equals(_appareil.numero_de_serie) && (_appareil_item.nom_du_pilote).equals(_appareil.nom_du_pilote)) { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
_list = new anywheresoftware.b4a.objects.collections.List();
_list = mostCurrent._su.LoadCSV(mostCurrent._rp.GetSafeDirDefaultExternal(""),_filetoreadfromexternaldir,BA.ObjectToChar(","));
_string_csv = new String[40];
java.util.Arrays.fill(_string_csv,"");
_string_csv = (String[])(_list.Get(0));
_session_item = new b4a.ALFANO.choixsession._session_();
_session_item.Initialize();
_session_item.namefile = _filetoreadfromexternaldir;
// Slashes become dashes so the date matches the dd-MM-yyyy format set above.
_session_item.date = _string_csv[0].trim().replace("/","-");
_session_item.heure = _string_csv[1].trim();
// Parsed as a double and truncated, so a count written as "12.0" gives 12.
_session_item.nbre_de_lap = (int) (Double.parseDouble(_string_csv[2].trim()));
_session_item.serial_number = _string_csv[3].trim();
// Track, driver, championship and race type are stored upper-cased and trimmed for display.
_session_item.track = _string_csv[4].trim().toUpperCase();
_session_item.pilote = _string_csv[5].trim().toUpperCase();
_session_item.type_alfano = _string_csv[11];
_session_item.nombre_de_champs = (int) (Double.parseDouble(_string_csv[13]));
_session_item.commentaire = _string_csv[15];
_session_item.championnat = _string_csv[19].trim().toUpperCase();
_session_item.type_course = _string_csv[20].trim().toUpperCase();
_session_item.ligne_trie = 0;
_session_item.selectionner = anywheresoftware.b4a.keywords.Common.False;
// The stored time gets ":00" appended to fit HH:mm:ss, so a time of 14:07 is parsed as 14:07:00 on
// the given date.
_session_item.datelong = anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(_session_item.date,_session_item.heure+":00");
// The year is stored as text, derived from the parsed ticks.
_session_item.annee = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_session_item.datelong));
_session_item.filtree = anywheresoftware.b4a.keywords.Common.True;
// Fields 6, 8 and 10 are formatted as minutes, seconds with two integer digits and a last part
// with two integer digits, joined by ' and ''. For example 1, 5 and 3 give 1'05''03.
_session_item.string_time_best_lap = anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_string_csv[6]),0,1)+"'"+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_string_csv[8]),2,1)+"''"+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_string_csv[10]),2,1);
mostCurrent._list_des_sessions_.Add((Object)(_session_item));
 }else {
// Files of other devices or drivers are skipped, not deleted, and only logged.
anywheresoftware.b4a.keywords.Common.LogImpl("03211342","appareil autre",0);
 };
 };
 }
};
// Hides a progress dialog shown by the caller; the display sub shows its own dialog again
// afterwards.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Toggles the selection of the tapped row's session, colors the row's first three labels to match
 * and recomputes the selected list and buttons.
 */
public static String  _session_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
b4a.ALFANO.choixsession._session_ _session = null;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_session = new b4a.ALFANO.choixsession._session_();
_session.Initialize();
_session = (b4a.ALFANO.choixsession._session_)(_l.getTag());
 // each session row holds nbre_colonne+1 views; the first three are the clickable labels
{
final int step4 = 1;
final int limit4 = 2;
_i = 0 ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i += step4 ) {
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.Initialize(mostCurrent.activityBA,"");
// View index = ligne_trie*(nbre_colonne+1)+i. For the third row (ligne_trie 2) the loop reads
// views 14, 15 and 16, the number, date and track labels.
_label.setObject((android.widget.TextView)(mostCurrent._pnl_session_dans_le_chrono.GetView(_session.ligne_trie*(_nbre_colonne+1)+_i).getObject()));
// The colors follow the old state: an unselected session gets the highlight color with black text,
// a selected one returns to transparent with white text.
if (_session.selectionner==anywheresoftware.b4a.keywords.Common.False) { 
_label.setColor(0xffffcc00);
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }else {
_label.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
 }
};
if (_session.selectionner==anywheresoftware.b4a.keywords.Common.False) { 
_session.selectionner = anywheresoftware.b4a.keywords.Common.True;
 }else {
_session.selectionner = anywheresoftware.b4a.keywords.Common.False;
 };
// Runs after the flag flip, so the counts and button states include this tap.
_calcul_nbre_session_selectionner();
return "";
}

/**
 * Delegates to main's initializeProcessGlobals through reflection so process globals are set up
 * through main; any failure is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
    /**
     * Sets this instance as current, creates the process context on first use or finishes a stale
     * earlier instance, sets the window features, then waits for the first layout before any B4A
     * event is raised.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			// The process context is built once; loadHtSubs registers the subs of this class so
			// events can be raised by name.
			processBA = new BA(this.getApplicationContext(), null, null, "b4a.ALFANO", "b4a.ALFANO.choixsession");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
            if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (choixsession).");
				p.finish();
			}
        }
		// The activity stays marked as paused until afterFirstLayout raises activity_create and
		// activity_resume.
		processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView, so these steps come before the
        // layout is set.
        if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Clearing the activity context here means event code sees no activity until
        // afterFirstLayout sets a new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when the starter helper returns true; wl is also
        // handed to the helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
    }
	/**
	 * Polls every 5 ms until the layout has a width, because view sizes are unknown before the
	 * first layout pass and activity_create sizes its views from them.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// Width 0 means no layout pass has happened yet, so the check is posted again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size so later layout changes do not resize
			// the root views.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates the activity context, runs the globals and raises activity_create and then
	 * activity_resume; it returns early if a newer instance has become current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.ALFANO", "b4a.ALFANO.choixsession");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // The view id counter restarts for each activity instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "b4a.ALFANO.choixsession", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set up before the instance globals, and both before activity_create,
        // whose code reads them.
        initializeProcessGlobals();		
        initializeGlobals();
        BA.LogInfo("** Activity (choixsession) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another activity or be replaced, so resume is skipped when
		// this instance is no longer current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (choixsession) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection and only on API levels that have it,
        // so menu items added during activity_create are shown.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
		/**
		 * Collects items before the options menu is built; onCreateOptionsMenu turns them into
		 * menu entries.
		 */
		public void addMenuItem(B4AMenuItem item) {
			if (menuItems == null)
				menuItems = new ArrayList<B4AMenuItem>();
			menuItems.add(item);
		}
	/** Create menu items for action bar / options menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The home button is enabled only when an activity_actionbarhomeclick sub exists, and a
		// hook that handles the menu skips the items below.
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
		// Each item becomes a menu entry with an optional icon; addToBar items are shown in the
		// action bar if room allows.
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lower-cased because B4A sub lookup uses lower-case names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}	
	/**
	 * The home button raises activity_actionbarhomeclick; other items go to the default handling.
	 */
	@Override
	 public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
			processBA.raiseEvent(null, "activity_actionbarhomeclick");
			return true;
        }
        else
			return super.onOptionsItemSelected(item); 
	}
    /**
     * The hook may change the menu, and the menu is always shown.
     */
    @Override
	public boolean onPrepareOptionsMenu(Menu menu) {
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
    /**
     * The event is raised only when a matching sub exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return choixsession.class;
	}
	/**
	 * Returns true when the key was handled and null when default handling should run; null is how
	 * onKeyDown knows to call super.
	 */
	private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From JELLY_BEAN_MR2 on, the back key event is posted to run later instead of running
			// inside onKeyDown, and the key counts as handled at once.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return null;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result means the sub consumed the key; false on the back key closes
			// the activity here.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * A non-null handler result is returned as is; null falls through to the platform behavior.
     */
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		Boolean res = onKeyDownHandler(keyCode, event);
        if (res != null)
			return res;
		else
			return super.onKeyDown(keyCode, event);
	}
	/**
	 * With an activity_keyup sub, a null or true result consumes the key; otherwise default
	 * handling runs.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
	 * Stores the new intent so later getIntent calls return it, then runs the hook.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing for an instance that never finished creation or is no longer current. Otherwise
     * it raises activity_pause with UserClosed equal to isFinishing and, unless dontPause, marks
     * the activity paused and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        // Open message boxes are dismissed before the pause event runs.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (choixsession) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (choixsession) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
			processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Dropping previousOne here keeps a destroyed instance from being finished again later.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Takes back the current role; activity_resume is posted rather than raised directly so it
     * runs after the current message.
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
     * Holds only a weak reference so a pending message does not keep a closed activity in memory.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the event when another instance became current or all instances were paused
			// before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (choixsession) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The result goes to the process context first, which routes it to the code that started the
	 * request, then to the hook.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" sub, which resets this instance's objects.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, in the order the system reported
     * them.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // A granted permission is reported to the event as true.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
}
