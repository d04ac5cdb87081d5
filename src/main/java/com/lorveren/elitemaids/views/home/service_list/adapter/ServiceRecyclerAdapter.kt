/*
 * Shows a nullable list of service items as rows with a name, an icon and a detail section that
 * can expand. Tapping a row's arrow changes the adapter-wide select flag and positionLoc, then
 * redraws every row. onBindViewHolder then expands only the row whose position equals positionLoc.
 * Icons load through Glide from url joined with each item's cleaningIcon.
 */
package com.lorveren.elitemaids.views.home.service_list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorveren.elitemaids.R
import com.lorveren.model.api.response.clean_service_list.DataItem

class ServiceRecyclerAdapter(val serviceList: List<DataItem>?, val context: Context, val url: String): RecyclerView.Adapter<ServiceRecyclerAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val collapseArrow: ImageView = itemView.findViewById(R.id.imageView15)
        val serviceName: TextView = itemView.findViewById(R.id.textView28)
        val serviceDetail: TextView = itemView.findViewById(R.id.detail)
      val serviceIcon: ImageView = itemView.findViewById(R.id.imageView16)
        init {
            // Toggles the detail of this item open, or closes any open one
            collapseArrow.setOnClickListener {
                // Worked trace: with row 2 open (select false), tapping row 5's arrow takes this
                // branch, so positionLoc becomes -1 and no row is open. A second tap then opens
                // row 5.
                if (select) {
                    select = false
                    positionLoc = position
                    // Every row is rebound because the row that closes and the row that opens may
                    // both change.
                    notifyDataSetChanged()
                } else {
                    select = true
                    positionLoc = -1
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * A value of -1 means no row is expanded. Because one index is stored, at most one row is open
     * at a time.
     */
    var positionLoc = -1

    /**
     * True means the next arrow tap opens a row. False means a row is open and the next tap on any
     * arrow closes it.
     */
    var select = true
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder((LayoutInflater.from(parent.context).inflate(R.layout.adapter_service_list, parent, false)))
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder is never called with it.
        return if (serviceList != null) serviceList.size else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.serviceName.text = serviceList?.get(position)?.serviceTypeName

        if (position == positionLoc) {
            holder.collapseArrow.setImageResource(R.drawable.up_arrow_violet)
            holder.serviceDetail.visibility = View.VISIBLE
            holder.serviceDetail.text =  serviceList?.get(position)?.detail
        } else {
            holder.collapseArrow.setImageResource(R.drawable.down_arrow_violet)
            holder.serviceDetail.visibility = View.GONE
        }

        // The image address is url followed directly by the item's cleaningIcon, with nothing
        // added between them.
        Glide.with(context)
            .load(url+serviceList?.get(position)?.cleaningIcon)
            .into(holder.serviceIcon)

    }
}
