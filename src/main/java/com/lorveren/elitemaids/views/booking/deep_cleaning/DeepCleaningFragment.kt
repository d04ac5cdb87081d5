/*
 * The fragment shows the deep-cleaning choices as rows of tappable views and keeps one option in
 * each row highlighted by swapping backgrounds, text colours and icons. onViewCreated gets the
 * view model and the host activity, then calls click() to attach every listener. It then fires one
 * option in each row through callOnClick, so the first screen opens with a default selection and
 * aptBed and villaBed already match it. Bed-count taps store the tapped label's text and call
 * unselectAptBed or unselectVillaBed to grey the whole row before the tapped view is highlighted.
 */
package com.lorveren.elitemaids.views.booking.deep_cleaning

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
 * Must be hosted by BookingProcessActivity: onViewCreated casts activity to that type, and any
 * other host makes the cast throw a ClassCastException before any listener is attached.
 */
class DeepCleaningFragment : Fragment() {

    /**
     * ViewModelProvider(this) scopes the instance to this fragment, so it outlives configuration
     * changes but not removal of the fragment itself.
     */
    private lateinit var viewModel: DeepCleaningViewModel
    /**
     * Set in onViewCreated before click() runs; click() reads it to reach the activity's next,
     * expanded-panel and collapse views, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var parent : BookingProcessActivity
    /**
     * Holds the text of the selected apartment option view, not an index. It starts as "3" and is
     * overwritten by apt3's handler during onViewCreated. The studio option stores whatever its
     * label says, so the value need not be numeric.
     */
    var aptBed = "3"
    /**
     * Same scheme as aptBed for the villa row. It is set from villa3's label at startup even
     * though the villa row starts hidden, so both counts always have a value.
     */
    var villaBed = "3"

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself; attaching here would add it twice.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.deep_cleaning_fragment, container, false)
    }

    /**
     * The order matters: listeners must exist before the callOnClick calls below. Without a
     * listener, callOnClick does nothing and returns false, so the screen would open with no
     * option highlighted.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(DeepCleaningViewModel::class.java)
        parent = activity as BookingProcessActivity
        // Wires both the activity's next button and every option in this layout. All later default
        // selection depends on these listeners.
        click()
        // Picks the home option, which shows homeSelect and hides officeSelect.
        requireView().findViewById<TextView>(R.id.homeSelectButton).callOnClick()
        // Selects furnished as the default furnishing choice.
        requireView().findViewById<ConstraintLayout>(R.id.furnishedButton).callOnClick()
        // Selects apartment, which shows the apartment bed row and hides the villa row.
        requireView().findViewById<ConstraintLayout>(R.id.apartmentButton).callOnClick()
        // Default apartment size: greys all six apartment options, highlights apt3 and copies its
        // text into aptBed.
        requireView().findViewById<TextView>(R.id.apt3).callOnClick()
        // Done even though the villa row is hidden. Switching to villa then shows villa3 already
        // highlighted, matching villaBed.
        requireView().findViewById<TextView>(R.id.villa3).callOnClick()
    }

    /**
     * Every handler finds its views again with requireView() on each tap instead of caching them.
     * This function must run only after the view exists, or requireView() throws
     * IllegalStateException.
     */
    private fun click() {


        // The listener goes on a button owned by the activity, not this fragment. It replaces any
        // listener set earlier on that button, and the safe call skips wiring when the activity
        // layout has no such view.
        parent.findViewById<Button>(R.id.nextButtonBooking)?.setOnClickListener {
            // The next button acts in two steps. While expandedLay is visible, a press only fires
            // collapseButton's listener. Navigation happens on a press made once the panel is no
            // longer visible.
            if (parent.findViewById<ConstraintLayout>(R.id.expandedLay).visibility == View.VISIBLE) {
                parent.findViewById<ImageView>(R.id.collapseButton).callOnClick()
            } else {
                // The action id must exist in the navigation graph for the destination that
                // currently holds this fragment; navigate throws IllegalArgumentException
                // otherwise.
                findNavController().navigate(R.id.action_deepCleaningFragment_to_selectTimeFragment)
            }
        }
        // Home and office form a two-way toggle. Each handler sets both buttons and both panels,
        // so the result does not depend on the previous state.
        requireView().findViewById<TextView>(R.id.homeSelectButton).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.homeSelect).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.officeSelect).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.homeSelectButton).background=resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.homeSelectButton).setTextColor(resources.getColor(R.color.white))
            requireView().findViewById<TextView>(R.id.officeSelectButton).background=resources.getDrawable(R.drawable.curved_grey_boder)
            requireView().findViewById<TextView>(R.id.officeSelectButton).setTextColor(resources.getColor(R.color.gray_text_dark))
        }
        // Mirror of the home handler: the office panel becomes visible, and the blue and grey
        // styles are swapped between the two buttons.
        requireView().findViewById<TextView>(R.id.officeSelectButton).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.homeSelect).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.officeSelect).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.homeSelectButton).background=resources.getDrawable(R.drawable.curved_grey_boder)
            requireView().findViewById<TextView>(R.id.homeSelectButton).setTextColor(resources.getColor(R.color.gray_text_dark))
            requireView().findViewById<TextView>(R.id.officeSelectButton).background=resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.officeSelectButton).setTextColor(resources.getColor(R.color.white))
        }
        // Chooses which bed-count row is visible. Only the visible row's selection is meaningful
        // to the user, but aptBed and villaBed both keep their values across switches.
        requireView().findViewById<ConstraintLayout>(R.id.apartmentButton).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.apartmentBedNo).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.villaBedNo).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.apartmentButton).background=resources.getDrawable(R.drawable.blue_card_rounded)
            // Selected styling uses a white label with the appartment_icon image. The villa
            // handler swaps in appartment_unselected when the apartment is deselected.
            requireView().findViewById<ImageView>(R.id.apartmentImage).setImageResource(R.drawable.appartment_icon)
            requireView().findViewById<TextView>(R.id.apartmentText).setTextColor(resources.getColor(R.color.white))
            requireView().findViewById<ConstraintLayout>(R.id.villaButton).background=resources.getDrawable(R.drawable.curved_grey_boder)
            requireView().findViewById<ImageView>(R.id.villaImage).setImageResource(R.drawable.villa_icon)
            requireView().findViewById<TextView>(R.id.villaText).setTextColor(resources.getColor(R.color.gray_text_dark))
        }
        // Villa selection: shows villaBedNo, hides apartmentBedNo and applies villa_sellected with
        // white text. The apartment card is greyed so only one type looks active.
        requireView().findViewById<ConstraintLayout>(R.id.villaButton).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.apartmentBedNo).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.villaBedNo).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.apartmentButton).background=resources.getDrawable(R.drawable.curved_grey_boder)
            requireView().findViewById<ImageView>(R.id.apartmentImage).setImageResource(R.drawable.appartment_unselected)
            requireView().findViewById<TextView>(R.id.apartmentText).setTextColor(resources.getColor(R.color.gray_text_dark))
            requireView().findViewById<ConstraintLayout>(R.id.villaButton).background=resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<ImageView>(R.id.villaImage).setImageResource(R.drawable.villa_sellected)
            requireView().findViewById<TextView>(R.id.villaText).setTextColor(resources.getColor(R.color.white))
        }
        // Pattern shared by all nine villa handlers. The label text is stored first, then the
        // whole row is greyed, then the tapped view is highlighted. Reversing the last two steps
        // would leave no option highlighted.
        requireView().findViewById<TextView>(R.id.villa1).setOnClickListener {
            // The stored value is taken from the label at tap time, so changing the layout text
            // changes what villaBed holds. For example, tapping villa1 stores "1" only if that
            // view's text reads "1".
            villaBed = requireView().findViewById<TextView>(R.id.villa1).text.toString()
            unselectVillaBed()
            requireView().findViewById<TextView>(R.id.villa1).background=resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.villa1).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.villa2).setOnClickListener {
            villaBed = requireView().findViewById<TextView>(R.id.villa2).text.toString()
            unselectVillaBed()
            requireView().findViewById<TextView>(R.id.villa2).background=resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.villa2).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.villa3).setOnClickListener {
            villaBed = requireView().findViewById<TextView>(R.id.villa3).text.toString()
            unselectVillaBed()
            requireView().findViewById<TextView>(R.id.villa3).background=resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.villa3).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.villa4).setOnClickListener {
            villaBed = requireView().findViewById<TextView>(R.id.villa4).text.toString()
            unselectVillaBed()
            requireView().findViewById<TextView>(R.id.villa4).background=resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.villa4).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.villa5).setOnClickListener {
            villaBed = requireView().findViewById<TextView>(R.id.villa5).text.toString()
            unselectVillaBed()
            requireView().findViewById<TextView>(R.id.villa5).background=resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.villa5).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.villa6).setOnClickListener {
            villaBed = requireView().findViewById<TextView>(R.id.villa6).text.toString()
            unselectVillaBed()
            requireView().findViewById<TextView>(R.id.villa6).background=resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.villa6).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.villa7).setOnClickListener {
            villaBed = requireView().findViewById<TextView>(R.id.villa7).text.toString()
            unselectVillaBed()
            requireView().findViewById<TextView>(R.id.villa7).background=resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.villa7).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.villa8).setOnClickListener {
            villaBed = requireView().findViewById<TextView>(R.id.villa8).text.toString()
            unselectVillaBed()
            requireView().findViewById<TextView>(R.id.villa8).background=resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.villa8).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.villa9).setOnClickListener {
            villaBed = requireView().findViewById<TextView>(R.id.villa9).text.toString()
            unselectVillaBed()
            requireView().findViewById<TextView>(R.id.villa9).background=resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.villa9).setTextColor(resources.getColor(R.color.white))
        }
        // The studio option is handled exactly like the numbered ones. aptBed receives the studio
        // label's text, so any consumer of aptBed must accept a non-digit value.
        requireView().findViewById<TextView>(R.id.aptStudio).setOnClickListener {
            aptBed = requireView().findViewById<TextView>(R.id.aptStudio).text.toString()
            unselectAptBed()
            requireView().findViewById<TextView>(R.id.aptStudio).background=resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.aptStudio).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.apt1).setOnClickListener {
            aptBed = requireView().findViewById<TextView>(R.id.apt1).text.toString()
            unselectAptBed()
            requireView().findViewById<TextView>(R.id.apt1).background=resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.apt1).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.apt2).setOnClickListener {
            aptBed = requireView().findViewById<TextView>(R.id.apt2).text.toString()
            unselectAptBed()
            requireView().findViewById<TextView>(R.id.apt2).background=resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.apt2).setTextColor(resources.getColor(R.color.white))
        }
        // This is the handler triggered at startup by onViewCreated, which gives aptBed its first
        // value from the layout.
        requireView().findViewById<TextView>(R.id.apt3).setOnClickListener {
            aptBed = requireView().findViewById<TextView>(R.id.apt3).text.toString()
            unselectAptBed()
            requireView().findViewById<TextView>(R.id.apt3).background=resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.apt3).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.apt4).setOnClickListener {
            aptBed = requireView().findViewById<TextView>(R.id.apt4).text.toString()
            unselectAptBed()
            requireView().findViewById<TextView>(R.id.apt4).background=resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.apt4).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.apt5).setOnClickListener {
            aptBed = requireView().findViewById<TextView>(R.id.apt5).text.toString()
            unselectAptBed()
            requireView().findViewById<TextView>(R.id.apt5).background=resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.apt5).setTextColor(resources.getColor(R.color.white))
        }
        // Furnished and unfurnished form a two-way toggle like home and office. Each handler sets
        // the card backgrounds, icons and text colours of both options.
        requireView().findViewById<ConstraintLayout>(R.id.furnishedButton).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.furnishedButton).background=resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<ImageView>(R.id.furnishImage).setImageResource(R.drawable.furnished_icon)
            requireView().findViewById<TextView>(R.id.furnishText).setTextColor(resources.getColor(R.color.white))
            requireView().findViewById<ConstraintLayout>(R.id.unfurnishButton).background=resources.getDrawable(R.drawable.curved_grey_boder)
            // In the unselected state, the unfurnished option shows ladder_icon. The unfurnish
            // handler replaces it with ladder_sellected when that option is chosen.
            requireView().findViewById<ImageView>(R.id.unFurnishImage).setImageResource(R.drawable.ladder_icon)
            requireView().findViewById<TextView>(R.id.unFurnishText).setTextColor(resources.getColor(R.color.gray_text_dark))
        }
        // Selecting unfurnished swaps furnishImage to furnished_unselected and highlights the
        // unfurnished card. No field records this choice; it lives only in the view styling.
        requireView().findViewById<ConstraintLayout>(R.id.unfurnishButton).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.furnishedButton).background=resources.getDrawable(R.drawable.curved_grey_boder)
            requireView().findViewById<ImageView>(R.id.furnishImage).setImageResource(R.drawable.furnished_unselected)
            requireView().findViewById<TextView>(R.id.furnishText).setTextColor(resources.getColor(R.color.gray_text_dark))
            requireView().findViewById<ConstraintLayout>(R.id.unfurnishButton).background=resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<ImageView>(R.id.unFurnishImage).setImageResource(R.drawable.ladder_sellected)
            requireView().findViewById<TextView>(R.id.unFurnishText).setTextColor(resources.getColor(R.color.white))
        }
    }

    /**
     * Resets all nine villa options to the grey border and dark grey text without touching
     * villaBed. The calling handler is expected to highlight one option and set villaBed itself.
     */
    fun unselectVillaBed(){
        requireView().findViewById<TextView>(R.id.villa1).background=resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.villa1).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.villa2).background=resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.villa2).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.villa3).background=resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.villa3).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.villa4).background=resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.villa4).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.villa5).background=resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.villa5).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.villa6).background=resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.villa6).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.villa7).background=resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.villa7).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.villa8).background=resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.villa8).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.villa9).background=resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.villa9).setTextColor(resources.getColor(R.color.gray_text_dark))
    }
    /**
     * Greys the six apartment options, studio through apt5, leaving aptBed unchanged. Adding an
     * option to the layout needs a line here, or the old highlight stays visible after another
     * tap.
     */
    fun unselectAptBed(){
        requireView().findViewById<TextView>(R.id.aptStudio).background=resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.aptStudio).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.apt1).background=resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.apt1).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.apt2).background=resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.apt2).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.apt3).background=resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.apt3).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.apt4).background=resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.apt4).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.apt5).background=resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.apt5).setTextColor(resources.getColor(R.color.gray_text_dark))
    }
}
