/*
 * Lets the user pick a date, a time slot and a repeat frequency for a house-cleaning booking,
 * inside the BookingProcessActivity flow. Each choice is written both to the fragment's view model
 * and to the activity's shared HouseCleaningService object. A date change asks the view model for
 * times, and the observed response refills the grid adapter, whose taps come back through
 * clickTime. The activity's next button collapses an expanded panel, warns when no time is picked,
 * or opens login (request 10) or address selection (request 20). A result code of 1 from either
 * continues the chain until navigation to the review screen.
 */
package com.lorveren.elitemaids.views.booking.select_time

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.dorverel.common.FromPages
import com.lorveren.elitemaids.App
import com.lorveren.elitemaids.R
import com.lorveren.elitemaids.views.address.AddressActivity
import com.lorveren.elitemaids.views.authentication.AuthActivity
import com.lorveren.elitemaids.views.booking.BookingProcessActivity
import com.lorveren.model.api.input.time_list.InputTimesList
import com.lorveren.model.local_modal.HouseCleaningService
import kotlinx.android.synthetic.main.select_time_fragment.view.*
import java.text.SimpleDateFormat

/**
 * Implements TimesAdapter.TimesClick so the adapter can report the tapped slot back through
 * clickTime.
 */
class SelectTimeFragment : Fragment(), TimesAdapter.TimesClick {
    private lateinit var parent: BookingProcessActivity
    private lateinit var viewModel: SelectTimeViewModel
    private lateinit var timesAdapter: TimesAdapter
    private lateinit var serviceSuperClass: HouseCleaningService

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.select_time_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, so frequencyType, frequencyDuration, date and
        // time outlive a recreated view, and the when block below replays the stored frequency.
        viewModel = ViewModelProvider(this).get(SelectTimeViewModel::class.java)
        parent = activity as BookingProcessActivity
        // Both casts throw ClassCastException if the host activity or its service object is of
        // another type.
        serviceSuperClass = parent.serviceSuperClass as HouseCleaningService
        requireView().timeRecycler.layoutManager = GridLayoutManager(requireContext(), 4)
        timesAdapter = TimesAdapter(this, requireContext())
        requireView().timeRecycler.adapter = timesAdapter

        // click() must run before the when block below, because callOnClick only fires listeners
        // that are already attached; otherwise a restored frequency would not be highlighted.
        click()
        observe()

        when (viewModel.frequencyType) {
            "once" -> requireView().once.callOnClick()
            "weekly" -> requireView().weekly.callOnClick()
            "bi-weekly" -> requireView().biWeekly.callOnClick()
        }

        // CalendarView.date holds the selected day in milliseconds, formatted here as dd-MM-yyyy,
        // the same shape the date-change listener builds by hand.
        requireView().calender.date.apply {
            val sdf = SimpleDateFormat("dd-MM-yyyy")
            viewModel.date = sdf.format(this).toString()
            serviceSuperClass.date = viewModel.date
        }

