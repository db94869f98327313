/*
 * Binds the bubble native-ad layout without any variables. The constructor maps the root and
 * eleven id-keyed views into a twelve-slot array and hands them to NativeAdBinding in its
 * parameter order. executeBindings() only clears the dirty flag, so the rebind cycle does no view
 * work and all ad content must be set on the exposed views directly.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.evbetec.gpie.R;

public class ViewBubbleUnifiedBinding extends NativeAdBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        // Values are slot indexes the private constructor reads; slot 0 is the root, so
        // mapBindings needs 12 entries.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.unifiedNativeAdView, 2);
        sViewsWithIds.put(R.id.ll_contents, 3);
        sViewsWithIds.put(R.id.ad_media, 4);
        sViewsWithIds.put(R.id.fl_icon, 5);
        sViewsWithIds.put(R.id.ad_app_icon, 6);
        sViewsWithIds.put(R.id.ad_headline, 7);
        sViewsWithIds.put(R.id.ad_body, 8);
        sViewsWithIds.put(R.id.ad_call_to_action, 9);
        sViewsWithIds.put(R.id.loading, 10);
        sViewsWithIds.put(R.id.tv_finish, 11);
    }

    public ViewBubbleUnifiedBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, sViewsWithIds));
    }

    private ViewBubbleUnifiedBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 0. The mapping is not sequential: for example slot 6 (ad_app_icon)
        // becomes appIconView and slot 1 (tv_title) becomes titleText, matching NativeAdBinding's
        // parameter list.
        super(bindingComponent, view, 0, (ImageView) bindings[6], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[7], (MediaView) bindings[4], (FrameLayout) bindings[5], (LinearLayout) bindings[3], (ProgressBar) bindings[10], (TextView) bindings[11], (TextView) bindings[1], (UnifiedNativeAdView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // A single bit marks the first pass; with no variables nothing else ever sets a bit.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted.
        return false;
    }
}
