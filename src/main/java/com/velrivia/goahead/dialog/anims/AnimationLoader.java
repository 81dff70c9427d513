/*
 * Builds fresh AnimationSets for showing and hiding a view, each combining a fade with a scale
 * pivoted at the view's centre; every call makes a new set.
 */
package com.velrivia.goahead.dialog.anims;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * The show and dismiss animations of the dialogs: fade and scale about the centre.
 */
public class AnimationLoader {

    public static AnimationSet getInAnimation(Context context) {
        AnimationSet in = new AnimationSet(context, null);
        // The fade-in lasts 90 ms while the growth from 80% to full size runs 300 ms, so the view
        // is fully opaque well before it stops growing.
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(90);
        ScaleAnimation scale = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        in.addAnimation(alpha);
        in.addAnimation(scale);
        return in;
    }

    public static AnimationSet getOutAnimation(Context context) {
        AnimationSet out = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        // The fade-out and the shrink to 60% both take 150 ms and end together.
        alpha.setDuration(150);
        ScaleAnimation scale = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(150);
        out.addAnimation(alpha);
        out.addAnimation(scale);
        return out;
    }
}
