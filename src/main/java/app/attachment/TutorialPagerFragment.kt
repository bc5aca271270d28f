/*
 * Shows the tutorial as swipeable pages in a ViewPager, draws a page indicator sized to the
 * adapter's page count, and reports each selected page to the host activity. onCreateView must
 * inflate into rootView before setupViewPager runs, because setupViewPager finds both views
 * through rootView. onDestroyView clears rootView.
 */
package app.attachment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.adapters.TutorialPagerAdapter
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import app.widgets.TabIndicator
import com.selvivan.henner.core.activities.AuthentActivity

class TutorialPagerFragment : Fragment(), ViewPager.OnPageChangeListener {

    private var rootView: View? = null

    private fun setupViewPager() {
        val viewPager = rootView?.findViewById<ViewPager>(ViewIds.vp_tutorial)
        val tabLayout = rootView?.findViewById<LinearLayout>(ViewIds.ll_tutorial_indicator)
        // The adapter uses the host activity's fragment manager, so each page is a fragment owned
        // by that activity.
        val pagerAdapter = TutorialPagerAdapter((context as AuthentActivity?)?.supportFragmentManager)
        viewPager?.run {
            adapter = pagerAdapter
        }
        // The indicator and the page listener are attached only when both views exist in the
        // inflated layout. The adapter is still set whenever the pager alone is found.
        if(tabLayout != null && viewPager != null) {
            val tabHelper = TabIndicator(requireContext(), tabLayout, viewPager, ResourceIds.tutorial_indicator)
            // The page count comes from the adapter, so adding a page to the adapter also adds an
            // indicator dot.
            tabHelper.setPageCount(pagerAdapter.count)
            tabHelper.setup()
            viewPager.addOnPageChangeListener(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(LayoutIds.fragment_tutorial_pager, container, false)
        setupViewPager()
        return rootView
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Tells the host activity whether the last tutorial page is selected
     */
    override fun onPageSelected(position: Int) {
        (context as? AuthentActivity)?.setSkipTextVisible(position == 3)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the destroyed view hierarchy from being held until the
        // fragment itself goes away.
        rootView = null
    }
}
