// Stands in for the Google Mobile Ads SDK 19.0.1 (not rebuilt here): only the public members the app calls; every load answers no fill.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
