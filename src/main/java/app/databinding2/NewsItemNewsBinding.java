/*
 * Binds one news row: the title text comes from NewsModel.title, and a tap anywhere on the row
 * goes through a ClickListener back to onItemClick(), which forwards the current position and news
 * item to the presenter. Setters only store a variable, set a dirty bit and request a rebind.
 * executeBindings() takes the flags under the lock, updates the title on bit 1 or the first pass,
 * and sets the row listener on the first pass only. No observables are watched, so onFieldChange()
 * never marks anything dirty.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.media.player.settings.listener.ClickListener;
import app.news.model.NewsModel;
import app.news.view.ItemClickListener;

import com.evbetec.gpie.BR;
import com.evbetec.gpie.R;

public class NewsItemNewsBinding extends NewsItemBinding implements ClickListener.Callback {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View.OnClickListener clickListener;
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;
    /**
     * Slot 1 is not keyed by a view id in sViewsWithIds.
     */
    public final TextView titleView;

    static {
        sViewsWithIds.put(R.id.thumbnail, 2);
    }

    public NewsItemNewsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private NewsItemNewsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 0: nothing is registered for change events.
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(view);
        // Created once, before the first rebind, so executeBindings() can attach the same instance
        // on the first pass.
        this.clickListener = new ClickListener(this, 1);
        synchronized (this) {
            // Bit 8 is the first pass; invalidateAll() restores it.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Position and data are read at click time, so bits 2 and 4 never trigger view work in
        // executeBindings(). With no presenter a click does nothing. Position may be null.
        NewsModel newsModel = this.newsData;
        Integer position = this.position;
        boolean hasPresenter = false;
        ItemClickListener itemClickListener = this.presenter;
        if (itemClickListener != null) {
            hasPresenter = true;
        }
        if (hasPresenter) {
            itemClickListener.onItemClick(position, newsModel);
        }
    }

    // Dirty bits: 1 news data, 2 position, 4 presenter.
    @Override
    public void executeBindings() {
        String title;
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NewsModel newsModel = this.newsData;
        // Mask 9 is the first pass or new news data. A null model or a skipped pass gives a null
        // title, which is written only when bit 1 or 8 is set. Example: setPosition() alone gives
        // dirty 2, and 2 & 9 = 0, so the title is left as is.
        if ((dirty & 9) == 0 || newsModel == null) {
            title = null;
        } else {
            title = newsModel.title;
        }
        // The listener never changes, so it is set only on the first pass and stays attached
        // through later rebinds.
        if ((dirty & 8) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirty & 9) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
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
        // Always false, matching the zero registered fields.
        return false;
    }

    @Override
    public void setNewsData(NewsModel newsModel) {
        this.newsData = newsModel;
        synchronized (this) {
            // Bit 1 is in mask 9, so the next pass rewrites the title.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.newsData);
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            // Bit 2 is in no mask; it only makes hasPendingBindings() report true until the next
            // pass.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public void setPresenter(ItemClickListener itemClickListener) {
        this.presenter = itemClickListener;
        synchronized (this) {
            // Like bit 2, bit 4 causes no view work.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false so callers can tell the variable was not taken; a value of the
        // wrong type throws ClassCastException.
        if (BR.newsData == variableId) {
            setNewsData((NewsModel) variable);
        } else if (BR.position == variableId) {
            setPosition((Integer) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((ItemClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
