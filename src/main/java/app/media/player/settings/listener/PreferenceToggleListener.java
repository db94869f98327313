/*
 * Saves a toggle's checked state as a boolean under the key KEY_7, in the default preferences
 * obtained from the host's activity.
 */
package app.media.player.settings.listener;

import android.widget.CompoundButton;

import app.databinding2.PolicyViewBindingImpl;

import app.prefs.PreferencesKt;

import com.evbetec.gpie.ui.MainActivity;

import timber.log.Timber;

/**
 * toggle listener that stores the checked state in the default preferences
 *
 **/
public final class PreferenceToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * interface to provide caller component
     */
    public interface Host {

    }

    public final Host host;
    public final int position;

    public PreferenceToggleListener(final Host host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

        // Host declares no members, so the activity is reached by casting host to
        // PolicyViewBindingImpl. Any other Host implementation throws ClassCastException here.
        final MainActivity activity = ((PolicyViewBindingImpl) host).activity;

        // When the binding has no activity, the change is dropped and nothing is stored.
        if (activity != null) {

            Timber.d("check : " + isChecked);

            PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(activity), "KEY_7", isChecked);

        }

    }

}
