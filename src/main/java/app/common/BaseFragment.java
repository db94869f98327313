package app.common;

import app.media.player.control.PlaybackCallback;

import b.n.d.m_2;

import h.l.b.f_2;

/**
 * Base fragment whose two public fields are assigned from outside. The getters below throw rather
 * than return null.
 */
public class BaseFragment extends m_2 {
    public PlaybackCallback fragmentInteraction;

    /**
     * Holds the runtime subclass's simple name, not BaseFragment.
     */
    private final String TAG = getClass().getSimpleName();

    public final RemoteConfig getFbHandler() {
        // fails when the handler was never assigned
        if (fbHandler == null) {
            f_2.k("fbHandler");
            throw null;
        }
        return fbHandler;
    }

    public final PlaybackCallback getFragmentInteraction() {
        // fails when the callback was never assigned
        if (fragmentInteraction == null) {
            f_2.k("fragmentInteraction");
            throw null;
        }
        return fragmentInteraction;
    }

    public RemoteConfig fbHandler;
}
