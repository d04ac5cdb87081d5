/*
 * Shows the FAQ screen by inflating faq_fragment and, once the view exists, fetching FaqViewModel,
 * wiring the back button and observing the FAQ response. The viewModel field must be assigned
 * before observe() runs, because observe reads it. A response whose status is exactly "success"
 * and whose data is non-empty gets a new LinearLayoutManager and FaqRecyclerAdapter set on
 * recyclerFaq. Any other response leaves the list unchanged.
 */
package com.lorveren.elitemaids.views.home.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorveren.elitemaids.R
import com.lorveren.elitemaids.views.home.faq.adapter.FaqRecyclerAdapter

class FaqFragment: Fragment() {
    private lateinit var viewModel: FaqViewModel
    private lateinit var faqRecyclerAdapter: FaqRecyclerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.faq_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider scoped to this fragment hands back the same FaqViewModel across
        // configuration changes, so its fetch is not repeated on rotation.
        viewModel = ViewModelProvider(this).get(FaqViewModel::class.java)

        requireView().findViewById<ImageView>(R.id.backButton).apply {
            setOnClickListener {
                activity?.onBackPressed()
            }
        }
        observe()

    }

    private fun observe() {
        // Tying the observer to viewLifecycleOwner stops delivery when the view is destroyed. A
        // value already held is delivered again to a newly created view.
        viewModel.responsegetFaqList.observe(viewLifecycleOwner, Observer {
            // ignoreCase is false, so "Success" would not match. The "Fail" status posted on error
            // also falls through, and nothing is shown.
            if (it.status.equals("success", false)) {
                if (!it.data.isNullOrEmpty()) {
                    val manager = LinearLayoutManager(requireContext())
                    requireView().findViewById<RecyclerView>(R.id.recyclerFaq).layoutManager = manager
                    faqRecyclerAdapter = FaqRecyclerAdapter(it.data,requireContext()
                    )
                    requireView().findViewById<RecyclerView>(R.id.recyclerFaq).adapter = faqRecyclerAdapter

                }
            }
        })
    }
}
