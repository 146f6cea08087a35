/*
 * Sizes and places the named views of a lap-information screen from the screen's width and height,
 * in pixels. Many steps read back a size or position that an earlier step set on another view, so
 * the order of statements matters: a view's getters must run after its setters. The screen has a
 * bottom toolbar with six square buttons, a central panel with a title row and logo above it, and
 * an info panel built from stacked label rows. The info panel's final height sets where the bars
 * panel starts. Last, a full-screen text-size panel and its seek bar are placed over the toolbar
 * band.
 */
package b4a.ALFANO.designerscripts;

public class LS_layoutcourbe {
/**
 * Each view is fetched by its lowercase name from the views map. Every result is cast to int,
 * which truncates, so derived sizes can fall one pixel short of the exact fraction. The worked
 * numbers below assume width 1000 and height 1000.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, 
        android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, 
        java.util.Map layouts, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, 
        int width, int height, float scale) throws Exception{
 // The library's scale rate is set before any view is sized, so it is already in place for the
 // rest of this pass.
 anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// The toolbar spans the full width and takes 8% of the height, so 80 px at height 1000.
views.get("panelsetup").vw.setWidth((int)((width) * 1.0*1d));
views.get("panelsetup").vw.setHeight((int)((height) * 0.08));
views.get("panelsetup").vw.setLeft((int)((width) * 0.0*1d));
// This anchors the toolbar to the bottom edge by subtracting its own height, which must already be
// set above. At height 1000 that gives 1000 - 80 = 920.
views.get("panelsetup").vw.setTop((int)((height) * 1d - views.get("panelsetup").vw.getHeight()));

// The main panel has a 5% margin on each side (left 50, width 900, right edge 950). It runs from
// 10% to 91% of the height (100 to 910), leaving a 10 px gap above the toolbar at 920.
views.get("panelchoixsession").vw.setWidth((int)((width) * 0.9*1d));
views.get("panelchoixsession").vw.setHeight((int)((height) * 0.81));
views.get("panelchoixsession").vw.setLeft((int)((width) * 0.05*1d));
views.get("panelchoixsession").vw.setTop((int)((height) * 0.10*1d));

// The button side is the toolbar height less 2% of the screen height: 80 - 20 = 60. The buttons
// therefore scale with height, not width.
views.get("buttonretour").vw.setWidth((int)((views.get("panelsetup").vw.getHeight() - (height) * 0.02d)));

// Copying the width into the height keeps the button square.
views.get("buttonretour").vw.setHeight((int)((views.get("buttonretour").vw.getWidth())));

// The first button's left edge matches the main panel's 5% margin, so the button row lines up with
// the panel.
views.get("buttonretour").vw.setLeft((int)((width) * 0.05*1d));

// Half the spare toolbar height goes above the button: (80 - 60) / 2 = 10. This centers the 60 px
// button within an 80 px band.
views.get("buttonretour").vw.setTop((int)((1d*(views.get("panelsetup").vw.getHeight())-views.get("buttonretour").vw.getHeight()) / 2));

// The gap between buttons is (0.9 * width - 6 * side) / 5, giving (900 - 360) / 5 = 108. The lefts
// are then 50, 218, 386, 554, 722 and 890, so the last right edge is 950. If six sides exceed 90%
// of the width, the gap is negative and the buttons overlap.
views.get("buttontourprecedant").vw.setWidth((int)((views.get("buttonretour").vw.getWidth())));

views.get("buttontourprecedant").vw.setHeight((int)((views.get("buttonretour").vw.getHeight())));

// six buttons spread evenly over 90% of the screen width
views.get("buttontourprecedant").vw.setLeft((int)((views.get("buttonretour").vw.getLeft() + views.get("buttonretour").vw.getWidth()) + (((width) * 0.9d - (views.get("buttonretour").vw.getWidth() * 6)) / 5d)));

// Every later button copies this first button's top, so all six share one baseline.
views.get("buttontourprecedant").vw.setTop((int)((views.get("buttonretour").vw.getTop())));

views.get("buttontheorique").vw.setWidth((int)((views.get("buttonretour").vw.getHeight())));

views.get("buttontheorique").vw.setHeight((int)((views.get("buttonretour").vw.getHeight())));

// Each button's left is built from the previous button's left and width plus the same gap.
// Reordering these blocks would read positions that have not been set yet.
views.get("buttontheorique").vw.setLeft((int)((views.get("buttontourprecedant").vw.getLeft() + views.get("buttontourprecedant").vw.getWidth()) + (((width) * 0.9d - (views.get("buttonretour").vw.getWidth() * 6)) / 5d)));

views.get("buttontheorique").vw.setTop((int)((views.get("buttonretour").vw.getTop())));

views.get("buttonbestlap").vw.setWidth((int)((views.get("buttonretour").vw.getWidth())));

views.get("buttonbestlap").vw.setHeight((int)((views.get("buttonretour").vw.getHeight())));

views.get("buttonbestlap").vw.setLeft((int)((views.get("buttontheorique").vw.getLeft() + views.get("buttontheorique").vw.getWidth()) + (((width) * 0.9d - (views.get("buttonretour").vw.getWidth() * 6)) / 5d)));

views.get("buttonbestlap").vw.setTop((int)((views.get("buttonretour").vw.getTop())));

views.get("buttontextsize").vw.setWidth((int)((views.get("buttonretour").vw.getWidth())));

views.get("buttontextsize").vw.setHeight((int)((views.get("buttonretour").vw.getHeight())));

// The same chaining places the fifth button at 722 in the example.
views.get("buttontextsize").vw.setLeft((int)((views.get("buttonbestlap").vw.getLeft() + views.get("buttonbestlap").vw.getWidth()) + (((width) * 0.9d - (views.get("buttonretour").vw.getWidth() * 6)) / 5d)));

views.get("buttontextsize").vw.setTop((int)((views.get("buttonretour").vw.getTop())));

views.get("buttontoursuivant").vw.setWidth((int)((views.get("buttonretour").vw.getWidth())));

views.get("buttontoursuivant").vw.setHeight((int)((views.get("buttonretour").vw.getHeight())));

// The sixth button lands at 890, so its right edge is 950, matching the main panel's right edge.
views.get("buttontoursuivant").vw.setLeft((int)((views.get("buttontextsize").vw.getLeft() + views.get("buttontextsize").vw.getWidth()) + (((width) * 0.9d - (views.get("buttonretour").vw.getWidth() * 6)) / 5d)));

views.get("buttontoursuivant").vw.setTop((int)((views.get("buttonretour").vw.getTop())));

// The logo's height is the main panel's top less 4% of the height: 100 - 40 = 60.
views.get("imageviewalfano").vw.setHeight((int)((views.get("panelchoixsession").vw.getTop() - (height) * 0.04d)));

// With its top at 2% (20), the logo spans 20 to 80, leaving 20 px above the main panel.
views.get("imageviewalfano").vw.setTop((int)((height) * 0.02d));

// Dividing by 0.30 fixes the logo's width at 10/3 of its height: 60 / 0.30 = 200.
views.get("imageviewalfano").vw.setWidth((int)((views.get("imageviewalfano").vw.getHeight() / 0.30d)));

// This right-aligns the logo with the main panel's right edge: 950 - 200 = 750.
views.get("imageviewalfano").vw.setLeft((int)((views.get("panelchoixsession").vw.getLeft() + views.get("panelchoixsession").vw.getWidth()) - views.get("imageviewalfano").vw.getWidth()));

// The title shares the logo's row and height.
views.get("labeltitre").vw.setHeight((int)((views.get("imageviewalfano").vw.getHeight())));

views.get("labeltitre").vw.setLeft((int)((views.get("panelchoixsession").vw.getLeft())));

views.get("labeltitre").vw.setTop((int)((views.get("imageviewalfano").vw.getTop())));

// The title fills the space from the panel's left edge to the logo: 750 - 50 = 700.
views.get("labeltitre").vw.setWidth((int)((views.get("imageviewalfano").vw.getLeft() - views.get("labeltitre").vw.getLeft())));

// The info panel sits at the origin and takes the main panel's width (900). Its height is set only
// near the end, once its last row has been placed.
views.get("pnlinfotour").vw.setTop((int)((height) * 0.0*1d));

views.get("pnlinfotour").vw.setWidth((int)((views.get("panelchoixsession").vw.getWidth())));

views.get("pnlinfotour").vw.setLeft((int)(0d));

// The date label is 5% of the height (50) and 30% of the width (300).
views.get("lbldate").vw.setHeight((int)((height) * 0.05*1d));

views.get("lbldate").vw.setWidth((int)((width) * 0.3*1d));

// Subtracting the height from itself always yields 0, so the date label sits at the top.
views.get("lbldate").vw.setTop((int)((views.get("lbldate").vw.getHeight() - views.get("lbldate").vw.getHeight())));

// A 0.5% left inset (5 px) is shared by every left-column row below, since each copies this left.
views.get("lbldate").vw.setLeft((int)((width) * 0.005*1d));

views.get("lblcirucit").vw.setHeight((int)((views.get("lbldate").vw.getHeight())));

// The circuit label starts where the date ends: 5 + 300 = 305.
views.get("lblcirucit").vw.setLeft((int)((views.get("lbldate").vw.getLeft() + views.get("lbldate").vw.getWidth())));

views.get("lblcirucit").vw.setWidth((int)((views.get("pnlinfotour").vw.getWidth() - views.get("lblcirucit").vw.getLeft())));

// This bottom-aligns the circuit label with the date label. Because their heights are equal, its
// top is 0.
views.get("lblcirucit").vw.setTop((int)((views.get("lbldate").vw.getTop() + views.get("lbldate").vw.getHeight()) - views.get("lblcirucit").vw.getHeight()));

// The lap row is 7% of the height (70) and sits directly below the date at top 50.
views.get("lbltour").vw.setHeight((int)((height) * 0.07*1d));

views.get("lbltour").vw.setWidth((int)((width) * 0.15*1d));

views.get("lbltour").vw.setTop((int)((views.get("lbldate").vw.getTop() + views.get("lbldate").vw.getHeight())));

views.get("lbltour").vw.setLeft((int)((views.get("lbldate").vw.getLeft())));

views.get("lblnumtour").vw.setHeight((int)((views.get("lbltour").vw.getHeight())));

// The lap-number label follows the lap label: left 5 + 150 = 155, width 170.
views.get("lblnumtour").vw.setLeft((int)((views.get("lbltour").vw.getLeft() + views.get("lbltour").vw.getWidth())));

views.get("lblnumtour").vw.setWidth((int)((width) * 0.17*1d));

views.get("lblnumtour").vw.setTop((int)((views.get("lbltour").vw.getTop())));

// Half the lap-row height (35) lets two labels stack within the 70 px row.
views.get("lbltempsautour").vw.setHeight((int)((views.get("lbltour").vw.getHeight() / 2)));

views.get("lbltempsautour").vw.setWidth((int)((width) * 0.4*1d));

views.get("lbltempsautour").vw.setTop((int)((views.get("lbltour").vw.getTop())));

// This label starts after the lap number: 155 + 170 = 325, with width 400.
views.get("lbltempsautour").vw.setLeft((int)((views.get("lblnumtour").vw.getLeft() + views.get("lblnumtour").vw.getWidth())));

views.get("lblbestlap").vw.setHeight((int)((views.get("lbltempsautour").vw.getHeight())));

views.get("lblbestlap").vw.setWidth((int)((views.get("lbltempsautour").vw.getWidth())));

// The best-lap label goes directly under the label above, at top 50 + 35 = 85, filling the second
// half of the row.
views.get("lblbestlap").vw.setTop((int)((views.get("lbltempsautour").vw.getTop() + views.get("lbltempsautour").vw.getHeight())));

views.get("lblbestlap").vw.setLeft((int)((views.get("lbltempsautour").vw.getLeft())));

views.get("lbllaptime").vw.setHeight((int)((views.get("lbltempsautour").vw.getHeight())));

// The lap-time column starts at 325 + 400 = 725.
views.get("lbllaptime").vw.setLeft((int)((views.get("lbltempsautour").vw.getLeft() + views.get("lbltempsautour").vw.getWidth())));

// Its width runs to the main panel's width, 900 - 725 = 175. That equals the info panel's width,
// which was copied from it.
views.get("lbllaptime").vw.setWidth((int)((views.get("panelchoixsession").vw.getWidth() - views.get("lbllaptime").vw.getLeft())));

views.get("lbllaptime").vw.setTop((int)((views.get("lbltempsautour").vw.getTop())));

views.get("lbldeltalap").vw.setHeight((int)((views.get("lbllaptime").vw.getHeight())));

views.get("lbldeltalap").vw.setWidth((int)((views.get("lbllaptime").vw.getWidth())));

// The delta label stacks under the lap-time label, mirroring the left column.
views.get("lbldeltalap").vw.setTop((int)((views.get("lbllaptime").vw.getTop() + views.get("lbllaptime").vw.getHeight())));

views.get("lbldeltalap").vw.setLeft((int)((views.get("lbllaptime").vw.getLeft())));

// The partial-time rows are 4.5% of the height (45) and 55% of the width (550).
views.get("lblpartieltime1").vw.setHeight((int)((height) * 0.045*1d));

views.get("lblpartieltime1").vw.setWidth((int)((width) * 0.55*1d));

// The first partial row starts below the lap row: 50 + 70 = 120.
views.get("lblpartieltime1").vw.setTop((int)((views.get("lbltour").vw.getTop() + views.get("lbltour").vw.getHeight())));

// The partial rows are right-aligned in the info panel: 900 - 550 = 350.
views.get("lblpartieltime1").vw.setLeft((int)((views.get("pnlinfotour").vw.getWidth() - views.get("lblpartieltime1").vw.getWidth())));

views.get("lblpartieltime2").vw.setHeight((int)((views.get("lblpartieltime1").vw.getHeight())));

views.get("lblpartieltime2").vw.setWidth((int)((views.get("lblpartieltime1").vw.getWidth())));

// Each of the six partial rows sits under the previous one. Their tops are 120, 165, 210, 255, 300
// and 345, so each block depends on the one before it.
views.get("lblpartieltime2").vw.setTop((int)((views.get("lblpartieltime1").vw.getTop() + views.get("lblpartieltime1").vw.getHeight())));

views.get("lblpartieltime2").vw.setLeft((int)((views.get("lblpartieltime1").vw.getLeft())));

views.get("lblpartieltime3").vw.setHeight((int)((views.get("lblpartieltime1").vw.getHeight())));

views.get("lblpartieltime3").vw.setWidth((int)((views.get("lblpartieltime1").vw.getWidth())));

views.get("lblpartieltime3").vw.setTop((int)((views.get("lblpartieltime2").vw.getTop() + views.get("lblpartieltime2").vw.getHeight())));

views.get("lblpartieltime3").vw.setLeft((int)((views.get("lblpartieltime1").vw.getLeft())));

views.get("lblpartieltime4").vw.setHeight((int)((views.get("lblpartieltime1").vw.getHeight())));

views.get("lblpartieltime4").vw.setWidth((int)((views.get("lblpartieltime1").vw.getWidth())));

views.get("lblpartieltime4").vw.setTop((int)((views.get("lblpartieltime3").vw.getTop() + views.get("lblpartieltime3").vw.getHeight())));

views.get("lblpartieltime4").vw.setLeft((int)((views.get("lblpartieltime1").vw.getLeft())));

views.get("lblpartieltime5").vw.setHeight((int)((views.get("lblpartieltime1").vw.getHeight())));

views.get("lblpartieltime5").vw.setWidth((int)((views.get("lblpartieltime1").vw.getWidth())));

views.get("lblpartieltime5").vw.setTop((int)((views.get("lblpartieltime4").vw.getTop() + views.get("lblpartieltime4").vw.getHeight())));

views.get("lblpartieltime5").vw.setLeft((int)((views.get("lblpartieltime1").vw.getLeft())));

views.get("lblpartieltime6").vw.setHeight((int)((views.get("lblpartieltime1").vw.getHeight())));

views.get("lblpartieltime6").vw.setWidth((int)((views.get("lblpartieltime1").vw.getWidth())));

views.get("lblpartieltime6").vw.setTop((int)((views.get("lblpartieltime5").vw.getTop() + views.get("lblpartieltime5").vw.getHeight())));

views.get("lblpartieltime6").vw.setLeft((int)((views.get("lblpartieltime1").vw.getLeft())));

// Five speed labels sit left of partial rows one to five, starting at the shared 5 px inset.
views.get("lbltimevitesse1").vw.setLeft((int)((views.get("lbldate").vw.getLeft())));

views.get("lbltimevitesse1").vw.setHeight((int)((views.get("lblpartieltime1").vw.getHeight())));

// The speed label's width runs up to the partial column: 350 - 5 = 345. Every partial row shares
// that left edge, so reading row six's left gives the same result as reading row one's.
views.get("lbltimevitesse1").vw.setWidth((int)((views.get("lblpartieltime6").vw.getLeft() - views.get("lbltimevitesse1").vw.getLeft())));

views.get("lbltimevitesse1").vw.setTop((int)((views.get("lblpartieltime1").vw.getTop())));

views.get("lbltimevitesse2").vw.setHeight((int)((views.get("lblpartieltime1").vw.getHeight())));

views.get("lbltimevitesse2").vw.setWidth((int)((views.get("lbltimevitesse1").vw.getWidth())));

// Each speed label copies the top of its partial row, so the two columns stay aligned.
views.get("lbltimevitesse2").vw.setTop((int)((views.get("lblpartieltime2").vw.getTop())));

views.get("lbltimevitesse2").vw.setLeft((int)((views.get("lbltimevitesse1").vw.getLeft())));

views.get("lbltimevitesse3").vw.setHeight((int)((views.get("lblpartieltime1").vw.getHeight())));

views.get("lbltimevitesse3").vw.setWidth((int)((views.get("lbltimevitesse1").vw.getWidth())));

views.get("lbltimevitesse3").vw.setTop((int)((views.get("lblpartieltime3").vw.getTop())));

views.get("lbltimevitesse3").vw.setLeft((int)((views.get("lbltimevitesse1").vw.getLeft())));

views.get("lbltimevitesse4").vw.setHeight((int)((views.get("lblpartieltime1").vw.getHeight())));

views.get("lbltimevitesse4").vw.setWidth((int)((views.get("lbltimevitesse1").vw.getWidth())));

views.get("lbltimevitesse4").vw.setTop((int)((views.get("lblpartieltime4").vw.getTop())));

views.get("lbltimevitesse4").vw.setLeft((int)((views.get("lbltimevitesse1").vw.getLeft())));

views.get("lbltimevitesse5").vw.setHeight((int)((views.get("lblpartieltime1").vw.getHeight())));

views.get("lbltimevitesse5").vw.setWidth((int)((views.get("lbltimevitesse1").vw.getWidth())));

views.get("lbltimevitesse5").vw.setTop((int)((views.get("lblpartieltime5").vw.getTop())));

views.get("lbltimevitesse5").vw.setLeft((int)((views.get("lbltimevitesse1").vw.getLeft())));

views.get("lblrpm").vw.setHeight((int)((views.get("lblpartieltime1").vw.getHeight())));

// The label column below the partial rows is half the width (500) and 45 px high.
views.get("lblrpm").vw.setWidth((int)((width) * 0.5*1d));

// The first of these rows starts below the sixth partial row: 345 + 45 = 390.
views.get("lblrpm").vw.setTop((int)((views.get("lblpartieltime6").vw.getTop() + views.get("lblpartieltime6").vw.getHeight())));

views.get("lblrpm").vw.setLeft((int)((views.get("lbldate").vw.getLeft())));

views.get("lblspeedgps").vw.setHeight((int)((views.get("lblrpm").vw.getHeight())));

views.get("lblspeedgps").vw.setWidth((int)((views.get("lblrpm").vw.getWidth())));

// These five rows stack at tops 390, 435, 480, 525 and 570, all at left 5.
views.get("lblspeedgps").vw.setTop((int)((views.get("lblrpm").vw.getTop() + views.get("lblrpm").vw.getHeight())));

views.get("lblspeedgps").vw.setLeft((int)((views.get("lblrpm").vw.getLeft())));

views.get("lblspeedsensor").vw.setHeight((int)((views.get("lblrpm").vw.getHeight())));

views.get("lblspeedsensor").vw.setWidth((int)((views.get("lblrpm").vw.getWidth())));

views.get("lblspeedsensor").vw.setTop((int)((views.get("lblspeedgps").vw.getTop() + views.get("lblspeedgps").vw.getHeight())));

views.get("lblspeedsensor").vw.setLeft((int)((views.get("lblrpm").vw.getLeft())));

views.get("lblt1").vw.setHeight((int)((views.get("lblrpm").vw.getHeight())));

views.get("lblt1").vw.setWidth((int)((views.get("lblrpm").vw.getWidth())));

views.get("lblt1").vw.setTop((int)((views.get("lblspeedsensor").vw.getTop() + views.get("lblspeedsensor").vw.getHeight())));

views.get("lblt1").vw.setLeft((int)((views.get("lblrpm").vw.getLeft())));

views.get("lblt2").vw.setHeight((int)((views.get("lblrpm").vw.getHeight())));

views.get("lblt2").vw.setWidth((int)((views.get("lblrpm").vw.getWidth())));

views.get("lblt2").vw.setTop((int)((views.get("lblt1").vw.getTop() + views.get("lblt1").vw.getHeight())));

views.get("lblt2").vw.setLeft((int)((views.get("lblrpm").vw.getLeft())));

views.get("lblrpmmin").vw.setHeight((int)((views.get("lblrpm").vw.getHeight())));

// The min column's width splits the space right of the 500 px labels between min and max, after
// removing the 2% dash column. This gives (900 - 500 - 5 - 20) / 2 = 187.5, truncated to 187.
views.get("lblrpmmin").vw.setWidth((int)(((views.get("pnlinfotour").vw.getWidth() - views.get("lblrpm").vw.getWidth()) - views.get("lblrpm").vw.getLeft() - (width) * 0.02d)/2d));

views.get("lblrpmmin").vw.setTop((int)((views.get("lblrpm").vw.getTop())));

// Min values start right after the label: 5 + 500 = 505.
views.get("lblrpmmin").vw.setLeft((int)((views.get("lblrpm").vw.getLeft() + views.get("lblrpm").vw.getWidth())));

views.get("lblspeedgpsmin").vw.setHeight((int)((views.get("lblrpmmin").vw.getHeight())));

views.get("lblspeedgpsmin").vw.setWidth((int)((views.get("lblrpmmin").vw.getWidth())));

// Each min label takes the top of its matching row label, so each row reads as label, min, dash,
// max.
views.get("lblspeedgpsmin").vw.setTop((int)((views.get("lblspeedgps").vw.getTop())));

views.get("lblspeedgpsmin").vw.setLeft((int)((views.get("lblrpm").vw.getLeft() + views.get("lblrpm").vw.getWidth())));

views.get("lblspeedsensormin").vw.setHeight((int)((views.get("lblrpmmin").vw.getHeight())));

views.get("lblspeedsensormin").vw.setWidth((int)((views.get("lblrpmmin").vw.getWidth())));

views.get("lblspeedsensormin").vw.setTop((int)((views.get("lblspeedsensor").vw.getTop())));

views.get("lblspeedsensormin").vw.setLeft((int)((views.get("lblrpm").vw.getLeft() + views.get("lblrpm").vw.getWidth())));

views.get("lblt1min").vw.setHeight((int)((views.get("lblrpmmin").vw.getHeight())));

views.get("lblt1min").vw.setWidth((int)((views.get("lblrpmmin").vw.getWidth())));

views.get("lblt1min").vw.setTop((int)((views.get("lblt1").vw.getTop())));

views.get("lblt1min").vw.setLeft((int)((views.get("lblrpm").vw.getLeft() + views.get("lblrpm").vw.getWidth())));

views.get("lblt2min").vw.setHeight((int)((views.get("lblrpmmin").vw.getHeight())));

views.get("lblt2min").vw.setWidth((int)((views.get("lblrpmmin").vw.getWidth())));

views.get("lblt2min").vw.setTop((int)((views.get("lblt2").vw.getTop())));

views.get("lblt2min").vw.setLeft((int)((views.get("lblrpm").vw.getLeft() + views.get("lblrpm").vw.getWidth())));

views.get("lbltiret1").vw.setHeight((int)((views.get("lblrpm").vw.getHeight())));

// The dash column is 2% of the width (20) and starts after the min column at 505 + 187 = 692.
views.get("lbltiret1").vw.setWidth((int)((width) * 0.02d));

views.get("lbltiret1").vw.setTop((int)((views.get("lblrpm").vw.getTop())));

views.get("lbltiret1").vw.setLeft((int)((views.get("lblrpmmin").vw.getLeft() + views.get("lblrpmmin").vw.getWidth())));

views.get("lbltiret2").vw.setHeight((int)((views.get("lblrpm").vw.getHeight())));

views.get("lbltiret2").vw.setWidth((int)((views.get("lbltiret1").vw.getWidth())));

views.get("lbltiret2").vw.setTop((int)((views.get("lblspeedgps").vw.getTop())));

// All dash labels share the first dash label's left and width; only their tops differ.
views.get("lbltiret2").vw.setLeft((int)((views.get("lbltiret1").vw.getLeft())));

views.get("lbltiret3").vw.setHeight((int)((views.get("lblrpm").vw.getHeight())));

views.get("lbltiret3").vw.setWidth((int)((views.get("lbltiret1").vw.getWidth())));

views.get("lbltiret3").vw.setTop((int)((views.get("lblspeedsensor").vw.getTop())));

views.get("lbltiret3").vw.setLeft((int)((views.get("lbltiret1").vw.getLeft())));

views.get("lbltiret4").vw.setHeight((int)((views.get("lblrpm").vw.getHeight())));

views.get("lbltiret4").vw.setWidth((int)((views.get("lbltiret1").vw.getWidth())));

views.get("lbltiret4").vw.setTop((int)((views.get("lblt1").vw.getTop())));

views.get("lbltiret4").vw.setLeft((int)((views.get("lbltiret1").vw.getLeft())));

views.get("lbltiret5").vw.setHeight((int)((views.get("lblrpm").vw.getHeight())));

views.get("lbltiret5").vw.setWidth((int)((views.get("lbltiret1").vw.getWidth())));

views.get("lbltiret5").vw.setTop((int)((views.get("lblt2").vw.getTop())));

views.get("lbltiret5").vw.setLeft((int)((views.get("lbltiret1").vw.getLeft())));

views.get("lblrpmmax").vw.setHeight((int)((views.get("lblrpm").vw.getHeight())));

views.get("lblrpmmax").vw.setWidth((int)((views.get("lblrpmmin").vw.getWidth())));

views.get("lblrpmmax").vw.setTop((int)((views.get("lblrpm").vw.getTop())));

// Max values start after the dash at 692 + 20 = 712. They end at 712 + 187 = 899, just inside the
// 900 px info panel because of truncation.
views.get("lblrpmmax").vw.setLeft((int)((views.get("lbltiret1").vw.getLeft() + views.get("lbltiret1").vw.getWidth())));

views.get("lblspeedgpsmax").vw.setHeight((int)((views.get("lblrpmmax").vw.getHeight())));

views.get("lblspeedgpsmax").vw.setWidth((int)((views.get("lblrpmmax").vw.getWidth())));

views.get("lblspeedgpsmax").vw.setTop((int)((views.get("lblspeedgps").vw.getTop())));

views.get("lblspeedgpsmax").vw.setLeft((int)((views.get("lbltiret1").vw.getLeft() + views.get("lbltiret1").vw.getWidth())));

views.get("lblspeedsensormax").vw.setHeight((int)((views.get("lblrpmmax").vw.getHeight())));

views.get("lblspeedsensormax").vw.setWidth((int)((views.get("lblrpmmax").vw.getWidth())));

views.get("lblspeedsensormax").vw.setTop((int)((views.get("lblspeedsensor").vw.getTop())));

views.get("lblspeedsensormax").vw.setLeft((int)((views.get("lbltiret1").vw.getLeft() + views.get("lbltiret1").vw.getWidth())));

views.get("lblt1max").vw.setHeight((int)((views.get("lblrpmmax").vw.getHeight())));

views.get("lblt1max").vw.setWidth((int)((views.get("lblrpmmax").vw.getWidth())));

views.get("lblt1max").vw.setTop((int)((views.get("lblt1").vw.getTop())));

views.get("lblt1max").vw.setLeft((int)((views.get("lbltiret1").vw.getLeft() + views.get("lbltiret1").vw.getWidth())));

views.get("lblt2max").vw.setHeight((int)((views.get("lblrpmmax").vw.getHeight())));

views.get("lblt2max").vw.setWidth((int)((views.get("lblrpmmax").vw.getWidth())));

views.get("lblt2max").vw.setTop((int)((views.get("lblt2").vw.getTop())));

views.get("lblt2max").vw.setLeft((int)((views.get("lbltiret1").vw.getLeft() + views.get("lbltiret1").vw.getWidth())));

// The info panel's height is set to the bottom of its last row, 570 + 45 = 615. This must come
// after every row is placed, and it equals the bottom edge only because the panel's top is 0.
views.get("pnlinfotour").vw.setHeight((int)((views.get("lblt2max").vw.getTop() + views.get("lblt2max").vw.getHeight())));

// The bars panel starts 1% of the height below the info panel: 0 + 615 + 10 = 625.
views.get("pnlbars").vw.setTop((int)((views.get("pnlinfotour").vw.getTop() + views.get("pnlinfotour").vw.getHeight()) + (height) * 0.01d));

// The bars panel takes the rest of the main panel's height: 810 - 625 = 185. If the stacked rows
// grew taller than the main panel, this value would go negative.
views.get("pnlbars").vw.setHeight((int)((views.get("panelchoixsession").vw.getHeight() - views.get("pnlbars").vw.getTop())));

views.get("pnlbars").vw.setWidth((int)((views.get("panelchoixsession").vw.getWidth())));

views.get("pnlbars").vw.setLeft((int)(0d));

// The text-size panel covers the whole screen at the origin.
views.get("paneltextsize").vw.setTop((int)(0d));

views.get("paneltextsize").vw.setHeight((int)((height) * 1d));

views.get("paneltextsize").vw.setWidth((int)((width) * 1.0*1d));

views.get("paneltextsize").vw.setLeft((int)(0d));

views.get("seekbartextsize").vw.setTop((int)((views.get("panelsetup").vw.getTop())));

views.get("seekbartextsize").vw.setHeight((int)((views.get("panelsetup").vw.getHeight())));

// The seek bar spans the full width at left 0, like the toolbar.
views.get("seekbartextsize").vw.setWidth((int)((width) * 1.0*1d));

views.get("seekbartextsize").vw.setLeft((int)(0d));
}
}
