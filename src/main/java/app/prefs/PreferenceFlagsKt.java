package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class PreferenceFlagsKt {
    /**
     * Reads the boolean flag "KEY_7" from the default preferences. The flag counts as on until
     * false is stored under that key.
     */
    public static boolean getKey7Flag(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences  _sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(_sharedPrefs, "getDefaultSharedPreferences(context)");
        final  Boolean defaultVal = (Boolean)true;
        final KClass<?> _type = Reflection.getOrCreateKotlinClass(Boolean.class);
        Boolean _result = null;

        if (Intrinsics.areEqual(_type, Reflection.getOrCreateKotlinClass(String.class))) {
            String str = (Object) defaultVal instanceof String ? ( String ) (Object) defaultVal: null ;
            _result = (Boolean)(Object) _sharedPrefs.getString( "KEY_7", str);
        } else if (Intrinsics.areEqual(_type, Reflection.getOrCreateKotlinClass(int.class))) {
            Integer num = (Object) defaultVal instanceof Integer ?(Integer) (Object) defaultVal : null;
            _result = (Boolean)(Object)(Integer)_sharedPrefs.getInt( "KEY_7", num==null? -1: num );
        } else if (Intrinsics.areEqual(_type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            // defaultVal is the constant true, so defaultVal != null is always true and a missing
            // "KEY_7" returns true. A stored non-boolean throws ClassCastException.
            _result =  _sharedPrefs.getBoolean("KEY_7", defaultVal != null );
        } else if (Intrinsics.areEqual(_type, Reflection.getOrCreateKotlinClass(float.class))) {
            Float f = (Object) defaultVal instanceof Float ?(Float) (Object) defaultVal : null;
            _result = (Boolean)(Object)(Float)_sharedPrefs.getFloat("KEY_7", f==null ? -1f : f);
        } else if (Intrinsics.areEqual(_type, Reflection.getOrCreateKotlinClass(long.class))) {
            Long l = (Object) defaultVal instanceof Long ?(Long) (Object) defaultVal : null;
            _result = (Boolean)(Object)(Long)_sharedPrefs.getLong("KEY_7", l==null ? -1L : l);
        } else {
            throw  new UnsupportedOperationException("Not yet implemented");
        }

        Intrinsics.checkNotNull(_result);
        return (Boolean)_result;
    }

}
