/*
 * Holds the view references and the two bindable variables of the search input layout, so callers
 * can work through this abstract type while a subclass fills the views from its bindings array and
 * implements the setters. The constructor only stores the views it is given and passes the
 * observable field count on to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.main.control.SingerChipBinder;
import app.player.InputFragment;
import com.google.android.flexbox.FlexboxLayout;

public abstract class InputBindingBase extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel and read in executeBindings; null until it is set.
     */
    public InputFragment viewModel;
    public SingerChipBinder inputState;
    public final ConstraintLayout searchTopBar;
    public final View checkHeight;
    public final FlexboxLayout flexboxLayout;
    public final EditText inputEdit;
    public final AppCompatImageView inputIcon;

    public final AppCompatImageView arrowIcon;
    public final AppCompatImageView searchIcon;
    public final AppCompatImageView hideKeyboardIcon;
    public final LinearLayout submitButton;
    public final TextView titleText;
    public final ProgressBar progressBar;

    public abstract void setViewModel(InputFragment viewModel);

    public abstract void setInputState(SingerChipBinder inputState);

    /**
     * The parameter order differs from the field order, so a subclass must pass the views in
     * exactly this order; swapping two views of the same type still compiles but binds the wrong
     * view.
     */
    public InputBindingBase(Object bindingComponent, View root, int localFieldCount, View checkHeight, ConstraintLayout searchTopBar, EditText inputEdit, FlexboxLayout flexboxLayout, AppCompatImageView arrowIcon, AppCompatImageView searchIcon, AppCompatImageView hideKeyboardIcon, AppCompatImageView inputIcon, LinearLayout submitButton, ProgressBar progressBar, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.checkHeight = checkHeight;
        this.searchTopBar = searchTopBar;
        this.inputEdit = inputEdit;
        this.flexboxLayout = flexboxLayout;
        this.arrowIcon = arrowIcon;
        this.searchIcon = searchIcon;
        this.hideKeyboardIcon = hideKeyboardIcon;
        this.inputIcon = inputIcon;
        this.submitButton = submitButton;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }

}
