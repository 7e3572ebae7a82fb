/*
 * Static factories for drawables: solid and rounded rectangles, top-to-bottom two-colour gradients
 * with optional strokes, and a state list that draws only while enabled. Each call builds a new
 * drawable, so the results do not share paint or state.
 */
package com.torbetra.platform.drawable;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;

public class ShapeDrawables {

    /**
     * Plain rectangle with square corners, filled with the given colour.
     */
    public static Drawable createSolidRectDrawable(int color) {
        ShapeDrawable drawable = new ShapeDrawable(new RectShape());
        drawable.getPaint().setColor(color);
        return drawable;
    }

    /**
     * Blends from startColor at the top to endColor at the bottom, with a separate radius for each
     * corner.
     */
    public static Drawable createGradientDrawable(int startColor, int endColor,
                                                  float topLeftRadius,
                                                  float topRightRadius,
                                                  float bottomRightRadius,
                                                  float bottomLeftRadius) {

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
        // Takes eight values, an x and y pair per corner, in the order top-left, top-right,
        // bottom-right, bottom-left. Each radius is given twice, so every corner is circular.
        gradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius,
                topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});

        return gradientDrawable;
    }

    /**
     * Same gradient and corners as createGradientDrawable, plus a border.
     */
    public static Drawable createStrokedGradientDrawable(int startColor, int endColor,
                                                  float topLeftRadius,
                                                  float topRightRadius,
                                                  float bottomRightRadius,
                                                  float bottomLeftRadius,
                                                         int strokeWidth, int strokeColor) {

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
        gradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        // Draws a border strokeWidth pixels wide around the rounded outline.
        gradientDrawable.setStroke(strokeWidth,strokeColor);

        return gradientDrawable;
    }


    public static Drawable createGradientStrokeDrawable(int startColor, int endColor,
                                                  int radius,
                                                         int strokeWidth, int strokeColor) {

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
        // One radius for all four corners, here an int widened to float.
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setStroke(strokeWidth,strokeColor);

        return gradientDrawable;
    }

    public static Drawable createRoundRectDrawable(int color) {
        // Uses the same corner order: the top two corners get radius 12 and the bottom two stay
        // square. Null inset and inner radii give a solid shape with no hole.
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(new float[]{12, 12, 12, 12, 0, 0, 0, 0}, null, null));
        drawable.getPaint().setColor(color);
        return drawable;
    }

    public static Drawable createEnabledStateDrawable(int strokeColor) {
        // The reverse of the shape above: the top corners are square and the bottom corners have
        // radius 12.
        RoundRectShape enableRectShape = new RoundRectShape(new float[]{0, 0, 0, 0, 12, 12, 12, 12}, null, null);
        // White fill with a 5-pixel border in the given colour.
        FillStrokeShapeDrawable enableDrawable = new FillStrokeShapeDrawable(enableRectShape, Color.WHITE, strokeColor, 5);

        StateListDrawable stateDrawable = new StateListDrawable();
        // This is the only entry, so when the view is disabled no state matches and nothing is
        // drawn.
        stateDrawable.addState(new int[]{android.R.attr.state_enabled}, enableDrawable);
        return stateDrawable;
    }

}
