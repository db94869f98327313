/*
 * Reads one boolean flag stored under the key KEY_7 in the app's default shared preferences, and
 * returns true when that key has never been written. The method fixes its requested type to
 * Boolean and then walks a chain of Kotlin class comparisons, the same shape the readers in
 * PreferenceReadersKt use, so only one branch matches.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class PreferenceFlagsKt {
    public static boolean getKey7Flag(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences  preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(context)");
        // The default is fixed at true, and because it is boxed and non-null, the boolean branch
        // below passes true to getBoolean.
        final  Boolean defaultVal = true;
        final KClass<?> type = Reflection.getOrCreateKotlinClass(Boolean.class);
        Boolean result = null;

        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            String defaultAsString = (Object) defaultVal instanceof String ? ( String ) (Object) defaultVal: null ;
            result = (Boolean)(Object) preferences.getString( "KEY_7", defaultAsString);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            Integer defaultAsInt = (Object) defaultVal instanceof Integer ?(Integer) (Object) defaultVal : null;
            result = (Boolean)(Object)(Integer)preferences.getInt( "KEY_7", defaultAsInt==null? -1: defaultAsInt );
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            result =  preferences.getBoolean("KEY_7", defaultVal != null );
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            Float defaultAsFloat = (Object) defaultVal instanceof Float ?(Float) (Object) defaultVal : null;
            result = (Boolean)(Object)(Float)preferences.getFloat("KEY_7", defaultAsFloat==null ? -1f : defaultAsFloat);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            Long defaultAsLong = (Object) defaultVal instanceof Long ?(Long) (Object) defaultVal : null;
            result = (Boolean)(Object)(Long)preferences.getLong("KEY_7", defaultAsLong==null ? -1L : defaultAsLong);
        } else {
            throw  new UnsupportedOperationException("Not yet implemented");
        }

        // getBoolean returns a primitive that is boxed into result, so the check passes once that
        // branch has run; a value of another type stored under KEY_7 makes getBoolean throw
        // ClassCastException before this line.
        Intrinsics.checkNotNull(result);
        return result;
    }

}
