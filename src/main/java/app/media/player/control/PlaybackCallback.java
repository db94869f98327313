/*
 * Lists the navigation and UI actions that playback code can ask its host to perform, such as
 * showing a fragment or going back.
 */
package app.media.player.control;

import androidx.fragment.app.Fragment;

/**
 * callbacks for playback events
 *
 **/
public interface PlaybackCallback {

    void showFragment(final Fragment fragment);

    void navigateBack();

    void refreshHeaderImage();

    void attachBubbleAd();

    void onReady();

    void openNews();

    void openMenu();

    void onSearchClick();

}
