/*
 * Wires the three clickable areas of a rating dialog to a presenter. The root layout, the later
 * button and the rate button each get a ClickListener, built with this binding as its callback and
 * a source id of 1, 2 or 3. onItemClick turns that id into detach, close or show on the presenter,
 * passing the activity field for the last two. The listeners are created once in the constructor
 * and installed only when executeBindings sees the full-pass bit 0x4.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.media.player.settings.listener.ClickListener;
import app.ui.base.ActivityBinder;
import app.ui.dialog.PanelController;

import com.evbetec.gpie.BR;
import com.evbetec.gpie.R;
import com.evbetec.gpie.ui.MainActivity;

public class RatingDialogBinding extends RatingBeforeBinding implements ClickListener.Callback {

    /**
     * Three text views found by id land in slots 3 to 5 and are passed to the superclass
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_rating1_dlg_1, 3);
        sViewsWithIds.put(R.id.tv_rating1_dlg_2, 4);
        sViewsWithIds.put(R.id.tv_rating1_dlg_3, 5);
    }

    public final ConstraintLayout rootLayout;
    public final TextView laterButton2;
    public final TextView rateButton2;
    public final View.OnClickListener rateClickListener;
    public final View.OnClickListener dismissClickListener;
    public final View.OnClickListener laterClickListener;

    public long dirtyFlags = -1L;

    public RatingDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 root, 1 later button, 2 rate button, then the three id-mapped text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private RatingDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // 0 watched holders, which is why onFieldChange() always returns false.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.laterButton2 = (TextView) bindings[1];
        this.laterButton2.setTag(null);
        this.rateButton2 = (TextView) bindings[2];
        this.rateButton2.setTag(null);
        setRootTag(root);

        // onItemClick depends on this pairing: 3 for the rate button, 1 for the root, 2 for the
        // later button.
        this.rateClickListener = new ClickListener(this, 3);
        this.dismissClickListener = new ClickListener(this, 1);
        this.laterClickListener = new ClickListener(this, 2);

        // 0x4 is the first-pass bit and the only bit executeBindings() tests.
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // A null presenter makes the click a no-op. activity is passed as it stands and may
        // be null.
        switch (sourceId) {
            case 1: {
                // Copied to a local so the null check and the call use the same value.
                PanelController presenter = this.presenter;
                boolean hasPresenter = presenter != null;
                if (hasPresenter) {
                    presenter.detach();
                }
                break;
            }
            // Later button: closes through the presenter, passing the activity.
            case 2: {
                PanelController presenter = this.presenter;
                MainActivity activity = this.activity;
                boolean hasPresenter = presenter != null;
                if (hasPresenter) {
                    presenter.close(activity);
                }
                break;
            }
            // Rate button: shows through the presenter, passing the activity.
            case 3: {
                PanelController presenter = this.presenter;
                MainActivity activity = this.activity;
                boolean hasPresenter = presenter != null;
                if (hasPresenter) {
                    presenter.show(activity);
                }
                break;
            }
        }
    }

    @Override
    public void setPresenter(ActivityBinder presenter) {
        // The fields are read at click time, so a new presenter needs no rewiring. Bits 0x1 and
        // 0x2 are never tested in executeBindings().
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // A full pass installs the same three listener objects again. A pass triggered only by 0x1
        // or 0x2 does nothing beyond clearing the flags.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.dismissClickListener);
            this.laterButton2.setOnClickListener(this.laterClickListener);
            this.rateButton2.setOnClickListener(this.rateClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Replaces any pending bits with the full-pass bit, so the listeners are set again on the
        // next pass.
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false; a value of the wrong type fails in the cast.
        if (BR.presenter == variableId) {
            setPresenter((ActivityBinder) variable);
        } else if (BR.activity == variableId) {
            setActivity((MainActivity) variable);
        } else {
            return false;
        }
        return true;
    }
}
