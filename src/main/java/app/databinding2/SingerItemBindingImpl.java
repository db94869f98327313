/*
 * Binds a singer row: the title text, plus a click handler on the whole row that reports position
 * and title to an OnStringClickListener. Setters store a value, set a dirty bit (title 0x1,
 * position 0x2, listener 0x4) and request a rebind; executeBindings latches and clears the bits
 * under the object lock. Bit 0x8 marks a full pass from the constructor or invalidateAll, and it
 * is the only bit that attaches the click listener.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.media.player.settings.listener.ClickListener;
import app.ui.listener.OnStringClickListener;
import com.evbetec.gpie.BR;

public class SingerItemBindingImpl extends SingerItemBinding implements ClickListener.Callback {

    public long dirtyFlags = -1L;
    public final android.view.View.OnClickListener clickListener;
    // views
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView titleView;

    public SingerItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id table, mapBindings fills both slots itself; slot 0 is the root layout and
        // slot 1 the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private SingerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // initialize components

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);

        // Uses the View parameter named root; the field of the same name is reached only as
        // this.root.
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        synchronized (this) {
            // Only the first-pass bit is set, so the first executeBindings() attaches the click listener and
            // binds the title.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * Ignores viewId because only one click listener exists; title and position are read at click
     * time, and the click is dropped when no listener is set.
     */
    @Override
    public final void onItemClick(int viewId, @Nullable View view) {
        String title = this.title;
        Integer position = this.position;
        OnStringClickListener listener = this.listener;
        boolean hasListener = listener != null;
        if (hasListener) {
            listener.onItemClick(position, title);
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        String title = null;

        synchronized (this) {
            // latch off dirty bits
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // 0x9 means title or full pass. Example: setTitle alone leaves 0x1, so the text rebinds
        // but 0x1 & 0x8 is zero and the listener is not reattached; position and listener changes
        // bind nothing.
        if ((dirtyFlags & 0x9L) != 0) {

            title = this.title;
        }

        // view listeners
        if ((dirtyFlags & 0x8L) != 0) {
            this.root.setOnClickListener(clickListener);

        }

        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setListener(@Nullable OnStringClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }


    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    /**
     * Resets to the full-pass bit, which covers both the title and the listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * Returns false for unknown ids; a known id given a value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.listener == variableId) {
            setListener((OnStringClickListener) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.position == variableId) {
            setPosition((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

}
