/*
 * Shows a list in a RecyclerView with one holder kind per adapter, chosen by the viewType given at
 * construction, plus an optional native ad cell at adPosition. getItemViewType returns type 5 at
 * adPosition and the adapter's own type elsewhere. onCreateViewHolder inflates the matching item
 * binding, attaches onClick cast to that kind's listener and builds the holder, and
 * onBindViewHolder hands items[position] to it. requestManager must be assigned before the first
 * play, favorite or string holder is created.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.NativeAdHolder as NativeAds
import app.common.Marker
import app.databinding2.FavoriteItemBinding
import app.databinding2.GoodWordsItemBinding
import app.databinding2.PlayItemBinding
import app.databinding2.SingerItemBinding
import app.databinding2.UnifiedItemBinding
import app.media.player.holder.NativeAdHolder
import app.model.GoodWordsModel
import app.model.PlayModel
import app.ui.holder.FavoriteHolder
import app.ui.holder.PlayHolder
import app.ui.holder.StringHolder
import app.ui.holder.WordHolder
import app.ui.listener.ItemListener
import app.ui.listener.OnFavoriteClickListener
import app.ui.listener.OnGoodWordsClickListener
import app.ui.listener.OnStringClickListener
import com.bumptech.glide.RequestManager
import com.evbetec.gpie.R

class ContentAdapter<T>(
    private val adapterContext: Context,
    private val viewType: Int,
    private val onClick: Marker,
) : RecyclerView.Adapter<BaseViewHolder<T>>() {
    /**
     * Read by onCreateViewHolder for every type except 5 and 6; reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var requestManager: RequestManager
    @JvmField var nativeAds: NativeAds? = null

    val items = ArrayList<T>()

    /**
     * The row at this position gets the selected background when the adapter's type is 2; -1
     * highlights none.
     */
    var selectedPosition = -1

    // Position that shows the native ad cell, -1 for none
    @JvmField var adPosition = -1

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {

        // Ids follow the item's identity for types 2 and 3 (the PlayModel hash code) and type 6
        // (the GoodWordsModel id), and fall back to the position for any other type.
        return when (viewType) {
            2, 3 -> {
                (items[position] as PlayModel).hashCode().toLong()
            }
            6 -> {
                (items[position] as GoodWordsModel).id.toLong()
            }
            else -> position.toLong()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The ad position uses the native ad view type 5
        return if (position == adPosition) 5 else viewType
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        if (holder is PlayHolder && viewType == 2) {
            val binding = holder.binding
            if (binding is PlayItemBinding) {
                // Both branches set a background, because a recycled holder keeps the one from its
                // previous row.
                if (selectedPosition == position) {
                    binding.itemLayout.setBackgroundResource(R.color.color_e2e2e2)
                } else {
                    binding.itemLayout.setBackgroundResource(R.drawable.selector_3)
                }
            }
        }

        holder.bindItem(items[position], position)
    }

    /**
     * Here viewType is the parameter from getItemViewType, not the adapter's field, so type 5
     * reaches the ad branch. Each branch casts onClick to its own listener interface, so onClick
     * must implement the one matching the adapter's type, or creation throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        return when (viewType) {
            1, 2 -> {
                val binding = PlayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.setListener(onClick as ItemListener)
                PlayHolder(adapterContext, binding, requestManager)
            }
            5 -> {
                val binding = UnifiedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Pass the binding and the native ads
                NativeAdHolder(adapterContext, binding, nativeAds)
            }
            3 -> {
                val binding = FavoriteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.setListener(onClick as OnFavoriteClickListener)
                FavoriteHolder(adapterContext, binding, requestManager)
            }
            4 -> {
                val binding = SingerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.setListener(onClick as OnStringClickListener)
                StringHolder(adapterContext, binding, requestManager)
            }
            6 -> {
                val binding = GoodWordsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.setListener(onClick as OnGoodWordsClickListener)
                WordHolder(adapterContext, binding)
            }
            else -> {
                // Default to the play item holder
                val binding = PlayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.setListener(onClick as ItemListener)
                PlayHolder(adapterContext, binding, requestManager)
            }
        }
    }
}
