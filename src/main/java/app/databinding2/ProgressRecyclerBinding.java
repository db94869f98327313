package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.news.NewsViewModel;

/**
 * The three views are fixed at construction. viewModel starts null until it is assigned.
 */
public abstract class ProgressRecyclerBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public NewsViewModel viewModel;

    public ProgressRecyclerBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ProgressBar progressBar, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(NewsViewModel newsViewModel);
}
