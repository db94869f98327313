/*
 * Binds the item detail layout to a GoodwordsDetailFragment. The constructor maps six view slots,
 * three of them by id through sViewsWithIds, and requests a full rebind; setItem stores the
 * fragment, marks a dirty bit and requests another. executeBindings turns those bits into two
 * click listeners. The floating button shares the fragment's contents, and the icon navigates back
 * through the fragment's interaction callback.
 */
package app.databinding2;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evbetec.gpie.BR;
import com.evbetec.gpie.R;

import app.common.BaseFragment;
import app.player.GoodwordsDetailFragment;
import app.anim.ShareHelper;

public class ItemDetailBindingImpl extends ItemDetailBinding {

    /**
     * v_line, tv_title and tv_contents carry ids but no binding tag, so they are placed in slots 3
     * to 5 after the tagged slots 0 to 2. mapBindings is given 6 slots to hold them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.v_line, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_contents, 5);
    }
    // views
    public final ConstraintLayout rootLayout;
    // variables
    public ShareDetailListener shareListener;

    public DetailClickListener detailListener;

    /**
     * Bit 0x2 marks an item change and 0x4 a full rebind; the constructor overwrites the all-ones
     * start value with 0x4.
     */
    public long dirtyFlags = -1L;

    public ItemDetailBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, sViewsWithIds));
    }

    private ItemDetailBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0
                , (FloatingActionButton) bindings[2]
                , (AppCompatImageView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (View) bindings[3]
        );
        // Only the tagged views have their binding tag cleared; the id-only ones are left as they
        // are.
        this.fab.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        synchronized(this) {
            dirtyFlags = 0x4L;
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // item is the only variable this layout accepts.
        if (BR.item == variableId) {
            setItem((GoodwordsDetailFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing ever arrives here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setItem(GoodwordsDetailFragment item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShareDetailListener itemShareClick = null;
        GoodwordsDetailFragment item = this.item;
        DetailClickListener itemDetailClick = null;

        // Mask 0x6 covers an item change or a full rebind. With a null item both listeners stay
        // null, and the setOnClickListener calls below remove them.
        if ((dirtyFlags & 0x6L) != 0) {

                if (item != null) {
                    // Each listener object is made once and reused; later passes only change the
                    // fragment it points at.
                    itemShareClick = this.shareListener;
                    if (itemShareClick == null) {
                        itemShareClick = new ShareDetailListener();
                        this.shareListener = itemShareClick;
                    }
                    itemShareClick.value = item;
                    itemDetailClick = this.detailListener;
                    if (itemDetailClick == null) {
                        itemDetailClick = new DetailClickListener();
                        this.detailListener = itemDetailClick;
                    }
                    itemDetailClick.value = item;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.fab.setOnClickListener(itemShareClick);
            this.icon.setOnClickListener(itemDetailClick);
        }
    }
    public static class ShareDetailListener implements View.OnClickListener {
        public GoodwordsDetailFragment value;
        @Override
        public void onClick(View view) {
            // There is no null check here: this listener is attached only after executeBindings
            // gave it a non-null fragment.
            GoodwordsDetailFragment fragment = this.value;
            Context context = fragment.requireContext();
            ShareHelper.share(context, fragment.getContents());
        }
    }
    public static class DetailClickListener implements View.OnClickListener {
        public GoodwordsDetailFragment value;
        @Override
        public void onClick(View view) {
            BaseFragment fragment = this.value;
            // The icon acts as a back button: it asks the fragment's interaction callback to
            // navigate back.
            fragment.getFragmentInteraction().navigateBack();
        }
    }

}
