/*
 * Typed readers over the default shared preferences: each method takes a key and a default, looks
 * the key up, and returns the stored value, or the default when the key is absent. Each method
 * fixes its requested type at the start and then walks the same chain of Kotlin class comparisons
 * as PreferenceFlagsKt, so the method itself decides which comparison matches. A value of a
 * different type stored under the same key makes the Android getter throw ClassCastException.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class PreferenceReadersKt {
 
    /**
     * Reads key from the default preferences and returns defaultValue when the key is absent. The
     * requested type is fixed to Long, so only the branch for that type is meant to run.
     */
    public static long getLong(final Context context, final String key, final long defaultValue) {
        Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences  preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(context)");
        // Boxing the primitive default lets the null-guarded branch shape be reused; it is never
        // null here, so the long branch passes defaultValue unchanged, for example 0L when the
        // caller passes 0L.
        final  Long defaultVal = defaultValue;
        // Long.class is compared below against long.class; Kotlin class references for a boxed
        // type and its primitive compare equal, which is why the long branch is the one that
        // matches.
        final KClass<?> type = Reflection.getOrCreateKotlinClass(Long.class);
        Long result = null;

        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            String defaultAsString = (Object) defaultVal instanceof String ? ( String ) (Object) defaultVal: null ;
            result = (Long) (Object) preferences.getString( key, defaultAsString);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            Integer defaultAsInt = (Object) defaultVal instanceof Integer ?(Integer) (Object) defaultVal : null;
            result = (Long)(Object)(Integer)preferences.getInt( key, defaultAsInt==null? -1: defaultAsInt );
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            Boolean defaultAsBoolean = (Object) defaultVal instanceof Boolean ?(Boolean) (Object) defaultVal : null;
            result = (Long)(Object)(Boolean)preferences.getBoolean( key, defaultAsBoolean==null? false: defaultAsBoolean );
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            Float defaultAsFloat = (Object) defaultVal instanceof Float ?(Float) (Object) defaultVal : null;
            result = (Long)(Object)(Float)preferences.getFloat(key, defaultAsFloat==null ? -1f : defaultAsFloat);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            // The matching branch: an absent key yields defaultValue, and a stored long is
            // returned as it is.
            result = preferences.getLong(key, defaultVal==null? -1L: defaultVal  );
        } else {
            throw  new UnsupportedOperationException("Not yet implemented");
        }

        // getLong returns a primitive that is boxed into result, so this check passes once the
        // long branch has run.
        Intrinsics.checkNotNull(result);
        return result;
    }

    /**
     * Returns the string stored under key, or defaultVal when the key is absent; the first branch
     * is the one that matches, because the requested type is String.
     */
    public static String getString(final Context context, final String key, final String defaultVal) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        // Unlike the other readers, this one takes its default as an object and rejects it here if
        // it is null, so an absent key cannot lead to a null result.
        Intrinsics.checkNotNullParameter(defaultVal, "defaultVal");
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences  preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(context)");

        final KClass<?> type = Reflection.getOrCreateKotlinClass(String.class);
        String result = null;

        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
             // A stored value that is not a string makes getString throw ClassCastException.
             result =  preferences.getString( key, defaultVal);
        }   else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            Integer defaultAsInt = (Object) defaultVal instanceof Integer ?(Integer) (Object) defaultVal : null;
            result = (String)(Object)(Integer)preferences.getInt( key, defaultAsInt==null? -1: defaultAsInt );
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            Boolean defaultAsBoolean = (Object) defaultVal instanceof Boolean ?(Boolean) (Object) defaultVal : null;
            result = (String)(Object)(Boolean)preferences.getBoolean( key, defaultAsBoolean==null? false: defaultAsBoolean );
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            Float defaultAsFloat = (Object) defaultVal instanceof Float ?(Float) (Object) defaultVal : null;
            result = (String)(Object)(Float)preferences.getFloat(key, defaultAsFloat==null ? -1f : defaultAsFloat);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            Long defaultAsLong = (Object) defaultVal instanceof Long ?(Long) (Object) defaultVal : null;
            result = (String)(Object)(Long)preferences.getLong(key, defaultAsLong==null ? -1L : defaultAsLong);
        } else {
            throw  new UnsupportedOperationException("Not yet implemented");
        }

        // With a non-null default, an absent key cannot reach this line as null.
        Intrinsics.checkNotNull(result);
        return result;
    }


    /**
     * Does the same lookup as getLong, for booleans. Returns defaultValue when key is missing; a
     * non-boolean stored value makes getBoolean throw ClassCastException.
     */
    public static boolean getBoolean(final Context context, final String key, final boolean defaultValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences  preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(context)");
        // The boxed default is never null, so the boolean branch passes defaultValue through: an
        // absent key with defaultValue false returns false.
        final  Boolean defaultVal = defaultValue;
        final KClass<?> type = Reflection.getOrCreateKotlinClass(Boolean.class);
        Boolean result = null;

        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            String defaultAsString = (Object) defaultVal instanceof String ? ( String ) (Object) defaultVal: null ;
            result = (Boolean)(Object) preferences.getString( key, defaultAsString);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            Integer defaultAsInt = (Object) defaultVal instanceof Integer ?(Integer) (Object) defaultVal : null;
            result = (Boolean)(Object)(Integer)preferences.getInt( key, defaultAsInt==null? -1: defaultAsInt );
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
             // This branch matches because the Boolean and boolean class references compare equal,
             // and the null guard is never taken.
             result =  preferences.getBoolean(key, defaultVal== null? false: defaultVal );
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            Float defaultAsFloat = (Object) defaultVal instanceof Float ?(Float) (Object) defaultVal : null;
            result = (Boolean)(Object)(Float)preferences.getFloat(key, defaultAsFloat==null ? -1f : defaultAsFloat);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            Long defaultAsLong = (Object) defaultVal instanceof Long ?(Long) (Object) defaultVal : null;
            result = (Boolean)(Object)(Long)preferences.getLong(key, defaultAsLong==null ? -1L : defaultAsLong);
        } else {
            throw  new UnsupportedOperationException("Not yet implemented");
        }

        // The check passes after the boolean branch, since getBoolean returns a primitive.
        Intrinsics.checkNotNull(result);
        return result;
    }

}
