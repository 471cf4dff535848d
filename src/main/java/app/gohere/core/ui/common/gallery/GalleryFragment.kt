/*
 * Shows the gallery images in a full-screen ViewPager with a page counter title and a back button
 * that finishes the host activity. Images and the starting page come from the fragment arguments.
 * onViewCreated closes the activity when the list is empty. Otherwise it applies status-bar
 * padding, wires the button and pager, and jumps to the starting page only on a first creation.
 */
package app.gohere.core.ui.common.gallery

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.gohere.core.AppStrings
import app.gohere.core.Layouts
import app.gohere.core.databinding.FragmentImageGalleryBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.ui.utils.viewBinding
import dev.chrisbanes.insetter.applyInsetter

/**
 * Shows images in Fullscreen [ViewPager]
 */
class GalleryFragment : Fragment(Layouts.PAGER_SCREEN), KoinScopeOwner {

    private val binding: FragmentImageGalleryBinding by viewBinding { FragmentImageGalleryBinding.bind(requireView()) }

    companion object {
        const val EXTRA_DEFAULT_POSITION = "EXTRA_DEFAULT_POSITION"
        const val EXTRA_IMAGES = "EXTRA_IMAGES"
    }

    private fun setupInsets() = binding.root.applyInsetter {
        type(statusBars = true) { padding() }
    }

    private fun setupCloseButton() = binding.backButton.setOnClickListener { requireActivity().finish() }

    /**
     * Throws if the images argument is missing; the list is read again from the arguments each
     * time it is needed.
     */
    private fun getImages() = requireNotNull(requireArguments().getParcelableArrayList<GalleryImage>(EXTRA_IMAGES))
    private fun getDefaultPosition() = requireArguments().getInt(EXTRA_DEFAULT_POSITION, 0)

    private fun setupPager() {
        binding.viewPager.adapter = GalleryPagerAdapter(getImages())
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // position is zero-based, so selecting index 2 shows counter 3 out of the list
                // size.
                binding.titleText.text = getPageCounterText(position + 1)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (getImages().isEmpty()) {
            Toast.makeText(requireContext(), AppStrings.NO_IMAGES, Toast.LENGTH_SHORT).show()
            requireActivity().finish()
            return
        }
        setupInsets()
        setupCloseButton()
        setupPager()
        initPageCounter()
        // Runs after setupPager so that, for a non-zero position, the listener updates the
        // counter; position 0 keeps the 1 from initPageCounter, and after recreation the pager
        // keeps its restored page.
        if (savedInstanceState == null) binding.viewPager.currentItem = getDefaultPosition()
    }

    private fun initPageCounter() {
        binding.titleText.text = getPageCounterText(1)
    }

    private fun getPageCounterText(position: Int) = getString(AppStrings.PAGE_COUNTER, position, getImages().size)

}