        // Initial fetch for the calendar's starting day, sized by the service's number of hours.
        viewModel.getTimes(InputTimesList(serviceSuperClass.noOfHours, viewModel.date))

    }

    private fun observe() {
        viewModel.timesResponse.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                "success" -> {
                    // The previous slot may not exist in the new list, so it is cleared; the next
                    // button then refuses to continue until a new slot is tapped.
                    viewModel.time = ""
                    timesAdapter.refreshData(it.data?.timing)
                    viewModel.clearTimeResponse()
                }
                "idle" -> {

                }
                else -> {
                    // Any status other than "success" or "idle" is shown as a toast with the
                    // response message.
                    Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun click() {
        // The listener sits on the activity's button and replaces any earlier one; if the button
        // is not found, nothing is wired.
        parent.findViewById<Button>(R.id.nextButtonBooking)?.setOnClickListener {
            // While the expanded panel is visible, a press only collapses it, and a second press
            // is needed to go on.
            if (parent.findViewById<ConstraintLayout>(R.id.expandedLay).visibility == View.VISIBLE) {
                parent.findViewById<ImageView>(R.id.collapseButton).callOnClick()
            } else {
                when {
                    viewModel.time == "" ||
                            viewModel.date == "" -> {
                        Toast.makeText(
                            requireContext(),
                            "Select time to continue",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Without stored user details, login comes first, and onActivityResult resumes
                    // with request 10.
                    App().sharedPrefs.user_details == null -> {
                        AuthActivity.FROM = FromPages.Booking
                        AuthActivity.HEADER = serviceSuperClass.name
                        startActivityForResult(
                            Intent(requireContext(), AuthActivity::class.java),
                            10
                        )
                    }
                    else -> {
                        // AddressActivity reads these static fields, so they must be set before it
                        // is started.
                        AddressActivity.PRICED = serviceSuperClass.priceAfterVat().toString()
                        AddressActivity.FROM = FromPages.Booking
                        AddressActivity.HEADER = serviceSuperClass.name
                        startActivityForResult(
                            Intent(requireContext(), AddressActivity::class.java),
                            20
                        )
                    }
                }
            }
        }
        // CalendarView months are zero-based, hence month + 1; for example, dayOfMonth 7 and month
        // 8 give "07-09-" followed by the year.
        requireView().calender.setOnDateChangeListener { calendarView, year, month, dayOfMonth ->
            viewModel.date = "${if (dayOfMonth < 10) "0$dayOfMonth" else dayOfMonth}-${
                if (month + 1 < 10) "0${
                    month + 1
                }" else month + 1
            }-$year"
            serviceSuperClass.date = viewModel.date
            viewModel.getTimes(InputTimesList(serviceSuperClass.noOfHours, viewModel.date))
        }

        // The three frequency buttons share one pattern: highlight the chosen one, reset the other
        // two, and store a lowercase key in the view model and a display label on the service.
        requireView().once.setOnClickListener {
            viewModel.frequencyType = "once"
            // A one-off booking has no repeat count, so the duration counter is hidden.
            requireView().durationLay.visibility = View.GONE
            requireView().once.background = resources.getDrawable(R.color.selected_blue)
            requireView().onceText.setTextColor(resources.getColor(R.color.white))
            requireView().weekly.background = resources.getDrawable(R.color.white)
            requireView().weekText.setTextColor(resources.getColor(R.color.gray_text_dark))
            requireView().biWeekly.background = resources.getDrawable(R.color.white)
            requireView().biWeekText.setTextColor(resources.getColor(R.color.gray_text_dark))
            serviceSuperClass.frequency = "Once"
        }

        requireView().weekly.setOnClickListener {
            viewModel.frequencyType = "weekly"
            requireView().durationLay.visibility = View.VISIBLE
            // The counter shows the stored duration, which is kept when switching between weekly
            // and bi-weekly.
            requireView().countFreqValue.text = viewModel.frequencyDuration.toString()
            requireView().once.background = resources.getDrawable(R.color.white)
            requireView().onceText.setTextColor(resources.getColor(R.color.gray_text_dark))
            requireView().weekly.background =
                resources.getDrawable(R.color.selected_blue)
            requireView().weekText.setTextColor(resources.getColor(R.color.white))
            requireView().biWeekly.background = resources.getDrawable(R.color.white)
            requireView().biWeekText.setTextColor(resources.getColor(R.color.gray_text_dark))
            serviceSuperClass.frequency = "Weekly"
        }

        requireView().biWeekly.setOnClickListener {
            viewModel.frequencyType = "bi-weekly"
            requireView().durationLay.visibility = View.VISIBLE
            requireView().countFreqValue.text = viewModel.frequencyDuration.toString()
            requireView().once.background = resources.getDrawable(R.color.white)
            requireView().onceText.setTextColor(resources.getColor(R.color.gray_text_dark))
            requireView().weekly.background = resources.getDrawable(R.color.white)
            requireView().weekText.setTextColor(resources.getColor(R.color.gray_text_dark))
            requireView().biWeekly.background =
                resources.getDrawable(R.color.selected_blue)
            requireView().biWeekText.setTextColor(resources.getColor(R.color.white))
            serviceSuperClass.frequency = "BI-weekly"
        }

        // Together with the plus guard, this keeps frequencyDuration within 0 to 12; presses
        // beyond either end do nothing.
        requireView().minusFreq.setOnClickListener {
            if (viewModel.frequencyDuration > 0) {
                viewModel.frequencyDuration -= 1
                requireView().countFreqValue.text = viewModel.frequencyDuration.toString()
            }
        }
        requireView().plusFreq.setOnClickListener {
            if (viewModel.frequencyDuration < 12) {
                viewModel.frequencyDuration += 1
                requireView().countFreqValue.text = viewModel.frequencyDuration.toString()
            }
        }

    }

    // 10: returned from login, 20: returned from address selection
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1 continues; any other result leaves the user on this screen.
        if (requestCode == 10 && resultCode == 1) {
            AddressActivity.PRICED = serviceSuperClass.priceAfterVat().toString()
            AddressActivity.FROM = FromPages.Booking
            AddressActivity.HEADER = serviceSuperClass.name
            startActivityForResult(Intent(requireContext(), AddressActivity::class.java), 20)
        }

        if (requestCode == 20 && resultCode == 1) {
            // The chosen address is read back from shared preferences before moving to the review
            // step.
            serviceSuperClass.address = App().sharedPrefs.selected_address
            findNavController().navigate(R.id.action_selectTimeFragment_to_reviewConfirmFragment)
        }
    }

    /**
     * Stored in both places so the next-button check and the booking object agree on the chosen
     * slot.
     */
    override fun clickTime(time: String) {
        viewModel.time = time
        serviceSuperClass.time = time
    }

}
