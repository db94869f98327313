package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import h.l.b.f_2;
import h.l.b.i_2;

public final class PreferenceFlagsKt {
    /**
     * Reads the boolean flag "KEY_7" from the default preferences. The flag counts as on until
     * false is stored under that key.
     */
    public static boolean getKey7Flag(final Context context) {
        f_2.e(context, "context");
        f_2.e(context, "context");
        SharedPreferences  _sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        f_2.d(_sharedPrefs, "getDefaultSharedPreferences(context)");
        final  Boolean defaultVal = (Boolean)true;
        final h.o.a _type = i_2.a(Boolean.class);
        Boolean _result = null;

        if (f_2.a(_type, i_2.a(String.class))) {
            String str = (Object) defaultVal instanceof String ? ( String ) (Object) defaultVal: null ;
            _result = (Boolean)(Object) _sharedPrefs.getString( "KEY_7", str);
        } else if (f_2.a(_type, i_2.a(int.class))) {
            Integer num = (Object) defaultVal instanceof Integer ?(Integer) (Object) defaultVal : null;
            _result = (Boolean)(Object)(Integer)_sharedPrefs.getInt( "KEY_7", num==null? -1: num );
        } else if (f_2.a(_type, i_2.a(boolean.class))) {
            // defaultVal is the constant true, so defaultVal != null is always true and a missing
            // "KEY_7" returns true. A stored non-boolean throws ClassCastException.
            _result =  _sharedPrefs.getBoolean("KEY_7", defaultVal != null );
        } else if (f_2.a(_type, i_2.a(float.class))) {
            Float f = (Object) defaultVal instanceof Float ?(Float) (Object) defaultVal : null;
            _result = (Boolean)(Object)(Float)_sharedPrefs.getFloat("KEY_7", f==null ? -1f : f);
        } else if (f_2.a(_type, i_2.a(long.class))) {
            Long l = (Object) defaultVal instanceof Long ?(Long) (Object) defaultVal : null;
            _result = (Boolean)(Object)(Long)_sharedPrefs.getLong("KEY_7", l==null ? -1L : l);
        } else {
            throw  new UnsupportedOperationException("Not yet implemented");
        }

        f_2.c(_result);
        return (Boolean)_result;
    }

}
