/*
 * Shows a title and an HTML body passed as fragment arguments. onCreate copies both strings into
 * lateinit fields and onCreateView writes them into the inflated layout, so the arguments must be
 * set before the view is built.
 */
package app.player

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.common.BaseFragment
import app.databinding2.ItemDetailBinding
import com.evbetec.gpie.R

class GoodwordsDetailFragment: BaseFragment() {
    lateinit var binding: ItemDetailBinding

    lateinit var title: String
    lateinit var contents: String

    /* Fragment lifecycle */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the key is missing, getString returns null and the cast to String throws.
            title = it.getString(ARG_PARAM1) as String
            contents = it.getString(ARG_PARAM2) as String
        }
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_goodwords_detail,container,false)
        binding.setItem(this)
        binding.titleText.text = title
        // fromHtml parses the markup and toString drops its spans, so plain text without tags is
        // shown; the flagged overload needs API 24 (N).
        binding.contentText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(contents, Html.FROM_HTML_MODE_LEGACY).toString() else Html.fromHtml(contents).toString()
        return binding.root
    }

    companion object{
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
