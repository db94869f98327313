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

/**
 * Row binding for a news item. Data, position and presenter are each set separately through the
 * setters.
 */
public abstract class NewsItemBinding extends ViewDataBinding {
    public NewsModel newsData;
    public ItemClickListener presenter;
    public Integer position;
    public final AppCompatImageView thumbnail;

    public NewsItemBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView) {
        super(obj, view, i);
        this.thumbnail = appCompatImageView;
    }

    /**
     * The news_item_news layout must produce a NewsItemBinding, or the result throws ClassCastException.
     */
    public static NewsItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.news_item_news, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setNewsData(NewsModel newsModel);

    public abstract void setPosition(Integer num);

    public abstract void setPresenter(ItemClickListener itemClickListener);
}
