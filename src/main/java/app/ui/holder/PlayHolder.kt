/*
 * Binds a PlayModel to a play row and shows its favorite state. bindItem sets the item, position,
 * thumbnail and duration, then asks FavoriteRepository on the io scheduler whether the item's id
 * is a favorite. It sets the heart icon from each answer on the main thread.
 */
package app.ui.holder

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import app.data.favorite2.FavoriteRepository
import app.databinding2.PlayItemBinding
import app.model.PlayModel
import app.ui.adapter.BaseViewHolder
import com.bumptech.glide.RequestManager
import com.evbetec.gpie.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PlayHolder<T>(
    context: Context,
    val binding: ViewDataBinding,
    private var requestManager: RequestManager,
) : BaseViewHolder<T>(binding) {

    companion object {

        /**
         * True picks the filled heart; false picks the empty one.
         */
        private fun setFavoriteIcon(imageView: ImageView, favorite: Boolean) {
            when(favorite) {
                true -> imageView.setImageResource(R.drawable.ic_mtn_btn_heart_on)
                else -> imageView.setImageResource(R.drawable.ic_mtn_btn_heart_off)
            }
        }
    }

    private val repository = FavoriteRepository()

    /**
     * The favorite lookup of the item bound last. A rebind disposes it, so a late answer for the
     * previous item cannot set the heart of the new one.
     */
    private var favoriteLookup: Disposable? = null

    @SuppressLint("CheckResult")
    override fun bindItem(item: T, position: Int) {
        if (binding !is PlayItemBinding) return

        val item = item as PlayModel

        binding.setItem(item)
        binding.setPosition(position)
        // Clearing first keeps a recycled row from showing the previous item's picture while the
        // new one loads.
        binding.ivItemPlayThumb.setImageResource(0)

        loadThumbnail(binding.ivItemPlayThumb, item.thumbnail!!, requestManager)

        item.duration?.let {
            bindDuration(it, binding.tvItemPlayDuration)
        }

        item.thumbnail?.let {
            // item.id must be non-null here, or the !! throws.
            val id = item.id!!
            val favoriteView = binding.ivItemPlayFavorite
            val context = binding.root.context

            favoriteLookup?.dispose()
            favoriteLookup = repository.observeFavorite(context, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { setFavoriteIcon(favoriteView, it) }
        }
    }
}
