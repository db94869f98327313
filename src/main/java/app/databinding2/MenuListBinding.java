/*
 * Binds a list screen to a GoodWordsLoader view model and a GoodWordsFragment presenter. The view
 * model's words list is observed through local field slot 0. A change to that list, a new view
 * model or a full rebind reloads the RecyclerView's adapter data. A presenter change or a full
 * rebind reattaches two button listeners. Setters and the list observer only set dirty bits and
 * request a rebind; executeBindings reads and clears the bits and does the work for whichever
 * masks match. The buttons navigate through the presenter's interaction callback to the
 * InputFragment or HomeFragment instance.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetec.gpie.BR;
import com.evbetec.gpie.R;

import app.common.BaseFragment;
import app.model.GoodWordsModel;
import app.player.HomeFragment;
import app.player.InputFragment;
import app.media.player.control.PlaybackCallback;
import app.main.control.GoodWordsLoader;
import app.main.control.ViewUtilsKt;
import app.ui.goodwords.GoodWordsFragment;

public class MenuListBinding extends ResultListBinding {

    /**
     * cl_top_menu and tv_goodwords have ids but no binding tag, so they take slots 4 and 5 of the
     * 6-slot array.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.cl_top_menu, 4);
        viewsWithIds.put(R.id.tv_goodwords, 5);
    }
    // views
    public final LinearLayout searchButton;
    public final ConstraintLayout rootLayout;
    // variables
    public MenuListBinding.GoodwordsClickListener goodwordsListener;
    public MenuListBinding.TopMenuClickListener topMenuListener;
    // bit 0: viewModel.words, bit 1: viewModel, bit 2: presenter, bit 3: initial full rebind
    public long dirtyFlags = -1L;

    public MenuListBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, viewsWithIds));
    }

    private MenuListBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Passes 1 as the local field count so that slot 0 can watch the words list through
        // updateRegistration.
        super(dataBindingComponent, view, 1
                , (ConstraintLayout) bindings[4]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
        );
        this.recyclerView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchButton = (LinearLayout) bindings[2];
        this.searchButton.setTag(null);
        this.homeButton.setTag(null);
        setRootTag(view);
        synchronized(this) {
            // Only the full-rebind bit 0x8 is set; both masks in executeBindings, 0xb and 0xc,
            // include it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.presenter == variableId) {
            setPresenter((GoodWordsFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((GoodWordsLoader) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the words list; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWords((ObservableArrayList<GoodWordsModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWords(ObservableArrayList<GoodWordsModel> viewModelWords, int fieldId) {
        // Only a whole-list notification (BR._all) marks bit 0x1, and returning true reports that
        // the binding is now dirty. Any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(GoodWordsFragment presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(GoodWordsLoader viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableArrayList<GoodWordsModel> viewModelWords = null;
        GoodWordsLoader viewModel = this.viewModel;
        MenuListBinding.GoodwordsClickListener presenterGoodwordsClick = null;
        MenuListBinding.TopMenuClickListener presenterTopMenuClick = null;
        GoodWordsFragment presenter = this.presenter;

        // Mask 0xb is bits 0, 1 and 3: a words change, a new view model or a full rebind. For
        // example, setViewModel alone gives 0x2, and 0x2 & 0xb = 0x2, so the list is re-read;
        // setPresenter alone gives 0x4, and 0x4 & 0xb = 0, so it is not.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.words
                    viewModelWords = viewModel.getWords();
                }
            // Registering the list read in this pass moves the observation to it. With a null view
            // model, null is passed and slot 0 watches nothing.
            updateRegistration(0, viewModelWords);
        }
        // Mask 0xc is bits 2 and 3: a new presenter or a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {

                if (presenter != null) {
                    presenterTopMenuClick = this.topMenuListener;
                    if (presenterTopMenuClick == null) {
                        presenterTopMenuClick = new MenuListBinding.TopMenuClickListener();
                        this.topMenuListener = presenterTopMenuClick;
                    }
                    presenterTopMenuClick.value = presenter;
                    presenterGoodwordsClick = this.goodwordsListener;
                    if (presenterGoodwordsClick == null) {
                        presenterGoodwordsClick = new MenuListBinding.GoodwordsClickListener();
                        this.goodwordsListener = presenterGoodwordsClick;
                    }
                    presenterGoodwordsClick.value = presenter;
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Receives null when the view model is null.
            ViewUtilsKt.replaceAdapterData(this.recyclerView, viewModelWords);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.searchButton.setOnClickListener(presenterTopMenuClick);
            // With a null presenter both listeners are null, and the buttons lose their click
            // handlers.
            this.homeButton.setOnClickListener(presenterGoodwordsClick);
        }
    }
    public static class GoodwordsClickListener implements View.OnClickListener {
        public GoodWordsFragment value;
        @Override
        public void onClick(View view) {
            BaseFragment fragment = this.value;
            PlaybackCallback navigator = fragment.getFragmentInteraction();
            navigator.showFragment(HomeFragment.instance);
            // The header refresh is requested after HomeFragment.instance has been passed to
            // showFragment.
            fragment.getFragmentInteraction().refreshHeaderImage();
        }
    }
    public static class TopMenuClickListener implements View.OnClickListener {
        public GoodWordsFragment value;
        @Override
        public void onClick(View view) {
            BaseFragment fragment = this.value;
            PlaybackCallback navigator = fragment.getFragmentInteraction();
            // Shows the shared InputFragment instance; this listener is attached to searchButton.
            navigator.showFragment(InputFragment.instance);
        }
    }

}
