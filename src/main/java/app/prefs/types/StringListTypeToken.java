package app.prefs.types;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<String> in the generic superclass signature despite erasure.
 */
public class StringListTypeToken extends c.c.e.d0.a<ArrayList<String>> {
}
