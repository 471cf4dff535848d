/*
 * Reuses the bucket list overview screen as the list inside the save-place dialog. The adapter is
 * built with its flag set to true, and a click on a bucket list toggles that list's id in the view
 * model instead of running the parent class's click handling. The view model comes from the parent
 * fragment's store, so this screen and the dialog work on one selection state. A not-found error
 * replaces the shown message with a bucket-list-specific string.
 */
package app.gohere.core.ui.bucketlist.saveplace

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.gohere.core.AppStrings
import app.gohere.core.model.BucketListInfo
import app.gohere.core.model.PlaceWithImage
import app.gohere.core.model.exception.ResourceNotFoundException
import app.gohere.core.ui.bucketlist.overview.BucketListAdapter
import app.gohere.core.ui.bucketlist.overview.BucketListOverviewFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SaveToBucketListFragment : BucketListOverviewFragment() {

    /**
     * This is lazy so the adapter is created only when the parent class first uses it.
     */
    override val adapter: BucketListAdapter by lazy {
        BucketListAdapter(::onBucketListClicked, true)
    }

    // Shares the view model of the parent dialog
    override val viewModel: SavePlaceViewModel by viewModel(
        ownerProducer = {
            object : ViewModelStoreOwner {
                /**
                 * The store is resolved on each access through requireParentFragment, so this
                 * fragment must be attached to the dialog when the view model is first used.
                 */
                override val viewModelStore: ViewModelStore
                    get() = requireParentFragment().viewModelStore
            }
        },
        parameters = { parametersOf(requireArguments().getParcelable<PlaceWithImage>("key_place")!!) },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The floating action button is shown only in this dialog variant, after the parent class
        // has set up the view.
        binding.fab.show()
    }

    override fun onBucketListClicked(bucketList: BucketListInfo) {
        viewModel.toggleBucketList(bucketList.id)
    }

    override fun showError(throwable: Throwable) {
        // The parent's error display runs first; for ResourceNotFoundException the message text is
        // then overwritten.
        super.showError(throwable)
        if (throwable is ResourceNotFoundException) {
            binding.includedLayout.messageText.setText(AppStrings.bucket_list_not_found)
        }
    }

    companion object {
        /**
         * This uses the same "key_place" key that the view model parameters lambda reads.
         */
        fun createArguments(placeWithImage: PlaceWithImage): Bundle =
            bundleOf("key_place" to placeWithImage)
    }
}
