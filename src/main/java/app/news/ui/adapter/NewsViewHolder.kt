/*
 * Binds a news item to its row layout and loads its thumbnail with Glide. bindItem does nothing
 * unless the holder was built with a NewsItemBinding. Otherwise it fills the binding with the
 * model and position, then passes the holder's own RequestManager to loadThumbnail.
 */
package app.news.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import app.databinding2.NewsItemBinding
import app.news.model.NewsModel
import app.ui.adapter.BaseViewHolder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evbetec.gpie.R

class NewsViewHolder<T>(context: Context, val dataBinding: ViewDataBinding, private var requestManager: RequestManager) : BaseViewHolder<T>(dataBinding) {

    override fun bindItem(item: T, position: Int) {
        if (dataBinding is NewsItemBinding) {
            // The item is cast to NewsModel without a check, so a holder with this layout must
            // only be given NewsModel items.
            val model = item as NewsModel
            val binding: NewsItemBinding = dataBinding
            binding.setNewsData(model)
            binding.setPosition(position)
            loadThumbnail(binding.thumbnail, model.thumb, requestManager)
        }
    }

    @SuppressLint("CheckResult")
    override fun loadThumbnail(thumbnail: AppCompatImageView, url: String, requestManager: RequestManager) {
        // The values returned by these option calls are dropped, so the settings reach the request
        // only because they change options itself; the CheckResult lint suppression covers that.
        val options = RequestOptions()
        options.centerCrop()
        options.placeholder(R.drawable.ic_news_placeholder)
        options.diskCacheStrategy(DiskCacheStrategy.ALL)
        requestManager.load(url)
                .apply(options)
                .into(thumbnail)
    }
}
