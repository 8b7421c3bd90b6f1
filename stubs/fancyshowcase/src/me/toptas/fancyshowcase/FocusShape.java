// Stand-in for FancyShowCaseView (not served): the shape of the focus hole.
package me.toptas.fancyshowcase;

public enum FocusShape {
    CIRCLE, ROUNDED_RECTANGLE
}
