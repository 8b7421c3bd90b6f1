/*
 * Holds the settings a ShadowDrawable reads when it is built; the setters return this so calls can
 * be chained.
 */
package com.lorritor.widget.shadow;

/**
 * Colour, offset, blur radius and sides (0x1111 = left, top, right, bottom) of a drawn shadow.
 */
public class ShadowProperty {
    public int shadowColor;
    public int shadowDx;
    public int shadowDy;
    /**
     * Used by ShadowDrawable as both the blur radius and the inset of each marked side.
     */
    public int shadowRadius;
    public int shadowSide;

    public ShadowProperty setShadowColor(int color) {
        shadowColor = color;
        return this;
    }

    public ShadowProperty setShadowDx(int dx) {
        shadowDx = dx;
        return this;
    }

    public ShadowProperty setShadowDy(int dy) {
        shadowDy = dy;
        return this;
    }

    public ShadowProperty setShadowRadius(int radius) {
        shadowRadius = radius;
        return this;
    }

    public ShadowProperty setShadowSide(int side) {
        shadowSide = side;
        return this;
    }
}
