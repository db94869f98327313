/*
 * Binds the search input layout to an InputFragment and a SingerChipBinder. The two setters mark
 * bits in dirtyFlags, and executeBindings later takes and clears those bits to rewire four click
 * listeners and to switch the visibility of the flexbox and the progress bar. The state's loading
 * ObservableField is watched as local field 0, so its changes reach onFieldChange and mark bit
 * 0x1. Each click listener is a nested class that holds the fragment in its value field and
 * forwards the click to it. The setters and executeBindings change the dirtyFlags field only
 * inside synchronized blocks.
 */
package app.databinding2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.common.BaseFragment;
import app.main.control.SingerChipBinder;
import app.player.InputFragment;
import app.player.SearchFragment;
import app.media.player.control.PlaybackCallback;
import com.google.android.flexbox.FlexboxLayout;
import com.evbetec.gpie.BR;
import com.evbetec.gpie.R;

public class InputBinding extends InputBindingBase {

    /**
     * Views found by id land in slots 7 to 12 of the 13-slot array that mapBindings fills; the
     * constructor reads slots 0 to 6 itself and clears their tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_search_topbar, 7);
        sViewsWithIds.put(R.id.edt_input_input, 8);
        sViewsWithIds.put(R.id.iv_input_input, 9);
        sViewsWithIds.put(R.id.iv_arrow, 10);
        sViewsWithIds.put(R.id.tv_input_1, 11);
        sViewsWithIds.put(R.id.check_height, 12);
    }
    // views
    public final ConstraintLayout rootLayout;
    /**
     * Slot 4; executeBindings gives it the clear listener, while submitButton in slot 3 gets the
     * submit listener.
     */
    public final LinearLayout submitLayout;
    // listeners
    public HideKeyboardClickListener hideKeyboardListener;
    public SubmitInputClickListener submitListener;
    public SearchClickListener searchListener;
    public ClearInputClickListener clearListener;

