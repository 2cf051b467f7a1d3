/*
 * Gives each screen fragment one setup path: onCreateView inflates the binding, builds the view
 * model, hands both to SoldeviaFragment, binds the fragment and the view model as layout
 * variables, and subscribes to the view model's events. Those events drive the swipe refresh
 * indicator and toasts until the view is destroyed, at which point the subscription is disposed.
 * The swipe helpers need the layout to contain a SwipeRefreshLayout with the id
 * container_content_swipeable.
 */
package com.galviria.crypto.ui.base

import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.galviria.crypto.R
import com.galviria.crypto.event.RefreshingEvent
import com.galviria.crypto.event.ToastEvent
import io.reactivex.disposables.Disposable
import org.soldevia.adapter.BR
import org.soldevia.arch.SoldeviaFragment

abstract class BaseFragment<VM : BaseViewModel, B : ViewDataBinding> : SoldeviaFragment<VM, B>() {

    private var eventDisposable: Disposable? = null

    abstract fun setupViewModel(): VM

    abstract fun inflateBindingLayout(inflater: LayoutInflater): B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = inflateBindingLayout(inflater)
        val viewModel = setupViewModel()
        setBinding(binding)
        setViewModel(viewModel)
        binding.setVariable(BR.view, this)
        binding.setVariable(BR.viewModel, viewModel)
        // The subscription is tied to the view and not to the fragment, so a recreated view
        // subscribes again and the earlier subscription is disposed in onDestroyView.
        eventDisposable = viewModel.eventObservable.subscribe { onEvent(it) }
        return binding.root
    }

    override fun onDestroyView() {
        eventDisposable?.dispose()
        super.onDestroyView()
    }

    fun setupSwipeRefreshLayout(listener: () -> Unit) {
        getSwipeRefreshLayout().setOnRefreshListener { listener() }
    }

    fun showRefreshingProgress(refreshing: Boolean) {
        getSwipeRefreshLayout().isRefreshing = refreshing
    }

    private fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return binding.root.findViewById(R.id.container_content_swipeable)
    }

    private fun onEvent(event: Any) {
        when (event) {
            is RefreshingEvent -> showRefreshingProgress(event.refreshing)
            is ToastEvent -> context?.let { Toast.makeText(it, event.message, Toast.LENGTH_LONG).show() }
        }
    }
}
