/*
 * Lays out a screen whose main panel stacks an upper arrow band, a header band, a scrolling area
 * and a lower arrow band. A bottom strip holds three buttons, and an image and a title sit above
 * the panel. Sizes come from percentages of Width and Height or are copied from views set earlier,
 * so the statement order carries the dependencies. Figures use Width 600 and Height 1000, matching
 * the 50 and 790 already shown.
 */
package b4a.ALFANO.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layoutlistdriver{

public static void LS_general(BA ba, View rootView, LayoutValues LV,
            Map otherLayouts, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int Width, int Height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.300);
views.get("panelsetup").vw.setWidth((int)((100d / 100 * Width)));
views.get("panelsetup").vw.setHeight((int)((8d / 100 * Height)));
views.get("panelsetup").vw.setLeft((int)((0d / 100 * Width)));
// Top derives from the height set just above, pinning the 600 × 80 strip to the screen's bottom at
// 920.
views.get("panelsetup").vw.setTop((int)((100d / 100 * Height)-views.get("panelsetup").vw.getHeight()));
views.get("paneldriver").vw.setWidth((int)((90d / 100 * Width)));
views.get("paneldriver").vw.setHeight((int)((79d / 100 * Height)));
views.get("paneldriver").vw.setLeft((int)((5d / 100 * Width)));
// Main panel is 540 × 790 at (30, 100). The arrows, header and list below all take its width and
// use 0-based tops.
views.get("paneldriver").vw.setTop((int)((10d / 100 * Height)));
views.get("labelflechehaut").vw.setWidth((int)((views.get("paneldriver").vw.getWidth())));
views.get("labelflechehaut").vw.setHeight((int)((5d / 100 * Height)));
views.get("labelflechehaut").vw.setLeft((int)((0d / 100 * Width)));
views.get("labelflechehaut").vw.setTop((int)((0d / 100 * Height)));
views.get("labelflechebas").vw.setWidth((int)((views.get("paneldriver").vw.getWidth())));
views.get("labelflechebas").vw.setHeight((int)((views.get("labelflechehaut").vw.getHeight())));
views.get("labelflechebas").vw.setLeft((int)((views.get("labelflechehaut").vw.getLeft())));
// The lower arrow sits at the panel's height minus its own: 790 − 50 = 740, exactly where the list
// ends.
views.get("labelflechebas").vw.setTop((int)((views.get("paneldriver").vw.getHeight())-(views.get("labelflechebas").vw.getHeight())));
views.get("paneentete").vw.setWidth((int)((views.get("paneldriver").vw.getWidth())));
views.get("paneentete").vw.setHeight((int)((views.get("labelflechehaut").vw.getHeight())));
views.get("paneentete").vw.setLeft((int)((views.get("labelflechehaut").vw.getLeft())));
// The header sits directly under the upper arrow at 0 + 50 = 50, with the arrow's height copied so
// the bands stay uniform.
views.get("paneentete").vw.setTop((int)((views.get("labelflechehaut").vw.getTop())+(views.get("labelflechehaut").vw.getHeight())));
views.get("scrollviewdriver").vw.setWidth((int)((views.get("paneldriver").vw.getWidth())));
// The list starts under the header at 50 + 50 = 100. Its height is paneldriver's minus both arrows
// and the header, all of the same height: 790 - 150 = 640, so it ends on the lower arrow's top.
views.get("scrollviewdriver").vw.setTop((int)((views.get("paneentete").vw.getTop())+(views.get("paneentete").vw.getHeight())));
// The factor 3 holds only while both arrows and the header share labelflechehaut's height. Giving
// paneentete a height of its own would make the list overlap the lower arrow or leave a gap.
views.get("scrollviewdriver").vw.setHeight((int)((views.get("paneldriver").vw.getHeight())-((views.get("labelflechebas").vw.getHeight())*3)));
// Left is a plain 0, matching the arrows and header, which also start at 0.
views.get("scrollviewdriver").vw.setLeft((int)((0)));
views.get("buttonretour").vw.setWidth((int)((views.get("panelsetup").vw.getHeight())-(2d / 100 * Height)));
views.get("buttonretour").vw.setHeight((int)((views.get("buttonretour").vw.getWidth())));
views.get("buttonretour").vw.setLeft((int)((5d / 100 * Width)));
// The back button is a square 80 − 20 = 60, centred in the strip's height at (80 − 60) / 2 = 10.
views.get("buttonretour").vw.setTop((int)(((views.get("panelsetup").vw.getHeight())-(views.get("buttonretour").vw.getHeight()))/2d));
views.get("buttonscan").vw.setWidth((int)((views.get("buttonretour").vw.getWidth())*2));
views.get("buttonscan").vw.setHeight((int)((views.get("buttonretour").vw.getHeight())));
// Each later button starts 2% of Width (12) past the previous right edge. The scan button is 120
// wide at 30 + 60 + 12 = 102, then the last square goes at 102 + 120 + 12 = 234.
views.get("buttonscan").vw.setLeft((int)((views.get("buttonretour").vw.getLeft()+views.get("buttonretour").vw.getWidth())+(2d / 100 * Width)));
views.get("buttonscan").vw.setTop((int)((views.get("buttonretour").vw.getTop())));
views.get("buttonsupprimer").vw.setWidth((int)((views.get("buttonretour").vw.getWidth())));
views.get("buttonsupprimer").vw.setHeight((int)((views.get("buttonretour").vw.getHeight())));
views.get("buttonsupprimer").vw.setLeft((int)((views.get("buttonscan").vw.getLeft()+views.get("buttonscan").vw.getWidth())+(2d / 100 * Width)));
views.get("buttonsupprimer").vw.setTop((int)((views.get("buttonretour").vw.getTop())));
// The image is 100 − 40 = 60 tall at top 20 and 60 / 0.30 = 200 wide. Its right edge meets the
// panel's at 30 + 540 − 200 = 370.
views.get("imageviewalfano").vw.setHeight((int)((views.get("paneldriver").vw.getTop())-(4d / 100 * Height)));
views.get("imageviewalfano").vw.setTop((int)((2d / 100 * Height)));
views.get("imageviewalfano").vw.setWidth((int)((views.get("imageviewalfano").vw.getHeight())/0.30d));
views.get("imageviewalfano").vw.setLeft((int)((views.get("paneldriver").vw.getLeft()+views.get("paneldriver").vw.getWidth())-(views.get("imageviewalfano").vw.getWidth())));
views.get("labeltitre").vw.setHeight((int)((views.get("imageviewalfano").vw.getHeight())));
views.get("labeltitre").vw.setLeft((int)((views.get("paneldriver").vw.getLeft())));
views.get("labeltitre").vw.setTop((int)((views.get("imageviewalfano").vw.getTop())));
// The title spans from the panel's left to the image's left, 370 − 30 = 340, so the image must be
// placed first.
views.get("labeltitre").vw.setWidth((int)((views.get("imageviewalfano").vw.getLeft())-(views.get("labeltitre").vw.getLeft())));
}
}
