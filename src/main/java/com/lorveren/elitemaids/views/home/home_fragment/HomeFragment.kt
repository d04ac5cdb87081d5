/*
 * Shows the home screen: a banner pager filled with offers from HomeViewModel's
 * responseHomeBanner, a two-column services grid, and WhatsApp, email and phone contact icons.
 * When a successful response brings offers, observe refreshes the pager and launches a coroutine
 * that steps currentPage forward every two seconds. currentPage is shared by that loop and the
 * page-change callback, which overwrites it whenever the pager scrolls. onPause cancels the paging
 * job and onResume relaunches it from the stored currentPage.
 */
package com.lorveren.elitemaids.views.home.home_fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorverel.commons.Loader
import com.lorveren.elitemaids.R
import com.lorveren.elitemaids.views.booking.BookingProcessActivity
import com.lorveren.elitemaids.views.home.home_fragment.adapter.BannerViewpagerAdapter
import com.lorveren.elitemaids.views.home.home_fragment.adapter.ServicesRecyclerAdapter
import com.lorveren.model.CleaningService
import com.lorveren.model.api.response.home_banner.OffersItem
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : Fragment(), BannerViewpagerAdapter.OfferViewpagerClick,
    ServicesRecyclerAdapter.ServiceAdapter {

    private lateinit var viewModel: HomeViewModel
    val banner = mutableListOf<OffersItem>()
    lateinit var bannerAdapter: BannerViewpagerAdapter
    /**
     * Index of the page the pager shows or should show next; it stays 0 until the pager scrolls or
     * the auto-pager advances it.
     */
    var currentPage = 0
    lateinit var  job:Job
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.home_fragment, container, false)
    }

    /**
     * bannerAdapter must exist before observe runs, because the observer sets appUrl and calls
     * refreshViewpager on it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        bannerAdapter = BannerViewpagerAdapter(this, requireContext())
        click()
        observe()
        setUpPage()
        bannerSetup()
    }

    private fun bannerSetup() {
        requireView().findViewById<ViewPager2>(R.id.viewPager2).adapter = bannerAdapter
        // The empty configuration lambda leaves the tabs unlabeled, so the tab layout serves only
        // as a page indicator.
        TabLayoutMediator(
            requireView().findViewById(R.id.into_tab_layout),
            requireView().findViewById<ViewPager2>(R.id.viewPager2)
        ) { tab, position ->

        }.attach()

        requireView().findViewById<ViewPager2>(R.id.viewPager2)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // Reading currentItem here lets a manual swipe move the auto-pager's position,
                    // so the next tick continues from the page the user chose.
                    currentPage = requireView().findViewById<ViewPager2>(R.id.viewPager2).currentItem
                }
            })
    }

    private fun setUpPage() {
        requireView().findViewById<RecyclerView>(R.id.servicesRecycler).layoutManager =
            GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.servicesRecycler).adapter =
            ServicesRecyclerAdapter(this,requireContext())
    }

    // Advances the banner pager every 2 seconds, wrapping back to the first page
    private fun setupAutoPager() {
        try {
            // Highest page index: 5 offers give 4. A missing adapter or a single offer gives 0,
            // and the launched coroutine then returns at once without paging.
            val LIMIT =  requireView().findViewById<ViewPager2>(R.id.viewPager2).adapter?.itemCount?.minus(1) ?:0
              // Replaced each time offers arrive. onPause cancels whichever job is current, and
              // onResume starts it again.
              job =GlobalScope.launch(Dispatchers.Main) {
                if (LIMIT == 0) {
                    return@launch
                }

                // Shows the stored page immediately on each launch, so resuming after onPause
                // returns to where paging stopped.
                withContext(Dispatchers.Main) {
                    try {
                        requireView().findViewById<ViewPager2>(R.id.viewPager2)
                            .setCurrentItem(currentPage, false);
                    } catch (e: Exception) {

                    }

                }
                // Advances before waiting. With LIMIT 4 and currentPage 4, currentPage becomes 0
                // and page 0 is shown 2 seconds later. The loop ends only when the job is
                // cancelled, which makes delay throw.
                while (true) {
                    if (currentPage == LIMIT) {
                        currentPage = 0
                    } else currentPage += 1

                    delay(2000);
                    if (LIMIT == 0) {
                        return@launch
                    }
                    // ViewPager2 must be touched on the main thread, where this loop and the page
                    // callback both write currentPage.
                    withContext(Dispatchers.Main) {
                        try {
                            requireView().findViewById<ViewPager2>(R.id.viewPager2)
                                .setCurrentItem(currentPage, false);
                        } catch (e: Exception) {

                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * job.cancel is wrapped because job stays uninitialized until offers first arrive, and reading
     * it earlier throws. The loader is also hidden here.
     */
    override fun onPause() {
        super.onPause()
        try {
            job.cancel()
        }catch (e:Exception){

        }
        try {
            Loader.hideLoader()
        }catch (e:Exception){

        }
    }

    private fun observe() {
        viewModel.responseHomeBanner.observe(viewLifecycleOwner, Observer {
            // Only a success status sets appUrl, hides the loader or starts paging; any other
            // status leaves the screen as it was.
            if (it.status == "success") {
                bannerAdapter.appUrl = it.appUrl.toString()
                Loader.hideLoader()
                // A success with no offers keeps the previous banner list and leaves any running
                // paging job untouched.
                if (it.data?.offers!=null) {
                    banner.clear()
                    it.data?.offers!!.forEach { offer ->
                        banner.add(offer)
                    }
                    bannerAdapter.refreshViewpager(banner)
                    setupAutoPager()
                }
            }
        })
    }

    private fun click() {
        requireView().findViewById<ImageView>(R.id.imageView2).setOnClickListener {
            try {
                // If no app handles the link, startActivity throws and the catch shows a toast
                // instead.
                startActivity(Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://api.whatsapp.com/send?phone=+000 00000000")
                })
            } catch (e: java.lang.Exception) {
                Toast.makeText(requireContext(), "WhatsApp not Installed", Toast.LENGTH_SHORT).show()
            }
        }
        requireView().findViewById<ImageView>(R.id.imageView6).setOnClickListener {
            // ACTION_SENDTO with a mailto URI offers only apps that handle mailto, and the subject
            // and body start empty.
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:info@company.example")).apply {
                putExtra(Intent.EXTRA_SUBJECT, "")
                putExtra(Intent.EXTRA_TEXT, "")
            }
            startActivity(Intent.createChooser(emailIntent, "Chooser Title"))
        }
        requireView().findViewById<ImageView>(R.id.imageView3).setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
            startActivity(
                Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + "+000000000000"))
            )
        }

    }

    override fun imageClick(bannerItem: OffersItem?) {

    }

    override fun clickService(cleaningService: CleaningService) {
        val intent = Intent(
            requireContext(),
            BookingProcessActivity::class.java
        )
        // The service is handed over through a field on the activity class rather than the intent,
        // so it must be set before startActivity.
        BookingProcessActivity.cleaningService = cleaningService
        startActivity(intent)
    }

    /**
     * Before offers first arrive, job is uninitialized, so nothing restarts here and observe
     * starts paging instead.
     */
    override fun onResume() {
        super.onResume()
        // Restarts the auto-pager that onPause cancelled.
        if (::job.isInitialized && job.isCancelled) setupAutoPager()
    }
}
