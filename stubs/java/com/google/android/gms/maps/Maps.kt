// Stand-in for the Google Maps SDK for Android (com.google.android.gms:play-services-maps), which
// draws through Google Play services. SupportMapFragment shows a plain vertical layout and hands
// out a GoogleMap that keeps the camera and the markers added: each marker is an image in that
// layout (described by its title; tapping it runs the marker-click handling) and the info window
// is a line of text.
package com.google.android.gms.maps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

class SupportMapFragment : Fragment() {

    private var map: GoogleMap? = null
    private val waiting = mutableListOf<OnMapReadyCallback>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = LinearLayout(inflater.context)
        layout.orientation = LinearLayout.VERTICAL
        map = GoogleMap(layout)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        deliver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        map = null
    }

    /** Calls back on the main thread once the map's view exists. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        waiting += callback
        deliver()
    }

    private fun deliver() {
        val map = map ?: return
        val callbacks = waiting.toList()
        waiting.clear()
        Handler(Looper.getMainLooper()).post { callbacks.forEach { it.onMapReady(map) } }
    }
}

class GoogleMap internal constructor(private val layout: LinearLayout) {

    interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    private val added = mutableListOf<Marker>()
    private val infoWindow = TextView(layout.context)
    private var markerClickListener: OnMarkerClickListener? = null
    internal var infoWindowMarker: Marker? = null

    init {
        infoWindow.visibility = View.GONE
        layout.addView(infoWindow)
    }

    /** The markers added, oldest first. */
    val markers: List<Marker>
        get() = added.toList()

    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f)
        private set

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.position
    }

    fun addMarker(options: MarkerOptions): Marker {
        val marker = Marker(this, requireNotNull(options.position), options.title, options.snippet)
        added += marker
        val image = ImageView(layout.context)
        options.icon?.let { image.setImageBitmap(it.bitmap) }
        image.contentDescription = marker.title
        image.setOnClickListener { click(marker) }
        layout.addView(image)
        return marker
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    /** Unless the listener consumes the click, the camera centres on the marker and its window opens. */
    private fun click(marker: Marker) {
        if (markerClickListener?.onMarkerClick(marker) != true) {
            cameraPosition = CameraPosition(marker.position, cameraPosition.zoom)
            marker.showInfoWindow()
        }
    }

    internal fun showInfoWindow(marker: Marker) {
        infoWindow.text = listOfNotNull(marker.title, marker.snippet?.takeIf { it.isNotEmpty() })
            .joinToString("\n")
        infoWindow.visibility = View.VISIBLE
        infoWindowMarker = marker
    }
}

class CameraUpdate internal constructor(internal val position: CameraPosition)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(CameraPosition(latLng, zoom))
}
