/*
 * Wires the after-rating view's root and its action text to two ClickListener instances, which
 * call back into onItemClick with source ids 1 and 2, and onItemClick then calls the presenter.
 * Setting the presenter or the activity only stores it and marks a flag; the click handler reads
 * both fields at click time, so later setter calls take effect without rebinding the listeners.
 * Bit 0x4 is the only bit executeBindings acts on, and only the constructor and invalidateAll set
 * it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.media.player.settings.listener.ClickListener;
import app.ui.base.ActivityView;
import app.ui.dialog.PanelController;
import com.evbetec.gpie.BR;
import com.evbetec.gpie.R;
import com.evbetec.gpie.ui.MainActivity;

public class RatingAfterBindingImpl extends RatingAfterBinding implements ClickListener.Callback {

    /**
     * Maps the two text views by id to slots 2 and 3; slots 0 and 1 are the root and the action
     * view.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_rating2_dlg_1, 2);
        sViewsWithIds.put(R.id.tv_rating2_dlg_2, 3);
    }

    // views
    public final ConstraintLayout dialogRoot;
    public final TextView actionView;

    public final View.OnClickListener rateListener;
    public final View.OnClickListener closeListener;

    public RatingAfterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RatingAfterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[3]);
        dialogRoot = (ConstraintLayout) bindings[0];
        dialogRoot.setTag(null);
        actionView = (TextView) bindings[1];
        actionView.setTag(null);

        setRootTag(root);
        // The second argument becomes the sourceId passed to onItemClick: 2 for the action view
        // and 1 for the root.
        closeListener = new ClickListener(this, 2);
        rateListener = new ClickListener(this, 1);
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.presenter == variableId) {
            setPresenter((ActivityView) variable);
        } else if (BR.activity == variableId) {
            setActivity((MainActivity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Bits 0x1 and 0x2 from the setters match nothing here, so a pass caused by those calls
        // only clears the flags and leaves the views unchanged.
        if ((dirtyFlags & 4L) != 0) {


            this.dialogRoot.setOnClickListener(rateListener);

            this.actionView.setOnClickListener(closeListener);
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
        return false;
    }

    @Override
    public void setPresenter(ActivityView presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setActivity(MainActivity activity) {
        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        PanelController presenter = this.presenter;

        MainActivity activity = this.activity;
        // A root click (source 1) detaches the presenter, and an action view click (source 2)
        // shows it with the activity. Both do nothing while the presenter is null, and other ids
        // are ignored.
        switch (sourceId) {
            case 1: {
                if (presenter != null) {
                    presenter.detach();
                }
                break;
            }
            case 2: {
                if (presenter != null) {
                    // activity is passed as is and is still null if setActivity was never
                    // called.
                    presenter.show(activity);
                }
                break;
            }
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
