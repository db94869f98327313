package app.player.web;

import android.webkit.JavascriptInterface;

/**
 * Relays calls from page JavaScript to the callback. Values pass through unchanged, and a null
 * callback fails on the first call.
 */
public final class PlayerBridge {
    public final PlayerCallback callback;

    public interface PlayerCallback {
        void resizePlayer(int i2, int i3);

        void showCurrentTime(int i2);

        void showDuration(int i2);

        void playerReady();

        void playerStateChanged(int i2);

        void playerError(int i2);
    }

    public PlayerBridge(PlayerCallback playerCallback) {
        this.callback = playerCallback;
        PlayerBridge.class.getSimpleName();
    }

    @JavascriptInterface
    public final void getCurrentTime(int i2) {
        this.callback.showCurrentTime(i2);
    }

    @JavascriptInterface
    public final void getDuration(int i2) {
        this.callback.showDuration(i2);
    }

    @JavascriptInterface
    public final void onPlayerError(int i2) {
        this.callback.playerError(i2);
    }

    @JavascriptInterface
    public final void onPlayerReady() {
        this.callback.playerReady();
    }

    @JavascriptInterface
    public final void onPlayerStateChange(int i2) {
        this.callback.playerStateChanged(i2);
    }

    @JavascriptInterface
    public final void setPlayerSize(int i2, int i3) {
        this.callback.resizePlayer(i2, i3);
    }
}
