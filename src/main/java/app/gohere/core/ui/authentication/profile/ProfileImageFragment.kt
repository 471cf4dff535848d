/*
 * Lets the user pick a profile picture, preview it and confirm it, then closes the host activity
 * with RESULT_OK. A URI picked through the AvatarPickerFragment base goes to ProfileViewModel, and
 * the view model's LiveData drive the screen: usernameLiveData reloads the Glide preview,
 * stateLiveData toggles the confirm button and progress bar, loadState sets the message or closes
 * the screen, and one-shot events from eventLiveData finish or show a toast. The cancel button,
 * the primary button and the image all open the picker dialog, while the confirm button asks the
 * view model to save.
 */
package app.gohere.core.ui.authentication.profile

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import app.gohere.core.R
import app.gohere.core.databinding.FragmentProfileImageBinding
import app.gohere.core.extensions.setupAsCircle
import app.gohere.core.extensions.showToastResource
import app.gohere.core.model.Resource
import app.gohere.core.model.isLoading
import app.gohere.core.ui.common.AvatarPickerFragment
import app.gohere.core.ui.utils.observeEvents
import app.gohere.core.ui.utils.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileImageFragment : AvatarPickerFragment(R.layout.fragment_profile_image) {

    private val viewModel: ProfileViewModel by viewModel()

    /**
     * The factory calls requireView(), so the binding can be read only once the view exists.
     */
    private val binding: FragmentProfileImageBinding by viewBinding {
        FragmentProfileImageBinding.bind(requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each observer is registered with viewLifecycleOwner, so it is removed when the view is
        // destroyed and set up again if the view is recreated.
        setupInsets()
        setupToolbar()
        setupObservers()
        observeStatus()
    }

    /**
     * The preview is not set here; it reloads from whatever usernameLiveData emits next.
     */
    override fun onAvatarReady(uri: Uri) {
        viewModel.setUsername(uri?.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts the fragment into the options menu; toolbar item clicks are routed separately in
        // setupToolbar.
        setHasOptionsMenu(true)
    }

    /**
     * True means an image is present: cancel and confirm are shown and the primary button is
     * hidden; false reverses all three.
     */
    private fun updateLoadingState(
        isLoading: Boolean,
    ) {
        val binding = binding
        binding.run {
            if (isLoading) {
                primaryButton.visibility = View.GONE
                cancelButton.visibility = View.VISIBLE
                confirmPhotoButton.visibility = View.VISIBLE
            } else {
                primaryButton.visibility = View.VISIBLE
                cancelButton.visibility = View.GONE
                confirmPhotoButton.visibility = View.GONE
            }
        }
    }

    private fun onMenuItemClicked(item: MenuItem): Boolean {
        // Done closes the screen with RESULT_OK; any other item falls through to the default
        // handling.
        return if (item.itemId == R.id.action_done) {
            finishWithResult()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun setupInsets() {
        val binding = binding
        // The app bar is padded by the status-bar inset and the root by the navigation-bar inset,
        // so the content clears both system bars.
        binding.appbarLayout.applyInsetter {
            configureTopInsets()
        }
        binding.root.applyInsetter {
            configureSystemInsets()
        }
    }

    private fun confirmPhoto() {
        viewModel.saveUsername()
    }

    private fun finishWithResult() {
        // The result carries no extras; only RESULT_OK tells the receiver that the flow completed.
        requireActivity().setResult(Activity.RESULT_OK, Intent())
        requireActivity().supportFinishAfterTransition()
    }

    private fun setupToolbar() {
        binding.run {
            toolbar.setOnMenuItemClickListener { onMenuItemClicked(it) }
            // Navigation dispatches a back press, which reaches the host activity's callback that
            // does nothing.
            toolbar.setNavigationOnClickListener { onBackClicked(it) }
        }
    }

    private fun setupObservers() {
        binding.run {
            cancelButton.setOnClickListener { onPickClicked(it) }
            primaryButton.setOnClickListener { onRemoveClicked(it) }
            profileImageView.setOnClickListener { onImageClicked(it) }
            confirmPhotoButton.setOnClickListener { onConfirmClicked(it) }
            profileImageView.setupAsCircle()

            viewModel.loadState.observe(viewLifecycleOwner) { state ->
                onStateChanged(state)
            }

            viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
                updateButtons(state)
            }

            viewModel.usernameLiveData.observe(viewLifecycleOwner) { username ->
                loadProfileImage(username)
            }
        }
    }

    private fun observeStatus() {
        viewModel.eventLiveData.observeEvents(viewLifecycleOwner) { status ->
            handleState(status)
        }
    }

    private fun FragmentProfileImageBinding.onStateChanged(
        state: Resource<*>,
    ) {
        // The success value is formatted into the message; every other state shows the failure
        // toast and closes the host activity.
        if (state is Resource.Success<*>) {
            messageText.text = getString(R.string.profile_picture_updated, state.value)
        } else {
            showToastResource(R.string.profile_picture_failed_message)
            requireActivity().finish()
        }
    }

    private fun FragmentProfileImageBinding.loadProfileImage(
        imageUrl: String?,
    ) {
        // The placeholder is tinted until a real image arrives; onResourceReady clears the tint.
        ImageViewCompat.setImageTintList(
            profileImageView,
            ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), R.color.profile_image_placeholder_tint)
            )
        )
        // Memory and disk caches are both skipped, so every load fetches the image again instead
        // of showing an earlier copy.
        Glide.with(profileImageView)
            .load(imageUrl)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .circleCrop()
            .placeholder(R.drawable.ic_profile_placeholder)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    Toast.makeText(
                        requireContext(),
                        R.string.load_picture_failed_downloading,
                        Toast.LENGTH_LONG
                    ).show()
                    // A failed load hides confirm and cancel, brings back the primary button and
                    // removes the elevation.
                    updateLoadingState(false)
                    ViewCompat.setElevation(profileImageView, 0f)
                    // Returning false lets Glide go on with its normal handling of the failure on
                    // the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    ImageViewCompat.setImageTintList(profileImageView, null)
                    updateLoadingState(true)
                    ViewCompat.setElevation(
                        profileImageView,
                        resources.getDimension(R.dimen.profile_image_elevation)
                    )
                    // Returning false lets Glide set the drawable into profileImageView itself.
                    return false
                }
            })
            .into(profileImageView)

        // This runs at once, before the asynchronous load ends, so the listener callbacks override
        // it later; for example, a null URL hides confirm immediately.
        updateLoadingState(imageUrl != null)
    }

    private fun updateButtons(
        state: Resource<*>,
    ) {
        // For a loading state the confirm button is hidden and the progress bar shown; for any
        // other state it is the other way round.
        binding.confirmPhotoButton.isVisible = !state.isLoading()
        binding.loadingProgressBar.isVisible = state.isLoading()
    }

    private fun InsetterApplyTypeDsl.configureStatusBarInsets() {
        padding()
    }

    private fun InsetterApplyTypeDsl.configureNavigationInsets() {
        padding()
    }

    /**
     * Applies the status-bar inset as padding on the view it is called for.
     */
    private fun InsetterDsl.configureTopInsets() {
        type(statusBars = true) {
            configureStatusBarInsets()
        }
    }

    /**
     * Applies the navigation-bar inset as padding on the view it is called for.
     */
    private fun InsetterDsl.configureSystemInsets() {
        type(navigationBars = true) {
            configureNavigationInsets()
        }
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onConfirmClicked(view: View) {
        confirmPhoto()
    }

    private fun onPickClicked(view: View) {
        showPickerDialog()
    }

    private fun onRemoveClicked(view: View) {
        showPickerDialog()
    }

    private fun onImageClicked(view: View) {
        showPickerDialog()
    }

    private fun handleState(state: Resource<*>) {
        // Each event is handled once: success closes the screen with RESULT_OK, failure shows a
        // long toast, and loading is ignored.
        when (state) {
            is Resource.Success<*> -> finishWithResult()
            is Resource.Failure<*> -> showToastResource(R.string.load_picture_failed_downloading, Toast.LENGTH_LONG)
            is Resource.Loading<*> -> Unit
        }
    }
}
