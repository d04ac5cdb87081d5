/*
 * Binds a list of DataItem entries as an accordion. Every row shows its question, and only the row
 * whose index equals positionLoc also shows its answer and an up arrow. Tapping a row's arrow or
 * question stores that row's index in positionLoc and calls notifyDataSetChanged. Every visible
 * row then rebinds, so the previously open row collapses. positionLoc is the only state shared
 * between the holders and onBindViewHolder.
 */
package com.lorveren.elitemaids.views.home.faq.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorveren.elitemaids.R
import com.lorveren.model.api.response.faq.DataItem

class FaqRecyclerAdapter(val faqList: List<DataItem>?,
    val context: Context
): RecyclerView.Adapter<FaqRecyclerAdapter.ViewHolder>() {
    // Position of the expanded item, -1 when none is expanded
    var positionLoc :Int= -1

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val collapseArrow: ImageView = itemView.findViewById<ImageView>(R.id.collapseArrow)
        val questionFaq: TextView = itemView.findViewById<TextView>(R.id.questionFaq)
        val answerFaq: TextView = itemView.findViewById<TextView>(R.id.answerFaq)


        init {
            collapseArrow.setOnClickListener {
                // Tapping the row that is already open stores the same index, so it stays open. If
                // the holder is unbound, position is -1, which matches the none-expanded value.
                positionLoc= position
                notifyDataSetChanged()
            }
            questionFaq.setOnClickListener{
                positionLoc= position
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_faq, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return faqList?.size ?: 0

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.questionFaq.text = faqList?.get(position)?.question
        // Both branches set the arrow and the visibility, because recycled holders keep the state
        // of their last row. With positionLoc 2, row 2 opens while rows 0, 1 and 3 are hidden,
        // even if their holder last showed an open row.
        if (position==positionLoc){
            holder.collapseArrow.setImageResource(R.drawable.up_arrow_violet)
            holder.answerFaq.visibility = View.VISIBLE
            holder.answerFaq.text = faqList?.get(position)?.answer
        }
        else{
            holder.collapseArrow.setImageResource(R.drawable.down_arrow_violet)
            holder.answerFaq.visibility=View.GONE

        }

    }
}
