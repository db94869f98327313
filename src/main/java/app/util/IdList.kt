package app.util

import android.content.Context
import app.prefs.PreferencesKt
import app.prefs.types.StringListTypeToken
import com.google.gson.Gson

/**
 * The saved search entries (KEY_19, a JSON list of JSON strings), or null when none are saved.
 */
fun Context.getIdList(): ArrayList<String>? =
    Gson().fromJson(PreferencesKt.getDefaultPreferences(this).getString("KEY_19", null), StringListTypeToken().type)
