/*
 * Holds the year tabs in two parallel lists. addFragment appends to both at once, so index i gives
 * both the fragment and its title, and getCount is the number of pairs added.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

// 1: only the current fragment is resumed
class ConsumptionByYearPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, 1) {
    private val fragments = ArrayList<ConsumptionByYearFragment>()
    private val titles = ArrayList<String>()

    fun addFragment(consumptionByYearFragment: ConsumptionByYearFragment, title: String) {
        fragments.add(consumptionByYearFragment)
        titles.add(title)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Returns the same stored instance each time rather than a new fragment.
     */
    override fun getItem(position: Int): ConsumptionByYearFragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
