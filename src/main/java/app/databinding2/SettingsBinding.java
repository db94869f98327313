/*
 * Abstract data binding for a layout: a concrete subclass finds the views in the inflated root and
 * passes them to the constructor, which keeps each one as a final field. The subclass also
 * implements setItem, through which the HomeFragment variable is supplied.
 */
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

    public final ConstraintLayout favoriteLayout;
    public final ConstraintLayout medleyLayout;
    public final ConstraintLayout newsLayout;
    public final ConstraintLayout clHomeTopbar;
    public final AppCompatImageView menuIcon;
    public final AppCompatImageView shareIcon;
    public final AppCompatImageView ivHomeHeart;
    public final AppCompatImageView ivHomeMedeley;
    public final AppCompatImageView ivHomeNews;
    public final AppCompatImageView title;

    /**
     * Several view arguments share a type, so their order matters: swapping two ConstraintLayouts
     * or two AppCompatImageViews still compiles but puts the wrong view in each field.
     */
    public SettingsBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout favoriteLayout
            , ConstraintLayout medleyLayout
            , ConstraintLayout newsLayout
            , ConstraintLayout clHomeTopbar
            , AppCompatImageView menuIcon
            , AppCompatImageView shareIcon
            , AppCompatImageView ivHomeHeart
            , AppCompatImageView ivHomeMedeley
            , AppCompatImageView ivHomeNews
            , AppCompatImageView title
    ) {
        // localFieldCount is the number of observable fields the subclass watches; ViewDataBinding
        // sizes its listener slots from it.
        super(bindingComponent, root, localFieldCount);
        this.favoriteLayout = favoriteLayout;
        this.medleyLayout = medleyLayout;
        this.newsLayout = newsLayout;
        this.clHomeTopbar = clHomeTopbar;
        this.menuIcon = menuIcon;
        this.shareIcon = shareIcon;
        this.ivHomeHeart = ivHomeHeart;
        this.ivHomeMedeley = ivHomeMedeley;
        this.ivHomeNews = ivHomeNews;
        this.title = title;
    }
    /**
     * The subclass implements this to take the HomeFragment that the layout's binding expressions
     * use.
     */
    public abstract void setItem(HomeFragment item);

}
