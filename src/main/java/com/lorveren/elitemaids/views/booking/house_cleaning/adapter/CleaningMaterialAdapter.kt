/*
 * Shows deep-cleaning materials as a single-choice list of radio rows. The caller passes the list
 * and the current choice through refreshData, which finds the matching row and redraws the list.
 * Tapping a row reports that item to the CleaningMaterialSelect listener, moves selectedPos to the
 * row and redraws every row, so only one radio stays checked.
 */
package com.lorveren.elitemaids.views.booking.house_cleaning.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lorveren.elitemaids.R
import com.lorveren.model.api.response.house_cleaning_details.DeepCleaningSet

class CleaningMaterialAdapter(val context: Context,val cleaningMaterialSelect: CleaningMaterialSelect) :
    RecyclerView.Adapter<CleaningMaterialAdapter.ViewHolder>(){

    var itemsList: List<DeepCleaningSet>? = ArrayList()
    var selectedMaterial :  DeepCleaningSet?=null
    /**
     * Starts at 0, so the first row shows as checked until a tap or a match in refreshData changes
     * it.
     */
    var selectedPos:Int=0

    interface CleaningMaterialSelect{
        fun selectedMaterial(material: DeepCleaningSet?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_cleaning_materials, parent, false))
    }

    override fun getItemCount(): Int {
        return itemsList?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.cleaningMaterialText.text = itemsList?.get(position)?.name?:""
        // The checked state comes only from selectedPos, so a recycled row's RadioButton is reset
        // on every bind.
        holder.cleaningMaterialRadio.isChecked = selectedPos == position
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val cleaningMaterialText : TextView = itemView.findViewById(R.id.cleaningMaterialText)
        val cleaningMaterialRadio : RadioButton = itemView.findViewById(R.id.cleaningMaterialRadio)
        val outerCleaningLay : ConstraintLayout = itemView.findViewById(R.id.outerCleaningLay)
        init {
            // The whole row takes the tap. The listener is told first, then selectedPos moves and
            // the full list redraws so the previously checked row clears.
            outerCleaningLay.setOnClickListener {
                cleaningMaterialSelect.selectedMaterial(itemsList?.get(position))
                selectedPos = position
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Both fields are set before selectedPos is recomputed, because getPosition reads both. For
     * example, a list [A, B, C] with a selection named B gives selectedPos 1.
     */
    fun refreshData(itemsList: List<DeepCleaningSet>?, selectedMaterial: DeepCleaningSet?) {
        this.itemsList = itemsList
        this.selectedMaterial = selectedMaterial
        selectedPos = getPosition()
        notifyDataSetChanged()
    }

    // Index of the item whose name matches the selected material, 0 if none or on any failure
    private fun getPosition(): Int {
        try {
            for ((index, i) in itemsList!!.withIndex()){
                if (i != null){
                    // Rows match by name, not by object identity, so a selection object from
                    // another list still finds its row. The first row with that name wins.
                    if (selectedMaterial?.name!! == i.name){
                        return index
                    }
                }
            }
        }catch (e:Exception){
        }
        return 0
    }
}
