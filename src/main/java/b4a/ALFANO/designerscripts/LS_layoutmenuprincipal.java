/*
 * Sizes one view to the full width and centres it vertically. Its height is a fixed fraction of
 * its width.
 */
package b4a.ALFANO.designerscripts;

public class LS_layoutmenuprincipal {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LayoutValues ,
    java.util.Map DesignerMap ,
    java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> ViewAnchors ,
    int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
ViewAnchors.get("imageview1").vw.setWidth((int)((width) * (1.0)));
// With width 600, the height is 194. The next line's top is then 500 - 97 = 403.
ViewAnchors.get("imageview1").vw.setHeight((int)((ViewAnchors.get("imageview1").vw.getWidth()) * (0.3235)));
ViewAnchors.get("imageview1").vw.setLeft((int)(0));
ViewAnchors.get("imageview1").vw.setTop((int)((height) * (0.5) - ((ViewAnchors.get("imageview1").vw.getHeight())/(2d))));
}
}
