/*
 * Binds a GoodWordsModel to a good-words row. Each setter stores its value, sets its dirty bit
 * under the lock and requests a rebind. executeBindings takes and clears the bits, writes the
 * title when the item changes or on the first pass, and sets the root click listener on the first
 * pass only. A tap reads item, position and listener at that moment and forwards them to
 * onItemSelect.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.media.player.settings.listener.ClickListener;
import app.model.GoodWordsModel;
import app.ui.listener.OnGoodWordsClickListener;

import com.evbetec.gpie.BR;
import com.evbetec.gpie.R;

/**
 * Binds a GoodWordsModel to a good-words row. Dirty bits are 0x1 item, 0x2 position, 0x4 listener
 * and 0x8 for the first pass.
 */
public class ItemGoodwordsBinding extends GoodWordsItemBinding implements ClickListener.Callback {
    /**
     * Maps color_view to slot 2. The root and title take slots 0 and 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final View.OnClickListener clickListener;

    static {
        sViewsWithIds.put(R.id.color_view, 2);
    }

    public ItemGoodwordsBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 root, 1 title, 2 color view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemGoodwordsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields, the row watches no observables.
        super(bindingComponent, root, 0, (ImageView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // One listener object per row, kept across rebinds, with callback source id 1.
        this.clickListener = new ClickListener(this, 1);
        synchronized (this) {
            // 0x8 makes every guarded block run once on the first pass.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GoodWordsModel wordItem = item;
        String title = null;
        // 0x9 covers the first pass and setItem. A null item leaves title null and the text empty.
        if ((dirtyFlags & 0x9L) != 0 && wordItem != null) {
            title = wordItem.title;
        }
        // Set only on the first pass, since the click reads current fields at tap time.
        if ((dirtyFlags & 0x8L) != 0) {
            rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(titleView, title);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Item, position and listener are read at click time.
        OnGoodWordsClickListener wordsListener = listener;
        if (wordsListener != null) {
            // The position may be null if it was never set, and item may be null too.
            wordsListener.onItemSelect(position, item);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this row does not declare. A value of the wrong type throws
        // ClassCastException.
        if (BR.item == variableId) {
            setItem((GoodWordsModel) variable);
        } else if (BR.position == variableId) {
            setPosition((Integer) variable);
        } else if (BR.listener == variableId) {
            setListener((OnGoodWordsClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(GoodWordsModel item) {
        // The field is written before the dirty bit, so a queued rebind sees this item.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public void setListener(OnGoodWordsClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
}
