/*
 * Connects the finish panel's views to a MainActivity and an ExpandablePanel. Each setter stores
 * its variable, raises one bit in dirtyFlags and requests a rebind; executeBindings later takes
 * and clears those bits and sets click listeners from them. The contents layout and the title
 * forward clicks to the activity's share and finish handlers. The root and the content text go
 * through numbered ClickListener objects that call back into onItemClick, which hides the current
 * item.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evbetec.gpie.BR;
import com.evbetec.gpie.ui.MainActivity;

import app.media.player.settings.listener.ClickListener;
import app.ui.dialog.ExpandablePanel;

/**
 * Implements ClickListener.Callback so that clicks on the root and content views come back to
 * onItemClick with an id.
 */
public class FinishViewBindingImpl extends FinishViewBinding implements ClickListener.Callback {

    // views
    public final ConstraintLayout rootLayout;
    public final TextView contentText;
    public final TextView titleText;
    // variables
    public ShareClickListener shareListener;
    public FinishClickListener finishListener;
    /**
     * Built once in the constructor with source id 1 and attached to the root, so its clicks reach
     * onItemClick as sourceId 1.
     */
    public final View.OnClickListener firstClickListener;
    /**
     * Source id 2, attached to the content text.
     */
    public final View.OnClickListener secondClickListener;
    /**
     * Bit 0x1 marks item, 0x2 activity and 0x4 a full rebind; the constructor replaces the
     * all-ones start value with 0x4.
     */
    public long dirtyFlags = -1L;

    public FinishViewBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, null));
    }

    private FinishViewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0
                , (LinearLayout) bindings[1]
        );
        this.llFinishDlgContents.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.contentText = (TextView) bindings[3];
        this.contentText.setTag(null);
        setRootTag(view);
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);
        synchronized(this) {
            // Only the full-rebind bit is set, and executeBindings also covers the activity
            // listeners with this bit through mask 0x6.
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
    public void setItem(ExpandablePanel item) {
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
            setItem((ExpandablePanel) variable);
        } else if (BR.activity == variableId) {
            setActivity((MainActivity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock means a setter called during this pass
        // raises a bit for the next pass instead of having it wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainActivity activity = this.activity;
        FinishClickListener activityClickFinish = null;
        ShareClickListener activityClickShare = null;

        // Mask 0x6 matches an activity change or a full rebind. An item change alone (0x1) touches
        // no view, because onItemClick reads this.item at click time.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null activity both listeners stay null, so the setOnClickListener calls
                // below remove the share and finish handlers.
                if (activity != null) {
                    // Listener objects are created once and kept in fields; later passes only swap
                    // the activity they forward to.
                    activityClickFinish = this.finishListener;
                    if (activityClickFinish == null) {
                        activityClickFinish = new FinishClickListener();
                        this.finishListener = activityClickFinish;
                    }
                    activityClickFinish.value = activity;
                    activityClickShare = this.shareListener;
                    if (activityClickShare == null) {
                        activityClickShare = new ShareClickListener();
                        this.shareListener = activityClickShare;
                    }
                    activityClickShare.value = activity;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.llFinishDlgContents.setOnClickListener(activityClickShare);
            this.titleText.setOnClickListener(activityClickFinish);
        }
        // The id-based listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.firstClickListener);
            this.contentText.setOnClickListener(this.secondClickListener);
        }
    }
    @Override
    public final void onItemClick(int sourceId , View view) {
        // item != null
        boolean hasItem = false;
        // item
        ExpandablePanel item = null;



        // Sources 1 and 2 act the same; any other id does nothing.
        switch(sourceId) {
            case 1: {
                item = this.item;

                hasItem = (item != null);
                if (hasItem) {


                    item.hide();
                }
                break;
            }
            case 2: {
                item = this.item;

                hasItem = (item != null);
                if (hasItem) {


                    item.hide();
                }
                break;
            }
        }
    }
    public static class ShareClickListener implements View.OnClickListener {
        public MainActivity value;
        @Override
        public void onClick(View view) {
            // value is set only when executeBindings had a non-null activity, so an attached
            // listener always has one.
            this.value.onClickShare(view);
        }
    }
    public static class FinishClickListener implements View.OnClickListener {
        public MainActivity value;
        @Override
        public void onClick(View view) {
            this.value.onClickFinish(view);
        }
    }
}
