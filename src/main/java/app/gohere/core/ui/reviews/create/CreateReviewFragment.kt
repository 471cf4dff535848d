/*
 * Lets the user write a review of a place (star rating, text and photos) and submits it through
 * CreateReviewViewModel, which is built from the ReviewSource passed in the fragment arguments.
 * Photos come from the camera or the photo picker, and each one goes through a crop screen first;
 * only the cropped URI reaches the view model. The fragment copies view-model LiveData into the
 * views and sends user input back. A successful submit returns the new review to the calling
 * activity and closes it. The camera's target URI is kept across recreation in the saved-instance
 * bundle.
 */
package app.gohere.core.ui.reviews.create

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gohere.core.AppDimens
import app.gohere.core.AppStrings
import app.gohere.core.Layouts
import app.gohere.core.databinding.FragmentCreateReviewBinding
import app.gohere.core.databinding.LeftRightBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.addTextChangeListener
import app.gohere.core.extensions.getFileUri
import app.gohere.core.extensions.loadUserAvatar
import app.gohere.core.extensions.setTextIfChanged
import app.gohere.core.extensions.showToastMessage
import app.gohere.core.extensions.showToastResource
import app.gohere.core.helpers.StorageFiles.getAppFile
import app.gohere.core.model.Resource
import app.gohere.core.model.isFailure
import app.gohere.core.model.isLoading
import app.gohere.core.ui.common.cropper.CropImageContract
import app.gohere.core.ui.common.cropper.CropImageInput
import app.gohere.core.ui.common.cropper.CropShape
import app.gohere.core.ui.common.widgets.ImageSourceDialog
import app.gohere.core.ui.reviews.create.data.ImageEvent
import app.gohere.core.ui.reviews.create.data.ReviewSource
import app.gohere.core.ui.utils.viewBinding
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import dev.chrisbanes.insetter.applyInsetter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CreateReviewFragment : Fragment(Layouts.CREATE_REVIEW), KoinScopeOwner {
    companion object {
        /**
         * Builds the argument bundle for this fragment. The key must match the one read in
         * createParametersFrom, or the view model gets a null source.
         */
        fun newInstance(writeReview: ReviewSource): Bundle {
            return bundleOf("write_review_key" to writeReview)
        }
    }

    /**
     * The URI handed to the camera as its output target. It is kept in a field, and saved in
     * onSaveInstanceState, because the TakePicture result only reports success and not where the
     * photo was written.
     */
    private var pendingImageUri: Uri? = null
    /**
     * Binds lazily to the layout already inflated by the constructor, so it can only be read once
     * the view exists, from onViewCreated on.
     */
    private val binding by viewBinding { FragmentCreateReviewBinding.bind(requireView()) }
    private val viewModel by viewModel<CreateReviewViewModel> {
        createParametersFrom()
    }
    /**
     * A successful capture sends the photo at pendingImageUri to cropping. A cancelled capture or
     * a null URI does nothing.
     */
    private val takePictureLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            val uri = pendingImageUri
            if (success && uri != null) {
                launchCrop(uri)
            }
        }
    private val pickImageLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                launchCrop(uri)
            }
        }
    /**
     * Only a non-null cropped result reaches the view model, as a string. A cancelled crop leaves
     * the image list unchanged.
     */
    private val cropImageLauncher: ActivityResultLauncher<CropImageInput> =
        registerForActivityResult(CropImageContract()) { uri ->
            if (uri != null) {
                viewModel.addImageUri(uri.toString())
            }
        }
    /**
     * Tapping the add item opens the source chooser, and tapping an image opens the delete
     * confirmation.
     */
    private val imageAdapter: CreateReviewImageAdapter by lazy {
        createImageAdapter()
    }
    /**
     * Pixel size of the gap placed to the left of each image in the strip.
     */
    private val spacing by lazy { computeSpacing() }

    private fun createParametersFrom() = parametersOf(
        requireArguments().getParcelable<ReviewSource>("write_review_key")
    )

    private fun createImageAdapter() = CreateReviewImageAdapter(
        addClickListener = { addImageClicked() },
        imageClickListener = { deleteImageClicked(it) },
        maxImageCount = 5
    )

    private fun computeSpacing() = resources.getDimensionPixelSize(AppDimens.imageSpacing)

    /**
     * The chooser opens only while the adapter reports fewer than six items. At six or more, taps
     * are ignored.
     */
    private fun addImageClicked() {
        if (imageAdapter.itemCount < 6) {
            val dialog = ImageSourceDialog(
                requireContext(),
                openCamera = { openCamera() },
                openGallery = { openGallery() },
            )
            dialog.show()
        }
    }

    /**
     * Cropping uses a rectangular frame, and the result comes back through cropImageLauncher.
     */
    private fun launchCrop(sourceUri: Uri) {
        val input = CropImageInput(
            uri = sourceUri,
            shape = CropShape.Rectangle,
        )
        cropImageLauncher.launch(input)
    }

    /**
     * The right button dismisses the sheet and then passes the image to updateImage. The left
     * button only dismisses.
     */
    private fun deleteImageClicked(image: ImageEvent) {
        BottomSheetDialog(requireContext())
            .apply {
                val buttonsBinding = LeftRightBinding.inflate(layoutInflater)
                    .also {
                        it.rightButton.setOnClickListener {
                            dismiss()
                            viewModel.updateImage(image)
                        }

                        it.leftButton.setOnClickListener {
                            dismiss()
                        }
                    }
                setContentView(buttonsBinding.root)
                show()
            }
    }

    /**
     * Stores the camera target so that a recreation during capture still knows which file to crop.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("PENDING_IMAGE_FILE", pendingImageUri)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the camera URI saved in onSaveInstanceState. On first creation it stays null.
        if (savedInstanceState != null) {
            pendingImageUri = BundleCompat.getParcelable(
                savedInstanceState,
                "PENDING_IMAGE_FILE",
                Uri::class.java
            )
        }
        setupViews()
        observeViewModel()
        setupRecyclerView()
    }

    private fun openCamera() {
        val context = requireContext()
        // The file name carries the current time in milliseconds, so each capture writes to a new
        // file. If no file can be obtained, a toast is shown and the camera is not opened.
        val file = getAppFile(context, "review-${System.currentTimeMillis()}.jpg")
            ?: run {
                showToastResource(AppStrings.cameraFileError)
                return
            }
        // The URI is stored before launch so the result callback can find the written photo.
        pendingImageUri = file.getFileUri(requireContext())
        takePictureLauncher.launch(pendingImageUri!!)
    }

    private fun openGallery() {
        pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * Shows the images in a horizontal strip. A fixed size lets RecyclerView skip measuring itself
     * again when the list changes.
     */
    private fun setupRecyclerView() {
        val recycler = binding.recyclerView
        recycler.layoutManager = LinearLayoutManager(
            /* context = */ requireContext(),
            /* orientation = */ RecyclerView.HORIZONTAL,
            /* reverseLayout = */ false
        )
        recycler.setHasFixedSize(true)
        recycler.adapter = imageAdapter
        recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every item, including the first, gets the same left gap; right, top and bottom
                // stay zero.
                outRect.left = spacing
            }
        })
    }

    /**
     * Each observer is bound to the view lifecycle, so updates stop once the view is destroyed.
     */
    private fun observeViewModel() {
        viewModel.placeName.observe(viewLifecycleOwner) {
            binding.labelView.setText(getString(AppStrings.titleFormat, it))
        }
        viewModel.state.observe(viewLifecycleOwner) {
            // The state value is shown as the star rating.
            binding.ratingView.ratingValue = it
        }
        viewModel.text.observe(viewLifecycleOwner) {
            // Text from the view model is written back through setTextIfChanged, with null turned
            // into an empty string.
            binding.reviewContentEditText.setTextIfChanged(it.orEmpty())
        }
        // Success loads the avatar into the header image. Any other Resource state shows an error
        // toast and closes the activity.
        viewModel.suggestions.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    Glide.with(binding.imageView)
                        .loadUserAvatar(it.value)
                        .into(binding.imageView)
                }

                else -> {
                    showToastResource(AppStrings.genericError)
                    requireActivity().finish()
                }
            }
        }
        viewModel.images.observe(viewLifecycleOwner) {
            imageAdapter.submitList(it)
        }
        viewModel.events.observe(viewLifecycleOwner) {
            // The submit button and the spinner swap while loading. isInvisible keeps their layout
            // space, so the screen does not shift.
            binding.addReview.isInvisible = it.isLoading
            binding.loadingIndicator.isInvisible = !it.isLoading
            when {
                it is Resource.Success -> {
                    showToastResource(it.value.message)
                    val activity = requireActivity()
                    // Returns the created review to the caller under "newly_created_review" with
                    // RESULT_OK before the activity closes.
                    activity.setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra(
                            "newly_created_review",
                            it.value.review
                        )
                    )
                    activity.finish()
                }

                // On failure the screen stays open, so the user can submit again.
                it.isFailure -> {
                    showToastResource(AppStrings.genericError)
                }
            }
        }
        viewModel.isEditFlow.observe(viewLifecycleOwner) {
            // The rating row is shown only when isEditFlow is true.
            binding.ratingGroup.isVisible = it
        }
        viewModel.canSubmit.observe(viewLifecycleOwner) {
            binding.addReview.isEnabled = it
        }
        viewModel.titleRes.observe(viewLifecycleOwner) {
            binding.toolbar.setTitle(it)
        }
    }

    /**
     * Applies window insets and forwards input: star taps, every text change and the submit tap go
     * straight to the view model.
     */
    private fun setupViews() = with(binding) {
        // The app bar and the root take different inset types, one as padding and the other as
        // margin.
        appBarLayout.applyInsetter {
            type(false, false, true) {
                padding()
            }
        }
        root.applyInsetter {
            type(true, true) {
                margin()
            }
        }
        toolbar.setNavigationOnClickListener {
            // Back navigation from the toolbar goes through the dispatcher, so any registered back
            // callbacks run just as they do for system back.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        ratingView.onStarClickListener = {
            viewModel.setRating(it)
        }
        reviewContentEditText.addTextChangeListener {
            viewModel.setText(it.toString())
        }
        addReview.setOnClickListener {
            viewModel.submit()
        }
    }
}
