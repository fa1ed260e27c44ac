/*
 * Shows a three-level checkbox tree for the schedule filter: one "all" flag over groups, and
 * groups over activities. The data comes from the hosting MainActivity's filterActivities in
 * onViewCreated. The groups go to FilterGroupsAdapter, and every toggle writes straight into the
 * model objects before the list is redrawn. Group rows report back through onItemClick so the
 * fragment can clear or restore the "all" flag. clearFilter resets every level to checked.
 */
package ru.torviza.app.ui.fragments.scheduleFilter.filterActivities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ru.torviza.app.App
import ru.torviza.app.data.remote.models.mobifitness.filter.FilterActivities
import ru.torviza.app.data.remote.models.mobifitness.filter.Group
import ru.torviza.app.databinding.FragmentFilterActivitiesBinding
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.app.ui.fragments.scheduleFilter.filterActivities.adapterGroups.FilterGroupsAdapter
import ru.torviza.app.ui.fragments.scheduleFilter.filterActivities.adapterGroups.FilterGroupsListener

class FilterActivitiesFragment : Fragment(), FilterGroupsListener {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws if read outside that
     * window.
     */
    private var _binding: FragmentFilterActivitiesBinding? = null
    private val binding get() = _binding!!
    /**
     * Filled from MainActivity in onViewCreated; while it stays null, clearFilter does nothing.
     */
    var filterActivities: FilterActivities? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = FragmentFilterActivitiesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // If the activity has no filter, no adapter or click listeners are set up and the list
            // stays empty.
            if ((requireActivity() as MainActivity).filterActivities != null) {
                filterActivities = (requireActivity() as MainActivity).filterActivities
                // Stops the list from taking part in nested scrolling.
                itemsRV.isNestedScrollingEnabled = false
                itemsRV.adapter =
                    FilterGroupsAdapter(requireActivity(), this@FilterActivitiesFragment, filterActivities!!.groups)
                checkboxItem.isChecked = filterActivities!!.isChecked
                // A tap on the row does not toggle the CheckBox, so the view is synced by hand.
                // The new value is pushed to every group and activity, e.g. all checked, then a
                // tap unchecks everything.
                clCheckAll.setOnClickListener {
                    filterActivities!!.isChecked = !filterActivities!!.isChecked
                    checkboxItem.isChecked = filterActivities!!.isChecked
                    for (group in filterActivities!!.groups) {
                        group.isChecked = filterActivities!!.isChecked
                        for (activity in group.activities) {
                            activity.isChecked = group.isChecked
                        }
                    }
                    // Rebinds every group row so its checkbox and nested activity list match the
                    // changed model.
                    itemsRV.adapter!!.notifyDataSetChanged()
                }
                // A CheckBox toggles itself before this listener runs, so only the model flags
                // need flipping here.
                checkboxItem.setOnClickListener {
                    filterActivities!!.isChecked = !filterActivities!!.isChecked

                    for (group in filterActivities!!.groups) {
                        group.isChecked = filterActivities!!.isChecked
                        for (activity in group.activities) {
                            activity.isChecked = group.isChecked
                        }
                    }

                    itemsRV.adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Must run while the view exists when filterActivities is set, since it goes through binding.
     */
    fun clearFilter() {
        if (filterActivities != null) {
            filterActivities!!.isChecked = true
            binding.checkboxItem.isChecked = true
            for (group in filterActivities!!.groups) {
                group.isChecked = true
                for (activity in group.activities) {
                    activity.isChecked = true
                }
            }
            binding.itemsRV.adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Unchecking any group drops "all". Checking one restores "all" only when no group is left
     * unchecked, e.g. three groups with one still off give i = 1, so "all" stays off.
     */
    override fun onItemClick(item: Group) {
        if (!item.isChecked) {
            filterActivities!!.isChecked = false
            binding.checkboxItem.isChecked = false
        } else {
            var i = 0
            for (group in filterActivities!!.groups) {
                if (!group.isChecked) {
                    i++
                }
            }
            if (i == 0) {
                filterActivities!!.isChecked = true
                binding.checkboxItem.isChecked = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

}
