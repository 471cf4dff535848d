/*
 * Hosts GalleryFragment in a full-screen activity. Callers use start with gallery images, or
 * startWithUrls with any ImagePathProvider list. Both put the images and the starting position
 * into the intent. onCreate then forwards these to the fragment under the fragment's own argument
 * keys.
 */
package app.gohere.core.ui.common.gallery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.gohere.core.databinding.FragmentContainerBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.toArrayList
import app.gohere.core.network.ImagePathProvider

/**
 * Activity showing Gallery of images. Images can be path to file or url of image
 */
class ImageGalleryActivity : AppCompatActivity(), KoinScopeOwner {

    companion object {
        private const val EXTRA_IMAGES = "EXTRA_IMAGES"
        private const val EXTRA_POSITION = "EXTRA_POSITION"

        fun start(activity: Activity, items: List<GalleryImage>, position: Int) {
            val intent = Intent(activity, ImageGalleryActivity::class.java)
                .putParcelableArrayListExtra(EXTRA_IMAGES, items.toArrayList())
                .putExtra(EXTRA_POSITION, position)
            activity.startActivity(intent)
        }

        fun startWithUrls(activity: Activity, imageUrls: List<ImagePathProvider>, position: Int) {
            // Each provider's path is copied into an ImagePath, so a null path stays null.
            val showable = imageUrls.map { GalleryImage.ImagePath(it.imagePath) }
            start(activity, showable, position)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second gallery.
        if (savedInstanceState == null) {
            // Throws if the activity was started without the images extra; the position falls back
            // to 0.
            val images  = intent.getParcelableArrayListExtra<GalleryImage>(EXTRA_IMAGES)!!
            val position  = intent.getIntExtra(EXTRA_POSITION, 0)
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(binding.fragmentContainer.id, GalleryFragment::class.java, bundleOf(
                    GalleryFragment.EXTRA_IMAGES to images,
                    GalleryFragment.EXTRA_DEFAULT_POSITION to position))
            }
        }
    }

}
