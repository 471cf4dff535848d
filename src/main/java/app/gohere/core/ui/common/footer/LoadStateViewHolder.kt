/*
 * Shows a paging load state in the loading panel: a progress bar while loading, otherwise an error
 * message and a retry button that calls the callback given at construction.
 */
package app.gohere.core.ui.common.footer

import android.view.View
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.gohere.core.databinding.LoadingPanelBinding

class LoadStateViewHolder(private val binding: LoadingPanelBinding, retry: () -> Unit) : RecyclerView.ViewHolder(binding.getRoot()) {

    init {
        // Wired once per holder here rather than in showLoadState, since the callback never
        // changes between binds.
        binding.retryButton.setOnClickListener ( fun (_: View) { retry() } )
    }

    fun showLoadState(loadState: LoadState) {
        val loadingVisibility = when (loadState) {
            is LoadState.Loading -> View.VISIBLE
            else -> View.GONE
        }
        binding.progressBar.visibility = loadingVisibility
        // Retry and error views are the inverse of the progress bar, so exactly one of the two
        // groups is visible.
        binding.retryButton.visibility = when (loadingVisibility == View.VISIBLE) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        binding.errorMsg.visibility = when (loadingVisibility == View.VISIBLE) {
            true -> View.GONE
            false -> View.VISIBLE
        }
    }

}
