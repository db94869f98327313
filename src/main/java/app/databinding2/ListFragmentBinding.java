package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.main.control.FavoriteViewModel;
import app.player.FavoriteFragment;

/**
 * Shared views for a list screen. Presenter and viewModel start null.
 */
public abstract class ListFragmentBinding extends ViewDataBinding {
    public final View divider;
    public final AppCompatImageView imageView;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public FavoriteFragment presenter;
    public FavoriteViewModel viewModel;

    /**
     * divider accepts any View, so a misplaced argument there still compiles. Subclasses must pass
     * views in exactly this order.
     */
    public ListFragmentBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, View divider, AppCompatImageView imageView, ProgressBar progressBar, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setPresenter(FavoriteFragment favoriteFragment);

    public abstract void setViewModel(FavoriteViewModel favoriteViewModel);
}
