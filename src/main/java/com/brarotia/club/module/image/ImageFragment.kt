/*
 * Builds a GalleryBean for each image url from the navigation args and shows them in a ViewPager2.
 * The fragment keeps a "n/total" title in step with the page. It flips one page to its original
 * size on request. It saves the page shown by finding that page's holder inside the pager.
 */
package com.brarotia.club.module.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.GalleryBinding
import com.brarotia.club.R
import com.brarotia.club.view.BigImageViewEx
import gallery.GalleryBean

/**
 * The images of a moment or story full screen (nav_image, opened by ImageActivity): swipe through them, view the
 * original of one, and save the one shown to the album.
 */
class ImageFragment : Fragment() {

    private val args by navArgs<ImageFragmentArgs>()
    private lateinit var binding: GalleryBinding
    /**
     * Set in onViewCreated and read later by the click listeners and the page callback.
     */
    private lateinit var items: List<GalleryBean>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gallery, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val urls = args.imageUrls.orEmpty()
        val origins = args.imageOriginUrls.orEmpty()
        // An image without a matching origin url uses its own url. With 3 urls and 1 origin, items
        // 2 and 3 get their plain url as origin. Every item starts with isOriginSize false.
        items = urls.mapIndexed { i, url -> GalleryBean(url, origins.getOrNull(i) ?: url, false) }
        // The adapter's callback saves whatever page is shown, not the page that raised it.
        binding.viewPager.adapter = GalleryViewPagerAdapter(items, binding.counterText, viewLifecycleOwner.lifecycleScope) {
            shownImage()?.saveImageIntoGallery()
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.titleText.text = "${position + 1}/${items.size}"
            }
        })
        // ViewPager2 clamps the index to the adapter's range, and false skips the scroll
        // animation.
        binding.viewPager.setCurrentItem(args.imageIndex, false)
        // The title is set here because onPageSelected need not fire when imageIndex is already
        // the current page. With imageIndex 0 and 3 images, the title still shows "1/3".
        binding.titleText.text = "${binding.viewPager.currentItem + 1}/${items.size}"
        binding.counterText.setText(R.string.view_origin)
        binding.counterText.setOnClickListener {
            val position = binding.viewPager.currentItem
            // Each item switches to its original only once; a second tap on the same page does
            // nothing. The page is then rebound so the adapter can load the original.
            items.getOrNull(position)?.takeIf { !it.isOriginSize }?.let {
                it.isOriginSize = true
                binding.viewPager.adapter?.notifyItemChanged(position)
            }
        }
        binding.imageView.setOnClickListener { shownImage()?.saveImageIntoGallery() }
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
    }

    /** The image of the page shown, once its view is laid out. */
    private fun shownImage(): BigImageViewEx? {
        // This relies on the pager's first child being its internal RecyclerView; if it is not,
        // nothing is saved.
        val pages = binding.viewPager.getChildAt(0) as? RecyclerView ?: return null
        // The holder is null while the current page is not laid out, and then the call returns
        // null.
        val holder = pages.findViewHolderForAdapterPosition(binding.viewPager.currentItem)
        return (holder as? GalleryViewPagerAdapter.ImageViewHolder)?.imageView
    }
}