    public InputBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the slot count, the highest index 12 plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private InputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields: only slot 0, the state's loading field,
        // is tracked.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (com.google.android.flexbox.FlexboxLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[11]
            );
        this.flexboxLayout.setTag(null);
        this.searchIcon.setTag(null);
        this.hideKeyboardIcon.setTag(null);
        this.submitButton.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitLayout = (LinearLayout) bindings[4];
        this.submitLayout.setTag(null);
        setRootTag(root);
        // 0x8 is the everything bit, so the first executeBindings both attaches the listeners
        // (mask 0xa) and sets the visibilities (mask 0xd).
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Any bit left in dirtyFlags, including the initial 0x8, means executeBindings still has
        // work to do.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing them, since 0x8 alone already selects every
            // branch of executeBindings.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an unknown id so the caller knows the variable was not taken; a value
        // of the wrong type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((InputFragment) variable);
        } else if (BR.inputState == variableId) {
            setInputState((SingerChipBinder) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the loading field registered in executeBindings, is watched; any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeState((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(ObservableField<Boolean> stateLoading, int fieldId) {
        // Only a whole-object change (BR._all), as ObservableField reports on set, marks 0x1;
        // other field ids return false and schedule nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(InputFragment viewModel) {
        // The field is written before the flag is set, so the next executeBindings, which reads
        // this.viewModel after taking the flags, sees the new fragment.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setInputState(SingerChipBinder inputState) {
        // Bit 0x4 makes the next pass re-read state.loading and move the slot 0 registration over
        // to the new state's field.
        this.inputState = inputState;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.inputState);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags under the lock means a setter call made during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InputFragment viewModel = this.viewModel;
        SubmitInputClickListener submitClick = null;
        SearchClickListener searchClick = null;
        HideKeyboardClickListener hideKeyboardClick = null;
        ClearInputClickListener clearClick = null;
        ObservableField<Boolean> stateLoading = null;
        SingerChipBinder state = this.inputState;
        boolean isLoading = false;
        int flexboxVisibility = 0;
        Boolean stateLoadingValue = null;
        int progressBarVisibility = 0;

        // flag 0x1: loading changed, 0x2: view model, 0x4: input state, 0x8: everything
        if ((dirtyFlags & 0xaL) != 0 && viewModel != null) {
            submitClick = submitListener;
            if (submitClick == null) {
                submitClick = new SubmitInputClickListener();
                submitListener = submitClick;
            }
            submitClick.value = viewModel;
            searchClick = searchListener;
            if (searchClick == null) {
                searchClick = new SearchClickListener();
                searchListener = searchClick;
            }
            searchClick.value = viewModel;
            hideKeyboardClick = hideKeyboardListener;
            if (hideKeyboardClick == null) {
                hideKeyboardClick = new HideKeyboardClickListener();
                hideKeyboardListener = hideKeyboardClick;
            }
            hideKeyboardClick.value = viewModel;
            clearClick = clearListener;
            if (clearClick == null) {
                clearClick = new ClearInputClickListener();
                clearListener = clearClick;
            }
            clearClick.value = viewModel;
        }
        // Mask 0xd covers loading changed, input state and everything.
        if ((dirtyFlags & 0xdL) != 0) {





                if (state != null) {
                    stateLoading = state.loading;
                }
                // Registering null when the state or its loading field is absent stops watching
                // the field that was watched before.
                updateRegistration(0, stateLoading);


                if (stateLoading != null) {
                    stateLoadingValue = stateLoading.get();
                }
                // A null state, a null field or a null value all count as not loading.
                isLoading = stateLoadingValue == null ? false : stateLoadingValue;
            if((dirtyFlags & 0xdL) != 0) {
                if(isLoading) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // Loading true hides the flexbox and shows the progress bar, and false does the
                // reverse, so exactly one of the two is visible.
                flexboxVisibility = isLoading ? View.GONE : View.VISIBLE;
                progressBarVisibility = isLoading ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0xdL) != 0) {
            this.flexboxLayout.setVisibility(flexboxVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.searchIcon.setOnClickListener(searchClick);
            this.hideKeyboardIcon.setOnClickListener(hideKeyboardClick);
            this.submitButton.setOnClickListener(submitClick);
            this.submitLayout.setOnClickListener(clearClick);
        }
    }
    /**
     * Forwards the click to clearInput on the fragment; it throws NullPointerException when no
     * fragment is set, which executeBindings avoids by attaching it only with a non-null view
     * model.
     */
    public static class ClearInputClickListener implements View.OnClickListener{
        public InputFragment value;
        @Override
        public void onClick(View view) {
            InputFragment fragment = this.value;
            if (fragment == null) {
                throw new NullPointerException();
            }
            fragment.clearInput();
        }
    }
    /**
     * Clears and submits the fragment's search input, then hides the soft keyboard from the window
     * of the focused view; when no view has focus, or the service is not an InputMethodManager,
     * only the input reset happens.
     */
    public static class HideKeyboardClickListener implements View.OnClickListener{
        public InputFragment value;
        @Override
        public void onClick(View view) {
            InputFragment fragment = this.value;
            InputMethodManager manager = null;
            if (fragment == null) {
                throw new NullPointerException();
            }
            fragment.searchInput.clear();
            fragment.searchInput.submit();
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            Activity activity = fragment.requireActivity();
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                Object systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (systemService instanceof InputMethodManager) {
                    manager = (InputMethodManager) systemService;
                }
                if (manager != null) {
                    manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
        }
    }
    /**
     * Hands the search action to the fragment's interaction callback; a null callback makes the
     * call throw NullPointerException.
     */
    public static class SearchClickListener implements View.OnClickListener{
        public InputFragment value;
        @Override
        public void onClick(View view) {
            BaseFragment fragment = this.value;
            if (fragment == null) {
                throw new NullPointerException();
            }
            fragment.getFragmentInteraction().onSearchClick();
        }
    }
    public static class SubmitInputClickListener implements View.OnClickListener{
        public InputFragment value;
        @Override
        public void onClick(View view) {
            InputFragment fragment = this.value;
            if (fragment == null) {
                throw new NullPointerException();
            }
            // only search when something was typed
            if (fragment.searchInput.getQuery().length() != 0) {
                PlaybackCallback callback = fragment.getFragmentInteraction();
                String query = fragment.searchInput.getQuery();
                Fragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                bundle.putString("param1", query);
                searchFragment.setArguments(bundle);
                callback.showFragment(searchFragment);
            }
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
