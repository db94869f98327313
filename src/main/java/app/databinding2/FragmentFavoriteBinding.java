/*
 * Binds the favorites screen layout to a FavoriteViewModel and a FavoriteFragment presenter. The
 * constructor maps the inflated views into a six-slot array and hands them to ListFragmentBinding.
 * Setters and observable-field callbacks set bits in dirtyFlags and request a rebind.
 * executeBindings() then takes and clears the flags under the lock and pushes only the values
 * whose bits are set: empty and loading visibility, the back-button handler and the favorites
 * list. The view model's three observables are watched in local field slots 0 to 2, and
 * onFieldChange() maps those slots back to dirty bits.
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

import app.common.BaseFragment;
import app.main.control.FavoriteViewModel;
import app.main.control.ViewUtilsKt;
import app.model.PlayModel;
import app.player.FavoriteFragment;

import com.evbetec.gpie.BR;
import com.evbetec.gpie.R;

public class FragmentFavoriteBinding extends ListFragmentBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created lazily in executeBindings() and then reused across rebinds; only its presenter is
     * replaced.
     */
    public FavoriteClickHandler clickHandler;
    /**
     * Starts at -1 (all bits set) until the constructor overwrites it with 32. Every read and
     * write happens inside synchronized (this).
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public static class FavoriteClickHandler implements View.OnClickListener {
        public FavoriteFragment presenter;

        @Override
        public void onClick(View view) {
            // A click before a presenter is set throws NullPointerException. executeBindings() attaches the
            // handler only once a presenter exists.
            BaseFragment fragment = this.presenter;
            if (fragment == null) {
                throw new NullPointerException();
            }
            fragment.getFragmentInteraction().navigateBack();
        }
    }

    static {
        // Slot 4 (empty-state include) becomes emptyView and slot 5 (top bar) becomes topBar.
        // Slots 1 to 3 are the id-less image, list and progress bar.
        sViewsWithIds.put(R.id.incld_favorite_empty, 4);
        sViewsWithIds.put(R.id.cl_serach_topbar, 5);
    }

    public FragmentFavoriteBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private FragmentFavoriteBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 3 matches the three observable registrations in executeBindings().
        // Argument order follows the ListFragmentBinding constructor: slot 5 top bar, 4 empty
        // view, 1 back button, 3 progress bar, 2 list.
        super(bindingComponent, view, 3, (ConstraintLayout) bindings[5], (View) bindings[4], (AppCompatImageView) bindings[1], (ProgressBar) bindings[3], (RecyclerView) bindings[2]);
        this.backButton.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 32 marks the first pass and is part of every mask in executeBindings().
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    // Dirty bits: 1 empty visibility, 2 loading visibility, 4 favorites list, 8 view model, 16 presenter.
    @Override
    public void executeBindings() {
        long dirty;
        int emptyVisibilityValue;
        FavoriteClickHandler favoriteClickHandler;
        int loadingVisibilityValue;
        ObservableArrayList<PlayModel> favorites;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FavoriteViewModel favoriteViewModel = this.viewModel;
        FavoriteFragment favoriteFragment = this.presenter;
        // Mask 41 is 32 + 8 + 1: the first pass, a new view model, or a change in emptyVisibility.
        // Example: setViewModel() alone gives dirty 8, and 8 & 41 = 8, so the field is read again
        // and registered again.
        if ((dirty & 41) != 0) {
            ObservableField<Integer> emptyVisibility = favoriteViewModel != null ? favoriteViewModel.emptyVisibility : null;
            // Registering re-points slot 0 at the current field, so after a view model swap,
            // change events come from the new holder's field; a null field leaves the slot
            // unregistered.
            updateRegistration(0, emptyVisibility);
            // safeUnbox turns a null value into 0, which is View.VISIBLE.
            emptyVisibilityValue = ViewDataBinding.safeUnbox(emptyVisibility != null ? emptyVisibility.get() : null);
        } else {
            emptyVisibilityValue = 0;
        }
        // Mask 48 is the first pass or a new presenter. With a null presenter the listener becomes
        // null, so the back button gets no click handler rather than one that would throw.
        if ((dirty & 48) == 0 || favoriteFragment == null) {
            favoriteClickHandler = null;
        } else {
            FavoriteClickHandler existingHandler = this.clickHandler;
            if (existingHandler == null) {
                existingHandler = new FavoriteClickHandler();
                this.clickHandler = existingHandler;
            }
            existingHandler.presenter = favoriteFragment;
            favoriteClickHandler = existingHandler;
        }
        // Mask 42 is the first pass, a new view model, or a loadingVisibility change (bit 2).
        if ((dirty & 42) != 0) {
            ObservableField<Integer> loadingVisibility = favoriteViewModel != null ? favoriteViewModel.loadingVisibility : null;
            updateRegistration(1, loadingVisibility);
            loadingVisibilityValue = ViewDataBinding.safeUnbox(loadingVisibility != null ? loadingVisibility.get() : null);
        } else {
            loadingVisibilityValue = 0;
        }
        // Mask 44 is the first pass, a new view model, or a change reported by the favorites list
        // (bit 4). The list reference is passed on as is.
        if ((dirty & 44) != 0) {
            favorites = favoriteViewModel != null ? favoriteViewModel.favorites : null;
            updateRegistration(2, favorites);
        } else {
            favorites = null;
        }
        // View writes come after all values are computed and use the same masks, so a view is
        // touched only when one of its inputs changed; the default values from the else branches
        // are never written.
        if ((41 & dirty) != 0) {
            this.emptyView.setVisibility(emptyVisibilityValue);
        }
        if ((dirty & 48) != 0) {
            this.backButton.setOnClickListener(favoriteClickHandler);
        }
        if ((42 & dirty) != 0) {
            this.progressBar.setVisibility(loadingVisibilityValue);
        }
        if ((dirty & 44) != 0) {
            // A null view model passes a null list to the helper.
            ViewUtilsKt.replaceAdapterData(this.recyclerView, favorites);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids 0, 1 and 2 match the updateRegistration(0, 1, 2) calls in executeBindings() and set bits 1, 2 and 4.
        // A non-zero code is ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                if (fieldId != BR._all) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            } else if (fieldId != BR._all) {
                return false;
            } else {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
        } else if (fieldId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
    }

    @Override
    public void setPresenter(FavoriteFragment favoriteFragment) {
        // Bit 16 is only in mask 48, so the next executeBindings() rebuilds just the back-button
        // listener.
        this.presenter = favoriteFragment;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setViewModel(FavoriteViewModel favoriteViewModel) {
        // Bit 8 is in masks 41, 42 and 44, so a new view model refreshes the empty view, progress
        // bar and list, but not the back button.
        this.viewModel = favoriteViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 32 alone hits every mask, so any pending bits would add
            // nothing.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The casts are unchecked; a value of the wrong type throws ClassCastException.
        if (BR.presenter == variableId) {
            setPresenter((FavoriteFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((FavoriteViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
