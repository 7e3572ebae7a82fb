/*
 * Builds a two-state drawable that shows one image while pressed and another otherwise.
 */
package com.torbetra.platform.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class StateDrawables {

    public static StateListDrawable createPressedStateDrawable(Drawable defDrawable, Drawable pressedDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
        // Entries are matched in order, so the pressed entry must come first. The negated
        // attribute matches every state without pressed.
        stateListDrawable.addState(new int[] { -android.R.attr.state_pressed }, defDrawable);

        return stateListDrawable;
    }

}
