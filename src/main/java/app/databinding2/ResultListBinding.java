/*
 * Base for the good-words result screen binding. It holds final references to the top bar, list,
 * title text and home button, plus a GoodWordsFragment presenter and a GoodWordsLoader view model
 * that the abstract setters assign. The views never change after construction; only the two
 * variables do.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.goodwords.GoodWordsFragment;
import app.main.control.GoodWordsLoader;

public abstract class ResultListBinding extends ViewDataBinding {
    public final ConstraintLayout topBar;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView homeButton;
    /**
     * Assigned by the subclass's setPresenter().
     */
    public GoodWordsFragment presenter;
    public GoodWordsLoader viewModel;

    /**
     * titleText and homeButton are both TextViews, so swapping them compiles but puts text in the
     * wrong view.
     */
    public ResultListBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout topBar, RecyclerView recyclerView, TextView titleText, TextView homeButton) {
        super(bindingComponent, root, localFieldCount);
        this.topBar = topBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.homeButton = homeButton;
    }

    public abstract void setPresenter(GoodWordsFragment goodWordsFragment);

    public abstract void setViewModel(GoodWordsLoader goodWordsLoader);
}
