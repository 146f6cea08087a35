/*
 * Sizes and places each view of a screen from percentages of the Width and Height passed in,
 * fetching views by name from the views map. Most views copy measurements already written to
 * earlier ones, so each view's size is set before its position and the statements must keep this
 * order. Worked figures assume Width 600 and Height 1000.
 */
package b4a.ALFANO.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layoutchoixsession{

public static void LS_general(BA ba, View rootView, LayoutValues LV,
            Map otherLayouts, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int Width, int Height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.300);
views.get("panelsetup").vw.setWidth((int)((100d / 100 * Width)));
views.get("panelsetup").vw.setHeight((int)((8d / 100 * Height)));
views.get("panelsetup").vw.setLeft((int)((0d / 100 * Width)));
// Reads back the height just set, so the 600 × 80 strip ends at the screen's bottom: top 1000 − 80
// = 920.
views.get("panelsetup").vw.setTop((int)((100d / 100 * Height)-views.get("panelsetup").vw.getHeight()));
// Main area is 540 × 790 at (30, 100), ending at 890, clear of the strip at 920.
views.get("panelchoixsession").vw.setWidth((int)((90d / 100 * Width)));
views.get("panelchoixsession").vw.setHeight((int)((79d / 100 * Height)));
views.get("panelchoixsession").vw.setLeft((int)((5d / 100 * Width)));
views.get("panelchoixsession").vw.setTop((int)((10d / 100 * Height)));
views.get("labelflechehaut").vw.setWidth((int)((views.get("panelchoixsession").vw.getWidth())));
views.get("labelflechehaut").vw.setHeight((int)((4d / 100 * Height)));
views.get("labelflechehaut").vw.setLeft((int)((0d / 100 * Width)));
views.get("labelflechehaut").vw.setTop((int)((0d / 100 * Height)));
views.get("labelflechebas").vw.setWidth((int)((views.get("panelchoixsession").vw.getWidth())));
views.get("labelflechebas").vw.setHeight((int)((views.get("labelflechehaut").vw.getHeight())));
views.get("labelflechebas").vw.setLeft((int)((views.get("labelflechehaut").vw.getLeft())));
// The lower arrow's top is the panel's height minus its own, 790 − 40 = 750, in the same 0-based
// frame as the upper arrow's top of 0.
views.get("labelflechebas").vw.setTop((int)((views.get("panelchoixsession").vw.getHeight())-(views.get("labelflechebas").vw.getHeight())));
// The back button is a square 2% of Height smaller than the strip: 80 − 20 = 60. The width is set
// first so the next line can copy it.
views.get("buttonretour").vw.setWidth((int)((views.get("panelsetup").vw.getHeight())-(2d / 100 * Height)));
views.get("buttonretour").vw.setHeight((int)((views.get("buttonretour").vw.getWidth())));
views.get("buttonretour").vw.setLeft((int)((5d / 100 * Width)));
// Centred in a band of the strip's height: (80 − 60) / 2 = 10, a top the other buttons reuse.
views.get("buttonretour").vw.setTop((int)(((views.get("panelsetup").vw.getHeight())-(views.get("buttonretour").vw.getHeight()))/2d));
views.get("buttongraphique1").vw.setWidth((int)((views.get("buttonretour").vw.getWidth())*2));
views.get("buttongraphique1").vw.setHeight((int)((views.get("buttonretour").vw.getHeight())));
// Buttons follow left to right, each 2% of Width (12) past the previous right edge: 102 for this
// one, then 234, then 306 for the last square.
views.get("buttongraphique1").vw.setLeft((int)((views.get("buttonretour").vw.getLeft()+views.get("buttonretour").vw.getWidth())+(2d / 100 * Width)));
views.get("buttongraphique1").vw.setTop((int)((views.get("buttonretour").vw.getTop())));
views.get("buttonsupprimer").vw.setWidth((int)((views.get("buttongraphique1").vw.getHeight())));
views.get("buttonsupprimer").vw.setHeight((int)((views.get("buttongraphique1").vw.getHeight())));
views.get("buttonsupprimer").vw.setLeft((int)((views.get("buttongraphique1").vw.getLeft()+views.get("buttongraphique1").vw.getWidth())+(2d / 100 * Width)));
views.get("buttonsupprimer").vw.setTop((int)((views.get("buttongraphique1").vw.getTop())));
views.get("buttonpartager").vw.setWidth((int)((views.get("buttonretour").vw.getWidth())));
views.get("buttonpartager").vw.setHeight((int)((views.get("buttonretour").vw.getHeight())));
views.get("buttonpartager").vw.setLeft((int)((views.get("buttonsupprimer").vw.getLeft()+views.get("buttonsupprimer").vw.getWidth())+(2d / 100 * Width)));
views.get("buttonpartager").vw.setTop((int)((views.get("buttonretour").vw.getTop())));
// Fills the space above the main panel less 4% of Height: 100 − 40 = 60 tall from top 20.
views.get("imageviewalfano").vw.setHeight((int)((views.get("panelchoixsession").vw.getTop())-(4d / 100 * Height)));
views.get("imageviewalfano").vw.setTop((int)((2d / 100 * Height)));
// Width is the height over 0.30, 60 / 0.30 = 200, and the next line puts the right edge on the
// panel's: 30 + 540 − 200 = 370.
views.get("imageviewalfano").vw.setWidth((int)((views.get("imageviewalfano").vw.getHeight())/0.30d));
views.get("imageviewalfano").vw.setLeft((int)((views.get("panelchoixsession").vw.getLeft()+views.get("panelchoixsession").vw.getWidth())-(views.get("imageviewalfano").vw.getWidth())));
views.get("labeltitre").vw.setHeight((int)((views.get("imageviewalfano").vw.getHeight())));
views.get("labeltitre").vw.setLeft((int)((views.get("panelchoixsession").vw.getLeft())));
views.get("labeltitre").vw.setTop((int)((views.get("imageviewalfano").vw.getTop())));
// The title spans from the panel's left to the image's left, 370 − 30 = 340, so the image must be
// placed first.
views.get("labeltitre").vw.setWidth((int)((views.get("imageviewalfano").vw.getLeft())-(views.get("labeltitre").vw.getLeft())));
}
}
