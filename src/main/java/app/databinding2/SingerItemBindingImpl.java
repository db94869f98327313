package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.media.player.settings.listener.ClickListener;
import app.ui.listener.OnStringClickListener;
import b.b.k.m_2;
import b.l.f_2;

/**
 * Dirty bits are 0x1 title, 0x2 position, 0x4 listener and 0x8 for the first pass.
 */
public class SingerItemBindingImpl extends SingerItemBinding implements ClickListener.Callback {

    public long dirtyFlags = -1L;
    public final android.view.View.OnClickListener clickListener;
    // views
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView titleView;

    public SingerItemBindingImpl(@NonNull f_2 bindingComponent, @NonNull View root) {
        // No id map is passed; only slots 0 and 1 are read.
        this(bindingComponent, root, ViewDataBinding.n(bindingComponent, root, 2, null));
    }

    private SingerItemBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // initialize components

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);

        root.setTag(b.l.o.a.dataBinding, this);
        // listeners
        clickListener = new ClickListener(this, 1);
        synchronized (this) {
            // Only the first-pass bit is set, so the first h() attaches the click listener and
            // binds the title.
            dirtyFlags = 8;
        }
        r();
    }

    @Override
    public final void onItemClick(int viewId, @Nullable View view) {
        String title = this.title;
        Integer position = this.position;
        OnStringClickListener listener = this.listener;
        boolean check = listener != null;
        if (check) {
            listener.onTextChange(position, title);
        }
    }
    @Override
    public void h() {
        long dirtyFlags;
        String title = null;

        synchronized (this) {
            // latch off dirty bits
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The title rebinds on bit 0x1 or the first pass. Position and listener bits need no view
        // update because both are read at click time.
        if ((dirtyFlags & 0x9L) != 0) {

            title = this.title;
        }

        // view listeners
        if ((dirtyFlags & 0x8L) != 0) {
            this.root.setOnClickListener(clickListener);

        }

        if ((dirtyFlags & 0x9L) != 0) {
            m_2.e_2.q1(this.titleView, title);
        }
    }

    @Override
    public boolean j() {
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
        d(1);
        super.r();
    }


    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        d(6);
        super.r();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        d(9);
        super.r();
    }

    @Override
    public boolean o(int variableId, @Nullable Object variable, int status) {
        return false;
    }

}
