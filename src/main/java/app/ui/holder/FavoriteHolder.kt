/*
 * Binds a PlayModel to a favorite row: sets the item and position, clears the old thumbnail, loads
 * the new one through requestManager and shows the duration when present; bindings of other types
 * are ignored.
 */
package app.ui.holder

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.ViewDataBinding
import app.databinding2.FavoriteItemBinding
import app.model.PlayModel
import app.ui.adapter.BaseViewHolder
import com.bumptech.glide.RequestManager

class FavoriteHolder<T>(
    context: Context,
    private val binding: ViewDataBinding,
    private var requestManager: RequestManager,
) : BaseViewHolder<T>(binding) {

    @SuppressLint("CheckResult")
    override fun bindItem(item: T, position: Int) {
        if (binding !is FavoriteItemBinding) return

        val item = item as PlayModel

        binding.setItem(item)
        binding.setPosition(position)
        // Clearing first keeps a recycled row from showing the previous item's picture while the
        // new one loads.
        binding.ivItemFavoriteThumb.setImageResource(0)

        loadThumbnail(binding.ivItemFavoriteThumb, item.thumbnail!!, requestManager)

        item.duration?.let {
            bindDuration(it, binding.tvItemFavoriteDuration)
        }
    }
}
