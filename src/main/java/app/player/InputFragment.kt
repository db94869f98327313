/*
 * Hosts a search field and a group of singer chips that both open SearchFragment through
 * fragmentInteraction. onCreateView builds a fresh SingerChipBinder, binds it and the fragment to
 * the layout, schedules chip loading for after layout, and hands the edit text to the inner
 * SearchInputField. That field's listeners switch the hint, label and text size on focus and
 * typing, and start a search on the keyboard's search action. binding and inputState are only set
 * in onCreateView, so loadSingers and every input method must run after it.
 */
package app.player

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.common.BaseFragment
import app.databinding2.InputBindingBase
import app.main.control.SingerChipBinder
import app.media.player.control.SearchController
import com.evbetec.gpie.R

class InputFragment : BaseFragment() {
    companion object {
        /**
         * One shared instance is created with the class; each onCreateView call replaces its
         * binding and inputState.
         */
        @JvmField
        val instance = InputFragment()
    }

    lateinit var binding: InputBindingBase

    private lateinit var inputState: SingerChipBinder
    @JvmField
    val searchInput = SearchInputField()

    /**
     * Posting to the container defers loading until after layout, so binding.checkHeight.height is
     * read once measured.
     */
    fun postLoadSingers() { binding.checkHeight.post { loadSingers() } }

    fun loadSingers() {
        // Copy local property references
        val container = binding.flexboxLayout
        // The delayed lambda captures these locals, so it fills the chips of the binder and
        // container that existed when loading began.
        val singerState = inputState

        // Fetch and parse singers
        val singers = with(fbHandler) { firebaseRemoteConfig!!.getString(KEY_12) }
            .split(",")

        // Populate chip group with singers
        val clientWidth = binding.checkHeight.height
        // The old chips are removed at once, while the new ones are added 100 ms later on the main
        // thread's Handler; an empty config string splits into a single empty entry.
        inputState.loading.set(true)
        container.removeAllViews()
        // clientWidth holds the measured height of checkHeight and is passed as populateSingers'
        // first argument.
        Handler().postDelayed({ singerState.populateSingers(clientWidth, this, singers, container) }, 100)
    }

    /* Fragment lifecycle */

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new binder per view creation keeps chip and loading state from carrying over to a
        // recreated view.
        inputState = SingerChipBinder()

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_input, container, false)
        binding.setViewModel(this)
        binding.setInputState(inputState)

        // Configure the chip group
        postLoadSingers()

        searchInput.bindInput(binding.inputEdit)

        return binding.root
    }

    /**
     * Back press: an input that has focus loses it (true); otherwise there is nothing to close (false).
     */
    fun closeInput(): Boolean {
        // hasQuery reports focus rather than text, so an unfocused field that still holds text
        // returns false, and submit keeps the text while dropping focus.
        if (!searchInput.hasQuery()) return false
        searchInput.submit()
        return true
    }

    fun clearInput() { searchInput.clear() }

    /** A singer chip tap searches that name. */
    fun onSingerClick(name: String) { fragmentInteraction.showFragment(SearchFragment.newInstance(name)) }

    /* Search */

    inner class SearchInputField : SearchController {
        private lateinit var input: EditText
        /**
         * Whitespace-only input trims to an empty query and opens nothing; returning false leaves
         * the action unconsumed.
         */
        private val editorActionListener = TextView.OnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Hide the keyboard
                val activity: Activity = requireActivity()

                val view: View? = activity.currentFocus

                if (view != null) {
                    val imm: InputMethodManager? = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(view.windowToken, 0)
                }

                // Go to the search screen
                val query = getQuery()

                if (query.isNotEmpty()) {
                    fragmentInteraction.showFragment(SearchFragment.newInstance(query))
                }
            }
            false
        }
        /**
         * The watcher below also drives the label, so clearing the text while focused hides it
         * again.
         */
        private val focusListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                input.hint = ""
                setLabelVisible(true)
            } else if (!hasFocus) {
                input.setHint(R.string.label_input_1)
                setLabelVisible(false)
            }
        }
        private val textWatcher = InputTextWatcher()

        override fun clear() { getInput().setText("") }

        override fun getQuery(): String { return getInput().text.toString().trim() }

        override fun hasQuery(): Boolean { return getInput().hasFocus() }

        /**
         * The text is cleared before the watcher is attached, so no afterTextChanged fires here
         * and the 16 dip size is set directly.
         */
        override fun bindInput(field: EditText) {
            setInput(field)

            // Clear the search text and configure auto-search
            field.setText("")
            field.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            field.addTextChangedListener(textWatcher)
            field.onFocusChangeListener = focusListener
            field.setOnEditorActionListener(editorActionListener)
        }

        /**
         * Losing focus runs the focus listener, which restores the hint and hides the label.
         */
        override fun submit() { getInput().clearFocus() }

        private fun getInput(): EditText { return input }

        private fun setInput(newInput: EditText) { input = newInput }

        /**
         * Writes to the fragment's binding, so it needs onCreateView to have run.
         */
        private fun setLabelVisible(visible: Boolean) {
            if (visible) binding.titleText.visibility = View.VISIBLE
            else binding.titleText.visibility = View.GONE
        }

        inner class InputTextWatcher : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Empty text returns to the 16 dip hint size and hides the label; any character
                // switches to 24 dip and shows it.
                if (s!!.isEmpty()) {
                    getInput().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    setLabelVisible(false)
                } else {
                    getInput().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
                    setLabelVisible(true)
                }
            }
        }
    }
}
