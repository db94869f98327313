package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class PreferenceReadersKt {
 
    /**
     * Reads key from the default preferences and returns _long when the key is absent. The
     * requested type is fixed to Long, so only the branch for that type is meant to run.
     */
    public static long getLong(final Context context, final String key, final long _long) {
        Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences  _sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(_sharedPrefs, "getDefaultSharedPreferences(context)");
        final  Long defaultVal = ( long ) _long;
        final KClass<?> _type = Reflection.getOrCreateKotlinClass(Long.class);
        Long _result = null;

        if (Intrinsics.areEqual(_type, Reflection.getOrCreateKotlinClass(String.class))) {
            String str = (Object) defaultVal instanceof String ? ( String ) (Object) defaultVal: null ;
            _result = (Long) (Object) _sharedPrefs.getString( key, str);
        } else if (Intrinsics.areEqual(_type, Reflection.getOrCreateKotlinClass(int.class))) {
            Integer num = (Object) defaultVal instanceof Integer ?(Integer) (Object) defaultVal : null;
            _result = (Long)(Object)(Integer)_sharedPrefs.getInt( key, num==null? -1: num );
        } else if (Intrinsics.areEqual(_type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            Boolean bool = (Object) defaultVal instanceof Boolean ?(Boolean) (Object) defaultVal : null;
            _result = (Long)(Object)(Boolean)_sharedPrefs.getBoolean( key, bool==null? false: bool );
        } else if (Intrinsics.areEqual(_type, Reflection.getOrCreateKotlinClass(float.class))) {
            Float f = (Object) defaultVal instanceof Float ?(Float) (Object) defaultVal : null;
            _result = (Long)(Object)(Float)_sharedPrefs.getFloat(key, f==null ? -1f : f);
        } else if (Intrinsics.areEqual(_type, Reflection.getOrCreateKotlinClass(long.class))) {
            // defaultVal is boxed from a primitive and is never null, so the -1L fallback is never
            // used. For example, getLong(ctx, "k", 5) with no "k" stored returns 5.
            _result = (long)_sharedPrefs.getLong(key, defaultVal==null? -1L: defaultVal  );
        } else {
            throw  new UnsupportedOperationException("Not yet implemented");
        }

        Intrinsics.checkNotNull(_result);
        return (long)_result;
    }

    /**
     * Returns the string stored under key, or defaultVal when the key is absent. A non-string
     * stored under key, such as an Integer written by putValue, makes getString throw
     * ClassCastException.
     */
    public static String getString(final Context context, final String key, final String defaultVal) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultVal, "defaultVal");
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences  _sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(_sharedPrefs, "getDefaultSharedPreferences(context)");

        final KClass<?> _type = Reflection.getOrCreateKotlinClass(String.class);
        String _result = null;

        if (Intrinsics.areEqual(_type, Reflection.getOrCreateKotlinClass(String.class))) {
             // A key removed by putValue(prefs, key, null) brings back defaultVal here.
             _result =  _sharedPrefs.getString( key, defaultVal);
        }   else if (Intrinsics.areEqual(_type, Reflection.getOrCreateKotlinClass(int.class))) {
            Integer num = (Object) defaultVal instanceof Integer ?(Integer) (Object) defaultVal : null;
            _result = (String)(Object)(Integer)_sharedPrefs.getInt( key, num==null? -1: num );
        } else if (Intrinsics.areEqual(_type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            Boolean bool = (Object) defaultVal instanceof Boolean ?(Boolean) (Object) defaultVal : null;
            _result = (String)(Object)(Boolean)_sharedPrefs.getBoolean( key, bool==null? false: bool );
        } else if (Intrinsics.areEqual(_type, Reflection.getOrCreateKotlinClass(float.class))) {
            Float f = (Object) defaultVal instanceof Float ?(Float) (Object) defaultVal : null;
            _result = (String)(Object)(Float)_sharedPrefs.getFloat(key, f==null ? -1f : f);
        } else if (Intrinsics.areEqual(_type, Reflection.getOrCreateKotlinClass(long.class))) {
            Long l = (Object) defaultVal instanceof Long ?(Long) (Object) defaultVal : null;
            _result = (String)(Object)(Long)_sharedPrefs.getLong(key, l==null ? -1L : l);
        } else {
            throw  new UnsupportedOperationException("Not yet implemented");
        }

        Intrinsics.checkNotNull(_result);
        return _result;
    }


    /**
     * Does the same lookup as getLong, for booleans. Returns _boolean when key is missing; a
     * non-boolean stored value makes getBoolean throw ClassCastException.
     */
    public static boolean getBoolean(final Context context, final String key, final boolean _boolean) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences  _sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(_sharedPrefs, "getDefaultSharedPreferences(context)");
        final  Boolean defaultVal = ( boolean ) _boolean;
        final KClass<?> _type = Reflection.getOrCreateKotlinClass(Boolean.class);
        Boolean _result = null;

        if (Intrinsics.areEqual(_type, Reflection.getOrCreateKotlinClass(String.class))) {
            String str = (Object) defaultVal instanceof String ? ( String ) (Object) defaultVal: null ;
            _result = (Boolean)(Object) _sharedPrefs.getString( key, str);
        } else if (Intrinsics.areEqual(_type, Reflection.getOrCreateKotlinClass(int.class))) {
            Integer num = (Object) defaultVal instanceof Integer ?(Integer) (Object) defaultVal : null;
            _result = (Boolean)(Object)(Integer)_sharedPrefs.getInt( key, num==null? -1: num );
        } else if (Intrinsics.areEqual(_type, Reflection.getOrCreateKotlinClass(boolean.class))) {
             // defaultVal is boxed from a primitive and is never null, so the false fallback is
             // never used.
             _result =  _sharedPrefs.getBoolean(key, defaultVal== null? false: defaultVal );
        } else if (Intrinsics.areEqual(_type, Reflection.getOrCreateKotlinClass(float.class))) {
            Float f = (Object) defaultVal instanceof Float ?(Float) (Object) defaultVal : null;
            _result = (Boolean)(Object)(Float)_sharedPrefs.getFloat(key, f==null ? -1f : f);
        } else if (Intrinsics.areEqual(_type, Reflection.getOrCreateKotlinClass(long.class))) {
            Long l = (Object) defaultVal instanceof Long ?(Long) (Object) defaultVal : null;
            _result = (Boolean)(Object)(Long)_sharedPrefs.getLong(key, l==null ? -1L : l);
        } else {
            throw  new UnsupportedOperationException("Not yet implemented");
        }

        Intrinsics.checkNotNull(_result);
        return (Boolean)_result;
    }

}
