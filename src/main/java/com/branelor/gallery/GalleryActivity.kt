/*
 * Shows a pager of images passed through navigation arguments and opens it on the tapped position,
 * while the navigation button leaves the screen.
 */
package com.branelor.gallery

import androidx.navigation.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.gallery.GalleryActivityArgs
import app.gallery.HomeItemAdapter
import app.gallery.databinding.GalleryBinding

import com.branelor.core.ui.BaseActivity
import com.bumptech.glide.Glide

class GalleryActivity : BaseActivity<GalleryBinding>() {
    /**
     * Despite its name, this holds the navigation arguments rather than a view model.
     */
    private val viewModel: GalleryActivityArgs by navArgs()

    override fun setupObservers() {
        binding.pager.setAdapter(
            HomeItemAdapter(viewModel.images ?: arrayOf(), Glide.with(this))
        )
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
        // Open the gallery on the image that was tapped
        binding.pager.setCurrentItem(viewModel.position, false)
        binding.navigationButton.setOnClickListener {
            onBackPressed()
        }
    }

    override fun getLayoutId() = R.layout.gallery

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
