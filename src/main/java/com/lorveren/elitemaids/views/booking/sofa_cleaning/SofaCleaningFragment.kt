/*
 * Lets the user choose a sofa type, the sofa sizes to clean and how many of each size, as one
 * screen of the booking flow hosted by BookingProcessActivity. onActivityCreated wires the
 * listeners through click(), replays taps to redraw the chosen type, the sizes held in two string
 * lists and a default size, and then writes the six counters into their labels. Each size button
 * toggles its own label text in or out of a list and shows or hides that size's counter row. Plus
 * and minus icons step the matching counter within 1 to 10 and rewrite its label through the set
 * methods. The host's next button either collapses the host's expanded panel or moves on to the
 * time selection screen.
 */
package com.lorveren.elitemaids.views.booking.sofa_cleaning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lorveren.elitemaids.R
import com.lorveren.elitemaids.views.booking.BookingProcessActivity

/**
 * All selection state lives in the fragment's own fields, so it lasts as long as the fragment
 * instance and is drawn back into each new view in onActivityCreated.
 */
class SofaCleaningFragment : Fragment() {

    private lateinit var viewModel: SofaCleaningViewModel
    /**
     * Assigned in onActivityCreated before click() runs; click() reaches the host's next button,
     * collapse button and expanded panel through it.
     */
    private lateinit var parent: BookingProcessActivity
    /**
     * Label texts of the chosen normal sizes, used as the selection keys. Each size listener
     * checks contains before adding, so a text is held at most once, and an empty list means no
     * normal size is chosen.
     */
    val normalSofaSeatCount = mutableListOf<String>()
    /**
     * Label texts of the chosen L-shaped sizes, filled only by the two L size buttons under the
     * same rules.
     */
    val lSofaSeatCount = mutableListOf<String>()
    /**
     * Quantity for each size, starting at 3 and kept within 1 to 10 by the plus and minus
     * listeners. Deselecting a size hides its row but leaves its count as it was.
     */
    var seat1Count = 3
    var seat2Count = 3
    var seat3Count = 3
    var seat4Count = 3
    var seat3LCount = 3
    var seat4LCount = 3


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.sofa_cleaninf_fragment, container, false)
    }

    /**
     * The order matters: callOnClick only runs a listener that click() has already set, and the
     * restore loops must run before the default check so that a restored size blocks the
     * three-seat default.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(SofaCleaningViewModel::class.java)
        // The cast throws ClassCastException when the fragment sits in any other activity.
        parent = activity as BookingProcessActivity
        click()
        // Every new view starts on the normal type, which shows the normal size row and hides the
        // L row, even while lSofaSeatCount still holds sizes.
        requireView().findViewById<TextView>(R.id.normalSofaButton).callOnClick()
        // A view rebuilt while the fragment instance survives shows again the sizes the lists
        // hold: each is taken out and toggled back in.
        for (id in listOf(R.id.oneSeatButton, R.id.twoSeatButton, R.id.threeSeatButton, R.id.fourSeatButton))
            // Example: if the list holds the three-seat label, remove returns true and the tap
            // adds it back, paints the button blue and shows its row. A tap without the remove
            // would find the text present and deselect it instead.
            requireView().findViewById<TextView>(id).let { if (normalSofaSeatCount.remove(it.text.toString())) it.callOnClick() }
        for (id in listOf(R.id.threeSeatLSofaButton, R.id.fourSeatLSofaButton))
            // Restored L sizes are drawn as selected, but they stay out of sight under the hidden
            // L row until the L type is tapped.
            requireView().findViewById<TextView>(id).let { if (lSofaSeatCount.remove(it.text.toString())) it.callOnClick() }
        // While no size is chosen, pre-selects the three-seat size. Its label text goes into
        // normalSofaSeatCount and its counter row is shown, so the screen opens with one size chosen.
        if (normalSofaSeatCount.isEmpty() && lSofaSeatCount.isEmpty()) requireView().findViewById<TextView>(R.id.threeSeatButton).callOnClick()
        // Pushes the stored counters into the new view's labels; the plus and minus listeners only
        // rewrite a label when its count changes.
        set1Seat()
        set2Seat()
        set3Seat()
        set4Seat()
        set3LSeat()
        set4LSeat()
    }

    private fun click() {
        // The safe call leaves the next button without a listener when the host has no view with
        // that id.
        parent.findViewById<Button>(R.id.nextButtonBooking).let {
            it?.setOnClickListener {
                // While the host's expanded panel is visible, a tap only triggers its collapse
                // button; navigation to the time screen happens on a tap made while the panel is
                // not visible.
                if (parent.findViewById<ConstraintLayout>(R.id.expandedLay).visibility == View.VISIBLE) {
                    parent.findViewById<ImageView>(R.id.collapseButton).callOnClick()
                } else {
                    findNavController().navigate(R.id.action_sofaCleaninfFragment_to_selectTimeFragment)
                }
            }
        }
        // Choosing the normal type styles it as chosen and the L type as not, then swaps which
        // size row is visible. It changes neither list, so sizes chosen under the other type stay
        // in their list.
        requireView().findViewById<TextView>(R.id.normalSofaButton).setOnClickListener {
            requireView().findViewById<TextView>(R.id.normalSofaButton).background =
                resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.normalSofaButton)
                .setTextColor(resources.getColor(R.color.white))
            requireView().findViewById<TextView>(R.id.lShapedSofaButton).background =
                resources.getDrawable(R.drawable.curved_grey_boder)
            requireView().findViewById<TextView>(R.id.lShapedSofaButton)
                .setTextColor(resources.getColor(R.color.gray_text_dark))
            requireView().findViewById<LinearLayout>(R.id.normalSofaSelect).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.lShapeSofaSelect).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.lShapedSofaButton).setOnClickListener {
            requireView().findViewById<TextView>(R.id.normalSofaButton).background =
                resources.getDrawable(R.drawable.curved_grey_boder)
            requireView().findViewById<TextView>(R.id.normalSofaButton)
                .setTextColor(resources.getColor(R.color.gray_text_dark))
            requireView().findViewById<TextView>(R.id.lShapedSofaButton).background =
                resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.lShapedSofaButton)
                .setTextColor(resources.getColor(R.color.white))
            requireView().findViewById<LinearLayout>(R.id.normalSofaSelect).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.lShapeSofaSelect).visibility =
                View.VISIBLE
            // While no L-shaped size is chosen, the tap on the type adds the four-seat L size; a
            // size already chosen stays.
            if (lSofaSeatCount.isEmpty()) requireView().findViewById<TextView>(R.id.fourSeatLSofaButton).callOnClick()
        }

        // Each size listener toggles on the button's current text. Absent text is added, the
        // button turns blue with white text and its counter row appears. Present text is removed,
        // the grey border and dark text return and the row is hidden. Two taps in a row leave both
        // the list and the view as they were.
        requireView().findViewById<TextView>(R.id.oneSeatButton).setOnClickListener {
            if (!normalSofaSeatCount.contains(requireView().findViewById<TextView>(R.id.oneSeatButton).text.toString())) {
                normalSofaSeatCount.add(
                    requireView().findViewById<TextView>(R.id.oneSeatButton).text.toString()
                )
                requireView().findViewById<TextView>(R.id.oneSeatButton).background =
                    resources.getDrawable(R.drawable.blue_card_rounded)
                requireView().findViewById<TextView>(R.id.oneSeatButton)
                    .setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<LinearLayout>(R.id.oneSeatNo).visibility = View.VISIBLE
            } else {
                normalSofaSeatCount.remove(
                    requireView().findViewById<TextView>(R.id.oneSeatButton).text.toString()
                )
                requireView().findViewById<TextView>(R.id.oneSeatButton).background =
                    resources.getDrawable(R.drawable.curved_grey_boder)
                requireView().findViewById<TextView>(R.id.oneSeatButton)
                    .setTextColor(resources.getColor(R.color.gray_text_dark))
                requireView().findViewById<LinearLayout>(R.id.oneSeatNo).visibility = View.GONE
            }
        }
        // Same toggle as the one-seat button, applied to the two-seat text and the twoSeatNo row.
        requireView().findViewById<TextView>(R.id.twoSeatButton).setOnClickListener {
            if (!normalSofaSeatCount.contains(requireView().findViewById<TextView>(R.id.twoSeatButton).text.toString())) {
                normalSofaSeatCount.add(
                    requireView().findViewById<TextView>(R.id.twoSeatButton).text.toString()
                )
                requireView().findViewById<TextView>(R.id.twoSeatButton).background =
                    resources.getDrawable(R.drawable.blue_card_rounded)
                requireView().findViewById<TextView>(R.id.twoSeatButton)
                    .setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<LinearLayout>(R.id.twoSeatNo).visibility = View.VISIBLE
            } else {
                normalSofaSeatCount.remove(
                    requireView().findViewById<TextView>(R.id.twoSeatButton).text.toString()
                )
                requireView().findViewById<TextView>(R.id.twoSeatButton).background =
                    resources.getDrawable(R.drawable.curved_grey_boder)
                requireView().findViewById<TextView>(R.id.twoSeatButton)
                    .setTextColor(resources.getColor(R.color.gray_text_dark))
                requireView().findViewById<LinearLayout>(R.id.twoSeatNo).visibility = View.GONE
            }
        }
        // Same toggle for the three-seat size; onActivityCreated also taps it to set the default
        // when both lists are empty.
        requireView().findViewById<TextView>(R.id.threeSeatButton).setOnClickListener {
            if (!normalSofaSeatCount.contains(requireView().findViewById<TextView>(R.id.threeSeatButton).text.toString())) {
                normalSofaSeatCount.add(
                    requireView().findViewById<TextView>(R.id.threeSeatButton).text.toString()
                )
                requireView().findViewById<TextView>(R.id.threeSeatButton).background =
                    resources.getDrawable(R.drawable.blue_card_rounded)
                requireView().findViewById<TextView>(R.id.threeSeatButton)
                    .setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<LinearLayout>(R.id.threeSeatNo).visibility = View.VISIBLE
            } else {
                normalSofaSeatCount.remove(
                    requireView().findViewById<TextView>(R.id.threeSeatButton).text.toString()
                )
                requireView().findViewById<TextView>(R.id.threeSeatButton).background =
                    resources.getDrawable(R.drawable.curved_grey_boder)
                requireView().findViewById<TextView>(R.id.threeSeatButton)
                    .setTextColor(resources.getColor(R.color.gray_text_dark))
                requireView().findViewById<LinearLayout>(R.id.threeSeatNo).visibility = View.GONE
            }
        }
        // Same toggle for the four-seat size and its fourSeatNo row.
        requireView().findViewById<TextView>(R.id.fourSeatButton).setOnClickListener {
            if (!normalSofaSeatCount.contains(requireView().findViewById<TextView>(R.id.fourSeatButton).text.toString())) {
                normalSofaSeatCount.add(
                    requireView().findViewById<TextView>(R.id.fourSeatButton).text.toString()
                )
                requireView().findViewById<TextView>(R.id.fourSeatButton).background =
                    resources.getDrawable(R.drawable.blue_card_rounded)
                requireView().findViewById<TextView>(R.id.fourSeatButton)
                    .setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<LinearLayout>(R.id.fourSeatNo).visibility = View.VISIBLE
            } else {
                normalSofaSeatCount.remove(
                    requireView().findViewById<TextView>(R.id.fourSeatButton).text.toString()
                )
                requireView().findViewById<TextView>(R.id.fourSeatButton).background =
                    resources.getDrawable(R.drawable.curved_grey_boder)
                requireView().findViewById<TextView>(R.id.fourSeatButton)
                    .setTextColor(resources.getColor(R.color.gray_text_dark))
                requireView().findViewById<LinearLayout>(R.id.fourSeatNo).visibility = View.GONE
            }
        }

        // Same toggle as the normal sizes, but on lSofaSeatCount and the threeSeatLNo row.
        requireView().findViewById<TextView>(R.id.threeSeatLSofaButton).setOnClickListener {
            if (!lSofaSeatCount.contains(requireView().findViewById<TextView>(R.id.threeSeatLSofaButton).text.toString())) {
                lSofaSeatCount.add(
                    requireView().findViewById<TextView>(R.id.threeSeatLSofaButton).text.toString()
                )
                requireView().findViewById<TextView>(R.id.threeSeatLSofaButton).background =
                    resources.getDrawable(R.drawable.blue_card_rounded)
                requireView().findViewById<TextView>(R.id.threeSeatLSofaButton)
                    .setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<LinearLayout>(R.id.threeSeatLNo).visibility =
                    View.VISIBLE
            } else {
                lSofaSeatCount.remove(
                    requireView().findViewById<TextView>(R.id.threeSeatLSofaButton).text.toString()
                )
                requireView().findViewById<TextView>(R.id.threeSeatLSofaButton).background =
                    resources.getDrawable(R.drawable.curved_grey_boder)
                requireView().findViewById<TextView>(R.id.threeSeatLSofaButton)
                    .setTextColor(resources.getColor(R.color.gray_text_dark))
                requireView().findViewById<LinearLayout>(R.id.threeSeatLNo).visibility = View.GONE
            }
        }

        // Four-seat L toggle; its row is fourSeatNoL, not the fourSeatNo row of the normal size.
        // The L type listener taps it while no L size is chosen.
        requireView().findViewById<TextView>(R.id.fourSeatLSofaButton).setOnClickListener {
            if (!lSofaSeatCount.contains(requireView().findViewById<TextView>(R.id.fourSeatLSofaButton).text.toString())) {
                lSofaSeatCount.add(
                    requireView().findViewById<TextView>(R.id.fourSeatLSofaButton).text.toString()
                )
                requireView().findViewById<TextView>(R.id.fourSeatLSofaButton).background =
                    resources.getDrawable(R.drawable.blue_card_rounded)
                requireView().findViewById<TextView>(R.id.fourSeatLSofaButton)
                    .setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<LinearLayout>(R.id.fourSeatNoL).visibility = View.VISIBLE
            } else {
                lSofaSeatCount.remove(
                    requireView().findViewById<TextView>(R.id.fourSeatLSofaButton).text.toString()
                )
                requireView().findViewById<TextView>(R.id.fourSeatLSofaButton).background =
                    resources.getDrawable(R.drawable.curved_grey_boder)
                requireView().findViewById<TextView>(R.id.fourSeatLSofaButton)
                    .setTextColor(resources.getColor(R.color.gray_text_dark))
                requireView().findViewById<LinearLayout>(R.id.fourSeatNoL).visibility = View.GONE
            }
        }

        // The minus listener stops at 1. Example: from 3, two taps give 2 and then 1, and a third
        // tap changes nothing and does not rewrite the label.
        requireView().findViewById<ImageView>(R.id.minus1Seat).setOnClickListener {
            if (seat1Count > 1) {
                seat1Count -= 1
                set1Seat()
            }
        }
        // The plus listener stops at 10. From 9 a tap gives 10 and set1Seat shows it; a further
        // tap is ignored.
        requireView().findViewById<ImageView>(R.id.plus1Seat).setOnClickListener {
            if (seat1Count < 10) {
                seat1Count = seat1Count + 1
                set1Seat()
            }
        }

        // The two-seat counter has the same 1 to 10 bounds and uses the same pattern.
        requireView().findViewById<ImageView>(R.id.minus2Seat).setOnClickListener {
            if (seat2Count > 1) {
                seat2Count -= 1
                set2Seat()
            }
        }
        requireView().findViewById<ImageView>(R.id.plus2Seat).setOnClickListener {
            if (seat2Count < 10) {
                seat2Count = seat2Count + 1
                set2Seat()
            }
        }
        // The three-seat counter has the same bounds, shown through count3Seat.
        requireView().findViewById<ImageView>(R.id.minus3Seat).setOnClickListener {
            if (seat3Count > 1) {
                seat3Count -= 1
                set3Seat()
            }
        }
        requireView().findViewById<ImageView>(R.id.plus3Seat).setOnClickListener {
            if (seat3Count < 10) {
                seat3Count = seat3Count + 1
                set3Seat()
            }
        }
        // The four-seat counter has the same bounds, shown through count4Seat.
        requireView().findViewById<ImageView>(R.id.minus4Seat).setOnClickListener {
            if (seat4Count > 1) {
                seat4Count -= 1
                set4Seat()
            }
        }
        requireView().findViewById<ImageView>(R.id.plus4Seat).setOnClickListener {
            if (seat4Count < 10) {
                seat4Count = seat4Count + 1
                set4Seat()
            }
        }
        // The L-shaped counters follow the same pattern with their own fields, so the three-seat L
        // count is kept apart from the normal three-seat count.
        requireView().findViewById<ImageView>(R.id.minus3SeatL).setOnClickListener {
            if (seat3LCount > 1) {
                seat3LCount -= 1
                set3LSeat()
            }
        }
        requireView().findViewById<ImageView>(R.id.plus3SeatL).setOnClickListener {
            if (seat3LCount < 10) {
                seat3LCount = seat3LCount + 1
                set3LSeat()
            }
        }
        // The four-seat L counter has the same 1 to 10 bounds, shown through count4SeatL.
        requireView().findViewById<ImageView>(R.id.minus4SeatL).setOnClickListener {
            if (seat4LCount > 1) {
                seat4LCount -= 1
                set4LSeat()
            }
        }
        requireView().findViewById<ImageView>(R.id.plus4SeatL).setOnClickListener {
            if (seat4LCount < 10) {
                seat4LCount = seat4LCount + 1
                set4LSeat()
            }
        }
    }

    /**
     * Each set method writes its counter field as text into its label in the current view.
     * requireView throws IllegalStateException when the fragment has no view, so these calls only
     * work while a view exists.
     */
    fun set1Seat() {
        requireView().findViewById<TextView>(R.id.count1Seat).text = seat1Count.toString()
    }

    fun set2Seat() {
        requireView().findViewById<TextView>(R.id.count2Seat).text = seat2Count.toString()
    }

    fun set3Seat() {
        requireView().findViewById<TextView>(R.id.count3Seat).text = seat3Count.toString()
    }

    fun set4Seat() {
        requireView().findViewById<TextView>(R.id.count4Seat).text = seat4Count.toString()
    }

    /**
     * The L-shaped counters are written to their own labels, count3SeatL and count4SeatL, never to
     * the normal size labels.
     */
    fun set3LSeat() {
        requireView().findViewById<TextView>(R.id.count3SeatL).text = seat3LCount.toString()
    }

    fun set4LSeat() {
        requireView().findViewById<TextView>(R.id.count4SeatL).text = seat4LCount.toString()
    }

}
