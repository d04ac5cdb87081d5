/*
 * Shows a map of service areas, drawing each area from the view model's location list as a marker.
 * onViewCreated gets the view model before it requests the map, so the ready callback can observe
 * responseLocation against the view lifecycle. The callback centres the camera, adds markers when
 * the response reports success and sets a marker click handler. The back button hands off to the
 * activity's back handling.
 */
package com.lorveren.elitemaids.views.home.service_locations

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.lorveren.elitemaids.R
import com.lorveren.model.api.response.locations.ResponseLocations
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class ServiceLocationsFragment : Fragment() {

    /**
     * This is assigned in onViewCreated before getMapAsync is called. The map callback reads it,
     * so that order must be kept.
     */
    lateinit var viewModel: ServiceLocationViewModel

    private val callback = OnMapReadyCallback { googleMap ->

        /**
         * Manipulates the map once available: moves the camera, adds a marker
         * for each service location and sets the marker click listener.
         */



        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                25.005832,
                55.464709), 8.4f)
        )

        // Subscribing here links marker drawing to the map being ready. LiveData delivers its
        // latest value on subscription, so a response that arrived before the map is still drawn.
        viewModel.responseLocation.observe(viewLifecycleOwner, object:
            Observer<ResponseLocations> {
            override fun onChanged(data: ResponseLocations) {
                // Any other status adds no markers.
                if (data.status == "success") {
                    data.data!!.forEach {
                        if (it?.aLatitude != "" && it?.aLongitude != "") {
                            val latitude  = it?.aLatitude!!.toDouble()
                            val longitude  = it?.aLongitude!!.toDouble()
                            val locationLatLng = LatLng(latitude, longitude)
                            // The title carries areaName and the snippet carries areaId.
                            googleMap.addMarker(
                                MarkerOptions()
                                .position(locationLatLng)
                                .title(it?.areaName)
                                .icon(
                                    BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources,
                                        R.drawable.locatn)))
                                .snippet(it?.areaId)
                                )
                        }
                    }


                }
            }
        })

        googleMap.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                // Clearing the snippet makes the info window show only the title. Returning true
                // consumes the click, so the map's default camera move and info-window handling do
                // not run.
                marker.snippet= ""
                marker.showInfoWindow()
                return true
            }
        })


    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_service_locations, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast is nullable. If the map child fragment is absent, getMapAsync is skipped and
        // the callback never runs.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?

        viewModel = ViewModelProvider(this).get(ServiceLocationViewModel::class.java)


        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener {
            activity?.onBackPressed()
        }
        mapFragment?.getMapAsync(callback)
    }
}
