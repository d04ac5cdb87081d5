/*
 * Shows the user's notifications in a scrolling list. onCreateView inflates the layout, then
 * onViewCreated gets the view model, starts observing its response and sets up the back button.
 * The view model starts its request when it is created, so the list arrives later through the
 * observer. Only a response whose status is "success" and whose data is non-empty fills the
 * RecyclerView, through a new NotificationRecyclerAdapter.
 */
package com.lorveren.elitemaids.views.home.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorveren.elitemaids.R
import com.lorveren.elitemaids.views.home.notifications.adapter.NotificationRecyclerAdapter

class NotificationsFragment : Fragment() {

    /**
     * Set in onViewCreated before observe() reads it; ViewModelProvider(this) scopes it to this
     * fragment, so it outlives configuration changes.
     */
    private lateinit var viewModel: NotificationsViewModel
    /**
     * Assigned only when a successful, non-empty response arrives; reading it before then would
     * throw because it is lateinit.
     */
    private lateinit var notificationRecyclerAdapter :NotificationRecyclerAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.notifications_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(NotificationsViewModel::class.java)
        observe()
        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener {
            // If the fragment is detached, activity is null and the click does nothing.
            activity?.onBackPressed()
        }    }

    private fun observe(){
        // viewLifecycleOwner stops the observer when the view is destroyed; a recreated view gets
        // the latest stored value again.
        viewModel.responseNotiList.observe(viewLifecycleOwner) {
            // Any other status, including the "Fail" the view model sets on error, leaves the
            // screen unchanged.
            if (it.status.equals("success")) {
                // An empty or missing list leaves the RecyclerView with no layout manager or
                // adapter, so nothing is shown.
                if (!it.data.isNullOrEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.notiRecyc).layoutManager = LinearLayoutManager(requireContext())
                    // Each successful update builds a fresh adapter instead of updating the old
                    // one.
                    notificationRecyclerAdapter = NotificationRecyclerAdapter(it.data, requireContext())
                    requireView().findViewById<RecyclerView>(R.id.notiRecyc).adapter = notificationRecyclerAdapter

                }
            }
        }


    }

}
