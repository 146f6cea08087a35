/*
 * Lays out one screen by setting each view's size and position as a fraction of the given width
 * and height, with later views placed relative to earlier ones. Views are looked up by key in
 * ViewAnchors, and the statements run in one fixed top-to-bottom order. A view's getters must
 * already hold their new values before another view reads them, so moving a block can change the
 * result. For example, with width 600 and height 1000, the bar at the bottom is 80 high at top
 * 920.
 */
package b4a.ALFANO.designerscripts;

public class LS_layoutlisteappareil {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LayoutValues ,
    java.util.Map DesignerMap ,
    java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> ViewAnchors ,
    int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
ViewAnchors.get("panelsetup").vw.setWidth((int)((width) * (1.0)));
ViewAnchors.get("panelsetup").vw.setHeight((int)((height) * (0.08)));
ViewAnchors.get("panelsetup").vw.setLeft((int)((width) * (0.0)));
ViewAnchors.get("panelsetup").vw.setTop((int)(height - (ViewAnchors.get("panelsetup").vw.getHeight())));

ViewAnchors.get("panelchoixsession").vw.setWidth((int)((width) * (0.9)));
ViewAnchors.get("panelchoixsession").vw.setHeight((int)((height) * (0.79)));
ViewAnchors.get("panelchoixsession").vw.setLeft((int)((width) * (0.05)));
ViewAnchors.get("panelchoixsession").vw.setTop((int)((height) * (0.1)));

// The width is copied from the centre panel, so this block has to stay after that panel is sized.
ViewAnchors.get("labelflechehaut").vw.setWidth(ViewAnchors.get("panelchoixsession").vw.getWidth());
ViewAnchors.get("labelflechehaut").vw.setHeight((int)((height) * (0.04)));
ViewAnchors.get("labelflechehaut").vw.setLeft((int)((width) * (0.0)));
ViewAnchors.get("labelflechehaut").vw.setTop((int)((height) * (0.0)));

ViewAnchors.get("labelflechebas").vw.setWidth(ViewAnchors.get("panelchoixsession").vw.getWidth());
ViewAnchors.get("labelflechebas").vw.setHeight(ViewAnchors.get("labelflechehaut").vw.getHeight());
ViewAnchors.get("labelflechebas").vw.setLeft(ViewAnchors.get("labelflechehaut").vw.getLeft());
// The top is the centre panel's height minus this label's height, with no panel top added. With a
// panel 790 high and a label 40 high, the top is 750.
ViewAnchors.get("labelflechebas").vw.setTop(ViewAnchors.get("panelchoixsession").vw.getHeight() - ViewAnchors.get("labelflechebas").vw.getHeight());

// The button is square: its side is the bottom bar's height less 2% of the screen height, so 80 -
// 20 = 60. The top then centres it in the bar: (80 - 60) / 2 = 10.
ViewAnchors.get("buttonbt").vw.setWidth((int)((ViewAnchors.get("panelsetup").vw.getHeight()) - ((height) * (0.02))));
ViewAnchors.get("buttonbt").vw.setHeight(ViewAnchors.get("buttonbt").vw.getWidth());
ViewAnchors.get("buttonbt").vw.setLeft((int)((width) * (0.05)));
ViewAnchors.get("buttonbt").vw.setTop((int)((ViewAnchors.get("panelsetup").vw.getHeight() - (ViewAnchors.get("buttonbt").vw.getHeight())) / (2d)));

ViewAnchors.get("buttongraphique1").vw.setWidth((int)((ViewAnchors.get("buttonbt").vw.getWidth()) * (2)));
ViewAnchors.get("buttongraphique1").vw.setHeight(ViewAnchors.get("buttonbt").vw.getHeight());
// The button is twice as wide and placed after the first button plus a 2% gap: 30 + 60 + 12 = 102.
ViewAnchors.get("buttongraphique1").vw.setLeft((int)((ViewAnchors.get("buttonbt").vw.getLeft() + ViewAnchors.get("buttonbt").vw.getWidth()) + ((width) * (0.02))));
ViewAnchors.get("buttongraphique1").vw.setTop(ViewAnchors.get("buttonbt").vw.getTop());

ViewAnchors.get("buttonsupprimer").vw.setWidth(ViewAnchors.get("buttongraphique1").vw.getHeight());
ViewAnchors.get("buttonsupprimer").vw.setHeight(ViewAnchors.get("buttongraphique1").vw.getHeight());
ViewAnchors.get("buttonsupprimer").vw.setLeft((int)((ViewAnchors.get("buttongraphique1").vw.getLeft() + ViewAnchors.get("buttongraphique1").vw.getWidth()) + ((width) * (0.02))));
ViewAnchors.get("buttonsupprimer").vw.setTop(ViewAnchors.get("buttongraphique1").vw.getTop());

ViewAnchors.get("buttonsetting").vw.setWidth(ViewAnchors.get("buttonbt").vw.getWidth());
ViewAnchors.get("buttonsetting").vw.setHeight(ViewAnchors.get("buttonbt").vw.getHeight());
// The button is right-aligned to the bar with a 5% margin: 600 - 30 - 60 = 510.
ViewAnchors.get("buttonsetting").vw.setLeft((int)((ViewAnchors.get("panelsetup").vw.getWidth()) - ((width) * (0.05)) - (ViewAnchors.get("buttonsetting").vw.getWidth())));
ViewAnchors.get("buttonsetting").vw.setTop(ViewAnchors.get("buttonbt").vw.getTop());
// The height fills the space above the centre panel minus 4%: 100 - 40 = 60. The width is then
// height / 0.3 = 200, and the right edge lines up with the panel: 30 + 540 - 200 = 370.
ViewAnchors.get("imageviewalfano").vw.setHeight((int)((ViewAnchors.get("panelchoixsession").vw.getTop()) - ((height) * (0.04))));
ViewAnchors.get("imageviewalfano").vw.setTop((int)((height) * (0.02)));
ViewAnchors.get("imageviewalfano").vw.setWidth((int)((ViewAnchors.get("imageviewalfano").vw.getHeight()) / (0.3)));
ViewAnchors.get("imageviewalfano").vw.setLeft((int)((ViewAnchors.get("panelchoixsession").vw.getLeft() + ViewAnchors.get("panelchoixsession").vw.getWidth()) - (ViewAnchors.get("imageviewalfano").vw.getWidth())));
ViewAnchors.get("labeltitre").vw.setHeight(ViewAnchors.get("imageviewalfano").vw.getHeight());
ViewAnchors.get("labeltitre").vw.setLeft(ViewAnchors.get("panelchoixsession").vw.getLeft());
ViewAnchors.get("labeltitre").vw.setTop(ViewAnchors.get("imageviewalfano").vw.getTop());
// The width spans from the panel's left edge to the image: 370 - 30 = 340.
ViewAnchors.get("labeltitre").vw.setWidth(ViewAnchors.get("imageviewalfano").vw.getLeft() - ViewAnchors.get("labeltitre").vw.getLeft());
}
}
