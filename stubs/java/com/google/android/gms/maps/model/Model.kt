// Stand-in for the model classes of the Google Maps SDK for Android
// (com.google.android.gms:play-services-maps); see ../Maps.kt.
package com.google.android.gms.maps.model

import android.graphics.Bitmap
import com.google.android.gms.maps.GoogleMap

/**
 * Stores coordinates unchanged, whereas the Maps SDK clamps latitude and wraps longitude.
 */
data class LatLng(val latitude: Double, val longitude: Double)

/**
 * Lacks the tilt and bearing that the Maps SDK's CameraPosition carries.
 */
data class CameraPosition(val target: LatLng, val zoom: Float)

class BitmapDescriptor internal constructor(internal val bitmap: Bitmap)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(image: Bitmap) = BitmapDescriptor(image)
}

class MarkerOptions {
    var position: LatLng? = null
        private set
    var title: String? = null
        private set
    var snippet: String? = null
        private set
    var icon: BitmapDescriptor? = null
        private set

    fun position(latLng: LatLng) = apply { position = latLng }

    fun title(title: String?) = apply { this.title = title }

    fun snippet(snippet: String?) = apply { this.snippet = snippet }

    fun icon(icon: BitmapDescriptor?) = apply { this.icon = icon }
}

class Marker internal constructor(
    private val map: GoogleMap,
    val position: LatLng,
    val title: String?,
    var snippet: String?
) {
    val isInfoWindowShown: Boolean
        get() = map.infoWindowMarker === this

    fun showInfoWindow() {
        map.showInfoWindow(this)
    }
}
