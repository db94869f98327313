package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import h.l.b.f_2;
import h.l.b.i_2;

public final class PreferenceReadersKt {
 
    /**
     * Reads key from the default preferences and returns _long when the key is absent. The
     * requested type is fixed to Long, so only the branch for that type is meant to run.
     */
    public static long getLong(final Context context, final String key, final long _long) {
        f_2.e(context, "context");
         f_2.e(key, "key");
        f_2.e(context, "context");
        SharedPreferences  _sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        f_2.d(_sharedPrefs, "getDefaultSharedPreferences(context)");
        final  Long defaultVal = ( long ) _long;
        final h.o.a _type = i_2.a(Long.class);
        Long _result = null;

        if (f_2.a(_type, i_2.a(String.class))) {
            String str = (Object) defaultVal instanceof String ? ( String ) (Object) defaultVal: null ;
            _result = (Long) (Object) _sharedPrefs.getString( key, str);
        } else if (f_2.a(_type, i_2.a(int.class))) {
            Integer num = (Object) defaultVal instanceof Integer ?(Integer) (Object) defaultVal : null;
            _result = (Long)(Object)(Integer)_sharedPrefs.getInt( key, num==null? -1: num );
        } else if (f_2.a(_type, i_2.a(boolean.class))) {
            Boolean bool = (Object) defaultVal instanceof Boolean ?(Boolean) (Object) defaultVal : null;
            _result = (Long)(Object)(Boolean)_sharedPrefs.getBoolean( key, bool==null? false: bool );
        } else if (f_2.a(_type, i_2.a(float.class))) {
            Float f = (Object) defaultVal instanceof Float ?(Float) (Object) defaultVal : null;
            _result = (Long)(Object)(Float)_sharedPrefs.getFloat(key, f==null ? -1f : f);
        } else if (f_2.a(_type, i_2.a(long.class))) {
            // defaultVal is boxed from a primitive and is never null, so the -1L fallback is never
            // used. For example, getLong(ctx, "k", 5) with no "k" stored returns 5.
            _result = (long)_sharedPrefs.getLong(key, defaultVal==null? -1L: defaultVal  );
        } else {
            throw  new UnsupportedOperationException("Not yet implemented");
        }

        f_2.c(_result);
        return (long)_result;
    }

    /**
     * Returns the string stored under key, or defaultVal when the key is absent. A non-string
     * stored under key, such as an Integer written by putValue, makes getString throw
     * ClassCastException.
     */
    public static String getString(final Context context, final String key, final String defaultVal) {
        f_2.e(context, "context");
        f_2.e(key, "key");
        f_2.e(defaultVal, "defaultVal");
        f_2.e(context, "context");
        SharedPreferences  _sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        f_2.d(_sharedPrefs, "getDefaultSharedPreferences(context)");

        final h.o.a _type = i_2.a(String.class);
        String _result = null;

        if (f_2.a(_type, i_2.a(String.class))) {
             // A key removed by putValue(prefs, key, null) brings back defaultVal here.
             _result =  _sharedPrefs.getString( key, defaultVal);
        }   else if (f_2.a(_type, i_2.a(int.class))) {
            Integer num = (Object) defaultVal instanceof Integer ?(Integer) (Object) defaultVal : null;
            _result = (String)(Object)(Integer)_sharedPrefs.getInt( key, num==null? -1: num );
        } else if (f_2.a(_type, i_2.a(boolean.class))) {
            Boolean bool = (Object) defaultVal instanceof Boolean ?(Boolean) (Object) defaultVal : null;
            _result = (String)(Object)(Boolean)_sharedPrefs.getBoolean( key, bool==null? false: bool );
        } else if (f_2.a(_type, i_2.a(float.class))) {
            Float f = (Object) defaultVal instanceof Float ?(Float) (Object) defaultVal : null;
            _result = (String)(Object)(Float)_sharedPrefs.getFloat(key, f==null ? -1f : f);
        } else if (f_2.a(_type, i_2.a(long.class))) {
            Long l = (Object) defaultVal instanceof Long ?(Long) (Object) defaultVal : null;
            _result = (String)(Object)(Long)_sharedPrefs.getLong(key, l==null ? -1L : l);
        } else {
            throw  new UnsupportedOperationException("Not yet implemented");
        }

        f_2.c(_result);
        return _result;
    }


    /**
     * Does the same lookup as getLong, for booleans. Returns _boolean when key is missing; a
     * non-boolean stored value makes getBoolean throw ClassCastException.
     */
    public static boolean getBoolean(final Context context, final String key, final boolean _boolean) {
        f_2.e(context, "context");
        f_2.e(key, "key");
        f_2.e(context, "context");
        SharedPreferences  _sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        f_2.d(_sharedPrefs, "getDefaultSharedPreferences(context)");
        final  Boolean defaultVal = ( boolean ) _boolean;
        final h.o.a _type = i_2.a(Boolean.class);
        Boolean _result = null;

        if (f_2.a(_type, i_2.a(String.class))) {
            String str = (Object) defaultVal instanceof String ? ( String ) (Object) defaultVal: null ;
            _result = (Boolean)(Object) _sharedPrefs.getString( key, str);
        } else if (f_2.a(_type, i_2.a(int.class))) {
            Integer num = (Object) defaultVal instanceof Integer ?(Integer) (Object) defaultVal : null;
            _result = (Boolean)(Object)(Integer)_sharedPrefs.getInt( key, num==null? -1: num );
        } else if (f_2.a(_type, i_2.a(boolean.class))) {
             // defaultVal is boxed from a primitive and is never null, so the false fallback is
             // never used.
             _result =  _sharedPrefs.getBoolean(key, defaultVal== null? false: defaultVal );
        } else if (f_2.a(_type, i_2.a(float.class))) {
            Float f = (Object) defaultVal instanceof Float ?(Float) (Object) defaultVal : null;
            _result = (Boolean)(Object)(Float)_sharedPrefs.getFloat(key, f==null ? -1f : f);
        } else if (f_2.a(_type, i_2.a(long.class))) {
            Long l = (Object) defaultVal instanceof Long ?(Long) (Object) defaultVal : null;
            _result = (Boolean)(Object)(Long)_sharedPrefs.getLong(key, l==null ? -1L : l);
        } else {
            throw  new UnsupportedOperationException("Not yet implemented");
        }

        f_2.c(_result);
        return (Boolean)_result;
    }

}
