/*
 * Holds the views and variables shared by list-screen bindings: final references to the top bar,
 * empty view, back button, progress bar and list, plus the presenter and view model. The view
 * references are fixed at construction. Only the two variables change later, through the abstract
 * setters, where a subclass marks them dirty and requests a rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.main.control.FavoriteViewModel;
import app.player.FavoriteFragment;

public abstract class ListFragmentBinding extends ViewDataBinding {
    public final View emptyView;
    public final AppCompatImageView backButton;
    public final ConstraintLayout topBar;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    /**
     * Assigned by setPresenter(); FragmentFavoriteBinding reads it in executeBindings().
     */
    public FavoriteFragment presenter;
    public FavoriteViewModel viewModel;

    /**
     * emptyView accepts any View, so a misplaced argument there still compiles. Subclasses must pass
     * views in exactly this order.
     */
    public ListFragmentBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout topBar, View emptyView, AppCompatImageView backButton, ProgressBar progressBar, RecyclerView recyclerView) {
        // localFieldCount sizes the base class's table of observable registrations.
        super(bindingComponent, root, localFieldCount);
        this.topBar = topBar;
        this.emptyView = emptyView;
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setPresenter(FavoriteFragment favoriteFragment);

    public abstract void setViewModel(FavoriteViewModel favoriteViewModel);
}
