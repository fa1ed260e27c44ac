/*
 * Shows a two-tab pager for filtering the schedule, with activities on the first tab and trainers
 * on the second. On save, it copies each tab's current filter onto MainActivity, calls
 * setScheduleFilter, then leaves through the activity's back handling. clearFilter resets
 * whichever tab fragments exist. The view binding is valid only between onCreateView and
 * onDestroyView, and adapter is set in onViewCreated, so methods that use either must run after
 * that point.
 */
package ru.torviza.app.ui.fragments.scheduleFilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import ru.torviza.app.App
import ru.torviza.app.databinding.FragmentScheduleFilterBinding
import ru.torviza.app.di.AppComponent
import ru.torviza.app.ui.IOnBackPressed
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.app.ui.fragments.scheduleFilter.filterActivities.FilterActivitiesFragment
import ru.torviza.app.ui.fragments.scheduleFilter.filterTrainers.FilterTrainersFragment

class ScheduleFilterFragment : Fragment(), IOnBackPressed {

    private lateinit var adapter: ViewPagerAdapter
    private val appComponent: AppComponent? = App.appComponent

    /**
     * Created on first access. The factory builds the model through its no-argument constructor,
     * then reflectively calls the component's inject overload whose parameter type is exactly
     * modelClass. If appComponent is null, the model is returned without its injected fields set.
     */
    private val vm: ScheduleFilterViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                val model = modelClass.getDeclaredConstructor().newInstance()
                // Внедряем зависимости через перегрузку inject компонента для этого класса
                appComponent?.let { it.javaClass.getMethod("inject", modelClass).invoke(it, model) }
                return model
            }
        }).get(ScheduleFilterViewModel::class.java)
    }

    private var _binding: FragmentScheduleFilterBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentScheduleFilterBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setTitle("Фильтр занятий")
        (activity as MainActivity).setLockDrawer(true, true)
        (activity as MainActivity).setToolBarIcons("ScheduleFilter")
        (activity as MainActivity).setVisibleSlider(false)

        binding.apply {
            adapter = ViewPagerAdapter(this@ScheduleFilterFragment)
            viewPager.adapter = adapter
            // Titles must match the adapter's page order, where position 0 is the activities
            // filter and every other position is trainers.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text =
                    if (position == 0) "по занятиям"
                    else "по инструкторам"
            }.attach()

            rlSave.setOnClickListener {
                // Pages are looked up by tag rather than kept in fields. A page that has not been
                // created yet yields null, and the MainActivity filter for that tab is then left
                // as it was.
                val f1: Fragment? = adapter.findFragmentAtPosition(childFragmentManager, 0)
                val f2: Fragment? = adapter.findFragmentAtPosition(childFragmentManager, 1)
                if (f1 != null && f1 is FilterActivitiesFragment) {
                    (requireActivity() as MainActivity).filterActivities = f1.filterActivities
                }
                if (f2 != null && f2 is FilterTrainersFragment) {
                    (requireActivity() as MainActivity).filterTrainers = f2.filterTrainers
                }

                (requireActivity() as MainActivity).setScheduleFilter()

                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * Called from outside the fragment. Requires onViewCreated to have run, because adapter is
     * lateinit and reading it earlier throws.
     */
    fun clearFilter() {
        val f1: Fragment? = adapter.findFragmentAtPosition(childFragmentManager, 0)
        val f2: Fragment? = adapter.findFragmentAtPosition(childFragmentManager, 1)
        if (f1 != null && f1 is FilterActivitiesFragment) {
            f1.clearFilter()
        }
        if (f2 != null && f2 is FilterTrainersFragment) {
            f2.clearFilter()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null

    }

    /**
     * Restores the schedule screen's title, toolbar icons and unlocked drawer. Returning false
     * leaves the actual back navigation to the caller.
     */
    override fun onBackPressed(): Boolean {
        (activity as MainActivity).setTitle("Занятия")
        (activity as MainActivity).setLockDrawer(false)
        (activity as MainActivity).setToolBarIcons("Schedule")
        return false
    }


}
