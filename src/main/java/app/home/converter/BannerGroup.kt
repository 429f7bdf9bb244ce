/*
 * Wraps a list of WaViewFlipper entries so they travel as one value.
 */
package app.home.converter

import com.brarotia.club.view.WaViewFlipper

class BannerGroup(val banners: List<WaViewFlipper.FlipperData>)
