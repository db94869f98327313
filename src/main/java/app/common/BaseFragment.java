/*
 * Base fragment carrying two public, externally assigned collaborators, a PlaybackCallback and a
 * RemoteConfig, whose getters return the field or throw UninitializedPropertyAccessException while
 * it is still null.
 */
package app.common;

import app.media.player.control.PlaybackCallback;

import androidx.fragment.app.Fragment;

import kotlin.UninitializedPropertyAccessException;

public class BaseFragment extends Fragment {
    public PlaybackCallback fragmentInteraction;

    private final String TAG = getClass().getSimpleName();

    public final RemoteConfig getFbHandler() {
        // fails when the handler was never assigned
        if (fbHandler == null) {
            throw new UninitializedPropertyAccessException("lateinit property fbHandler has not been initialized");
        }
        return fbHandler;
    }

    public final PlaybackCallback getFragmentInteraction() {
        // fails when the callback was never assigned
        if (fragmentInteraction == null) {
            throw new UninitializedPropertyAccessException("lateinit property fragmentInteraction has not been initialized");
        }
        return fragmentInteraction;
    }

    /**
     * Declared after the getters but read by getFbHandler; being public, it can also be read
     * directly, which skips the null check.
     */
    public RemoteConfig fbHandler;
}
