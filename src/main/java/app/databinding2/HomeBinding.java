package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.player.HomeFragment;

/**
 * Base binding for the home layout. It holds four layouts, five images and the fragment variable.
 */
public abstract class HomeBinding extends ViewDataBinding {

    // variables
    public HomeFragment item;

    public final ConstraintLayout firstLayout;
    public final ConstraintLayout secondLayout;
    public final ConstraintLayout thirdLayout;
    public final ConstraintLayout fourthLayout;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final AppCompatImageView thirdImage;
    public final AppCompatImageView fourthImage;
    public final AppCompatImageView fifthImage;

    /**
     * The generated subclass passes views in this exact order. Swapping two arguments of the same
     * type still compiles but binds the wrong views.
     */
    public HomeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout firstLayout
            , ConstraintLayout secondLayout
            , ConstraintLayout thirdLayout
            , ConstraintLayout fourthLayout
            , AppCompatImageView firstImage
            , AppCompatImageView secondImage
            , AppCompatImageView thirdImage
            , AppCompatImageView fourthImage
            , AppCompatImageView fifthImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
    }
    public abstract void setItem(HomeFragment item);

}
