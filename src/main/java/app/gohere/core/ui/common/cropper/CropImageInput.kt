package app.gohere.core.ui.common.cropper

import android.net.Uri

/**
 * The image to crop and the outline it is cropped to.
 */
data class CropImageInput(val uri: Uri, val shape: CropShape)
