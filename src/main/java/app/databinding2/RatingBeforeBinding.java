/*
 * Declares the three buttons and the presenter and activity variables of the before-rating view
 * binding, plus a static bind that builds one from an inflated view using the default binding
 * component and the view_rating_before layout. Subclasses supply the setters and pass the buttons
 * to the constructor in laterButton, neverButton, rateButton order.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.base.ActivityBinder;
import com.evbetec.gpie.R;
import com.evbetec.gpie.ui.MainActivity;

public abstract class RatingBeforeBinding extends ViewDataBinding {


    public final TextView laterButton;

    public final TextView neverButton;

    public final TextView rateButton;

    public ActivityBinder presenter;

    public MainActivity activity;


    public RatingBeforeBinding(Object bindingComponent, View root, int localFieldCount, TextView laterButton, TextView neverButton, TextView rateButton) {
        super(bindingComponent, root, localFieldCount);
        this.laterButton = laterButton;
        this.neverButton = neverButton;
        this.rateButton = rateButton;
    }


    public static RatingBeforeBinding bind(View v) {
        // The cast throws ClassCastException if the binding made for the view is not a
        // RatingBeforeBinding.
        return (RatingBeforeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), v, R.layout.view_rating_before);
    }

    public abstract void setPresenter(ActivityBinder presenter);

    public abstract void setActivity(MainActivity activity);
}
