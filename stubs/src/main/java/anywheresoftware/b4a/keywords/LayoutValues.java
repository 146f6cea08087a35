// Stand-in for the B4A runtime's screen values handed to designer scripts: written for this project.
package anywheresoftware.b4a.keywords;

/**
 * Carries no values in this stub, unlike B4A's LayoutValues, which holds the screen's width,
 * height and scale.
 */
public class LayoutValues {
}
