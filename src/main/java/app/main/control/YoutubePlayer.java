/*
 * Plays the playlist held by PlaylistViewModel inside a WebView, sending each command to the
 * loaded page as a javascript: URL. The navigation methods choose an index into viewModel.items
 * from the shuffle and repeat modes kept in default SharedPreferences. seekTo stores that index in
 * playPosition and posts a task that hands the page the item's id. Every page command goes through
 * replacePendingTask, which shares viewModel.pendingTask and removes the previous task, if it has
 * not yet run, before posting the next. attachWebView registers a PlayerBridge built on this
 * player as "Android" and must run before any call that reaches getWebView.
 */
package app.main.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;

import app.media.player.control.MusicPlayer;
import app.model.PlayModel;
import app.player.web.HtmlResponder;
import app.player.web.PlayerBridge;
import app.prefs.PreferencesKt;

import com.evbetec.gpie.R;
import com.evbetec.gpie.ob.LoadLib;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import timber.log.Timber;

import java.io.IOException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public final class YoutubePlayer implements MusicPlayer {
    public WebView webView;
    public int playPosition;
    public PlayerBridge youtubeIframeInterface;
    public HtmlResponder server;
    public int port;
    public final PlaylistViewModel viewModel;

    public YoutubePlayer(PlaylistViewModel viewModel) {
        this.viewModel = viewModel;
        // The same port is used to start HtmlResponder in startServer and to build the localhost URL
        // in loadPlayerUrl, so the two stay in step.
        port = 8080;
    }

    /**
     * Ignores the emitted value and advances with isNext false. Under repeat ordinal 2 this
     * replays the current item, under ordinal 0 it moves on and wraps, and under shuffle it picks
     * another random item.
     */
    public static void playNextAfterLoad(final YoutubePlayer player, final Boolean ready) {
        player.playNext(false);
    }

    /**
     * Emits a single true and completes, giving playerError one value to delay.
     */
    public static void emitReady(ObservableEmitter<Boolean> emitter) {
        emitter.onNext(true);
        emitter.onComplete();
    }

    /**
     * The command helpers below run from tasks posted by replacePendingTask, so they execute on
     * the WebView's thread; each calls a function the loaded page defines.
     */
    public static void resetVideo(YoutubePlayer player) {
        player.getWebView().loadUrl("javascript:func5(0)");
    }

    public static void playVideo(YoutubePlayer player) {
        player.getWebView().loadUrl("javascript:func1()");
    }

    /**
     * Also fires playerReadyEvent; setValue is allowed here because posted tasks run on the main
     * thread.
     */
    public static void playVideoAndSignal(final YoutubePlayer player, final PlaylistViewModel viewModel) {
        player.getWebView().loadUrl("javascript:func5(1)");
        viewModel.playerReadyEvent.setValue(null);
    }

    public static void pauseVideo(YoutubePlayer player) {
        player.getWebView().loadUrl("javascript:func2()");
    }

    public static void resumeVideo(YoutubePlayer player) {
        player.getWebView().loadUrl("javascript:func1()");
    }

    public static void showFirstLabel(PlaylistViewModel viewModel) {
        viewModel.titleLabel.setValue(R.string.label_player_1);
    }

    /**
     * Picks the page source when the task runs. It uses the localhost server on port while that
     * server is alive, and otherwise the URL from LoadLib, which is also used when no server
     * exists.
     */
    public static void loadPlayerUrl(YoutubePlayer player) {
        if (player.server == null) {
            player.getWebView().loadUrl(LoadLib.INSTANCE.arg14());
        } else {
            // Use the local server only while its socket is open and its thread is running
            if (player.server.isAlive()) {
                player.getWebView().loadUrl("http://localhost:" + player.port);
            } else {
                player.getWebView().loadUrl(LoadLib.INSTANCE.arg14());
            }
        }
    }

    /**
     * The item is read when the task runs, not when it was posted, and its id is escaped before it
     * goes inside the single-quoted argument.
     */
    public static void loadVideoTitle(YoutubePlayer player) {
        player.getWebView().loadUrl("javascript:func3('" + escapeJsString(player.getCurrentSong().id) + "')");
        player.getWebView().loadUrl("javascript:func4(0)");
    }

    /**
     * Keeps ASCII letters, digits, '-' and '_' and writes every other char as a six-character hex
     * escape, so no input can end the quoted literal. For example, a single quote (code 0x27)
     * becomes the escape ending in 0027. A null value yields an empty string.
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '-' || c == '_') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    public static void showSecondLabel(PlaylistViewModel viewModel) {
        viewModel.titleLabel.setValue(R.string.label_player_2);
    }

    /**
     * Only the latest posted task is tracked, so removal can cancel just that one, and only if it
     * has not started. The new runnable is queued on the WebView's thread and recorded for the
     * next call.
     */
    public void replacePendingTask(Runnable runnable) {
        if (viewModel.pendingTask != null) {
            getWebView().removeCallbacks(viewModel.pendingTask);
        }
        getWebView().post(runnable);
        viewModel.pendingTask = runnable;
    }

    @Override
    public void setShuffleMode(ShuffleMode shuffleMode) {
        Context context = viewModel.context;
        int modeValue = shuffleMode.value;
        // Stored value is the mode's value field; getShuffleMode maps 1 to SHUFFLE and anything
        // else to SHUFFLE_NONE.
        PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(context), "KEY_8", modeValue);
    }

    /**
     * Stores the mode's value under KEY_9. getRepeatMode turns 1 into REPEAT_NONE, 2 into
     * REPEAT_ONE and anything else into REPEAT_ALL.
     */
    @Override
    public void setRepeatMode(RepeatMode repeatMode) {
        Context context = viewModel.context;
        int modeValue = repeatMode.value;
        PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(context), "KEY_9", modeValue);
    }

    @Override
    public ShuffleMode getShuffleMode() {
        ShuffleMode defVal = ShuffleMode.SHUFFLE_NONE;
        final Context context = viewModel.context;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        Integer def = 0;
        int storedValue;

        // Kotlin class references compare by their boxed Java type. The Integer reference
        // therefore fails the String check and matches the int branch, so the mode is read with
        // getInt using default 0.
        KClass type = (Reflection.getOrCreateKotlinClass(Integer.class));
        if (Intrinsics.areEqual(type, (Reflection.getOrCreateKotlinClass(String.class)))) {
            storedValue = (Integer) (Object) pref.getString("KEY_8", ((Object) def instanceof String ? (String) (Object) def : null));
        } else if (Intrinsics.areEqual(type, (Reflection.getOrCreateKotlinClass(int.class)))) {
            storedValue = pref.getInt("KEY_8", (def == null ? -1 : def));
        } else if (Intrinsics.areEqual(type, (Reflection.getOrCreateKotlinClass(boolean.class)))) {
            storedValue = (Integer) (Object) Boolean.valueOf(pref.getBoolean("KEY_8", ((Object) def instanceof Boolean ? (Boolean) (Object) def : false)));
        } else if (Intrinsics.areEqual(type, (Reflection.getOrCreateKotlinClass(float.class)))) {
            storedValue = (Integer) (Object) Float.valueOf(pref.getFloat("KEY_8", ((Object) def instanceof Float ? (Float) (Object) def : -1f)));
        } else if (Intrinsics.areEqual(type, (Reflection.getOrCreateKotlinClass(long.class)))) {
            storedValue = (Integer) (Object) Long.valueOf(pref.getLong("KEY_8", ((Object) def instanceof Long ? (Long) (Object) def : -1L)));
        } else {
            throw new UnsupportedOperationException("Not yet implemented");
        }
        // Example: no stored value gives 0 and SHUFFLE_NONE, 1 gives SHUFFLE, and 5 falls through
        // to SHUFFLE_NONE.
        if (storedValue == 0) {
            return ShuffleMode.SHUFFLE_NONE;
        }
        return storedValue == 1 ? ShuffleMode.SHUFFLE : defVal;
    }

    /**
     * Chooses the next item. With shuffle on, one item means no change, and an empty list makes
     * nextInt throw, which the catch swallows. Otherwise it goes by repeat ordinal. Ordinal 0
     * advances and wraps, so with 3 items position 2 goes to 0. Ordinal 1 advances or, at the end,
     * only posts the second label. Ordinal 2 advances and wraps when isNext is true and replays
     * the current item when it is false. seekTo updates playPosition for every move.
     */
    @Override
    public void playNext(boolean isNext) {
        try {
            if (getShuffleMode() == ShuffleMode.SHUFFLE) {
                if (viewModel.items.size() == 1) {
                    return;
                }
                // Pick a random position different from the current one
                int randomIndex = new Random().nextInt(viewModel.items.size());
                while (randomIndex == playPosition) {
                    randomIndex = new Random().nextInt(viewModel.items.size());
                }
                playPosition = randomIndex;
                Timber.d("playPosition : " + randomIndex);
                seekTo(playPosition);
            } else {
                int ordinal = getRepeatMode().ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            if (isNext) {
                                if (playPosition >= viewModel.items.size() - 1) {
                                    playPosition = 0;
                                    seekTo(0);
                                    return;
                                }
                                seekTo(playPosition + 1);
                            } else {
                                seekTo(playPosition);
                            }
                        }
                    } else {
                        if (playPosition < viewModel.items.size() - 1) {
                            seekTo(playPosition + 1);
                        } else {
                            replacePendingTask(() -> showSecondLabel(viewModel));
                        }
                    }
                } else {
                    if (playPosition < viewModel.items.size() - 1) {
                        seekTo(playPosition + 1);
                    } else {
                        playPosition = 0;
                        seekTo(0);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Posts loadPlayerUrl. Server state is checked when the task runs, so a server started before
     * that point is used.
     */
    @Override
    public void loadPlayerPage() {
        replacePendingTask(() -> loadPlayerUrl(this));
    }

    @Override
    public int getCurrentIndex() {
        return playPosition;
    }

    /**
     * The icon changes at once, so isPlaying turns false before the page has paused.
     */
    @Override
    public void pausePlayback() {
        viewModel.playButtonIcon.set(R.drawable.ic_mtn_btn_p_play);
        replacePendingTask(() -> pauseVideo(this));
    }

    /**
     * Throws if playPosition is outside items, for example before any search results arrive.
     */
    @Override
    public PlayModel getCurrentSong() {
        return viewModel.items.get(playPosition);
    }

    /**
     * Mirror of playNext, moving backwards. Under repeat ordinal 0 it steps back and wraps from
     * the first item to the last, so with 4 items position 0 goes to 3. Ordinal 1 steps back or,
     * at the first item, posts the first label. Ordinal 2 with isPrevious steps back and wraps,
     * and without it replays. With an empty list the wrap computes -1, which seekTo ignores.
     */
    @Override
    public void playPrevious(boolean isPrevious) {
        try {
            if (getShuffleMode() == ShuffleMode.SHUFFLE) {
                if (viewModel.items.size() == 1) {
                    return;
                }
                int randomIndex = new Random().nextInt(viewModel.items.size());
                while (randomIndex == playPosition) {
                    randomIndex = new Random().nextInt(viewModel.items.size());
                }
                playPosition = randomIndex;
                seekTo(randomIndex);
            } else {
                int ordinal = getRepeatMode().ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            if (isPrevious) {
                                if (playPosition <= 0) {
                                    playPosition = viewModel.items.size() - 1;
                                    seekTo(playPosition);
                                } else {
                                    seekTo(playPosition - 1);
                                }
                            } else {
                                seekTo(playPosition);
                            }
                        }
                    } else if (playPosition <= 0) {
                        replacePendingTask(() -> showFirstLabel(viewModel));
                    } else {
                        seekTo(playPosition - 1);
                    }
                } else if (playPosition <= 0) {
                    playPosition = viewModel.items.size() - 1;
                    seekTo(playPosition);
                } else {
                    seekTo(playPosition - 1);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets the repeat button drawable by the mode's ordinal 0, 1 or 2; any other ordinal leaves
     * the icon as it was.
     */
    @Override
    public void showRepeatIcon() {
        int ordinal = getRepeatMode().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    viewModel.repeatButtonIcon.set(R.drawable.ic_mtn_btn_p_repeat_1);
                }
            } else {
                viewModel.repeatButtonIcon.set(R.drawable.ic_mtn_btn_p_repeat_no);
            }
        } else {
            viewModel.repeatButtonIcon.set(R.drawable.ic_mtn_btn_p_repeat_a);
        }
    }

    /**
     * Reads KEY_9 the same way getShuffleMode reads KEY_8. Stored 1 gives REPEAT_NONE and 2 gives
     * REPEAT_ONE; 0, a missing key or any other number leaves REPEAT_ALL.
     */
    @Override
    public RepeatMode getRepeatMode() {
        RepeatMode defVal = RepeatMode.REPEAT_ALL;
        final Context context = viewModel.context;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        Integer def = 0;
        int storedValue;

        KClass type = (Reflection.getOrCreateKotlinClass(Integer.class));
        if (Intrinsics.areEqual(type, (Reflection.getOrCreateKotlinClass(String.class)))) {
            storedValue = (Integer) (Object) pref.getString("KEY_9", ((Object) def instanceof String ? (String) (Object) def : null));
        } else if (Intrinsics.areEqual(type, (Reflection.getOrCreateKotlinClass(int.class)))) {
            storedValue = pref.getInt("KEY_9", (def == null ? -1 : def));
        } else if (Intrinsics.areEqual(type, (Reflection.getOrCreateKotlinClass(boolean.class)))) {
            storedValue = (Integer) (Object) Boolean.valueOf(pref.getBoolean("KEY_9", ((Object) def instanceof Boolean ? (Boolean) (Object) def : false)));
        } else if (Intrinsics.areEqual(type, (Reflection.getOrCreateKotlinClass(float.class)))) {
            storedValue = (Integer) (Object) Float.valueOf(pref.getFloat("KEY_9", ((Object) def instanceof Float ? (Float) (Object) def : -1f)));
        } else if (Intrinsics.areEqual(type, (Reflection.getOrCreateKotlinClass(long.class)))) {
            storedValue = (Integer) (Object) Long.valueOf(pref.getLong("KEY_9", ((Object) def instanceof Long ? (Long) (Object) def : -1L)));
        } else {
            throw new UnsupportedOperationException("Not yet implemented");
        }

        if (storedValue != 0) {
            if (storedValue != 1) {
                if (storedValue == 2) {
                    defVal = RepeatMode.REPEAT_ONE;
                }
            } else {
                defVal = RepeatMode.REPEAT_NONE;
            }
        }
        return defVal;
    }

    @Override
    public boolean isPlaying() {
        Integer icon = viewModel.playButtonIcon.get();
        // True only while the button shows the pause drawable, which resumePlayback() and state 1 set.
        return icon != null && icon == R.drawable.ic_mtn_btn_p_pause;
    }

    /**
     * A failed start is only logged. server still holds the instance, and loadPlayerUrl then uses
     * its isAlive check to choose the page source.
     */
    @Override
    public void startServer() {
        // stopServer() shuts down any running server before a new one is bound to the same port.
        stopServer();
        this.server = new HtmlResponder(viewModel.context, port);
        try {
            server.start();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void showDuration(int duration) {

    }

    @Override
    public void showCurrentTime(int position) {

    }

    @Override
    public void resizePlayer(int width, int height) {

    }

    /**
     * Negative positions are ignored. playPosition is set before the task is posted, so
     * getCurrentSong inside loadVideoTitle sees the new index.
     */
    @Override
    public void seekTo(int position) {
        if (position < 0) {
            return;
        }
        try {
            playPosition = position;
            replacePendingTask(() -> loadVideoTitle(this));
        } catch (Exception ignored) {

        }
    }

    /**
     * Moves the index without loading anything; the next seekTo or playerReady uses it.
     */
    @Override
    public void setCurrentIndex(int position) {
        this.playPosition = position;
    }

    /**
     * Clearing the field after stop makes loadPlayerUrl fall back to the LoadLib URL.
     */
    @Override
    public void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Reloads whatever item playPosition points at.
     */
    @Override
    public void playerReady() {
        seekTo(this.playPosition);
    }

    @Override
    public void playerStateChanged(int state) {
        // 0 shows the play icon, posts a reset and advances. 3 hides loading and posts play. 2
        // calls pausePlayback(). 1 shows the pause icon and hides the overlay and loading. 5, -1 and other
        // codes do nothing.
        if (state == 0) {
            pausePlayback();
            replacePendingTask(() -> resetVideo(this));
            // With isNext false, repeat ordinal 2 replays the item that just ended, while ordinals
            // 0 and 1 move to the next one.
            playNext(false);
        } else if (state == 3) {
            viewModel.loadingVisibility.set(View.GONE);
            replacePendingTask(() -> playVideo(this));
        } else if (state != 5 && state != -1) {
            if (state == 2) {
                pausePlayback();
            } else if (state == 1) {
                viewModel.playButtonIcon.set(R.drawable.ic_mtn_btn_p_pause);
                replacePendingTask(() -> resumeVideo(this));
                viewModel.overlayVisibility.set(View.GONE);
                viewModel.loadingVisibility.set(View.GONE);
                replacePendingTask(() -> playVideoAndSignal(this, viewModel));
            }
        }
    }

    /**
     * Sets the shuffle drawable by ordinal 0 or 1; other ordinals change nothing.
     */
    @Override
    public void showShuffleIcon() {
        int ordinal = getShuffleMode().ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                viewModel.shuffleButtonIcon.set(R.drawable.ic_mtn_btn_p_shuffle);
            }
        } else {
            viewModel.shuffleButtonIcon.set(R.drawable.ic_mtn_btn_p_shuffle_no);
        }
    }

    /**
     * Whatever the error code, waits 1000 microseconds, one millisecond, and then calls
     * playNextAfterLoad, which advances with playNext(false).
     */
    @SuppressLint("CheckResult")
    @Override
    public void playerError(int error) {
        Observable.create(YoutubePlayer::emitReady)
                .observeOn(AndroidSchedulers.mainThread())
                .delay(1000L, TimeUnit.MICROSECONDS)
                .subscribe(ready -> playNextAfterLoad(this, ready));

    }

    /**
     * The icon changes first, so isPlaying reports true at once.
     */
    @Override
    public void resumePlayback() {
        viewModel.playButtonIcon.set(R.drawable.ic_mtn_btn_p_pause);
        replacePendingTask(() -> resumeVideo(this));
    }

    /**
     * The bridge is added before JavaScript is enabled. WebView exposes injected objects only to
     * pages loaded afterwards, so this must run before loadPlayerPage. Media may start without a
     * user gesture, letting the page begin playback on its own.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void attachWebView(WebView webView) {
        this.webView = webView;

        this.youtubeIframeInterface = new PlayerBridge(this);

        getWebView().addJavascriptInterface(this.youtubeIframeInterface, "Android");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException until attachWebView has stored a view;
     * every command helper and replacePendingTask go through here.
     */
    public WebView getWebView() {
        WebView webView = this.webView;
        if (webView != null) {
            return webView;
        }
        throw new UninitializedPropertyAccessException("lateinit property wvPlayer has not been initialized");
    }


}
