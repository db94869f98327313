/*
 * Derives the extractor's Localization and ContentCountry, and a PrettyTime formatter, from the
 * locale of the app's current resource configuration. initPrettyTime must run before prettyTime is
 * read, because the field starts null.
 */
package com.evbetec.gpie.util;

import android.content.Context;

import org.ocpsoft.prettytime.PrettyTime;
import org.schabi.newpipe.extractor.localization.ContentCountry;
import org.schabi.newpipe.extractor.localization.Localization;

import java.util.Locale;

public final class LocaleHelper {
    public static PrettyTime prettyTime;

    private LocaleHelper() {
    }

    public static Localization getPreferredLocalization(Context context) {
        // For a locale such as en_US this gives language "en" and country "US". A locale without a
        // region gives an empty country.
        Locale locale = context.getResources().getConfiguration().locale;
        return new Localization(locale.getLanguage(), locale.getCountry());
    }

    public static ContentCountry getPreferredContentCountry(Context context) {
        return new ContentCountry(context.getResources().getConfiguration().locale.getCountry());
    }

    public static void initPrettyTime(Context context) {
        prettyTime = new PrettyTime(context.getResources().getConfiguration().locale);
    }
}
