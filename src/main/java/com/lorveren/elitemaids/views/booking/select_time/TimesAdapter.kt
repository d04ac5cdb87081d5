/*
 * Shows time strings as rows and highlights one selected row. A tap records the row's position,
 * passes its time string to the TimesClick listener and rebinds every row, so only that row gets
 * the blue background. refreshData swaps in a new list and clears the selection.
 */
package com.lorveren.elitemaids.views.booking.select_time

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorveren.elitemaids.R

class TimesAdapter(
    val timesClick: TimesClick,
    val context: Context
) : RecyclerView.Adapter<TimesAdapter.ViewHolder>() {
    var timing: List<String>? = emptyList()
    /**
     * -1 means nothing is selected, because no bound position ever equals it.
     */
    var selected = -1

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val times : TextView = itemView.findViewById(R.id.times)
        val outerTimeGrid : ConstraintLayout = itemView.findViewById(R.id.outerTimeGrid)
        init {
            times.setOnClickListener{
                // Rebinding the whole list redraws both the old highlight and the new one; a null
                // list reports an empty string.
                selected = position
                timesClick.clickTime(timing?.get(position) ?: "")
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_time_grid, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return timing?.size ?: 0
    }

    override fun onBindViewHolder(holder: TimesAdapter.ViewHolder, position: Int) {
        if(position == selected){
            holder.outerTimeGrid.background = context.resources.getDrawable(R.drawable.blue_card_rounded)
        }else{
            holder.outerTimeGrid.background = context.resources.getDrawable(R.drawable.gray_curved)
        }
        holder.times.text = timing?.get(position) ?: ""
    }

    fun refreshData(timing: List<String>?) {
        this.timing = timing
        // The old index could point at a different time in the new list.
        selected = -1
        notifyDataSetChanged()
    }

    interface TimesClick{
        fun clickTime(time: String)
    }

}
