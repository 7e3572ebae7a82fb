/*
 * Animates a view's width and height from a start size to a target size over a given duration. It
 * rewrites the view's layout params on every frame instead of applying a matrix, so the
 * surrounding layout reflows as the view grows or shrinks.
 */
package com.torbetra.platform.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

/**
 * Simple custom animation for expanding and shrinking layout
 */

public  class ResizeAnimation extends Animation{

    private View view;
    private float startHeight;
    private float startWidth;
    private float targetHeight;
    private float targetWidth;

    /**
     * The duration is in milliseconds and the sizes in pixels.
     */
    public  ResizeAnimation(View v, float fromWidth, float fromHeight, float toWidth,
                           float toHeight, int duration) {
        this.targetHeight = toHeight;
        this.targetWidth = toWidth;
        this.startHeight = fromHeight;
        this.startWidth = fromWidth;
        this.view =v;
        setDuration(duration);
    }
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // interpolatedTime runs from 0 to 1. For example, going from height 100 to 300, at 0.5 the
        // delta is 200 * 0.5 = 100, giving 200.
        float h =
                (targetHeight - startHeight) * interpolatedTime ;
        float w =
                (targetWidth - startWidth) * interpolatedTime ;
        float newHeight = startHeight + h;
        float newWidth = startWidth + w;

        // The cast requires the view's params to be RelativeLayout.LayoutParams; any other parent
        // type throws ClassCastException here.
        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) view.getLayoutParams();

        // The cast to int truncates, so 199.9 becomes 199.
        lp.height = (int) (newHeight);
        lp.width = (int) (newWidth);
        // Without this call, the changed params would not take effect until something else
        // triggered a layout.
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }
}
