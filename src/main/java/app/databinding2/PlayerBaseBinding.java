/*
 * Holds the player screen's views as final fields, each filled once by the constructor from views
 * that a subclass has already located. It also holds the two bound variables, viewModel and
 * fragment. PlayerBinding implements the two abstract setters: each stores its variable in the
 * field below, marks it dirty and schedules a rebind, and executeBindings then reads the field
 * back.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.main.control.PlaylistViewModel;
import app.player.PlayerFragment;

public abstract class PlayerBaseBinding extends ViewDataBinding {

    public final ConstraintLayout controllerLayout;
    public final FrameLayout playPauseContainer;
    public final View loadingView;
    public final AppCompatImageView previousButton;
    public final AppCompatImageView playButton;
    public final AppCompatImageView nextButton;
    public final AppCompatImageView repeatButton;
    public final AppCompatImageView shareButton;
    public final AppCompatImageView shuffleButton;
    public final ProgressBar progressBar;
    public final ProgressBar bufferingBar;
    public final RecyclerView playlistView;
    /**
     * Assigned from the last constructor parameter, playerWebView.
     */
    public final WebView wvPlayer;
    /**
     * PlayerBinding's setter writes these two fields and its executeBindings reads them. Assigning
     * a field directly sets no dirty bit, so no rebind follows.
     */
    public PlaylistViewModel viewModel;
    public PlayerFragment fragment;

    /**
     * Parameters are assigned by position. PlayerBinding passes 7 for localFieldCount, one per
     * holder it watches, and its casts must follow this exact order or a view lands in the wrong
     * field.
     */
    public PlayerBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout controllerLayout, FrameLayout playPauseContainer, View loadingView, AppCompatImageView previousButton, AppCompatImageView playButton, AppCompatImageView nextButton, AppCompatImageView repeatButton, AppCompatImageView shareButton, AppCompatImageView shuffleButton, ProgressBar progressBar, ProgressBar bufferingBar, RecyclerView playlistView, WebView playerWebView) {
        // localFieldCount sizes the base class's table of watched observables, so it must cover
        // every local id the subclass passes to updateRegistration.
        super(bindingComponent, root, localFieldCount);
        this.controllerLayout = controllerLayout;
        this.playPauseContainer = playPauseContainer;
        this.loadingView = loadingView;
        this.previousButton = previousButton;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.repeatButton = repeatButton;
        this.shareButton = shareButton;
        this.shuffleButton = shuffleButton;
        this.progressBar = progressBar;
        this.bufferingBar = bufferingBar;
        this.playlistView = playlistView;
        this.wvPlayer = playerWebView;
    }

    /**
     * Implementations are expected to store the value and schedule a rebind rather than touch
     * views directly.
     */
    public abstract void setViewModel(PlaylistViewModel viewModel);

    public abstract void setFragment(PlayerFragment fragment);
}
