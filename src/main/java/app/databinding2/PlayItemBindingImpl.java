package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evbetec.gpie.R;

import app.model.PlayModel;
import app.media.player.settings.listener.ClickListener;
import app.ui.listener.ItemListener;
import b.b.k.m_2;
import b.l.f_2;

/**
 * Binds a PlayModel to an item row. Dirty bits are 0x1 item, 0x2 position, 0x4 listener and 0x8
 * for the first pass.
 */
public class PlayItemBindingImpl extends PlayItemBinding implements ClickListener.Callback {

    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // Slot numbers here must match the bindings indices the constructor reads.
        viewIds.put(R.id.iv_item_play_thumb, 3);
        viewIds.put(R.id.tv_item_play_duration, 4);
    }

    public long mDirtyFlags = -1L;
    @Nullable
    public final android.view.View.OnClickListener primaryClickListener;
    @Nullable
    public final android.view.View.OnClickListener secondaryClickListener;

    public PlayItemBindingImpl(@NonNull f_2 bindingComponent, @NonNull View root) {
        // 5 is the slot count; the constructor reads slots 0 to 4.
        this(bindingComponent, root, ViewDataBinding.n(bindingComponent, root, 5, viewIds));
    }

    private PlayItemBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
        );
        // initialize components

        itemLayout.setTag(null);
        actionImage.setTag(null);
        titleView.setTag(null);

        root.setTag(b.l.o.a.dataBinding, this);

        // listeners
        primaryClickListener = new ClickListener(this, 1);
        // Ids 1 and 2 pick the case in onItemClick, so changing one means changing the matching
        // case.
        secondaryClickListener = new ClickListener(this, 2);

        synchronized (this) {
            // Only the first-pass bit is set, so the first h() attaches both click listeners and
            // binds the title once.
            mDirtyFlags = 0x8L;
        }
        r();
    }

    @Override
    public void h() {
        long dirtyFlags;
        PlayModel playModel;

        synchronized (this) {
            // latch off dirty bits
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        playModel = item;
        String playModelTitle = null;

        // Mask 0x9 rebinds the title on an item change or the first pass. After setItem alone the
        // flags are 0x1, and 0x1 & 0x8 is 0, so listeners are not reattached.
        if ((dirtyFlags & 0x9L) != 0) {


            if (playModel != null) {
                playModelTitle = playModel.title;
            }
        }
        // view listeners

        if ((dirtyFlags & 0x8L) != 0) {
            itemLayout.setOnClickListener(primaryClickListener);
            actionImage.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            m_2.e_2.q1(titleView, playModelTitle);
        }
    }

    @Override
    public boolean o(int variableId, @Nullable Object variable, int status) {
        return false;
    }

    @Override
    public boolean j() {
        synchronized (this) {
            // look for pending changes
            if (mDirtyFlags != 0) return true;

            return false;
        }
    }

    @Override
    public final void onItemClick(int viewId, @Nullable View view) {
        // Item, position and listener are read at click time, so their setters need no view
        // update. A null listener drops the click, and unknown ids do nothing.
        switch (viewId) {
            case 1: {
                PlayModel playModel = item;
                Integer i = position;
                ItemListener itemListener = listener;
                boolean checkListenerViewModel = itemListener != null;
                if (checkListenerViewModel) {
                    itemListener.onItemMove(i, playModel);
                }
                break;
            }
            case 2: {
                PlayModel playModel = item;
                Integer i = position;
                ItemListener itemListener = listener;
                boolean checkListenerViewModel = itemListener != null;
                if (checkListenerViewModel) {
                    itemListener.onItemSwipe(i, playModel);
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
        d(1);
        super.r();
    }

    @Override
    public void setItem(@Nullable PlayModel playModel) {
        this.item = playModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        d(6);
        super.r();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        d(9);
        super.r();
    }
}
