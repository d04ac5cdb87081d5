/*
 * Inflates the house cleaning layout and, once the view exists, connects to its own
 * HouseCleaningViewModel, the hosting BookingProcessActivity and the activity-scoped
 * BookingProcessViewModel. All four lateinit fields are set in onViewCreated, so reading them
 * earlier throws UninitializedPropertyAccessException.
 */
package com.lorveren.elitemaids.views.booking.house_cleaning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lorveren.elitemaids.R
import com.lorveren.elitemaids.views.booking.BookingProcessActivity
import com.lorveren.elitemaids.views.booking.BookingProcessViewModel
import com.lorveren.model.local_modal.HouseCleaningService

class HouseCleaningFragment : Fragment() {

    private lateinit var viewModel: HouseCleaningViewModel
    private lateinit var parentViewModel: BookingProcessViewModel
    private lateinit var parent: BookingProcessActivity
    private lateinit var serviceSuperClass: HouseCleaningService

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.house_cleaning_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(HouseCleaningViewModel::class.java)
        // Throws ClassCastException if the fragment is hosted by any other activity.
        parent=(activity as BookingProcessActivity)
        // The activity's service must be a HouseCleaningService, otherwise this cast throws.
        serviceSuperClass=parent.serviceSuperClass as HouseCleaningService
        parentViewModel=ViewModelProvider(requireActivity()).get(BookingProcessViewModel::class.java)

    }

}
