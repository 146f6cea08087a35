/*
 * Lays out a screen of one panel holding a centred label and a progress bar, plus an image and a
 * title above the panel. Sizes come from percentages of Width and Height. Lines run in dependency
 * order, because later views read sizes already written to the panel and the image. Figures assume
 * Width 600 and Height 1000.
 */
package b4a.ALFANO.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layoutdownload{

public static void LS_general(BA ba, View rootView, LayoutValues LV,
            Map otherLayouts, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int Width, int Height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.300);
views.get("paneldownload").vw.setWidth((int)((90d / 100 * Width)));
views.get("paneldownload").vw.setHeight((int)((79d / 100 * Height)));
views.get("paneldownload").vw.setLeft((int)((5d / 100 * Width)));
views.get("paneldownload").vw.setTop((int)((10d / 100 * Height)));
views.get("lbltelechargementencours").vw.setWidth((int)((50d / 100 * Width)));
views.get("lbltelechargementencours").vw.setHeight((int)((20d / 100 * Height)));
views.get("lbltelechargementencours").vw.setTop((int)((20d / 100 * Height)));
// Centred across a span of the panel's width: 540 / 2 − 300 / 2 = 120. The label's width must be
// set before this line.
views.get("lbltelechargementencours").vw.setLeft((int)((views.get("paneldownload").vw.getWidth())/2d-(views.get("lbltelechargementencours").vw.getWidth())/2d));
// Panel width less 10% of Width, 540 − 60 = 480. With left at 5% (30), the bar leaves 30 free on
// each side of a 540 span.
views.get("progressbardonwload").vw.setWidth((int)((views.get("paneldownload").vw.getWidth())-(10d / 100 * Width)));
views.get("progressbardonwload").vw.setHeight((int)((5d / 100 * Height)));
views.get("progressbardonwload").vw.setTop((int)((70d / 100 * Height)));
views.get("progressbardonwload").vw.setLeft((int)((5d / 100 * Width)));
// Same block as the other layouts: the image is 60 tall at top 20 and 200 wide from 60 / 0.30,
// right-aligned to 570. The title fills from 30 to 370.
views.get("imageviewalfano").vw.setHeight((int)((views.get("paneldownload").vw.getTop())-(4d / 100 * Height)));
views.get("imageviewalfano").vw.setTop((int)((2d / 100 * Height)));
views.get("imageviewalfano").vw.setWidth((int)((views.get("imageviewalfano").vw.getHeight())/0.30d));
views.get("imageviewalfano").vw.setLeft((int)((views.get("paneldownload").vw.getLeft()+views.get("paneldownload").vw.getWidth())-(views.get("imageviewalfano").vw.getWidth())));
views.get("labeltitre").vw.setHeight((int)((views.get("imageviewalfano").vw.getHeight())));
views.get("labeltitre").vw.setLeft((int)((views.get("paneldownload").vw.getLeft())));
views.get("labeltitre").vw.setTop((int)((views.get("imageviewalfano").vw.getTop())));
views.get("labeltitre").vw.setWidth((int)((views.get("imageviewalfano").vw.getLeft())-(views.get("labeltitre").vw.getLeft())));
}
}
