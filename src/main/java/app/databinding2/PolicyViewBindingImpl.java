/*
 * Binds the policy panel's views to a MainActivity and a FragmentPanel. Each setter stores a
 * variable, sets a dirty bit and requests a rebind; executeBindings clears the bits and attaches
 * listeners. The title forwards taps to the activity's onClickPlay. The root's click and the
 * checkbox's checked change go through numbered listener objects (ids 1 and 2) that report back to
 * this class, where a click hides the current panel.
 */
package app.databinding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evbetec.gpie.BR;
import com.evbetec.gpie.ui.MainActivity;

import app.media.player.settings.listener.ClickListener;
import app.media.player.settings.listener.PreferenceToggleListener;
import app.ui.dialog.FragmentPanel;

public class PolicyViewBindingImpl extends PolicyViewBinding implements ClickListener.Callback, PreferenceToggleListener.Host {

    // views
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    // variables
    public PlayClickListener playListener;
    /**
     * Id 1; attached to the root layout on a full rebind.
     */
    public final View.OnClickListener clickListener;

    /**
     * Id 2; attached to the checkbox as its checked-change listener on a full rebind.
     */
    public final CompoundButton.OnCheckedChangeListener checkedListener;
    /**
     * Bit 0x1 marks item, 0x2 activity and 0x4 a full rebind; the constructor replaces the
     * all-ones start value with 0x4.
     */
    public long dirtyFlags = -1L;

    public PolicyViewBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, null));
    }

    private PolicyViewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0
                , (CheckBox) bindings[1]
        );
        this.checkBox.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(view);
        this.clickListener = new ClickListener(this, 1);
        this.checkedListener = new PreferenceToggleListener(this, 2);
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setActivity(MainActivity activity) {
        this.activity = activity;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    @Override
    public void setItem(FragmentPanel item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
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
        if (BR.item == variableId) {
            setItem((FragmentPanel) variable);
        } else if (BR.activity == variableId) {
            setActivity((MainActivity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainActivity activity = this.activity;
        PlayClickListener activityClickPlay = null;

        // Mask 0x6 is an activity change or a full rebind. An item change alone (0x1) updates no
        // view, because onItemClick reads this.item when the click happens.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null activity, the title's listener is set to null below, which removes
                // it.
                if (activity != null) {
                    // The listener is made once and reused; later passes only swap its activity.
                    activityClickPlay = this.playListener;
                    if (activityClickPlay == null) {
                        activityClickPlay = new PlayClickListener();
                        this.playListener = activityClickPlay;
                    }
                    activityClickPlay.value = activity;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleText.setOnClickListener(activityClickPlay);
        }
        // The fixed listeners never change, so only a full rebind attaches them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.checkBox.setOnCheckedChangeListener(this.checkedListener);
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }
    @Override
    public final void onItemClick(int sourceId , View view) {
        // item
        FragmentPanel item = this.item;
        // item != null
        boolean hasItem = false;



        // sourceId is not checked: any id routed here hides the panel when one is set.
        hasItem = (item != null);
        if (hasItem) {


            item.hide();
        }
    }
    public static class PlayClickListener implements View.OnClickListener {
        public MainActivity value;
        @Override
        public void onClick(View view) {
            // value is set only when executeBindings had a non-null activity, so an attached
            // listener always has one.
            this.value.onClickPlay(view);
        }
    }
}
