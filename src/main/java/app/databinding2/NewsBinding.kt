/*
 * Binds a news screen's view model to a title text, a progress bar and a recycler whose adapter is
 * refilled with the view model's data set. Observable callbacks and setViewModel only set bits in
 * pendingFlags under a lock and request a rebind. executeBindings later takes and clears those
 * bits and updates only the views whose bits are set. Bits 0x1, 0x2 and 0x4 stand for the data
 * set, date text and progress visibility, 0x8 for a new view model and 0x20 for a full rebind.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.news.NewsViewModel
import app.news.model.NewsModel
import app.news.ui.adapter.NewsAdapter
import com.evbetec.gpie.BR
import com.evbetec.gpie.R

class NewsBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any>
) : ProgressRecyclerBinding(component, view, 3,
    bindings[4] as ConstraintLayout, bindings[3] as ProgressBar, bindings[2] as RecyclerView) {

    private val rootLayout: ConstraintLayout
    private val titleText: TextView
    private var pendingFlags: Long = -1

    // Maps the layout's views, then hands them to the primary constructor
    @Suppress("unused")
    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(
            component,
            view,
            5,
            null,
            sIdsMap
        )
    )

    /**
     * bindings[0] is the root and bindings[1] the title; the recycler, progress bar and top menu come from
     * slots 2 to 4 through the parent constructor.
     */
    init {
        progressBar.run { tag = null }

        rootLayout = (bindings[0] as ConstraintLayout).apply {
            tag = null
        }

        titleText = (bindings[1] as TextView).apply {
            tag = null
        }

        recyclerView.run { tag = null }

        setRootTag(view)

        // Marking everything dirty makes the first pass push every value even before a view model
        // is set; with a null view model the title is cleared, visibility becomes 0 and the list
        // is emptied.
        synchronized(this) {
            pendingFlags = 0x20L
        }
        requestRebind()

    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (pendingFlags != 0L) return true
        }
        return false
    }

    override fun onFieldChange(index: Int, value: Any?, fieldId: Int): Boolean {
        // The index is the slot given to updateRegistration in executeBindings: 0 for the data
        // set, 1 for the date text, 2 for progress visibility. A slot sets its bit only when
        // fieldId is BR._all; other ids and unknown slots return false and leave the flags alone.
        when (index) {
            0 -> {
                val value = value as ObservableList<*>
                return if (fieldId == BR._all) {
                    synchronized(this) {
                        pendingFlags = pendingFlags or 0x1L
                    }
                    true
                } else false
            }

            1 -> {
                val value = value as ObservableField<*>
                return if (fieldId == BR._all) {
                    synchronized(this) {
                        pendingFlags = pendingFlags or 0x2L
                    }
                    true
                } else false
            }

            2 -> {
                val value = value as ObservableField<*>
                return if (fieldId == BR._all) {
                    synchronized(this) {
                        pendingFlags = pendingFlags or 0x4L
                    }
                    true
                } else false
            }
        }
        return false
    }

    /**
     * Bit 0x8 is part of all three masks in executeBindings, so a new view model re-reads and
     * re-registers all three observables.
     */
    override fun setViewModel(viewModel: NewsViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            pendingFlags = pendingFlags or 0x8L
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            pendingFlags = 0x20L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == BR.viewModel) {
            setViewModel(variable as NewsViewModel?)
            return true
        }
        return false
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        // Flags are copied and zeroed under the lock, so a change that arrives while the views
        // update sets fresh bits for a later pass and is not lost.
        synchronized(this) {
            dirtyFlags = this.pendingFlags
            this.pendingFlags = 0
        }
        val viewModel = this.viewModel
        var dataSetGet: ObservableList<NewsModel>? = null
        var progressVisibilityValue = 0
        var dateTextValue: String? = null
        // Each mask is a value's own bit plus 0x8 and 0x20: 0x29 data set, 0x2a date text, 0x2c
        // progress, 0x2f any. Example: after only a date text change the flags are 0x2; 0x2 and
        // 0x2a is nonzero, while 0x2 and 0x29 and 0x2 and 0x2c are zero, so only the title
        // changes.
        if (dirtyFlags and 0x2fL != 0L) {
            if (dirtyFlags and 0x29L != 0L) {
                dataSetGet = viewModel?.dataSet
                // Registering in slot 0 routes later list changes to onFieldChange with index 0; a
                // null list drops the registration.
                updateRegistration(0, dataSetGet)
            }
            if (dirtyFlags and 0x2aL != 0L) {
                val dateText = viewModel?.dateText
                updateRegistration(1, dateText)
                dateTextValue = dateText?.get()
            }
            if (dirtyFlags and 0x2cL != 0L) {
                val progressVisibility = viewModel?.progressVisibility
                updateRegistration(2, progressVisibility)
                // safeUnbox turns a null value into 0, which is View.VISIBLE.
                progressVisibilityValue = ViewDataBinding.safeUnbox(progressVisibility?.get())
            }
        }

        if (dirtyFlags and 0x2cL != 0L) {
            progressBar.setVisibility(progressVisibilityValue)
        }
        if (dirtyFlags and 0x2aL != 0L) {
            TextViewBindingAdapter.setText(titleText, dateTextValue)
        }
        if (dirtyFlags and 0x29L != 0L) {
            // A null data set becomes an empty list, so the adapter's old items are cleared; with
            // no adapter attached nothing happens.
            val dataSet = dataSetGet ?: emptyList<NewsModel>()
            (recyclerView.adapter as NewsAdapter<Any>?)?.run {
                items.clear()
                items.addAll(dataSet)
                notifyDataSetChanged()
            }
        }
    }

    companion object {

        /**
         * Maps the top menu id to slot 4, which the primary constructor reads as bindings[4].
         */
        private val sIdsMap = SparseIntArray()

        init {
            sIdsMap.run {
                put(R.id.cl_topmenu, 4)
            }
        }
    }
}
