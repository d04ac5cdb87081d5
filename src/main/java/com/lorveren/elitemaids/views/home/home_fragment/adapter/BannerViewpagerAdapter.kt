/*
 * Shows banner offers as image pages loaded with Glide, building each page's address by putting
 * appUrl in front of the item's bannerImage. The list starts empty. refreshViewpager replaces the
 * whole list and redraws every page. A tap on an image sends that page's item to the
 * OfferViewpagerClick callback.
 */
package com.lorveren.elitemaids.views.home.home_fragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorveren.elitemaids.R
import com.lorveren.model.api.response.home_banner.OffersItem

class BannerViewpagerAdapter(val offerViewpagerClick: OfferViewpagerClick,
                             val context: Context) :
    RecyclerView.Adapter<BannerViewpagerAdapter.ViewHolder>() {

    interface OfferViewpagerClick {
        fun imageClick(bannerItem: OffersItem?)
    }

    /**
     * The list may be null, and a null list makes getItemCount report zero pages.
     */
    var imageList: List<OffersItem>? = ArrayList()
    /**
     * This value is joined in front of every bannerImage path at bind time, so a change only
     * affects pages bound after it.
     */
    var appUrl: String = ""

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageOfferViewpager: ImageView

        init {
            imageOfferViewpager = itemView.findViewById(R.id.imageOfferViewpager)

            imageOfferViewpager.setOnClickListener {
                // The position is read when the image is tapped, so the item sent matches the page
                // currently bound to this recycled holder.
                offerViewpagerClick
                    .imageClick(imageList?.get(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_offers_viewpager, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {

        return imageList?.size ?:0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(context)
            .load(appUrl + imageList?.get(position)?.bannerImage)
            .centerCrop()
            .into(holder.imageOfferViewpager)
    }

    fun refreshViewpager(imageList: List<OffersItem>?){

        this.imageList = imageList
        notifyDataSetChanged()
    }

}
