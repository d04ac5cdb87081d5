/*
 * Binds each notification's message and time to a row inflated from adapter_notification_list.
 * getItemCount tells the RecyclerView how many rows to request and counts a null list as zero.
 * onBindViewHolder fills reused holders whose two TextViews were found once when each holder was
 * created.
 */
package com.lorveren.elitemaids.views.home.notifications.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorveren.elitemaids.R
import com.lorveren.model.api.response.noti.DataItem

class NotificationRecyclerAdapter(val notificationList:List<DataItem>? , val context: Context): RecyclerView.Adapter<NotificationRecyclerAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): NotificationRecyclerAdapter.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return ViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_notification_list, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Position never exceeds getItemCount, so the index stays inside notificationList.
        holder.detail.text = notificationList?.get(position)?.message
        // A null item or null field sets null text, which the TextView shows as empty.
        holder.time.text = notificationList?.get(position)?.time

    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is never called.
        return notificationList?.size?:0
    }

    /**
     * The views are looked up once per holder and reused on every bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val detail: TextView = itemView.findViewById(R.id.textView20)
        val time: TextView = itemView.findViewById(R.id.notiTime)

    }



}
