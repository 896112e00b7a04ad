/*
 * Builds PropertyValuesHolder objects from float keyframes. They are keyed by the rotation,
 * translationX/Y and scaleX/Y property names, which an animator resolves through setters on its
 * target. Several holders can be combined in one animator.
 */
package com.ixdevo.app.youde.app.utils;

import android.animation.PropertyValuesHolder;

public class AnimatorUtils {


    public static final String ROTATION = "rotation";

    public static final String TRANSLATION_X = "translationX";
    public static final String TRANSLATION_Y = "translationY";

    public static final String SCALE_X = "scaleX";
    public static final String SCALE_Y = "scaleY";

    /**
     * The private constructor keeps this class static-only.
     */
    private AnimatorUtils() {

    }

    /**
     * Each value is a keyframe; with one value, the animator starts from the target's current
     * property value.
     */
    public static PropertyValuesHolder rotation(float... values) {
        return PropertyValuesHolder.ofFloat(ROTATION, values);
    }

    public static PropertyValuesHolder translationX(float... values) {
        return PropertyValuesHolder.ofFloat(TRANSLATION_X, values);
    }

    public static PropertyValuesHolder translationY(float... values) {
        return PropertyValuesHolder.ofFloat(TRANSLATION_Y, values);
    }

    public static PropertyValuesHolder scaleX(float... values) {
        return PropertyValuesHolder.ofFloat(SCALE_X, values);
    }

    public static PropertyValuesHolder scaleY(float... values) {
        return PropertyValuesHolder.ofFloat(SCALE_Y, values);
    }


}
