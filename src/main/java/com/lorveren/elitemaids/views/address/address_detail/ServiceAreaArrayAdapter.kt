package com.lorveren.elitemaids.views.address.address_detail

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.lorveren.model.api.response.areas.AreaItem

/**
 * The spinner's items are the AreaItems themselves; each row, a layout whose root is a TextView,
 * shows the area's name. A null list gives an empty spinner.
 */
class ServiceAreaArrayAdapter(context: Context, layoutRes: Int, areaList: List<AreaItem?>?) :
    ArrayAdapter<AreaItem?>(context, layoutRes, areaList ?: emptyList()) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as TextView).apply { text = getItem(position)?.areaName }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getDropDownView(position, convertView, parent) as TextView).apply { text = getItem(position)?.areaName }
}
