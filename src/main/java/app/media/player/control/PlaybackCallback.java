package app.media.player.control;

import androidx.fragment.app.Fragment;

/**
 * callbacks for playback events
 *
 **/
public interface PlaybackCallback {

    void setFragmentManager(final Fragment fragment);

    void onPlayStarted();

    void refreshHeaderImage();

    void attachBubbleAd();

    void onReady();

    void openNews();

    void openMenu();

    void onSearchClick();

}
