package app.main.control

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import c.c.b.d.f0.i_2
import com.evbetec.gpie.base.adapter.BaseAdapter

/**
 * The adapter must be a BaseAdapter, or the cast throws; the whole list is replaced and every row
 * redrawn.
 */
fun <T : Any> replaceAdapterData(recyclerView: RecyclerView, dataSet: ArrayList<T>) {
    (recyclerView.adapter as BaseAdapter<Any>).run {
        items.clear()
        items.addAll(dataSet)
        notifyDataSetChanged()
    }
}

fun setImageWithFade(imageView: ImageView, imageId: Int) {
    i_2.f(imageView, false, 80L, 0L) { imageView.showImageWithFade(imageId) }
}

private fun ImageView.showImageWithFade(imageId: Int) {
    this.setImageResource(imageId)
    i_2.f(this, true, 200L, 0L, null)
}
