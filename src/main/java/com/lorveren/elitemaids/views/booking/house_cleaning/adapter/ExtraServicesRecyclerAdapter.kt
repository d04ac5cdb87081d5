/*
 * Shows extra add-on services as cards, each with a name, a price and duration line, an image and
 * a tick on chosen items. The adapter keeps no selection of its own. A tap is only forwarded to
 * ExtraServicesAdapter, and ticks change only after the caller pushes the updated chosen list back
 * through refreshExtrasSelected.
 */
package com.lorveren.elitemaids.views.booking.house_cleaning.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorveren.elitemaids.R
import com.lorveren.model.api.response.house_cleaning_details.ExtraservicesItem

class ExtraServicesRecyclerAdapter(val serviceAdapter: ExtraServicesAdapter, val context: Context, val url:String) :
    RecyclerView.Adapter<ExtraServicesRecyclerAdapter.ViewHolder>() {

    var serviceList: List<ExtraservicesItem>? = ArrayList()
    /**
     * Holds the chosen services. The tick is decided by contains, so it depends on how
     * ExtraservicesItem defines equality.
     */
    var extraListSelected: List<ExtraservicesItem>? = ArrayList()

    interface ExtraServicesAdapter{
        fun clickExtraService(extraService : ExtraservicesItem?)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExtraServicesRecyclerAdapter.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_extra_service, parent, false))
    }

    override fun getItemCount(): Int {
        return serviceList?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.serviceName.text = serviceList?.get(position)?.service?:""
        // A missing cost or duration shows as "0". For example, cost 50 and duration 30 give "AED
        // 50 for 30 min".
        holder.rate.text = "AED ${serviceList?.get(position)?.cost?:"0"} for ${serviceList?.get(position)?.duration?:"0"} min"
        // The image address is url followed directly by the item's appImageUrl, with no separator
        // added between them.
        Glide.with(context).load(url+serviceList?.get(position)?.appImageUrl).into(holder.itemView.findViewById<ImageView>(R.id.extraServiceImage))

        if (extraListSelected!!.contains(serviceList?.get(position))) {
            holder.tick.visibility = View.VISIBLE
        }else{
            // INVISIBLE rather than GONE keeps the tick's space, so the card layout does not shift
            // between chosen and unchosen items.
            holder.tick.visibility = View.INVISIBLE
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val cardService : CardView = itemView.findViewById(R.id.extraCard)
        val serviceName : TextView = itemView.findViewById(R.id.serviceName)
        val rate : TextView = itemView.findViewById(R.id.ratePerHour)
        val tick : ImageView = itemView.findViewById(R.id.extraServiceTick)
        init {

            // The tap only reports the item. The tick on this card stays unchanged until
            // refreshExtrasSelected is called.
            cardService.setOnClickListener {
                serviceAdapter.clickExtraService(serviceList?.get(position))
            }
        }
    }

    /**
     * Replaces both the chosen list and the full service list, then redraws every card so prices
     * and ticks reflect the new data.
     */
    fun refreshExtrasSelected(extraListSelected: List<ExtraservicesItem>?, serviceList: List<ExtraservicesItem>?) {
        this.extraListSelected = extraListSelected
        this.serviceList = serviceList
        notifyDataSetChanged()

    }

}
