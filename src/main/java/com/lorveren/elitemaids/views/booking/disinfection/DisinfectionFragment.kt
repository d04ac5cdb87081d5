/*
 * Drives the disinfection step of the booking flow, where the user picks a target (home, office or
 * car), then for home an apartment or villa with a bed option, and for car a count. Choices are
 * held in the public fields aptBed, villaBed and carCount, while the selection look is drawn by
 * swapping backgrounds, text colours and icons on the tapped view and its siblings.
 * onActivityCreated gets the view model and the host activity, calls click() to register every
 * listener, and then simulates taps to draw the defaults, so click() must run first. The host
 * activity's next button either collapses an expanded panel or moves on to time selection.
 */
package com.lorveren.elitemaids.views.booking.disinfection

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

class DisinfectionFragment : Fragment() {

    /**
     * Fetched with ViewModelProvider(this), so it is scoped to this fragment; being lateinit,
     * reading it before onActivityCreated throws.
     */
    private lateinit var viewModel: DisinfectionViewModel

    /**
     * The host activity, cast in onActivityCreated; the fragment must be hosted by
     * BookingProcessActivity or that cast throws a ClassCastException.
     */
    private lateinit var parent: BookingProcessActivity

    /**
     * Text of the last tapped apartment option; the default tap on apt3 in onActivityCreated
     * overwrites this initial value with whatever apt3 displays, and a studio tap stores the
     * studio label, so it need not be a digit.
     */
    var aptBed:String ="3"
    /**
     * Same rule for villas: overwritten by villa3's text on start and by each villa option's text
     * when tapped.
     */
    var villaBed:String = "3"
    /**
     * Car count shown in countCarsValue; the plus and minus handlers keep it within 1 to 10,
     * starting from 2.
     */
    var carCount:Int = 2
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.disinfection_fragment, container, false)
    }

    /**
     * Both requireView() and activity are available here, which every lookup in click() and the
     * default taps depend on.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(DisinfectionViewModel::class.java)
        parent = activity as BookingProcessActivity
        // Listeners must exist before the callOnClick calls below; callOnClick on a view with no
        // listener does nothing, so the default highlight would not appear.
        click()

        // apply the default selections
        requireView().findViewById<TextView>(R.id.homeSelectButton).callOnClick()
        // The apartment default runs after the home tab default, so the screen opens on home with
        // the apartment bed row shown.
        requireView().findViewById<ConstraintLayout>(R.id.apartmentButton).callOnClick()
        requireView().findViewById<TextView>(R.id.apt3).callOnClick()
        // villa3 is tapped even though its row is hidden, so villaBed is set and the option is
        // already highlighted when the user later switches to villa.
        requireView().findViewById<TextView>(R.id.villa3).callOnClick()
        // No car handler runs at start, so the initial carCount of 2 is written to the label here.
        setCarsCount()
    }

    /**
     * Registers every click handler. Each handler looks its views up again through requireView()
     * when tapped instead of caching them, so the fragment view must still exist at that moment.
     */
    private fun click(){


        // The button belongs to the activity layout, so the safe call skips registration if it is
        // missing; setOnClickListener replaces any listener that was already on that button.
        parent.findViewById<Button>(R.id.nextButtonBooking)?.setOnClickListener {
            // With expandedLay visible the first tap only collapses it by triggering
            // collapseButton's own handler; navigation happens only on a tap made while it is not
            // visible.
            if (parent.findViewById<ConstraintLayout>(R.id.expandedLay).visibility == View.VISIBLE)
                parent.findViewById<ImageView>(R.id.collapseButton).callOnClick()
            else
                findNavController().navigate(R.id.action_disinfectionFragment_to_selectTimeFragment)

        }

        // Each of the three tab handlers shows its own panel, hides the other two, and restyles
        // all three buttons, so after any tab tap exactly one panel is visible and one button is
        // blue with white text.
        requireView().findViewById<TextView>(R.id.homeSelectButton).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.homeSelect).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.officeSelect).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.carSelect).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.homeSelectButton).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.homeSelectButton).setTextColor(resources.getColor(R.color.white))

            requireView().findViewById<TextView>(R.id.officeSelectButton).background = resources.getDrawable(R.drawable .curved_grey_boder)
            requireView().findViewById<TextView>(R.id.officeSelectButton).setTextColor(resources.getColor(R.color.gray_text_dark))

            requireView().findViewById<TextView>(R.id.carSelectButton).background = resources.getDrawable(R.drawable .curved_grey_boder)
            requireView().findViewById<TextView>(R.id.carSelectButton).setTextColor(resources.getColor(R.color.gray_text_dark))
        }


        // Office tab: same pattern as home, with officeSelect the only visible panel.
        requireView().findViewById<TextView>(R.id.officeSelectButton).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.homeSelect).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.officeSelect).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.carSelect).visibility = View.GONE

            requireView().findViewById<TextView>(R.id.homeSelectButton).background = resources.getDrawable(R.drawable .curved_grey_boder)
            requireView().findViewById<TextView>(R.id.homeSelectButton).setTextColor(resources.getColor(R.color.gray_text_dark))

            requireView().findViewById<TextView>(R.id.officeSelectButton).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.officeSelectButton).setTextColor(resources.getColor(R.color.white))

            requireView().findViewById<TextView>(R.id.carSelectButton).background = resources.getDrawable(R.drawable .curved_grey_boder)
            requireView().findViewById<TextView>(R.id.carSelectButton).setTextColor(resources.getColor(R.color.gray_text_dark))
        }

        // Car tab: same pattern, leaving only carSelect visible; the car count is kept, not reset,
        // when switching tabs.
        requireView().findViewById<TextView>(R.id.carSelectButton).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.homeSelect).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.officeSelect).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.carSelect).visibility = View.VISIBLE


            requireView().findViewById<TextView>(R.id.homeSelectButton).background = resources.getDrawable(R.drawable .curved_grey_boder)
            requireView().findViewById<TextView>(R.id.homeSelectButton).setTextColor(resources.getColor(R.color.gray_text_dark))

            requireView().findViewById<TextView>(R.id.officeSelectButton).background = resources.getDrawable(R.drawable .curved_grey_boder)
            requireView().findViewById<TextView>(R.id.officeSelectButton).setTextColor(resources.getColor(R.color.gray_text_dark))


            requireView().findViewById<TextView>(R.id.carSelectButton).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.carSelectButton).setTextColor(resources.getColor(R.color.white))
        }


        // Shows the apartment bed row, hides the villa row, and sets both cards' background, icon
        // and text colour, so state left by a villa tap is fully undone.
        requireView().findViewById<ConstraintLayout>(R.id.apartmentButton).setOnClickListener {

            requireView().findViewById<LinearLayout>(R.id.apartmentBedNo).visibility = View.VISIBLE

            requireView().findViewById<LinearLayout>(R.id.villaBedNo).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.apartmentButton).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<ImageView>(R.id.apartmentImage).setImageResource(R.drawable.appartment_icon)

            requireView().findViewById<TextView>(R.id.apartmentText).setTextColor(resources.getColor(R.color.white))

            requireView().findViewById<ConstraintLayout>(R.id.villaButton).background = resources.getDrawable(R.drawable .curved_grey_boder)
            requireView().findViewById<ImageView>(R.id.villaImage).setImageResource(R.drawable.villa_icon)

            requireView().findViewById<TextView>(R.id.villaText).setTextColor(resources.getColor(R.color.gray_text_dark))
        }


        // Mirror of the apartment handler; it also swaps both icons, so apartment and villa each
        // use a different drawable when selected and when not.
        requireView().findViewById<ConstraintLayout>(R.id.villaButton).setOnClickListener {

            requireView().findViewById<LinearLayout>(R.id.apartmentBedNo).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.villaBedNo).visibility = View.VISIBLE

            requireView().findViewById<ConstraintLayout>(R.id.apartmentButton).background = resources.getDrawable(R.drawable .curved_grey_boder)
            requireView().findViewById<ImageView>(R.id.apartmentImage).setImageResource(R.drawable.appartment_unselected)

            requireView().findViewById<TextView>(R.id.apartmentText).setTextColor(resources.getColor(R.color.gray_text_dark))

            requireView().findViewById<ConstraintLayout>(R.id.villaButton).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<ImageView>(R.id.villaImage).setImageResource(R.drawable.villa_sellected)

            requireView().findViewById<TextView>(R.id.villaText).setTextColor(resources.getColor(R.color.white))

        }

        // Every villa option handler follows the same three steps: store the option's displayed
        // text in villaBed, clear all nine villa highlights, then highlight itself.
        requireView().findViewById<TextView>(R.id.villa1).setOnClickListener {
            villaBed = requireView().findViewById<TextView>(R.id.villa1).text.toString()
            // Clearing must come before the highlight below; reversed, unselectVillaBed would
            // reset the tapped option too and no villa option would appear selected.
            unselectVillaBed()

            requireView().findViewById<TextView>(R.id.villa1).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.villa1).setTextColor(resources.getColor(R.color.white))
        }

        // Tapping villa2 after villa3 stores villa2's text, greys villa3 through unselectVillaBed,
        // and leaves only villa2 blue.
        requireView().findViewById<TextView>(R.id.villa2).setOnClickListener {
            villaBed = requireView().findViewById<TextView>(R.id.villa2).text.toString()
            unselectVillaBed()

            requireView().findViewById<TextView>(R.id.villa2).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.villa2).setTextColor(resources.getColor(R.color.white))
        }

        requireView().findViewById<TextView>(R.id.villa3).setOnClickListener {
            villaBed = requireView().findViewById<TextView>(R.id.villa3).text.toString()
            unselectVillaBed()

            requireView().findViewById<TextView>(R.id.villa3).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.villa3).setTextColor(resources.getColor(R.color.white))
        }

        requireView().findViewById<TextView>(R.id.villa4).setOnClickListener {
            villaBed = requireView().findViewById<TextView>(R.id.villa4).text.toString()
            unselectVillaBed()

            requireView().findViewById<TextView>(R.id.villa4).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.villa4).setTextColor(resources.getColor(R.color.white))
        }

        requireView().findViewById<TextView>(R.id.villa5).setOnClickListener {
            villaBed = requireView().findViewById<TextView>(R.id.villa5).text.toString()
            unselectVillaBed()

            requireView().findViewById<TextView>(R.id.villa5).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.villa5).setTextColor(resources.getColor(R.color.white))
        }

        requireView().findViewById<TextView>(R.id.villa6).setOnClickListener {
            villaBed = requireView().findViewById<TextView>(R.id.villa6).text.toString()
            unselectVillaBed()

            requireView().findViewById<TextView>(R.id.villa6).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.villa6).setTextColor(resources.getColor(R.color.white))
        }

        requireView().findViewById<TextView>(R.id.villa7).setOnClickListener {
            villaBed = requireView().findViewById<TextView>(R.id.villa7).text.toString()
            unselectVillaBed()

            requireView().findViewById<TextView>(R.id.villa7).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.villa7).setTextColor(resources.getColor(R.color.white))
        }

        requireView().findViewById<TextView>(R.id.villa8).setOnClickListener {
            villaBed = requireView().findViewById<TextView>(R.id.villa8).text.toString()
            unselectVillaBed()

            requireView().findViewById<TextView>(R.id.villa8).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.villa8).setTextColor(resources.getColor(R.color.white))
        }

        requireView().findViewById<TextView>(R.id.villa9).setOnClickListener {
            villaBed = requireView().findViewById<TextView>(R.id.villa9).text.toString()
            unselectVillaBed()

            requireView().findViewById<TextView>(R.id.villa9).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.villa9).setTextColor(resources.getColor(R.color.white))
        }


        // The apartment options use the same store, clear and highlight order as the villa ones,
        // over six options with the studio first.
        requireView().findViewById<TextView>(R.id.aptStudio).setOnClickListener {
            aptBed = requireView().findViewById<TextView>(R.id.aptStudio).text.toString()
            // Clearing all six first keeps a single highlighted apartment option at any time.
            unselectAptBed()

            requireView().findViewById<TextView>(R.id.aptStudio).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.aptStudio).setTextColor(resources.getColor(R.color.white))
        }

        requireView().findViewById<TextView>(R.id.apt1).setOnClickListener {
            aptBed = requireView().findViewById<TextView>(R.id.apt1).text.toString()
            unselectAptBed()

            requireView().findViewById<TextView>(R.id.apt1).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.apt1).setTextColor(resources.getColor(R.color.white))
        }

        requireView().findViewById<TextView>(R.id.apt2).setOnClickListener {
            aptBed = requireView().findViewById<TextView>(R.id.apt2).text.toString()
            unselectAptBed()

            requireView().findViewById<TextView>(R.id.apt2).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.apt2).setTextColor(resources.getColor(R.color.white))
        }

        // This is the option tapped by default in onActivityCreated, so aptBed starts as apt3's
        // text.
        requireView().findViewById<TextView>(R.id.apt3).setOnClickListener {
            aptBed = requireView().findViewById<TextView>(R.id.apt3).text.toString()
            unselectAptBed()

            requireView().findViewById<TextView>(R.id.apt3).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.apt3).setTextColor(resources.getColor(R.color.white))
        }

        requireView().findViewById<TextView>(R.id.apt4).setOnClickListener {
            aptBed = requireView().findViewById<TextView>(R.id.apt4).text.toString()
            unselectAptBed()

            requireView().findViewById<TextView>(R.id.apt4).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.apt4).setTextColor(resources.getColor(R.color.white))
        }

        requireView().findViewById<TextView>(R.id.apt5).setOnClickListener {
            aptBed = requireView().findViewById<TextView>(R.id.apt5).text.toString()
            unselectAptBed()

            requireView().findViewById<TextView>(R.id.apt5).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.apt5).setTextColor(resources.getColor(R.color.white))
        }

        // At 10 the tap is ignored and the label is left alone; from 9 the count becomes 10 and
        // the label is redrawn.
        requireView().findViewById<ImageView>(R.id.plusCars).setOnClickListener {

            // The upper bound of 10 is enforced only here; carCount is a public var, so a direct
            // write elsewhere is not checked.
            if (carCount < 10) {
                carCount++
                setCarsCount()
            }

        }

        // The lower bound is 1: at 1 the tap does nothing, and from 2 the count drops to 1 and the
        // label updates.
        requireView().findViewById<ImageView>(R.id.minusCars).setOnClickListener {
            if (carCount > 1){
                carCount--
                setCarsCount()
            }

        }

    }

    /**
     * Resets all nine villa options to the grey border and dark text; it leaves villaBed
     * unchanged, so the caller must restyle the chosen option afterwards.
     */
    fun unselectVillaBed(){
        requireView().findViewById<TextView>(R.id.villa1).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.villa1).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.villa2).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.villa2).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.villa3).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.villa3).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.villa4).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.villa4).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.villa5).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.villa5).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.villa6).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.villa6).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.villa7).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.villa7).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.villa8).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.villa8).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.villa9).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.villa9).setTextColor(resources.getColor(R.color.gray_text_dark))
    }

    /**
     * Resets all six apartment options, studio included, to the unselected style without touching
     * aptBed.
     */
    fun unselectAptBed(){
        requireView().findViewById<TextView>(R.id.aptStudio).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.aptStudio).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.apt1).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.apt1).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.apt2).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.apt2).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.apt3).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.apt3).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.apt4).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.apt4).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.apt5).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.apt5).setTextColor(resources.getColor(R.color.gray_text_dark))

    }

    /**
     * The label is not bound to carCount, so this must be called after every change to the field;
     * the string template turns the Int into text, for example 3 becomes "3".
     */
    fun setCarsCount() {
        requireView().findViewById<TextView>(R.id.countCarsValue).text = "$carCount"
    }

}
