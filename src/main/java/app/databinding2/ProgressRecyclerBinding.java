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

    public ProgressRecyclerBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, ProgressBar progressBar2, RecyclerView recyclerView2) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.progressBar = progressBar2;
        this.recyclerView = recyclerView2;
    }

    public abstract void setViewModel(NewsViewModel newsViewModel);
}
