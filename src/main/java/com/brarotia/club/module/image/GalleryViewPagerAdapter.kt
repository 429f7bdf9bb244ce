/*
 * Binds gallery images to the pages of a pager, one big-image view per page. Each bind installs a
 * loader callback that drives one shared button outside the pager. While a download runs, the
 * button shows a percentage and a close icon. Once an original-size image is cached or loaded, it
 * shows a finished label and fades out through a shared animator. The loader's callbacks move UI
 * work onto the main dispatcher through the given lifecycle scope.
 */
package com.brarotia.club.module.image

import android.animation.AnimatorSet
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.SpanUtils
import com.github.piasy.biv.loader.ImageLoader
import com.brarotia.club.R
import com.brarotia.club.utils.AnimationUtils
import com.brarotia.club.view.BigImageViewEx
import logging.Logger
import gallery.GalleryBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class GalleryViewPagerAdapter(
    val items: List<GalleryBean>,
    val originButton: TextView,
    val scope: LifecycleCoroutineScope,
    val saveAction: () -> Unit
) : RecyclerView.Adapter<GalleryViewPagerAdapter.ImageViewHolder>() {

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: BigImageViewEx = itemView.findViewById(R.id.item_gallery_image)
    }

    /**
     * Shared by all pages. Before each new fade, the previous animator's listeners are removed and
     * it is ended and cancelled, so only one fade acts on the button at a time.
     */
    var animatorSet: AnimatorSet? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_gallery, parent, false)
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = items[position]
        if (item.url.isNotEmpty()) {
            // An empty url leaves the tag unchanged, so a recycled holder keeps the earlier item's
            // url as its tag.
            holder.imageView.tag = item.url
        }

        // Original-size items pass both url and originUrl. Other items load only url.
        if (item.isOriginSize) {
            holder.imageView.showImage(
                Uri.parse(item.url),
                Uri.parse(item.originUrl)
            )
        } else {
            holder.imageView.showImage(Uri.parse(item.url))
        }

        holder.imageView.setImageSaveCallback(GallerySaveCallback())
        // Each bind replaces the holder's callback. The closure captures this position's item and
        // holder.
        holder.imageView.setImageLoaderCallback(object : ImageLoader.Callback {
            override fun onCacheHit(imageType: Int, image: File?) {
                Logger.log("GalleryViewPagerAdapter onCacheHit")
                scope.launch(Dispatchers.Main) {
                    // On a cache hit the original is already local, so the button jumps straight
                    // to its finished state with no progress.
                    if (item.isOriginSize) {
                        originButton.setText(R.string.view_finished)
                        animatorSet?.removeAllListeners()
                        animatorSet?.end()
                        animatorSet?.cancel()
                        animatorSet = AnimationUtils.fadeView(originButton, true)
                    } else {
                        originButton.setText(R.string.view_origin)
                    }
                }
            }

            override fun onCacheMiss(imageType: Int, image: File?) {
                Logger.log("GalleryViewPagerAdapter onCacheMiss")
            }

            override fun onSuccess(image: File?) {
                Logger.log("GalleryViewPagerAdapter onSuccess")
                // ssiv may be null, so orientation is set only when that view exists.
                if (holder.imageView.ssiv != null) {
                    holder.imageView.ssiv.orientation = -1
                }
                scope.launch(Dispatchers.Main) {
                    if (item.isOriginSize) {
                        // saveAction runs only when the view has flagged a pending save. The flag
                        // is cleared below for every item type.
                        if (holder.imageView.needSaveImage()) {
                            saveAction.invoke()
                        }

                        originButton.setText(R.string.view_finished)

                        animatorSet?.removeAllListeners()
                        animatorSet?.end()
                        animatorSet?.cancel()
                        animatorSet = AnimationUtils.fadeView(originButton, true)
                    } else {
                        originButton.setText(R.string.view_origin)
                    }

                    holder.imageView.resetNeedSaveFlag()
                }
            }

            override fun onFail(error: Exception?) {
                Logger.log("GalleryViewPagerAdapter onFail")
                if (holder.imageView.ssiv != null) {
                    holder.imageView.ssiv.orientation = -1
                }
                scope.launch(Dispatchers.Main) {
                    // A pending save is retried by reloading url and originUrl through
                    // showImageAndSave. The flag is not reset on this path.
                    if (holder.imageView.needSaveImage()) {
                        holder.imageView.showImageAndSave(Uri.parse(item.url), Uri.parse(item.originUrl))
                    }
                }
            }

            override fun onFinish() {
                Logger.log("GalleryViewPagerAdapter onFinish")
            }

            override fun onProgress(progress: Int) {
                scope.launch(Dispatchers.Main) {
                    // Progress text is drawn only when the button is not showing the view-origin
                    // label. At progress 42 it reads "42%", then an 8 dp space, then the close
                    // icon.
                    if (originButton.text != StringUtils.getString(R.string.view_origin)) {
                        val builder =
                            SpanUtils.with(originButton)
                                .append(String.format("%d%%", progress))
                                .appendSpace(
                                    DensityUtils.dpToPx(8)
                                )
                                .appendImage(R.mipmap.ic_view_origin_close, SpanUtils.ALIGN_CENTER)
                                .create()
                        originButton.text = builder
                    }
                }
            }

            override fun onStart() {
                Logger.log("GalleryViewPagerAdapter onStart")
            }
        })

    }
}
