/*
 * Wraps the shared FirebaseRemoteConfig instance: the constructor sets a 60-second fetch timeout,
 * fetch downloads values with an activity-bound listener, and two readers return a flag and a text
 * from named keys. fetch does not activate what it downloads and no method here does, so the
 * readers see only values that are already active.
 */
package app.common;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public final class RemoteConfig {

    public FirebaseRemoteConfig firebaseRemoteConfig;

    public boolean loaded;
    public final String KEY_01 = "key_01";
    public final String KEY_02 = "key_02";
    public final String KEY_03 = "key_03";
    public final String KEY_04 = "key_04";
    public final String KEY_05 = "key_05";
    public final String KEY_06 = "key_06";
    public final String KEY_07 = "key_07";
    public final String KEY_08 = "key_08";
    public final String KEY_09 = "key_09";
    public final String KEY_10 = "key_10";
    public final String KEY_11 = "key_11";
    public final String KEY_12 = "key_12";
    public final String KEY_13 = "key_13";
    public final String KEY_14 = "key_14";
    public final String KEY_15 = "key_15";
    public final String KEY_16 = "key_16";
    public final String KEY_17 = "key_17";
    public final String KEY_18 = "key_18";
    public final String KEY_19 = "key_19";

    public final String KEY_20 = "key_20";
    public final String KEY_21 = "key_21";
    public final String KEY_22 = "key_22";
    public final String KEY_23 = "key_23";
    public final String KEY_24 = "key_24";
    public final String KEY_25 = "key_25";
    public final String KEY_26 = "key_26";
    public final String KEY_27 = "key_27";
    public final String KEY_28 = "key_28";


    public RemoteConfig() {

        // getInstance returns the default app's shared instance, so every RemoteConfig object
        // reads, fetches and configures the same config.
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // store the settings: 60 s fetch timeout, default minimum fetch interval
        firebaseRemoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setFetchTimeoutInSeconds(60L).build());
    }

    public void fetch(Activity activity, OnCompleteListener<Void> listener) {
        // The listener is scoped to the activity and removed when it stops, so a fetch that ends
        // after that goes unreported.
        firebaseRemoteConfig.fetch().addOnCompleteListener(activity, listener);
    }


    public boolean isEnabled() {
        // Gives false when KEY_17 has no active or default value.
        return firebaseRemoteConfig.getBoolean(KEY_17);
    }


    public String getFormattedText() {
        String text = firebaseRemoteConfig.getString(KEY_02);
        // Only the exact lowercase "<br>" becomes a newline: "a<br>b" gives "a\nb", while "<BR>"
        // or "<br/>" stay as they are; an absent key yields "" and so returns "".
        return text.replace("<br>", "\n");
    }
}
