/*
 * Binds one play-list row: the title text from a PlayModel, plus click handlers on the whole row
 * and on the favorite icon. Setters store item, position or listener, set a dirty bit (item 0x1,
 * position 0x2, listener 0x4) and request a rebind; executeBindings later latches and clears the
 * bits under the object lock and updates the views. Bit 0x8 marks a full pass, set by the
 * constructor and invalidateAll, and it is the only bit that attaches the click listeners. Clicks
 * come back through onItemClick, which reads the current item, position and listener and forwards
 * them to the ItemListener.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evbetec.gpie.BR;
import com.evbetec.gpie.R;

import app.model.PlayModel;
import app.media.player.settings.listener.ClickListener;
import app.ui.listener.ItemListener;

public class PlayItemBindingImpl extends PlayItemBinding implements ClickListener.Callback {

    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // Views found by id are placed in the given slots of the bindings array; mapBindings is
        // told 5 slots, so indices 0 to 4 are valid.
        viewIds.put(R.id.iv_item_play_thumb, 3);
        viewIds.put(R.id.tv_item_play_duration, 4);
    }

    /**
     * Bit set of pending changes; any nonzero value makes hasPendingBindings return true.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final android.view.View.OnClickListener primaryClickListener;
    @Nullable
    public final android.view.View.OnClickListener secondaryClickListener;

    public PlayItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private PlayItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
        );
        // initialize components

        itemLayout.setTag(null);
        ivItemPlayFavorite.setTag(null);
        titleView.setTag(null);

        setRootTag(root);

        // listeners
        primaryClickListener = new ClickListener(this, 1);
        // onItemClick switches on these ids: 1 forwards a row click and 2 a favorite click.
        secondaryClickListener = new ClickListener(this, 2);

        synchronized (this) {
            // Only the first-pass bit is set, so the first executeBindings() attaches both click listeners and
            // binds the title once.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        PlayModel playModel;

        // Bits are copied and cleared under the lock, so a setter that runs during the view
        // updates sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            // latch off dirty bits
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        playModel = item;
        String playModelTitle = null;

        // 0x9 means item or full pass. Example: setItem alone leaves flags at 0x1; 0x1 & 0x9 is
        // nonzero so the title rebinds, while 0x1 & 0x8 is zero so the listeners stay as they are.
        if ((dirtyFlags & 0x9L) != 0) {


            // A null item binds a null title.
            if (playModel != null) {
                playModelTitle = playModel.title;
            }
        }
        // view listeners

        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are set only on a full pass; position and listener changes (0x2, 0x4) need
            // no view work, because onItemClick reads those values at click time.
            itemLayout.setOnClickListener(primaryClickListener);
            ivItemPlayFavorite.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(titleView, playModelTitle);
        }
    }

    /**
     * No observable fields are bound, so field changes never trigger a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // look for pending changes
            if (mDirtyFlags != 0) return true;

            return false;
        }
    }

    /**
     * Values are read at click time; with no listener the click is dropped, and position can reach
     * the listener as null.
     */
    @Override
    public final void onItemClick(int viewId, @Nullable View view) {
        switch (viewId) {
            case 1: {
                PlayModel playModel = item;
                Integer itemPosition = position;
                ItemListener itemListener = listener;
                boolean hasListener = itemListener != null;
                if (hasListener) {
                    itemListener.onItemClick(itemPosition, playModel);
                }
                break;
            }
            case 2: {
                PlayModel playModel = item;
                Integer itemPosition = position;
                ItemListener itemListener = listener;
                boolean hasListener = itemListener != null;
                if (hasListener) {
                    itemListener.onFavoriteClick(itemPosition, playModel);
                }
                break;
            }
        }
    }

    @Override
    public void setListener(@Nullable ItemListener listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable PlayModel playModel) {
        this.item = playModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    /**
     * Resets to the full-pass bit alone, which already covers the title and both listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns false for ids this layout does not declare; a known id given a value of the wrong
     * type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.listener == variableId) {
            setListener((ItemListener) variable);
        } else if (BR.item == variableId) {
            setItem((PlayModel) variable);
        } else if (BR.position == variableId) {
            setPosition((Integer) variable);
        } else {
            return false;
        }
        return true;
    }
}
