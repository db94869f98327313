/*
 * Base for a list screen binding with a top bar, a progress bar and a list, all fixed at
 * construction, plus a NewsViewModel that subclasses assign in setViewModel().
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.news.NewsViewModel;

public abstract class ProgressRecyclerBinding extends ViewDataBinding {
    public final ConstraintLayout topBar;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public NewsViewModel viewModel;

    /**
     * Parameter order is top bar, progress bar, list; subclasses must match it.
     */
    public ProgressRecyclerBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout topBar, ProgressBar progressBar, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.topBar = topBar;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(NewsViewModel newsViewModel);
}
