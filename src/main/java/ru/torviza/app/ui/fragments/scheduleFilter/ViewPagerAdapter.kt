/*
 * Supplies ViewPager2 with exactly two pages, the activities filter at position 0 and the trainers
 * filter at position 1. It also lets the host fetch an already created page fragment by its tag.
 */
package ru.torviza.app.ui.fragments.scheduleFilter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.torviza.app.ui.fragments.scheduleFilter.filterActivities.FilterActivitiesFragment
import ru.torviza.app.ui.fragments.scheduleFilter.filterTrainers.FilterTrainersFragment

class ViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) FilterActivitiesFragment()
        else FilterTrainersFragment()
    }

    // Фрагмент, созданный адаптером, ищем по тэгу "f" + позиция
    fun findFragmentAtPosition(
        fragmentManager: FragmentManager,
        position: Int
    ): Fragment? = fragmentManager.findFragmentByTag("f$position")
}
