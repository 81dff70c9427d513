/*
 * Loads drawables through AppCompatResources, which can inflate vector resources on API levels
 * where the platform loader cannot.
 */
package com.velrivia.goahead.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Loads a vector drawable resource on every API level.
 */
public class VectorDrawableConvert {
    /**
     * The class holds no state, so one shared instance is enough.
     */
    private static final VectorDrawableConvert INSTANCE = new VectorDrawableConvert();

    public static VectorDrawableConvert getInstance() {
        return INSTANCE;
    }

    public Drawable createDrawable(Context context, @DrawableRes int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
