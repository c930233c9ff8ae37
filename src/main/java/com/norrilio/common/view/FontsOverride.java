/*
 * Loads a font from the assets and writes it by reflection into the named static field of
 * Typeface, so any code that reads that field afterwards gets the new font.
 */
package com.norrilio.common.view;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static default typefaces with a font from the assets.
 */
public class FontsOverride {

    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        try {
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // A wrong field name or a refused write is printed and ignored, and the field keeps
            // its old typeface.
            e.printStackTrace();
        }
    }
}
