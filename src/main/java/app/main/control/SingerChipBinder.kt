/*
 * Fills a FlexboxLayout with one chip per singer name in random order. It caps the number of rows
 * using the parent's width measured in dp, then sets the loading flag to false.
 */
package app.main.control

import android.util.DisplayMetrics
import android.view.LayoutInflater
import app.databinding2.SingerItemBaseBinding
import app.player.InputFragment
import com.google.android.flexbox.FlexboxLayout
import androidx.databinding.ObservableField
import java.util.Collections
import timber.log.Timber

class SingerChipBinder() {
    @JvmField
    val loading = ObservableField<Boolean>()

    fun populateSingers(
        parentWidth: Int,
        fragment: InputFragment,
        singers: List<String>,
        flexBox: FlexboxLayout
    ) {
        // Chip width in dp, used only to derive the row cap.
        val itemWidth = 36
        // pixels are converted to dp before counting the rows of itemWidth dp
        val scale = fragment.requireContext().resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
        // Example: parentWidth 1080 px at densityDpi 480 gives scale 3, so 360 dp / 36 = 10, and
        // maxLine becomes 9.
        val lineCount = (parentWidth / scale / itemWidth).toInt()
        Timber.d("count lint : $lineCount")
        // Shuffles the caller's list in place, so the caller sees the new order.
        Collections.shuffle(singers)
        flexBox.maxLine = lineCount - 1
        // A chip is inflated for every name, even beyond maxLine, and each one gets the fragment
        // as its view model.
        singers.forEach { textValue ->
            SingerItemBaseBinding.inflate(LayoutInflater.from(flexBox.context), flexBox, false)
                .run {
                    setViewModel(fragment)
                    setName(textValue.trim())
                    flexBox.addView(rootLayout)
                }
        }
        // Set to false only after every chip is added; nothing here sets it to true.
        loading.set(false)
    }
}
