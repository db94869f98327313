/*
 * Binds the search screen to a SearchViewModel and a SearchFragment. Setters and observable
 * callbacks OR bits into dirtyFlags under the object lock and request a rebind. executeBindings
 * takes and clears those bits, re-reads only the sources whose bits are set, and re-registers the
 * three observables in slots 0 to 2. It then pushes the visibility values, the item list and the
 * back click into the views. A change reported by an observable sets the bit equal to 1 shifted by
 * its slot number.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.main.control.SearchViewModel;
import app.main.control.ViewUtilsKt;
import app.model.PlayModel;
import app.player.SearchFragment;

import com.evbetec.gpie.BR;
import com.evbetec.gpie.R;

/**
 * Search results screen. Dirty bits: 1 list visibility, 2 progress visibility, 4 items,
 * 8 view model, 16 fragment, 32 first pass.
 */
public class FragmentSearchBinding extends SongListBaseBinding {
    /**
     * Puts the top bar and the empty include at slots 4 and 5 of the array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public BackClickHandler clickHandler;
    /**
     * All bits are set until the constructor replaces the value with 32 before the first rebind.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    /**
     * One instance is reused across rebinds. Each pass only swaps the fragment it forwards to, so
     * the back button keeps the same listener object.
     */
    public static class BackClickHandler implements View.OnClickListener {
        public SearchFragment fragment;

        @Override
        public void onClick(View view) {
            // executeBindings assigns the fragment only from a non-null value.
            fragment.getFragmentInteraction().navigateBack();
        }
    }

    static {
        sViewsWithIds.put(R.id.cl_search_topbar, 4);
        sViewsWithIds.put(R.id.incld_search_empty, 5);
    }

    public FragmentSearchBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots: 0 root, 1 back button, 2 recycler, 3 progress bar, and the two id-mapped
        // views at 4 and 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private FragmentSearchBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 3 gives one registration slot to each observable watched through
        // updateRegistration.
        super(bindingComponent, view, 3, (ConstraintLayout) bindings[4], (View) bindings[5], (AppCompatImageView) bindings[1], (ProgressBar) bindings[3], (RecyclerView) bindings[2]);
        this.backButton.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        // Assigning 32 instead of ORing it runs every guarded block once, because every mask in
        // executeBindings includes 32.
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchViewModel viewModel = this.viewModel;
        SearchFragment fragment = this.fragment;
        int listVisibilityValue = 0;
        int progressVisibilityValue = 0;
        ObservableArrayList<PlayModel> items = null;
        BackClickHandler backClick = null;
        // Mask 41 is 32 + 8 + 1: the first pass, a new view model, or a listVisibility change.
        // With a null view model or field, slot 0 is unregistered and safeUnbox gives 0, which is
        // View.VISIBLE.
        if ((dirty & 41) != 0) {
            ObservableField<Integer> listVisibility = viewModel != null ? viewModel.listVisibility : null;
            updateRegistration(0, listVisibility);
            listVisibilityValue = ViewDataBinding.safeUnbox(listVisibility != null ? listVisibility.get() : null);
        }
        // Mask 42 is 32 + 8 + 2, the same pattern for progressVisibility in slot 1.
        if ((dirty & 42) != 0) {
            ObservableField<Integer> progressVisibility = viewModel != null ? viewModel.progressVisibility : null;
            updateRegistration(1, progressVisibility);
            progressVisibilityValue = ViewDataBinding.safeUnbox(progressVisibility != null ? progressVisibility.get() : null);
        }
        // Mask 44 is 32 + 8 + 4 for the item list. Without a view model, items stays null and that
        // null is handed to replaceAdapterData.
        if ((dirty & 44) != 0) {
            items = viewModel != null ? viewModel.items : null;
            updateRegistration(2, items);
        }
        // Mask 48 is 32 + 16. With a null fragment, backClick stays null, so the block below
        // removes the back button listener.
        if ((dirty & 48) != 0 && fragment != null) {
            if (this.clickHandler == null) {
                this.clickHandler = new BackClickHandler();
            }
            this.clickHandler.fragment = fragment;
            backClick = this.clickHandler;
        }
        if ((dirty & 41) != 0) {
            // The list visibility value is applied to the empty view, not to the recycler.
            this.emptyView.setVisibility(listVisibilityValue);
        }
        if ((dirty & 42) != 0) {
            this.progressBar.setVisibility(progressVisibilityValue);
        }
        if ((dirty & 44) != 0) {
            ViewUtilsKt.replaceAdapterData(this.recyclerView, items);
        }
        if ((dirty & 48) != 0) {
            this.backButton.setOnClickListener(backClick);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Other slots and field ids return false, so no rebind is scheduled for them.
        if (localFieldId < 0 || localFieldId > 2 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // For example, a change in slot 1 sets 1 << 1 = 2, the progress visibility bit.
            this.dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void setViewModel(SearchViewModel viewModel) {
        // The field is assigned before the bit is set, so a rebind already queued reads the new
        // view model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setFragment(SearchFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting rather than ORing drops any pending bits, since 32 already covers every
            // block.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false with no change. A value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.fragment == variableId) {
            setFragment((SearchFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((SearchViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
