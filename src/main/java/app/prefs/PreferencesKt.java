/*
 * Gives access to the default shared preferences and writes a single value to them, choosing the
 * typed editor call from the runtime class of the value. Each write opens its own editor and ends
 * with apply, so the in-memory preferences change at once while saving to disk happens in the
 * background.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesKt {
   
    public static final SharedPreferences getDefaultPreferences(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(context)");
        return preferences;
    }


    /**
     * A null value is routed to the string branch. Integer, Boolean, Float and Long each get their
     * matching put call, and any other type, such as Double or a Set, throws
     * UnsupportedOperationException without writing anything.
     */
    public static final void putValue(final SharedPreferences preferences, final String key, final Object value) {
        Intrinsics.checkNotNullParameter(preferences, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        if ((value == null) ? true: value instanceof String) {
            final SharedPreferences.Editor editor = preferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            // Passing null to putString removes key instead of storing an entry.
            editor.putString(key, (String)value);
            editor.apply();
        } else if (value instanceof Integer) {
            final SharedPreferences.Editor editor = preferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putInt(key, ((Number)value).intValue());
            editor.apply();
        } else if (value instanceof Boolean) {
            final SharedPreferences.Editor editor = preferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putBoolean(key,  (Boolean)value );
            editor.apply();
        } else if (value instanceof Float) {
            final SharedPreferences.Editor editor = preferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putFloat(key, ((Number)value).floatValue());
            editor.apply();
        } else if (value instanceof Long) {
            final SharedPreferences.Editor editor = preferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putLong(key, ((Number)value).longValue());
            editor.apply();
        } else {
           throw  new UnsupportedOperationException("Not yet implemented");
        }
    }
}
