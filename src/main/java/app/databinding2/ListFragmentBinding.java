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
     * view2 accepts any View, so a misplaced argument there still compiles. Subclasses must pass
     * views in exactly this order.
     */
    public ListFragmentBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, View view2, AppCompatImageView appCompatImageView, ProgressBar progressBar2, RecyclerView recyclerView2) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.divider = view2;
        this.imageView = appCompatImageView;
        this.progressBar = progressBar2;
        this.recyclerView = recyclerView2;
    }

    public abstract void setPresenter(FavoriteFragment favoriteFragment);

    public abstract void setViewModel(FavoriteViewModel favoriteViewModel);
}
