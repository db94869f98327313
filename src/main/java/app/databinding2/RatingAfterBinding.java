/*
 * Declares the views and variables of the after-rating view binding, plus a static bind that
 * builds one from an inflated view using the default binding component and the view_rating_after
 * layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.base.ActivityView;
import com.evbetec.gpie.R;
import com.evbetec.gpie.ui.MainActivity;

public abstract class RatingAfterBinding extends ViewDataBinding {

    public ActivityView presenter;
    public MainActivity activity;
    public final TextView messageView;
    public final TextView titleView;

    public abstract void setPresenter(ActivityView presenter);

    public abstract void setActivity(MainActivity activity);


    public static RatingAfterBinding bind(View v) {
        // The cast throws ClassCastException if the binding made for the view is not a
        // RatingAfterBinding.
        return (RatingAfterBinding) bind(DataBindingUtil.getDefaultComponent(), v, R.layout.view_rating_after);
    }

    public RatingAfterBinding(Object bindingComponent, View root, int localFieldCount, TextView messageView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.messageView = messageView;

        this.titleView = titleView;

    }

}
