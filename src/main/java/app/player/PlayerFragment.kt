/*
 * Runs a playlist player screen. newInstance packs the items, start index and query into
 * arguments, and onCreate reads them back. onCreateView binds the layout, fills the
 * PlaylistViewModel's items and seeds its paging token from the start item, then starts the player
 * on the web view. LiveData observers send player-ready events to a list refresh, title string ids
 * to toasts and favorite positions to row updates. When a query is given, a scroll listener loads
 * more results near the end of the list, until loadLimit items are held.
 */
package app.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ContentAdapter
import app.databinding2.PlayerBaseBinding
import app.ui.listener.ItemListener
import app.model.PlayModel
import app.main.control.fade
import com.bumptech.glide.Glide
import com.evbetec.gpie.R
import com.evbetec.gpie.utils.SnappingLinearLayoutManager

/**
 * Player fragment
 *
 */
class PlayerFragment : app.common.BaseFragment() {

    /**
     * Created again in each onCreateView and public, because the layout is bound to both the
     * fragment and this view model.
     */
    lateinit var viewModel: app.main.control.PlaylistViewModel
    private lateinit var favorite: app.main.control.FavoriteViewModel
    private lateinit var binding: PlayerBaseBinding
    private lateinit var adapter: ContentAdapter<Any>

    /**
     * Set only from arguments in onCreate, so the fragment must be built through newInstance or
     * onCreateView will touch an uninitialized property.
     */
    private lateinit var playModels: ArrayList<PlayModel>

    private var startPosition: Int = 0

    /**
     * An empty query means the paging scroll listener is never attached.
     */
    private var query: String = ""

    /**
     * Upper bound on viewModel.items: scroll paging stops once this many items are loaded.
     */
    private val loadLimit = 500

    /**
     * Turns each string resource id emitted by titleLabel into a short toast.
     */
    val toastObserver = Observer<Int> {
        showToast(it)
    }

    val favoriteObserver = Observer<Int> {
        onFavoriteChanged(it)
    }

    /**
     * Reacts to the player-ready event; the Void payload is passed on but never read.
     */
    val refreshObserver = Observer<Void> {
        refreshPlaylist(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        arguments?.let {
            playModels = it.getParcelableArrayList<PlayModel>(ARG_PARAM1) as ArrayList<PlayModel>
            startPosition = it.getInt(ARG_PARAM2)
            query = it.getString(ARG_PARAM3) as String
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = app.main.control.PlaylistViewModel(requireContext())
        favorite = app.main.control.FavoriteViewModel()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_player, container, false)
        binding.setFragment(this)
        binding.setViewModel(viewModel)
        // Stable ids are enabled right after, so row identity holds across the full
        // notifyDataSetChanged refreshes.
        adapter = ContentAdapter(requireContext(), 2, itemListener)
        adapter.requestManager = Glide.with(requireActivity())

        adapter.setHasStableIds(true)

        binding.playlistView.layoutManager = SnappingLinearLayoutManager(requireContext())
        binding.playlistView.adapter = adapter

        // Paging depends on the query, so lists opened without one stay at their initial items.
        if (query.isNotEmpty()) {
            binding.playlistView.addOnScrollListener(scrollListener)
        }

        viewModel.playerReadyEvent.observe(viewLifecycleOwner, refreshObserver)
        viewModel.titleLabel.observe(viewLifecycleOwner, toastObserver)
        favorite.favoritePosition.observe(viewLifecycleOwner, favoriteObserver)

        viewModel.player.setCurrentIndex(startPosition)

        viewModel.items.addAll(playModels)

        // startPosition is indexed into viewModel.items after playModels are added. An out-of-range
        // value throws here.
        val nextPageToken = viewModel.items[startPosition].nextToken
        // The paging state is seeded only when the start item carries both a token and a token id;
        // if either is null, the view model keeps its own values.
        val nextPageTokenId = viewModel.items[startPosition].nextTokenId

        if (nextPageToken != null && nextPageTokenId != null) {
            viewModel.setNextPageToken(nextPageToken)
            viewModel.nextPageTokenId = nextPageTokenId
        }

        // The server is started and the web view attached before the player page loads; onPause
        // stops this server again.
        viewModel.player.startServer()
        viewModel.player.attachWebView(binding.wvPlayer)
        viewModel.player.loadPlayerPage()
        viewModel.player.loadPlayerPage()
        viewModel.player.showRepeatIcon()

        viewModel.player.showShuffleIcon()

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        viewModel.player.stopServer()
    }

    override fun onStop() {
        super.onStop()
        // Playback pauses only at onStop, after the server was already stopped in onPause.
        viewModel.player.pausePlayback()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Once loadLimit items are held, every later scroll returns without loading.
            if (viewModel.items.size >= loadLimit)
                return

            val manager = binding.playlistView.layoutManager as LinearLayoutManager

            // Only downward scrolls count, and a request is skipped while loadingView is visible.
            if (dy > 0) {
                if (binding.loadingView.visibility == View.GONE) {
                    val visibleItemCount = manager.childCount
                    val totalItemCount = manager.itemCount
                    val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()

                    // For example, with 5 visible children, the first visible at 45 and 50 items
                    // in total, 5 + 45 >= 50 starts a load with the adapter's current items.
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                        viewModel.loadResults(adapter.items, query)
                    }
                }
            }
        }
    }

    private fun refreshPlaylist(event: Void?) {
        // Scrolls to the player's current index, marks that row selected, rebinds all rows, then
        // re-checks the favorite state; a null current song id throws here.
        binding.playlistView.smoothScrollToPosition(viewModel.player.getCurrentIndex())
        adapter.selectedPosition = viewModel.player.getCurrentIndex()
        adapter.notifyDataSetChanged()
        favorite.checkFavorite(requireContext(), viewModel.player.getCurrentSong().id!!)
    }

    private fun showToast(@StringRes id: Int) {
        Toast.makeText(requireContext(), getString(id), Toast.LENGTH_SHORT).show()
    }

    /**
     * Re-checks the current song's favorite state, then redraws only the row at the emitted
     * position.
     */
    private fun onFavoriteChanged(position: Int) {
        favorite.checkFavorite(requireContext(), viewModel.player.getCurrentSong().id!!)
        adapter.notifyItemChanged(position)
    }

    fun onClickNext(view: View) {
        viewModel.player.playNext(true)
        fade(view, true, 200L, 0L, null)
    }

    fun onClickPrevious(view: View) {
        viewModel.player.playPrevious(true)
        fade(view, true, 200L, 0L, null)
    }

    private val itemListener = object : ItemListener {
        // Playback is paused before seeking to the clicked row's position.
        override fun onItemClick(position: Int, model: PlayModel) {
            viewModel.player.pausePlayback()
            viewModel.player.seekTo(position)
        }

        override fun onFavoriteClick(position: Int, model: PlayModel) {
            // The row position goes along with the model to the favorite toggle.
            favorite.toggleFavorite(requireContext(), position, model)
        }
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "param3"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param playModels Items to play.
         * @param startPosition Index of the item to start with.
         * @param query Query used to load more items, empty for none.
         *
         * @return A new instance of fragment PlayerFragment.
         */
        @JvmStatic
        fun newInstance(playModels: ArrayList<PlayModel>, startPosition: Int, query: String) =
            PlayerFragment().apply {
                // These keys must match the ones onCreate reads: list, start index, query.
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_PARAM1, playModels)
                    putInt(ARG_PARAM2, startPosition)
                    putString(ARG_PARAM3, query)
                }
            }
    }
}
