/*
 * Shows search results for one query and pages through them as the user scrolls. The query comes
 * from the arguments that newInstance writes and onCreate reads. It must exist before onCreateView
 * starts the first-page search on an IO thread, whose result goes to SearchViewModel on the main
 * thread. Later pages load from the scroll listener while a next token remains. When ads are
 * enabled, a placeholder row is put into search.items after a result completes and removed if the
 * ad's load state turns false, and item taps strip that row before opening PlayerFragment.
 */
package app.player

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.NativeAdHolder
import app.common.BaseFragment
import app.databinding2.SongListBaseBinding
import app.main.control.FavoriteViewModel
import app.main.control.SearchViewModel
import app.model.PlayModel
import app.ui.adapter.ContentAdapter
import app.ui.listener.ItemListener
import com.bumptech.glide.Glide
import com.evbetec.gpie.R
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.random.Random
import org.schabi.newpipe.extractor.ListExtractor
import org.schabi.newpipe.extractor.search.SearchInfo

class SearchFragment : BaseFragment() {
    private lateinit var binding: SongListBaseBinding
    private lateinit var search: SearchViewModel
    private lateinit var favorite: FavoriteViewModel
    private lateinit var query: String
    lateinit var adapter: ContentAdapter<Any>
    private lateinit var nativeAds: NativeAdHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments?.let {
            // The !! throws if the arguments hold no query string; with no arguments at all, query
            // stays uninitialised and reading it in onCreateView throws.
            query = it.getString(ARG_PARAM1)!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        search = SearchViewModel()
        favorite = FavoriteViewModel()
        nativeAds = NativeAdHolder(getString(R.string.ITEM_SEARCH))
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search,
                container, false)
        binding.setFragment(this)
        binding.setViewModel(search)
        // An ad slot is only inserted once the first result is handled, and only when ads are
        // enabled and the result has rows.
        if (fbHandler.isEnabled()) {
            // Both observers are bound to the view lifecycle, so they stop receiving when the view
            // is destroyed.
            nativeAds.loadState.observe(viewLifecycleOwner, adRemoveObserver)
            search.completion.observe(viewLifecycleOwner, adInsertObserver)
        }
        val activity = this.requireActivity()
        // Hide the soft keyboard if a view has focus:
        val view = activity.currentFocus
        view?.let { v ->
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(v.windowToken, 0)
        }

        adapter = ContentAdapter(requireContext(), 1, listener)
        adapter.requestManager = Glide.with(requireActivity())
        adapter.setHasStableIds(true)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(scrollListener)
        search.keyword.set(query)
        // Start a new search from the first page
        search.nextToken = ""
        search.progressVisibility.set(VISIBLE)
        search.items.clear()
        // searchFirstPage runs on an IO thread and pushes its result into the emitter; the result
        // is cast to SearchInfo and applied on the main thread, and errors are only printed.
        Observable.create { emitter: ObservableEmitter<Any> -> SearchViewModel.searchFirstPage(query, emitter) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: Any -> SearchViewModel.handleSearchResult(search, result as SearchInfo) }, { it.printStackTrace() })
        // Each position emitted here redraws just that row.
        favorite.favoritePosition.observe(viewLifecycleOwner, itemChangedObserver)
        return binding.root
    }

    override fun onPause() {
        // Any exception from releasing the ad is ignored, so super.onPause always runs.
        try {
            nativeAds.releaseAd()
        } catch (e: Exception) {

        }
        super.onPause()
    }

    private val listener: ItemListener = object : ItemListener {
        override fun onItemClick(position: Int, model: PlayModel) {
            // Works on a copy of search.items, so removing the ad row does not change the list the
            // adapter shows.
            val models = ArrayList<PlayModel>()
            var index = position
            models.addAll(search.items)
            //take the advert out of the list, if one was inserted
            val adPosition = adapter.adPosition
            // The tapped position counts the ad row, so shift it to an index in the ad-free list.
            // With the ad at 2 and 10 rows, position 5 becomes 4 of 9. A position past the new end
            // goes to the last item.
            if (adPosition != -1) {
                models.removeAt(adPosition)
                if (index >= models.size) {
                    index = models.size
                    --index
                } else if (index >= adapter.adPosition) {
                    --index
                }
            }
            fragmentInteraction.showFragment(
                    PlayerFragment.newInstance(models, index, query))
        }

        override fun onFavoriteClick(position: Int, model: PlayModel) {
            // The position is passed on as tapped, still counting any ad row.
            favorite.toggleFavorite(requireContext(), position, model)
        }
    }

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            // Only downward scrolls are checked, and only while the progress bar is hidden, so no
            // next page is requested while one is shown as loading.
            if (dy > 0 && binding.progressBar.visibility == GONE) {
                val visibleItemCount = layoutManager.childCount
                // Counts rows up to the last visible one: with the first visible at 12 and 8 on
                // screen, 20 is reached, which triggers loading when the list holds 20 rows.
                val reachedItemCount = layoutManager.findFirstVisibleItemPosition() + visibleItemCount
                // Load the next page once the end of the list is reached
                if (reachedItemCount >= layoutManager.itemCount) {
                    // An empty token stops paging; onCreateView empties it for each new search, so
                    // paging starts only once something sets it again.
                    if (!search.nextToken.isEmpty()) {
                        search.progressVisibility.set(VISIBLE)
                        // searchItems receives the view model as well as the query; the page it
                        // emits is cast to InfoItemsPage and handed to handlePage on the main
                        // thread, and errors are only printed.
                        Observable.create { emitter: ObservableEmitter<Any> ->
                            SearchViewModel.searchItems(
                                    query,
                                    search,
                                    emitter)
                        }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ page: Any ->
                                    SearchViewModel.handlePage(
                                            search, page as ListExtractor.InfoItemsPage<*>)
                                }, { it.printStackTrace() })
                    }
                }
            }
        }
    }

    private val itemChangedObserver = Observer<Int> { position -> adapter.notifyItemChanged(position) }
    /**
     * Runs each time search.completion emits, checking again that ads are enabled.
     */
    private val adInsertObserver: Observer<Void> = Observer {
        if (fbHandler.isEnabled() && search.items.isNotEmpty()) {
            // Put the ad placeholder at a random position near the top, at most after the last row
            val adPosition = Random.nextInt(1, 5).coerceAtMost(search.items.size)
            // The empty PlayModel only reserves the row; the adapter is given its position and the
            // ad holder for it.
            search.items.add(adPosition, PlayModel())
            adapter.adPosition = adPosition
            adapter.nativeAds = nativeAds
        }
    }
    /**
     * Reacts to the ad's load state: a false value while an ad row exists removes the placeholder
     * and releases the ad.
     */
    private val adRemoveObserver: Observer<Boolean> = Observer {
        val adPosition = adapter.adPosition
        if (!it && adPosition != -1) {
            search.items.removeAt(adPosition)
            // -1 is the no-ad value that onItemClick and this observer test for.
            adapter.adPosition = -1
            adapter.notifyItemRangeChanged(adPosition, 1)
            try {
                nativeAds.releaseAd()
            } catch (e: Exception) {

            }
        }
    }

    companion object {
        /**
         * The argument key that newInstance writes the query under and onCreate reads it back
         * from.
         */
        private const val ARG_PARAM1 = "param1"

        @JvmStatic
        fun newInstance(query: String): SearchFragment {
            val fragment = SearchFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, query)
            fragment.arguments = args
            return fragment
        }
    }
}
