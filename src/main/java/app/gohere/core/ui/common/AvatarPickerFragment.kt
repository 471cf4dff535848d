/*
 * Lets a subclass fragment get a circle-cropped avatar image from either the camera or the
 * gallery. showPickerDialog offers both sources: the camera writes into a cache-file URI, while
 * the gallery returns the URI of the picked image. Either URI is then sent to the crop contract
 * with a circular shape, and a non-null cropped URI is passed to onAvatarReady. All three
 * launchers are registered as properties, so they exist before the fragment starts, which the
 * Activity Result API requires.
 */
package app.gohere.core.ui.common

import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.getFileUri
import app.gohere.core.ui.common.cropper.CropImageContract
import app.gohere.core.ui.common.cropper.CropImageInput
import app.gohere.core.ui.common.cropper.CropShape
import app.gohere.core.ui.common.widgets.ImageSourceDialog
import java.io.File

abstract class AvatarPickerFragment(
    @LayoutRes contentLayoutId: Int
) : Fragment(contentLayoutId), KoinScopeOwner {

    /**
     * Created lazily on the first camera launch, so requireContext needs the fragment attached by
     * then; the fixed file name means each capture overwrites the same cache file.
     */
    private val avatarUri: Uri by lazy {
        val file = File(requireContext().cacheDir, "avatar.jpg")
        file.createNewFile()
        file.deleteOnExit()
        file.getFileUri(requireContext())
    }

    /**
     * TakePicture reports only success, and the photo is in avatarUri, so cropping reads from that
     * same URI.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            startCrop(avatarUri)
        }
    }

    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri == null) return@registerForActivityResult
        startCrop(uri)
    }

    private val cropLauncher = registerForActivityResult(CropImageContract()) { uri ->
        if (uri == null) return@registerForActivityResult
        onAvatarReady(uri)
    }

    private fun startCrop(uri: Uri) {
        cropLauncher.launch(
            CropImageInput(
                uri = uri,
                shape = CropShape.Circle
            )
        )
    }

    private fun launchCamera() {
        cameraLauncher.launch(avatarUri)
    }

    private fun launchGallery() {
        galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    protected fun showPickerDialog() {
        ImageSourceDialog(requireContext(), ::launchCamera, ::launchGallery).show()
    }

    /**
     * Called with the cropped image at the end of either the camera or the gallery path.
     */
    abstract fun onAvatarReady(uri: Uri)

    companion object {
        const val MAX_IMAGE_SIZE = 8
    }
}
