/*
 * Relays player events from page JavaScript in a WebView to a Java PlayerCallback. Each
 * @JavascriptInterface method forwards its arguments unchanged to one callback method, so script
 * calls the bridge by these method names.
 */
package app.player.web;

import android.webkit.JavascriptInterface;

public final class PlayerBridge {
    public final PlayerCallback callback;

    /**
     * Implemented by the host to receive forwarded events; WebView invokes bridge methods off the
     * main thread.
     */
    public interface PlayerCallback {
        void resizePlayer(int width, int height);

        void showCurrentTime(int position);

        void showDuration(int duration);

        void playerReady();

        void playerStateChanged(int state);

        void playerError(int error);
    }

    public PlayerBridge(PlayerCallback playerCallback) {
        this.callback = playerCallback;
    }

    @JavascriptInterface
    public final void getCurrentTime(int position) {
        this.callback.showCurrentTime(position);
    }

    @JavascriptInterface
    public final void getDuration(int duration) {
        this.callback.showDuration(duration);
    }

    @JavascriptInterface
    public final void onPlayerError(int error) {
        this.callback.playerError(error);
    }

    @JavascriptInterface
    public final void onPlayerReady() {
        this.callback.playerReady();
    }

    @JavascriptInterface
    public final void onPlayerStateChange(int state) {
        this.callback.playerStateChanged(state);
    }

    @JavascriptInterface
    public final void setPlayerSize(int width, int height) {
        this.callback.resizePlayer(width, height);
    }
}
