/*
 * Captures ArrayList<String> as a runtime type for Gson deserialization.
 */
package app.prefs.types;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
