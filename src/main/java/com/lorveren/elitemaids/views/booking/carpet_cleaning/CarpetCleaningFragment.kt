/*
 * Runs the carpet-cleaning step of a booking flow inside a BookingProcessActivity: a home/office
 * tab pair, three carpet-size toggles whose labels are collected in carpetTypeCount, and, for each
 * size, a row of nine count options whose chosen label is kept as a string. Every listener is set
 * up in click(), and onViewCreated then fires synthetic clicks to apply the defaults, so the
 * listeners must exist before those calls. Selection state lives in the fragment's fields and in
 * the look of the views, and each pick repaints by swapping between the blue rounded and grey
 * bordered drawables. The fragment also takes over the host's next button, which collapses an
 * expanded panel first and moves to the time-selection screen only when that panel is not visible.
 */
package com.lorveren.elitemaids.views.booking.carpet_cleaning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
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
  * Views are never cached: every listener and clear method looks them up again through requireView
  * when it runs. Each lookup therefore reads the current view, and requireView throws
  * IllegalStateException if the fragment has no view at that moment.
  */
 class CarpetCleaningFragment : Fragment() {

    /**
     * Scoped to this fragment through ViewModelProvider(this). Being lateinit, reading it before
     * onViewCreated assigns it throws.
     */
    private lateinit var viewModel: CarpetCleaningViewModel
     /**
      * Labels of the chosen carpet sizes, copied from the size buttons' text. The size listeners
      * check contains before adding, so a label is held at most once. As a fragment field, it
      * outlives a destroyed view, and the restore loop in onViewCreated depends on that.
      */
     val carpetTypeCount: MutableList<String> = mutableListOf()
     /**
      * The chosen fiveTen count, stored as the text of the tapped option. The "3" applies only
      * until onViewCreated runs, because that method clicks fiveTen3 and replaces this value with
      * that view's text.
      */
     var fiveTenCount: String = "3"
     /**
      * Same arrangement for the eightTwelve row. It is overwritten with eightTwelve3's text when
      * the view is created.
      */
     var eightTwelveCount: String = "3"
     /**
      * Same arrangement for the tenFifteen row. It is overwritten with tenFifteen3's text when the
      * view is created.
      */
     var tenFifteenCount: String = "3"
     /**
      * The host activity, cast in onViewCreated. The cast throws ClassCastException if the
      * fragment is placed in any other activity. click() reads this field, so it must be assigned
      * before click() runs.
      */
     private lateinit var parent: BookingProcessActivity
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching it here as well would give the view two parents.
        return inflater.inflate(R.layout.carpet_cleaning_fragment, container, false)
    }

    /**
     * The steps must run in this order: resolve the host, set the listeners, and only then call
     * callOnClick. callOnClick does nothing on a view that has no listener yet. The defaults
     * applied here are: the home tab shown, any sizes already in carpetTypeCount repainted (or
     * fiveTen chosen when there are none), and the third option of each count row picked.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is the only place the view model is obtained. It is requested again on every view
        // creation, which ViewModelProvider resolves to the same instance while the fragment
        // lives.
        viewModel = ViewModelProvider(this).get(CarpetCleaningViewModel::class.java)
        // Must come before click(), which reads parent to find the next button. Moving it later
        // would make click() throw UninitializedPropertyAccessException.
        parent = (activity as BookingProcessActivity)
        // Sets every listener. Each callOnClick below depends on them, and calling this after
        // those lines would make the defaults silently do nothing.
        click()

        // Brings the home tab to the front on every view creation, whichever tab was showing
        // before the view was rebuilt.
        requireView().findViewById<TextView>(R.id.homeSelectButton).callOnClick()
        // The list lives on the fragment, not on the view, so a view rebuilt while the fragment
        // instance survives shows again the sizes it holds: each is taken out and toggled back in.
        for (id in listOf(R.id.fiveTenButton, R.id.eightTwelveButton, R.id.tenFifteenButton))
            // Worked example: if the list holds the fiveTen and tenFifteen labels, each is removed
            // and re-added by its click. The list ends with the same two labels in button order,
            // both buttons blue and both rows visible. eightTwelve, whose label is absent, is not
            // clicked at all.
            requireView().findViewById<TextView>(id).let { if (carpetTypeCount.remove(it.text.toString())) it.callOnClick() }
        // This is a toggle, not a plain select, so it runs only while no size is chosen.
        if (carpetTypeCount.isEmpty()) requireView().findViewById<TextView>(R.id.fiveTenButton).callOnClick()
        // Each count row is set to its third option whether or not its size is chosen. All three
        // count fields are therefore replaced by that option's text on every view creation,
        // including a count picked before the view was rebuilt.
        requireView().findViewById<TextView>(R.id.fiveTen3).callOnClick()
        // Same for the eightTwelve row: eightTwelveCount takes eightTwelve3's text, and
        // clearEightTwelve runs before eightTwelve3 is painted blue.
        requireView().findViewById<TextView>(R.id.eightTwelve3).callOnClick()
        // Last default. After this line, all three count fields hold the text of their row's third
        // option.
        requireView().findViewById<TextView>(R.id.tenFifteen3).callOnClick()

    }

    /**
     * Registers listeners on the host's next button and on every button of this layout. Each
     * listener looks up its views again at click time. Calling this again only replaces the
     * listeners, because setOnClickListener keeps one listener per view.
     */
    private fun click()
    {
        // The ?. skips this step when the host has no nextButtonBooking. The new listener replaces
        // whatever was set on that button before, and it captures this fragment for its navigation
        // call.
        parent.findViewById<Button>(R.id.nextButtonBooking)?.setOnClickListener{
            // Two-step press: while expandedLay is VISIBLE, a press only fires collapseButton's
            // listener. Navigation happens on a press when expandedLay is GONE or INVISIBLE.
            if (parent.findViewById<ConstraintLayout>(R.id.expandedLay).visibility == VISIBLE)
            {
                // callOnClick runs collapseButton's own listener, so whatever that listener does
                // to expandedLay decides whether the next press navigates.
                parent.findViewById<ImageView>(R.id.collapseButton).callOnClick()

            }
            else
            {
                // Moves to the time-selection destination through this fragment's action in the
                // navigation graph. The chosen sizes and counts stay in this fragment's fields and
                // are not passed as arguments here.
                findNavController().navigate(R.id.action_carpetCleaningFragment_to_selectTimeFragment)

            }

        }
        // Home and office are mutually exclusive. This listener shows homeSelect, hides
        // officeSelect with GONE so it takes no space, and swaps the two buttons' styles. The
        // office listener below is its mirror image.
        requireView().findViewById<TextView>(R.id.homeSelectButton).setOnClickListener{
            requireView().findViewById<LinearLayout>(R.id.homeSelect).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.officeSelect).visibility = GONE
            requireView().findViewById<TextView>(R.id.homeSelectButton).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.homeSelectButton).setTextColor(resources.getColor(R.color.white))
            requireView().findViewById<TextView>(R.id.officeSelectButton).background = resources.getDrawable(R.drawable.curved_grey_boder)
            requireView().findViewById<TextView>(R.id.officeSelectButton).setTextColor(resources.getColor(R.color.gray_text_dark))
        }
        // Mirror of the home listener. Whichever of the two ran last decides which section is
        // shown and which button is blue.
        requireView().findViewById<TextView>(R.id.officeSelectButton).setOnClickListener{
            requireView().findViewById<LinearLayout>(R.id.homeSelect).visibility = GONE
            requireView().findViewById<LinearLayout>(R.id.officeSelect).visibility = VISIBLE
            requireView().findViewById<TextView>(R.id.homeSelectButton).background = resources.getDrawable(R.drawable.curved_grey_boder)
            requireView().findViewById<TextView>(R.id.homeSelectButton).setTextColor(resources.getColor(R.color.gray_text_dark))
            requireView().findViewById<TextView>(R.id.officeSelectButton).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.officeSelectButton).setTextColor(resources.getColor(R.color.white))


        }
        // A toggle keyed by the button's text. If the label is absent, it is added, the button
        // turns blue with white text, and the fiveTenBedNo row appears. Otherwise the label is
        // removed, the button goes grey, and the row is hidden. Example: with an empty list, one
        // tap adds the label and shows the row, and a second tap empties the list again.
        // fiveTenCount is left as it was when the row is hidden.
        requireView().findViewById<TextView>(R.id.fiveTenButton).setOnClickListener{
            // The label is read from the view each time. If the button's text changed between
            // taps, the old label would no longer match and would stay in the list.
            if (!carpetTypeCount.contains(requireView().findViewById<TextView>(R.id.fiveTenButton).text.toString()))
            {
                carpetTypeCount.add(requireView().findViewById<TextView>(R.id.fiveTenButton).text.toString())
                requireView().findViewById<TextView>(R.id.fiveTenButton).background = resources.getDrawable(R.drawable.blue_card_rounded)
                requireView().findViewById<TextView>(R.id.fiveTenButton).setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<LinearLayout>(R.id.fiveTenBedNo).visibility = VISIBLE
            }
            else
            {
                // remove drops only the first equal entry. That is the only one, since the add
                // branch refuses duplicates.
                carpetTypeCount.remove(requireView().findViewById<TextView>(R.id.fiveTenButton).text.toString())
                requireView().findViewById<TextView>(R.id.fiveTenButton).background = resources.getDrawable(R.drawable.curved_grey_boder)
                requireView().findViewById<TextView>(R.id.fiveTenButton).setTextColor(resources.getColor(R.color.gray_text_dark))
                requireView().findViewById<LinearLayout>(R.id.fiveTenBedNo).visibility = GONE
            }

        }
        // Same toggle for eightTwelve, showing or hiding the eightTwelveBedNo row and adding or
        // removing this button's label.
        requireView().findViewById<TextView>(R.id.eightTwelveButton).setOnClickListener{
            if (!carpetTypeCount.contains(requireView().findViewById<TextView>(R.id.eightTwelveButton).text.toString()))
            {
                carpetTypeCount.add(requireView().findViewById<TextView>(R.id.eightTwelveButton).text.toString())
                requireView().findViewById<TextView>(R.id.eightTwelveButton).background = resources.getDrawable(R.drawable.blue_card_rounded)
                requireView().findViewById<TextView>(R.id.eightTwelveButton).setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<LinearLayout>(R.id.eightTwelveBedNo).visibility = VISIBLE

            }
            else {
                // Deselecting only hides the row; eightTwelveCount keeps its last value.
                carpetTypeCount.remove(requireView().findViewById<TextView>(R.id.eightTwelveButton).text.toString())
                requireView().findViewById<TextView>(R.id.eightTwelveButton).background = resources.getDrawable(R.drawable.curved_grey_boder)
                requireView().findViewById<TextView>(R.id.eightTwelveButton).setTextColor(resources.getColor(R.color.gray_text_dark))
                requireView().findViewById<LinearLayout>(R.id.eightTwelveBedNo).visibility = GONE
            }


        }
        // Same toggle for tenFifteen. Its row is tenFifteenNo, not a BedNo id like the other two
        // sizes, so a change to the layout ids must keep that name.
        requireView().findViewById<TextView>(R.id.tenFifteenButton).setOnClickListener{

            if (!carpetTypeCount.contains(requireView().findViewById<TextView>(R.id.tenFifteenButton).text.toString()))
            {
                carpetTypeCount.add(requireView().findViewById<TextView>(R.id.tenFifteenButton).text.toString())
                requireView().findViewById<TextView>(R.id.tenFifteenButton).background = resources.getDrawable(R.drawable.blue_card_rounded)
                requireView().findViewById<TextView>(R.id.tenFifteenButton).setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<LinearLayout>(R.id.tenFifteenNo).visibility = VISIBLE

            }
            else
            {
                // As with the other sizes, the label is matched by its current text and
                // tenFifteenCount is not reset.
                carpetTypeCount.remove(requireView().findViewById<TextView>(R.id.tenFifteenButton).text.toString())
                requireView().findViewById<TextView>(R.id.tenFifteenButton).background = resources.getDrawable(R.drawable.curved_grey_boder)
                requireView().findViewById<TextView>(R.id.tenFifteenButton).setTextColor(resources.getColor(R.color.gray_text_dark))
                requireView().findViewById<LinearLayout>(R.id.tenFifteenNo).visibility = GONE

            }

        }

        // Each of the nine fiveTen options stores its own text as fiveTenCount, then clearFiveTen
        // greys the whole row, and finally this option is painted blue. The clear must come before
        // the highlight, or the option just tapped would be greyed again. Example: tapping
        // fiveTen4 after fiveTen3 greys both, paints fiveTen4, and sets fiveTenCount to fiveTen4's
        // text.
        requireView().findViewById<TextView>(R.id.fiveTen1).setOnClickListener{

            // The count is whatever text the option shows, kept as a String. Nothing here parses
            // it or checks its range.
            fiveTenCount = requireView().findViewById<TextView>(R.id.fiveTen1).text.toString()
            clearFiveTen()
            requireView().findViewById<TextView>(R.id.fiveTen1).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.fiveTen1).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.fiveTen2).setOnClickListener{

            fiveTenCount = requireView().findViewById<TextView>(R.id.fiveTen2).text.toString()
            clearFiveTen()
            requireView().findViewById<TextView>(R.id.fiveTen2).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.fiveTen2).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.fiveTen3).setOnClickListener{

            fiveTenCount = requireView().findViewById<TextView>(R.id.fiveTen3).text.toString()
            clearFiveTen()
            requireView().findViewById<TextView>(R.id.fiveTen3).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.fiveTen3).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.fiveTen4).setOnClickListener{

            fiveTenCount = requireView().findViewById<TextView>(R.id.fiveTen4).text.toString()
            clearFiveTen()
            requireView().findViewById<TextView>(R.id.fiveTen4).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.fiveTen4).setTextColor(resources.getColor(R.color.white))
        }
        // The same three steps as fiveTen1. Only the id differs, so changing the look of a
        // selected option means editing each of these handlers and the clear method.
        requireView().findViewById<TextView>(R.id.fiveTen5).setOnClickListener{

            fiveTenCount = requireView().findViewById<TextView>(R.id.fiveTen5).text.toString()
            clearFiveTen()
            requireView().findViewById<TextView>(R.id.fiveTen5).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.fiveTen5).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.fiveTen6).setOnClickListener{

            fiveTenCount = requireView().findViewById<TextView>(R.id.fiveTen6).text.toString()
            clearFiveTen()
            requireView().findViewById<TextView>(R.id.fiveTen6).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.fiveTen6).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.fiveTen7).setOnClickListener{

            fiveTenCount = requireView().findViewById<TextView>(R.id.fiveTen7).text.toString()
            clearFiveTen()
            requireView().findViewById<TextView>(R.id.fiveTen7).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.fiveTen7).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.fiveTen8).setOnClickListener{

            fiveTenCount = requireView().findViewById<TextView>(R.id.fiveTen8).text.toString()
            clearFiveTen()
            requireView().findViewById<TextView>(R.id.fiveTen8).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.fiveTen8).setTextColor(resources.getColor(R.color.white))
        }
        // Last option of the fiveTen row. clearFiveTen covers exactly fiveTen1 to fiveTen9, so an
        // extra option would also have to be reset there, or it would stay blue after another
        // pick.
        requireView().findViewById<TextView>(R.id.fiveTen9).setOnClickListener{

            fiveTenCount = requireView().findViewById<TextView>(R.id.fiveTen9).text.toString()
            clearFiveTen()
            requireView().findViewById<TextView>(R.id.fiveTen9).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.fiveTen9).setTextColor(resources.getColor(R.color.white))
        }
        // The eightTwelve options follow the same pattern with eightTwelveCount and
        // clearEightTwelve. They touch neither the other rows nor carpetTypeCount.
        requireView().findViewById<TextView>(R.id.eightTwelve1).setOnClickListener{

            eightTwelveCount = requireView().findViewById<TextView>(R.id.eightTwelve1).text.toString()
            clearEightTwelve()
            requireView().findViewById<TextView>(R.id.eightTwelve1).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.eightTwelve1).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.eightTwelve2).setOnClickListener{

            eightTwelveCount = requireView().findViewById<TextView>(R.id.eightTwelve2).text.toString()
            clearEightTwelve()
            requireView().findViewById<TextView>(R.id.eightTwelve2).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.eightTwelve2).setTextColor(resources.getColor(R.color.white))
        }
        // This is the option clicked by onViewCreated, so its handler also sets the initial
        // eightTwelveCount.
        requireView().findViewById<TextView>(R.id.eightTwelve3).setOnClickListener{

            eightTwelveCount = requireView().findViewById<TextView>(R.id.eightTwelve3).text.toString()
            clearEightTwelve()
            requireView().findViewById<TextView>(R.id.eightTwelve3).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.eightTwelve3).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.eightTwelve4).setOnClickListener{

            eightTwelveCount = requireView().findViewById<TextView>(R.id.eightTwelve4).text.toString()
            clearEightTwelve()
            requireView().findViewById<TextView>(R.id.eightTwelve4).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.eightTwelve4).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.eightTwelve5).setOnClickListener{

            eightTwelveCount = requireView().findViewById<TextView>(R.id.eightTwelve5).text.toString()
            clearEightTwelve()
            requireView().findViewById<TextView>(R.id.eightTwelve5).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.eightTwelve5).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.eightTwelve6).setOnClickListener{

            eightTwelveCount = requireView().findViewById<TextView>(R.id.eightTwelve6).text.toString()
            clearEightTwelve()
            requireView().findViewById<TextView>(R.id.eightTwelve6).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.eightTwelve6).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.eightTwelve7).setOnClickListener{

            eightTwelveCount = requireView().findViewById<TextView>(R.id.eightTwelve7).text.toString()
            clearEightTwelve()
            requireView().findViewById<TextView>(R.id.eightTwelve7).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.eightTwelve7).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.eightTwelve8).setOnClickListener{

            eightTwelveCount = requireView().findViewById<TextView>(R.id.eightTwelve8).text.toString()
            clearEightTwelve()
            requireView().findViewById<TextView>(R.id.eightTwelve8).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.eightTwelve8).setTextColor(resources.getColor(R.color.white))
        }
        // Last eightTwelve option. clearEightTwelve stops at eightTwelve9 as well.
        requireView().findViewById<TextView>(R.id.eightTwelve9).setOnClickListener{

            eightTwelveCount = requireView().findViewById<TextView>(R.id.eightTwelve9).text.toString()
            clearEightTwelve()
            requireView().findViewById<TextView>(R.id.eightTwelve9).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.eightTwelve9).setTextColor(resources.getColor(R.color.white))
        }
        // The tenFifteen options set tenFifteenCount and reset through clearTenFifteen, so after
        // any tap only the tapped option is blue.
        requireView().findViewById<TextView>(R.id.tenFifteen1).setOnClickListener{

            tenFifteenCount = requireView().findViewById<TextView>(R.id.tenFifteen1).text.toString()
            clearTenFifteen()
            requireView().findViewById<TextView>(R.id.tenFifteen1).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.tenFifteen1).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.tenFifteen2).setOnClickListener{

            tenFifteenCount = requireView().findViewById<TextView>(R.id.tenFifteen2).text.toString()
            clearTenFifteen()
            requireView().findViewById<TextView>(R.id.tenFifteen2).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.tenFifteen2).setTextColor(resources.getColor(R.color.white))
        }
        // This is the option clicked by onViewCreated, so its text becomes the initial
        // tenFifteenCount.
        requireView().findViewById<TextView>(R.id.tenFifteen3).setOnClickListener{

            tenFifteenCount = requireView().findViewById<TextView>(R.id.tenFifteen3).text.toString()
            clearTenFifteen()
            requireView().findViewById<TextView>(R.id.tenFifteen3).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.tenFifteen3).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.tenFifteen4).setOnClickListener{

            tenFifteenCount = requireView().findViewById<TextView>(R.id.tenFifteen4).text.toString()
            clearTenFifteen()
            requireView().findViewById<TextView>(R.id.tenFifteen4).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.tenFifteen4).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.tenFifteen5).setOnClickListener{

            tenFifteenCount = requireView().findViewById<TextView>(R.id.tenFifteen5).text.toString()
            clearTenFifteen()
            requireView().findViewById<TextView>(R.id.tenFifteen5).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.tenFifteen5).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.tenFifteen6).setOnClickListener{

            tenFifteenCount = requireView().findViewById<TextView>(R.id.tenFifteen6).text.toString()
            clearTenFifteen()
            requireView().findViewById<TextView>(R.id.tenFifteen6).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.tenFifteen6).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.tenFifteen7).setOnClickListener{

            tenFifteenCount = requireView().findViewById<TextView>(R.id.tenFifteen7).text.toString()
            clearTenFifteen()
            requireView().findViewById<TextView>(R.id.tenFifteen7).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.tenFifteen7).setTextColor(resources.getColor(R.color.white))
        }
        requireView().findViewById<TextView>(R.id.tenFifteen8).setOnClickListener{

            tenFifteenCount = requireView().findViewById<TextView>(R.id.tenFifteen8).text.toString()
            clearTenFifteen()
            requireView().findViewById<TextView>(R.id.tenFifteen8).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.tenFifteen8).setTextColor(resources.getColor(R.color.white))
        }
        // Last tenFifteen option. Its handler matches the other eight: set the count, clear the
        // row, paint itself.
        requireView().findViewById<TextView>(R.id.tenFifteen9).setOnClickListener{
            tenFifteenCount = requireView().findViewById<TextView>(R.id.tenFifteen9).text.toString()
            clearTenFifteen()
            requireView().findViewById<TextView>(R.id.tenFifteen9).background = resources.getDrawable(R.drawable.blue_card_rounded)
            requireView().findViewById<TextView>(R.id.tenFifteen9).setTextColor(resources.getColor(R.color.white))
        }

    }

     /**
      * Paints all nine tenFifteen options in the unselected style (grey border, dark grey text)
      * and leaves tenFifteenCount alone. The caller must paint the chosen option afterwards, or
      * the row shows no selection while the field still holds a value. Like the other two clears,
      * it needs the view to exist.
      */
     fun clearTenFifteen()
    {
        requireView().findViewById<TextView>(R.id.tenFifteen1).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.tenFifteen1).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.tenFifteen2).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.tenFifteen2).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.tenFifteen3).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.tenFifteen3).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.tenFifteen4).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.tenFifteen4).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.tenFifteen5).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.tenFifteen5).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.tenFifteen6).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.tenFifteen6).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.tenFifteen7).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.tenFifteen7).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.tenFifteen8).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.tenFifteen8).setTextColor(resources.getColor(R.color.gray_text_dark))
        // Last reset of the row. Any option outside tenFifteen1 to tenFifteen9 is not repainted
        // here.
        requireView().findViewById<TextView>(R.id.tenFifteen9).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.tenFifteen9).setTextColor(resources.getColor(R.color.gray_text_dark))
    }
     /**
      * Same reset for the fiveTen row, called from each fiveTen option before it paints itself
      * blue. It changes neither fiveTenCount nor the visibility of fiveTenBedNo.
      */
     fun clearFiveTen()
    {
        requireView().findViewById<TextView>(R.id.fiveTen1).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.fiveTen1).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.fiveTen2).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.fiveTen2).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.fiveTen3).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.fiveTen3).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.fiveTen4).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.fiveTen4).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.fiveTen5).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.fiveTen5).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.fiveTen6).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.fiveTen6).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.fiveTen7).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.fiveTen7).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.fiveTen8).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.fiveTen8).setTextColor(resources.getColor(R.color.gray_text_dark))
        // Last of the nine fiveTen options reset here, matching the nine handlers in click().
        requireView().findViewById<TextView>(R.id.fiveTen9).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.fiveTen9).setTextColor(resources.getColor(R.color.gray_text_dark))
    }
     /**
      * Same reset for the eightTwelve row, called from each eightTwelve option before it paints
      * itself blue. eightTwelveCount and the eightTwelveBedNo row are left as they were.
      */
     fun clearEightTwelve()
    {
        requireView().findViewById<TextView>(R.id.eightTwelve1).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.eightTwelve1).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.eightTwelve2).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.eightTwelve2).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.eightTwelve3).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.eightTwelve3).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.eightTwelve4).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.eightTwelve4).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.eightTwelve5).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.eightTwelve5).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.eightTwelve6).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.eightTwelve6).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.eightTwelve7).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.eightTwelve7).setTextColor(resources.getColor(R.color.gray_text_dark))
        requireView().findViewById<TextView>(R.id.eightTwelve8).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.eightTwelve8).setTextColor(resources.getColor(R.color.gray_text_dark))
        // Last of the nine eightTwelve options. After this call, no option in the row is
        // highlighted until the caller paints one.
        requireView().findViewById<TextView>(R.id.eightTwelve9).background = resources.getDrawable(R.drawable.curved_grey_boder)
        requireView().findViewById<TextView>(R.id.eightTwelve9).setTextColor(resources.getColor(R.color.gray_text_dark))
    }


}
