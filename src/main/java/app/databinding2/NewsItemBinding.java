/*
 * Base for a news list row binding. It holds the thumbnail view and three variables, the news
 * item, its position and the click presenter, which the abstract setters assign. inflate() builds
 * the row from the news_item_news layout through the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.news.model.NewsModel;
import app.news.view.ItemClickListener;

import com.evbetec.gpie.R;

public abstract class NewsItemBinding extends ViewDataBinding {
    public NewsModel newsData;
    public ItemClickListener presenter;
    /**
     * Boxed, so it may be null.
     */
    public Integer position;
    public final AppCompatImageView thumbnail;

    public NewsItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView thumbnail) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
    }

    /**
     * The news_item_news layout must produce a NewsItemBinding, or the result throws ClassCastException.
     */
    public static NewsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the row is added to root; when it is false, root may still
        // supply layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.news_item_news, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setNewsData(NewsModel newsModel);

    public abstract void setPosition(Integer position);

    public abstract void setPresenter(ItemClickListener itemClickListener);
}
