/*
 * Shows the list of cleaning services. It follows the same flow as the notifications screen: it
 * inflates the layout, gets the view model, observes its response and handles the back button. A
 * "success" response with non-empty data fills the RecyclerView with a ServiceRecyclerAdapter,
 * which also receives the response's appUrl.
 */
package com.lorveren.elitemaids.views.home.service_list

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
import com.lorveren.elitemaids.views.home.service_list.adapter.ServiceRecyclerAdapter

class ServiceListFragment : Fragment() {

    /**
     * Initialized in onViewCreated; observe() depends on it, so the order there matters.
     */
    private lateinit var viewModel: ServiceListViewModel
    /**
     * Set only after a successful, non-empty response.
     */
    private lateinit var serviceRecyclerAdapter: ServiceRecyclerAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.service_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observe(), which accesses viewModel.
        viewModel = ViewModelProvider(this).get(ServiceListViewModel::class.java)
        observe()
        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener {
            // Does nothing while the fragment has no activity.
            activity?.onBackPressed()
        }
    }

    private fun observe(){
        // Bound to the view's lifecycle, so a recreated view receives the latest value again.
        viewModel.responseServiceList.observe(viewLifecycleOwner) {
            // Other statuses, such as the "Fail" fallback, change nothing on screen.
            if (it.status.equals("success")) {
                // An empty or missing list leaves the RecyclerView without a layout manager or
                // adapter.
                if (!it.data.isNullOrEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.recyclerFaq).layoutManager =
                        LinearLayoutManager(requireContext())
                    serviceRecyclerAdapter =
                        ServiceRecyclerAdapter(it.data, requireContext(), it.appUrl?:"")
                    requireView().findViewById<RecyclerView>(R.id.recyclerFaq).adapter =
                        serviceRecyclerAdapter
                }
            }
        }
    }

}
