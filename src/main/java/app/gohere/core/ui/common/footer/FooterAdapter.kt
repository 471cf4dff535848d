/*
 * Supplies the footer row of a paged list, inflating the loading panel for each row and handing
 * every load state to LoadStateViewHolder together with the shared retry callback.
 */
package app.gohere.core.ui.common.footer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import app.gohere.core.databinding.LoadingPanelBinding

class FooterAdapter(private val retry: () -> Unit) :
    LoadStateAdapter<LoadStateViewHolder>() {

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.showLoadState(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        // attachToRoot is false because RecyclerView attaches the row to the list itself.
        val binding = LoadingPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoadStateViewHolder(binding, retry)
    }

}
