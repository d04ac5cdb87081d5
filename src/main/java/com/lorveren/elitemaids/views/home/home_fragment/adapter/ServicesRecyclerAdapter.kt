/*
 * Lists a fixed set of seven cleaning services, each with its name and image, and passes a tap on
 * a service's card to the ServiceAdapter callback with that CleaningService. The item count, every
 * bind and every click all read the same serviceList. Nothing in this adapter changes that list
 * after construction. Because serviceList is a var, replacing it from outside does not redraw the
 * rows unless one of the adapter's notify methods is also called.
 */
package com.lorveren.elitemaids.views.home.home_fragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorverel.common.CleaningServices
import com.bumptech.glide.Glide
import com.lorveren.elitemaids.R
import com.lorveren.model.CleaningService

class ServicesRecyclerAdapter(
    val serviceAdapter: ServiceAdapter,
    val context: Context
    ) : RecyclerView.Adapter<ServicesRecyclerAdapter.ViewHolder>(){
    interface ServiceAdapter{
        fun clickService(cleaningService: CleaningService)
    }

    /**
     * The numeric first argument runs from 1 to 7 in list order, while RecyclerView positions
     * start at 0. So position 2 maps to the entry numbered 3, Deep Cleaning Service, and the
     * on-screen order is exactly this list's order.
     */
    var serviceList = listOf(
        CleaningService(1, "House Cleaning Service",
            CleaningServices.House_Cleaning_Service,
            R.drawable.housecleaningem
        ),

        CleaningService(2, "Disinfection Cleaning Service",
            CleaningServices.Disinfection_Service,
            R.drawable.disinfectionem
        ),

        CleaningService(3, "Deep Cleaning Service",
            CleaningServices.Deep_Cleaning_Service,
            R.drawable.deepcleaninggrem
        ),

        CleaningService(4, "Carpet Cleaning Service",
            CleaningServices.Carpet_Cleaning_Service,
            R.drawable.carpet_em
        ),

        CleaningService(5, "Mattress Cleaning Service",
            CleaningServices.Mattress_Cleaning_Service,
            R.drawable.mattressem
        ),

        CleaningService(6, "Sofa Cleaning Service",
            CleaningServices.Sofa_Cleaning_Service,
            R.drawable.sofaem
        ),

        CleaningService(7, "Floor Scrubbing Service",
            CleaningServices.Floor_Scrubbing,
            R.drawable.floorem
        ),
    )

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val cardService : ConstraintLayout
        val serviceName : TextView

        init {
            cardService = itemView.findViewById(R.id.serviceCard)
            serviceName = itemView.findViewById(R.id.serviceName)
            cardService.setOnClickListener {
                // The service is looked up by the holder's position at tap time, so a recycled
                // holder reports the service now bound to it, not the one it first showed.
                serviceAdapter.clickService(serviceList[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_single_service_homepage, parent, false)

        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return serviceList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.serviceName.text = serviceList[position].name
        // The ImageView is found again on every bind, because the holder keeps only the card and
        // name views.
        Glide.with(context)
            .load(serviceList[position].image)
            .into(holder.itemView.findViewById<ImageView>(R.id.serviceImage))

    }


}
