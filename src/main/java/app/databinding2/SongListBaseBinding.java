/*
 * Abstract binding for a song list screen: a top bar with a back button, an empty-state view, a
 * progress bar and a RecyclerView. These are held as final fields assigned once by the
 * constructor. It also declares SearchViewModel and SearchFragment variables, to be set through
 * the two abstract setters.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.main.control.SearchViewModel;
import app.player.SearchFragment;

public abstract class SongListBaseBinding extends ViewDataBinding {

    public final ConstraintLayout topBar;
    public final View emptyView;
    public final AppCompatImageView backButton;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public SearchViewModel viewModel;
    public SearchFragment fragment;

    /**
     * Views are assigned by position, so a subclass must pass them in exactly this order.
     */
    public SongListBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout topBar, View emptyView, AppCompatImageView backButton, ProgressBar progressBar, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.topBar = topBar;
        this.emptyView = emptyView;
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(SearchViewModel viewModel);

    public abstract void setFragment(SearchFragment fragment);
}
