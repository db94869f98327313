/*
 * RecyclerView adapter over the items list, where every row reports the same viewType and its
 * position as its id. onCreateViewHolder inflates a NewsItemBinding, sets the click listener as
 * its presenter, and wraps it in a NewsViewHolder with the Glide RequestManager. onBindViewHolder
 * casts the holder to BaseViewHolder and passes it the item and position. requestManager must be
 * assigned before the first holder is created, and items must be filled before the RecyclerView
 * asks for rows.
 */
package app.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.Marker;
import app.databinding2.NewsItemBinding;
import app.news.view.ItemClickListener;
import app.ui.adapter.BaseViewHolder;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

/**
 * RecyclerView adapter for a list of items of a generic type.
 * @param <T> A custom object type
 */
public final class NewsAdapter<T> extends RecyclerView.Adapter {

    public final Context context;

    public ArrayList<T> items = new ArrayList<>();
    public int viewType;
    /**
     * Stored as a Marker but cast to ItemClickListener<T> when each holder is created. A Marker of
     * another type therefore fails with ClassCastException.
     */
    public Marker clickListener;
    public RequestManager requestManager;


    public NewsAdapter(Context context,
                       int viewType, Marker clickListener) {
        this.context = context;
        this.viewType = viewType;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when rows are inserted or removed
        // before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same viewType given to the constructor.
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder<T>) holder).bindItem(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches build an identical holder, so viewType 11 and any other value give the
        // same result.
        if (viewType == 11) {
            var binding = NewsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            binding.setPresenter((ItemClickListener<T>) clickListener);
            // requestManager has no constructor argument. Creating a holder before it is set
            // throws UninitializedPropertyAccessException.
            if (requestManager == null) {
                throw new kotlin.UninitializedPropertyAccessException("lateinit property requestManager has not been initialized");
            }
            return new NewsViewHolder(this.context, binding, requestManager);
        } else {
            var binding  = NewsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            binding.setPresenter((ItemClickListener<T>) clickListener);
            if (requestManager == null) {
                throw new kotlin.UninitializedPropertyAccessException("lateinit property requestManager has not been initialized");
            }
            return new NewsViewHolder(context, binding, requestManager);
        }
    }
}
