package app.main.control

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.anim.EndRunAdapter
import app.anim.ViewHideListener
import app.ui.adapter.ContentAdapter

/**
 * The adapter must be a ContentAdapter, or the cast throws; the whole list is replaced and every row
 * redrawn.
 */
fun <T : Any> replaceAdapterData(recyclerView: RecyclerView, dataSet: ArrayList<T>) {
    (recyclerView.adapter as ContentAdapter<Any>).run {
        items.clear()
        items.addAll(dataSet)
        notifyDataSetChanged()
    }
}

fun setImageWithFade(imageView: ImageView, imageId: Int) {
    fade(imageView, false, 80L, 0L) { imageView.showImageWithFade(imageId) }
}

private fun ImageView.showImageWithFade(imageId: Int) {
    this.setImageResource(imageId)
    fade(this, true, 200L, 0L, null)
}

/**
 * Fades the view in (VISIBLE, alpha 0 to 1) or out (alpha to 0, then GONE), then runs end.
 */
fun fade(view: View, show: Boolean, duration: Long, delay: Long, end: Runnable?) {
    view.animate().setListener(null).cancel()
    if (show) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration).setStartDelay(delay).setListener(EndRunAdapter(end)).start()
    } else {
        view.animate().alpha(0f).setDuration(duration).setStartDelay(delay).setListener(ViewHideListener(view, end)).start()
    }
}
