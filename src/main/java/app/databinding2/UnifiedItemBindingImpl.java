/*
 * Generated binding for the native ad row that locates views and binds nothing. The static viewIds
 * table places eight views in slots 1 to 8, the constructor casts them into the superclass fields,
 * and the root layout takes slot 0. The dirty flag only lets the binding lifecycle see one pending
 * pass after construction or invalidateAll, and executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.evbetec.gpie.R;

public class UnifiedItemBindingImpl extends UnifiedItemBinding {

    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // mapBindings is told 9 slots, so ids mapped to 1 through 8 fit beside the root in slot 0.
        viewIds.put(R.id.item_unifiedNativeAdView, 1);
        viewIds.put(R.id.v_ad_app_icon, 2);
        viewIds.put(R.id.ad_app_icon, 3);
        viewIds.put(R.id.loading, 4);
        viewIds.put(R.id.tv_ad_left, 5);
        viewIds.put(R.id.tv_ad_right, 6);
        viewIds.put(R.id.ad_headline, 7);
        viewIds.put(R.id.ad_call_to_action, 8);
    }

    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout root;

    public UnifiedItemBindingImpl(@Nullable DataBindingComponent  bindingComponent, @NonNull View  root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    private UnifiedItemBindingImpl(DataBindingComponent  bindingComponent, View  root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (UnifiedNativeAdView) bindings[1]
                , (ProgressBar) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (View) bindings[2]
        );
        // initialize fields

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);

        // Uses the View parameter; the ConstraintLayout field of the same name is reached only as
        // this.root.
        setRootTag(root);

        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() report a pending pass. executeBindings() has nothing to bind and only
            // clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // latch off dirty bits
            this.dirtyFlags = 0;
        }
    }

    /**
     * No observable fields exist, so changes are never reported.
     */
    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // look for pending changes
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * The layout has no variables, so every id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
