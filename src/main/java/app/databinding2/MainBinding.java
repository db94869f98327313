/*
 * Base for the main screen binding. It keeps final references to the splash view and to the
 * content, ad, popup and bubble containers, plus the IntHolder view model that setViewModel()
 * assigns. Subclasses pass the views in constructor order and own the rebind logic.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.ads.IntHolder;

import com.evbetec.gpie.ui.MainActivity;

public abstract class MainBinding extends ViewDataBinding {
    public final FrameLayout bubbleNative;
    public final LinearLayout llAdviewContainer;
    public final FrameLayout contentContainer;
    public MainActivity activity;
    public final FrameLayout popupContainer;
    public final View splashView;
    public IntHolder viewModel;

    public MainBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout bubbleNative, FrameLayout contentContainer, LinearLayout llAdviewContainer, FrameLayout popupContainer, View splashView) {
        super(bindingComponent, root, localFieldCount);
        this.bubbleNative = bubbleNative;
        this.contentContainer = contentContainer;
        this.llAdviewContainer = llAdviewContainer;
        this.popupContainer = popupContainer;
        this.splashView = splashView;
    }

    public abstract void setViewModel(IntHolder intHolder);
}
