package app.media.player.control;

import b.n.d.m_2;

/**
 * callbacks for playback events
 *
 **/
public interface PlaybackCallback {

    void setFragmentManager(final m_2 manager);

    void onPlayStarted();

    void onPlay();

    void onPause();

    void onStop();

}
