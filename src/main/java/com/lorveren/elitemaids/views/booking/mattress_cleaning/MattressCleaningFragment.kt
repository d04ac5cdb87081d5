/*
 * Shows the mattress cleaning booking step and takes over the host activity's shared next button.
 * A tap on that button collapses the activity's expanded layout if it is visible, and otherwise
 * navigates to the time selection step. Setup runs in onActivityCreated because it needs both this
 * fragment's view and the host activity, which is cast to BookingProcessActivity.
 */
package com.lorveren.elitemaids.views.booking.mattress_cleaning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lorveren.elitemaids.R
import com.lorveren.elitemaids.views.booking.BookingProcessActivity

class MattressCleaningFragment : Fragment() {

    private lateinit var viewModel: MattressCleaningViewModel
    private lateinit var parent :BookingProcessActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.mattress_cleaning_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(MattressCleaningViewModel::class.java)
        // The cast throws if the fragment is hosted by any other activity.
        parent = activity as BookingProcessActivity
        click()
    }

    private fun click() {
        // The button belongs to the activity, so this listener replaces whichever one an earlier
        // step set on it.
        parent.findViewById<Button>(R.id.nextButtonBooking)?.setOnClickListener {
            val expandedVisibility = parent.findViewById<ConstraintLayout>(R.id.expandedLay).visibility
            // An expanded summary is collapsed first instead of moving on
            if(expandedVisibility == View.VISIBLE) {
                parent.findViewById<ImageView>(R.id.collapseButton).callOnClick()
            }else{
                findNavController().navigate(R.id.action_mattressCleaningFragment_to_selectTimeFragment)
            }
        }

        view!!.findViewById<TextView>(R.id.singleSelectButton).setOnClickListener {

        }
    }

}
