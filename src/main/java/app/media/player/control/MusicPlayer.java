/*
 * Declares the playback control contract, with nested enums for the shuffle and repeat modes.
 * Because it extends PlayerBridge.PlayerCallback, any implementation must also receive the
 * player's callbacks. Each enum constant carries an explicit int value that is fixed in its
 * declaration rather than taken from its ordinal.
 */
package app.media.player.control;

import android.webkit.WebView;

import app.model.PlayModel;
import app.player.web.PlayerBridge;

public interface MusicPlayer extends PlayerBridge.PlayerCallback {

    // APIs
    void attachWebView(WebView view);
    boolean isPlaying();
    int getCurrentIndex();
    PlayModel getCurrentSong();
    void stopServer();
    void startServer();
    void loadPlayerPage();
    void resumePlayback();
    void showRepeatIcon();
    void setShuffleMode(ShuffleMode mode);
    void pausePlayback();
    void showShuffleIcon();
    void setCurrentIndex(int position);
    void seekTo(int position);
    ShuffleMode getShuffleMode();
    void setRepeatMode(RepeatMode mode);

    RepeatMode getRepeatMode();
    void playNext(boolean isNext);
    void playPrevious(boolean isPrevious);

    // type for shuffle mode
    enum ShuffleMode {

        SHUFFLE_NONE(0),
        SHUFFLE(1);

        public final int value;

        ShuffleMode(int value) {
            this.value = value;
        };

    }

    // type for repeat mode
    enum RepeatMode {

        /**
         * These values do not follow ShuffleMode's pattern of putting the off state first:
         * REPEAT_ALL is 0 and REPEAT_NONE is 1.
         */
        REPEAT_ALL(0),
        REPEAT_NONE(1),
        REPEAT_ONE(2);

        public final int value;

        RepeatMode(int value) {
            this.value = value;
        };

    }

}
