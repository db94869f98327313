package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.player.HomeFragment;

/**
 * Base binding for the home layout. It holds four layouts, six images and the fragment variable.
 */
public abstract class SettingsBinding extends ViewDataBinding {

    // variables
    public HomeFragment mItem;

    public final ConstraintLayout topLayout;
    public final ConstraintLayout profileLayout;
    public final ConstraintLayout shareLayout;
    public final ConstraintLayout fourthLayout;
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final AppCompatImageView thirdImage;
    public final AppCompatImageView fourthImage;
    public final AppCompatImageView fifthImage;
    public final AppCompatImageView title;

    /**
     * The generated subclass passes views in this exact order. Swapping two arguments of the same
     * type still compiles but binds the wrong views.
     */
    public SettingsBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout topLayout
            , ConstraintLayout profileLayout
            , ConstraintLayout shareLayout
            , ConstraintLayout fourthLayout
            , AppCompatImageView firstIcon
            , AppCompatImageView secondIcon
            , AppCompatImageView thirdImage
            , AppCompatImageView fourthImage
            , AppCompatImageView fifthImage
            , AppCompatImageView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        this.profileLayout = profileLayout;
        this.shareLayout = shareLayout;
        this.fourthLayout = fourthLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.title = title;
    }
    public abstract void setItem(HomeFragment item);

}
