/*
 * Binds a String item to a singer row as its title together with its position, and does nothing
 * when the binding is of another type.
 */
package app.ui.holder

import android.content.Context
import androidx.databinding.ViewDataBinding
import app.databinding2.SingerItemBinding
import app.ui.adapter.BaseViewHolder
import com.bumptech.glide.RequestManager

class StringHolder<T>(
    context: Context,
    private val binding: ViewDataBinding,
    requestManager: RequestManager
) : BaseViewHolder<T>(binding) {

    override fun bindItem(item: T, position: Int) {
        if (binding !is SingerItemBinding) return

        val item = item as String

        binding.setTitle(item)
        binding.setPosition(position)
    }
}
