/*
 * Binds the player layout to a PlaylistViewModel and a PlayerFragment. Construction maps the
 * inflated tree into a 14-slot array, hands the views to the base class and schedules a first
 * pass. All state lives in one dirtyFlags bitmask guarded by synchronized(this): setters and
 * onFieldChange OR bits into it, and executeBindings takes a snapshot, clears it, and redoes only
 * the parts whose mask overlaps. Bits 0x1 to 0x40 stand for the seven watched holders, 0x80 for
 * the fragment, 0x100 for the view model and 0x200 for a full pass. Six nested listeners forward
 * button clicks to the fragment and its player.
 */
package app.databinding2;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.anim.ShareHelper;
import app.main.control.PlaylistViewModel;
import app.main.control.ViewUtilsKt;
import app.model.PlayModel;
import app.player.PlayerFragment;
import app.media.player.control.MusicPlayer;

import com.evbetec.gpie.BR;
import com.evbetec.gpie.R;

public class PlayerBinding extends PlayerBaseBinding {

    /**
     * Supplies slots for views that mapBindings finds by view id rather than by binding tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Values are slots in the bindings array read by the private constructor: 10 becomes
        // loadingView, 11 wvPlayer, 12 controllerLayout, 13 playPauseContainer. Every slot
        // must stay below the array size of 14 passed on construction.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_loading, 10);
        sViewsWithIds.put(R.id.wv_player, 11);
        sViewsWithIds.put(R.id.cl_player_controller, 12);
        sViewsWithIds.put(R.id.fl_player_play_pause, 13);
    }

    /**
     * Slot 0 of the bindings array, kept here because the base class has no field for it.
     */
    public final ConstraintLayout rootLayout;

    /**
     * The six listener fields are created lazily in executeBindings and reused for later
     * fragments, with only their fragment field replaced.
     */
    public ShareClickListener shareListener;

    public NextClickListener nextListener;

    public PlayPauseClickListener playPauseListener;

    public RepeatClickListener repeatListener;

    public ShuffleClickListener shuffleListener;

    public PrevClickListener prevListener;

    /**
     * The constructor body runs after this initializer and overwrites the value with 0x200.
     */
    public long dirtyFlags = -1L;

    /**
     * Shares the fragment's formatted text. requireContext throws IllegalStateException when the
     * fragment is not attached at click time.
     */
    public static class ShareClickListener implements android.view.View.OnClickListener {

        public PlayerFragment fragment;

        @Override
        public void onClick(android.view.View view) {
            PlayerFragment fragment = this.fragment;
            Context context = fragment.requireContext();
            ShareHelper.share(context, fragment.getFbHandler().getFormattedText());
        }
    }

    /**
     * Reads isPlaying at click time, so each click pauses or resumes according to the player's
     * current state rather than the icon shown.
     */
    public static class PlayPauseClickListener implements android.view.View.OnClickListener {

        public PlayerFragment fragment;

        @Override
        public void onClick(android.view.View view) {
            PlayerFragment fragment = this.fragment;
            if (fragment.viewModel.player.isPlaying()) {
                fragment.viewModel.player.pausePlayback();
            } else {
                fragment.viewModel.player.resumePlayback();
            }
        }
    }

    /**
     * The fragment is copied to a local before the lambda captures it, so the action runs on the
     * fragment that was wired at click time, even if the listener is rebound during the animation.
     */
    public static class PrevClickListener implements android.view.View.OnClickListener {

        public PlayerFragment fragment;

        @Override
        public void onClick(android.view.View view) {
            PlayerFragment fragment = this.fragment;
            // plays the click animation on the button, then skips back
            ViewUtilsKt.fade(view, false, 80L, 0L, () -> fragment.onClickPrevious(view));
        }
    }

    public static class RepeatClickListener implements android.view.View.OnClickListener {

        public PlayerFragment fragment;

