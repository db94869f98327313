/*
 * Binds a GoodWordsModel to a word row and tints its color view with one of eight colors, drawn at
 * random on each bind.
 */
package app.ui.holder

import android.content.Context
import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import app.databinding2.GoodWordsItemBinding
import app.model.GoodWordsModel
import app.ui.adapter.BaseViewHolder
import com.evbetec.gpie.R
import kotlin.random.Random

class WordHolder<T>(
    private val context: Context,
    private val binding: ViewDataBinding,
) : BaseViewHolder<T>(binding) {

    override fun bindItem(item: T, position: Int) {
        if (binding !is GoodWordsItemBinding) return

        val item = item as GoodWordsModel

        binding.setItem(item)
        binding.setPosition(position)

        val colorArray = intArrayOf(
            R.color.color_79C56E, R.color.color_E6AF67,
            R.color.color_84C5E6, R.color.color_DF8CE5,
            R.color.color_EB99B8, R.color.color_E38F6A,
            R.color.color_B390E1, R.color.color_8BA2D8
        )
        // nextInt(0, 8) returns 0 to 7, so any of the eight colors can come up; the choice is not
        // tied to the item, so a row scrolled away and back may change color.
        val index = Random.nextInt(0, colorArray.size)
        val color = ContextCompat.getColor(context, colorArray[index])
        binding.colorView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