        @Override
        public void onClick(android.view.View view) {
            PlayerFragment fragment = this.fragment;
            // switches to the next repeat mode, chosen by the ordinal of the current one
            int ordinal = fragment.viewModel.player.getRepeatMode().ordinal();
            CharSequence message;
            // For example, ordinal 1 sets REPEAT_ALL and toasts label_player_5.
            if (ordinal == 0) {
                message = fragment.getString(R.string.label_player_6);
                fragment.viewModel.player.setRepeatMode(MusicPlayer.RepeatMode.REPEAT_ONE);
            } else if (ordinal == 1) {
                message = fragment.getString(R.string.label_player_5);
                fragment.viewModel.player.setRepeatMode(MusicPlayer.RepeatMode.REPEAT_ALL);
            } else if (ordinal == 2) {
                message = fragment.getString(R.string.label_player_7);
                fragment.viewModel.player.setRepeatMode(MusicPlayer.RepeatMode.REPEAT_NONE);
            } else {
                // Any other ordinal leaves the mode unchanged. The empty message then suppresses
                // the toast, but the icon is still refreshed.
                message = "";
            }
            // Called after the mode is set, on every branch including the one that changes
            // nothing.
            fragment.viewModel.player.showRepeatIcon();
            if (message.length() > 0) {
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Flips shuffle by ordinal: 0 goes to SHUFFLE and 1 to SHUFFLE_NONE. Any other ordinal changes
     * nothing and shows no toast. Unlike the repeat listener, this one shows the toast before
     * refreshing the icon.
     */
    public static class ShuffleClickListener implements android.view.View.OnClickListener {

        public PlayerFragment fragment;

        @Override
        public void onClick(android.view.View view) {
            PlayerFragment fragment = this.fragment;
            // toggles the shuffle mode, chosen by the ordinal of the current one
            int ordinal = fragment.viewModel.player.getShuffleMode().ordinal();
            CharSequence message;
            if (ordinal == 0) {
                message = fragment.getString(R.string.label_player_3);
                fragment.viewModel.player.setShuffleMode(MusicPlayer.ShuffleMode.SHUFFLE);
            } else if (ordinal == 1) {
                message = fragment.getString(R.string.label_player_4);
                fragment.viewModel.player.setShuffleMode(MusicPlayer.ShuffleMode.SHUFFLE_NONE);
            } else {
                message = "";
            }
            if (message.length() > 0) {
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
            }
            fragment.viewModel.player.showShuffleIcon();
        }
    }

    /**
     * Same pattern as PrevClickListener, ending in onClickNext instead.
     */
    public static class NextClickListener implements android.view.View.OnClickListener {

        public PlayerFragment fragment;

        @Override
        public void onClick(android.view.View view) {
            PlayerFragment fragment = this.fragment;
            // plays the click animation on the button, then skips forward
            ViewUtilsKt.fade(view, false, 80L, 0L, () -> fragment.onClickNext(view));
        }
    }

    /**
     * mapBindings walks the inflated tree and fills 14 slots: tagged views by their tag index, and
     * the four id-mapped views through sViewsWithIds.
     */
    public PlayerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private PlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // 7 matches local ids 0 to 6 in onFieldChange(). Slot order for the buttons: 6 previous, 4 play, 3
        // next, 7 repeat, 8 share, 2 shuffle. Then 1 progressBar, 5 bufferingBar, 9 playlist.
        super(bindingComponent, root, 7, (ConstraintLayout) bindings[12], (FrameLayout) bindings[13], (View) bindings[10], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[2], (ProgressBar) bindings[1], (ProgressBar) bindings[5], (RecyclerView) bindings[9], (WebView) bindings[11]);
        // Clears the tags that were used to locate the tagged views. The four views reached by id
        // keep theirs.
        this.previousButton.setTag(null);
        this.playButton.setTag(null);
        this.nextButton.setTag(null);
        this.repeatButton.setTag(null);
        this.shareButton.setTag(null);
        this.shuffleButton.setTag(null);
        this.progressBar.setTag(null);
        this.bufferingBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playlistView.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Only the first-pass bit is set. Every mask in executeBindings() includes 0x200, so the first pass
        // wires the listeners, reads every holder and updates every view.
        synchronized (this) {
            dirtyFlags = 0x200L;
        }
        // Schedules executeBindings instead of running it inside the constructor.
        requestRebind();
    }

    @Override
    public void setFragment(PlayerFragment fragment) {
        // Bit 0x80 rebuilds only the click wiring in executeBindings(). It lies outside mask 0x37f, so the
        // view-model holders are not re-read.
        this.fragment = fragment;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        // Tells property listeners registered on this binding that the fragment variable changed.
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    /**
     * Bit 0x100 appears in every holder mask from 0x301 to 0x340 but not in 0x280. A new view
     * model therefore re-reads and re-registers all seven holders while the click listeners stay
     * as they are. For example, 0x100 & 0x310 is nonzero, so the progress visibility is applied
     * again.
     */
    @Override
    public void setViewModel(PlaylistViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Assigns rather than ORs, so any pending bits are replaced by the single full-pass bit, which
     * every mask already includes.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Returns false for ids this layout does not declare. A value of the wrong type fails with
     * ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.fragment == variableId) {
            setFragment((PlayerFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((PlaylistViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Local id n maps to bit 1 << n, so id 4 (progressVisibility) sets 0x10 and id 6 (items) sets
     * 0x40. A true result reports that the binding became dirty; unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPlayButtonIcon((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelRepeatButtonIcon((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeViewModelShuffleButtonIcon((ObservableField<Integer>) object, fieldId);
            case 3:
                return onChangeViewModelLoadingVisibility((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeViewModelProgressVisibility((ObservableField<Integer>) object, fieldId);
            case 5:
                return onChangeViewModelOverlayVisibility((ObservableField<Integer>) object, fieldId);
            case 6:
                return onChangeViewModelItems((ObservableArrayList<PlayModel>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change, BR._all, marks the holder dirty, and ObservableField.set reports
     * exactly that id. Any other field id is ignored and returns false.
     */
    private boolean onChangeViewModelPlayButtonIcon(ObservableField<Integer> viewModelPlayButtonIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRepeatButtonIcon(ObservableField<Integer> viewModelRepeatButtonIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShuffleButtonIcon(ObservableField<Integer> viewModelShuffleButtonIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingVisibility(ObservableField<Integer> viewModelLoadingVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelProgressVisibility(ObservableField<Integer> viewModelProgressVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOverlayVisibility(ObservableField<Integer> viewModelOverlayVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for the list: only BR._all sets 0x40, which makes the next pass re-register items
     * and push it to the adapter.
     */
    private boolean onChangeViewModelItems(ObservableArrayList<PlayModel> viewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshotting and clearing under the lock lets a change that arrives mid-pass set fresh bits
     * for the next pass instead of being wiped.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copied to locals so the whole pass works with the same two values.
        PlayerFragment fragment = this.fragment;

        PlaylistViewModel viewModel = this.viewModel;

        // These defaults reach the views when the view model is null, and safeUnbox also yields 0
        // for a null holder value. A visibility of 0 is View.VISIBLE.
        int viewModelPlayButtonIconValue = 0;
        int viewModelRepeatButtonIconValue = 0;
        int viewModelShuffleButtonIconValue = 0;
        int viewModelLoadingVisibilityValue = 0;
        int viewModelProgressVisibilityValue = 0;
        int viewModelOverlayVisibilityValue = 0;
        ObservableField<Integer> viewModelPlayButtonIcon = null;
        ObservableField<Integer> viewModelRepeatButtonIcon = null;
        ObservableField<Integer> viewModelShuffleButtonIcon = null;
        ObservableField<Integer> viewModelLoadingVisibility = null;
        ObservableField<Integer> viewModelProgressVisibility = null;
        ObservableField<Integer> viewModelOverlayVisibility = null;
        ObservableArrayList<PlayModel> viewModelItems = null;
        ShareClickListener shareClick = null;
        NextClickListener nextClick = null;
        PlayPauseClickListener playPauseClick = null;
        RepeatClickListener repeatClick = null;
        ShuffleClickListener shuffleClick = null;
        PrevClickListener prevClick = null;

        // 0x80 marks a new fragment, 0x200 the first pass
        if ((dirtyFlags & 0x280L) != 0) {
            // With a null fragment every click local stays null, so the assignments further down
            // remove the listeners from all six buttons.
            if (fragment != null) {
                // Each listener is built once and reused; later passes change only its fragment
                // field.
                if (shareListener == null) {
                    shareListener = new ShareClickListener();
                }
                shareListener.fragment = fragment;
                shareClick = shareListener;
                if (nextListener == null) {
                    nextListener = new NextClickListener();
                }
                nextListener.fragment = fragment;
                nextClick = nextListener;
                if (playPauseListener == null) {
                    playPauseListener = new PlayPauseClickListener();
                }
                playPauseListener.fragment = fragment;
                playPauseClick = playPauseListener;
                if (repeatListener == null) {
                    repeatListener = new RepeatClickListener();
                }
                repeatListener.fragment = fragment;
                repeatClick = repeatListener;
                if (shuffleListener == null) {
                    shuffleListener = new ShuffleClickListener();
                }
                shuffleListener.fragment = fragment;
                shuffleClick = shuffleListener;
                if (prevListener == null) {
                    prevListener = new PrevClickListener();
                }
                prevListener.fragment = fragment;
                prevClick = prevListener;
            }
        }
        // 0x37f covers the seven holder bits plus 0x100 and 0x200, so a pass triggered only by
        // setFragment (0x80) skips this block.
        if ((dirtyFlags & 0x37fL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                viewModelPlayButtonIcon = viewModel != null ? viewModel.playButtonIcon : null;
                // updateRegistration moves the observer for local id 0 onto the current holder and
                // drops the one on any previous holder. A null holder simply unregisters.
                updateRegistration(0, viewModelPlayButtonIcon);
                // safeUnbox turns a null holder value into 0.
                viewModelPlayButtonIconValue = ViewDataBinding.safeUnbox(viewModelPlayButtonIcon != null ? viewModelPlayButtonIcon.get() : null);
            }
            if ((dirtyFlags & 0x302L) != 0) {
                viewModelRepeatButtonIcon = viewModel != null ? viewModel.repeatButtonIcon : null;
                updateRegistration(1, viewModelRepeatButtonIcon);
                viewModelRepeatButtonIconValue = ViewDataBinding.safeUnbox(viewModelRepeatButtonIcon != null ? viewModelRepeatButtonIcon.get() : null);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                viewModelShuffleButtonIcon = viewModel != null ? viewModel.shuffleButtonIcon : null;
                updateRegistration(2, viewModelShuffleButtonIcon);
                viewModelShuffleButtonIconValue = ViewDataBinding.safeUnbox(viewModelShuffleButtonIcon != null ? viewModelShuffleButtonIcon.get() : null);
            }
            if ((dirtyFlags & 0x308L) != 0) {
                viewModelLoadingVisibility = viewModel != null ? viewModel.loadingVisibility : null;
                updateRegistration(3, viewModelLoadingVisibility);
                viewModelLoadingVisibilityValue = ViewDataBinding.safeUnbox(viewModelLoadingVisibility != null ? viewModelLoadingVisibility.get() : null);
            }
            if ((dirtyFlags & 0x310L) != 0) {
                viewModelProgressVisibility = viewModel != null ? viewModel.progressVisibility : null;
                updateRegistration(4, viewModelProgressVisibility);
                viewModelProgressVisibilityValue = ViewDataBinding.safeUnbox(viewModelProgressVisibility != null ? viewModelProgressVisibility.get() : null);
            }
            if ((dirtyFlags & 0x320L) != 0) {
                viewModelOverlayVisibility = viewModel != null ? viewModel.overlayVisibility : null;
                updateRegistration(5, viewModelOverlayVisibility);
                viewModelOverlayVisibilityValue = ViewDataBinding.safeUnbox(viewModelOverlayVisibility != null ? viewModelOverlayVisibility.get() : null);
            }
            // The list itself is registered and passed on; no element is read here.
            if ((dirtyFlags & 0x340L) != 0) {
                viewModelItems = viewModel != null ? viewModel.items : null;
                updateRegistration(6, viewModelItems);
            }
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.loadingView.setVisibility(viewModelProgressVisibilityValue);
        }
        // Runs on the first pass even when no fragment is set; in that case null listeners are
        // installed.
        if ((dirtyFlags & 0x280L) != 0) {
            this.previousButton.setOnClickListener(prevClick);
            this.playButton.setOnClickListener(playPauseClick);
            this.nextButton.setOnClickListener(nextClick);
            this.repeatButton.setOnClickListener(repeatClick);
            this.shareButton.setOnClickListener(shareClick);
            this.shuffleButton.setOnClickListener(shuffleClick);
        }
        // 0x301 is the play icon bit 0x1 plus 0x100 and 0x200, so the icon is redrawn only when
        // its holder, the view model or a full pass is dirty.
        if ((dirtyFlags & 0x301L) != 0) {
            ViewUtilsKt.setImageWithFade(this.playButton, viewModelPlayButtonIconValue);
        }

        if ((dirtyFlags & 0x302L) != 0) {
            ViewUtilsKt.setImageWithFade(this.repeatButton, viewModelRepeatButtonIconValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            ViewUtilsKt.setImageWithFade(this.shuffleButton, viewModelShuffleButtonIconValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.progressBar.setVisibility(viewModelLoadingVisibilityValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.bufferingBar.setVisibility(viewModelOverlayVisibilityValue);
        }
        // Passes null when there is no view model.
        if ((dirtyFlags & 0x340L) != 0) {
            ViewUtilsKt.replaceAdapterData(this.playlistView, viewModelItems);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including changes that executeBindings() has not yet applied.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
