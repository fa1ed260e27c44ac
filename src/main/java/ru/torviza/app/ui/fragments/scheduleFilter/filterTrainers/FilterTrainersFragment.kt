/*
 * Shows the trainer filter. It takes MainActivity's FilterTrainers object and edits it in place,
 * so every change is seen through that shared reference. The trainers are listed with checkboxes
 * under a "check all" box. Toggling check-all writes the same flag into every trainer and redraws
 * the list. Clicks on single trainers come back through onItemClick, which keeps check-all in step
 * with them.
 */
package ru.torviza.app.ui.fragments.scheduleFilter.filterTrainers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import ru.torviza.app.App
import ru.torviza.app.data.remote.models.mobifitness.filter.FilterTrainers
import ru.torviza.app.data.remote.models.mobifitness.filter.Trainer
import ru.torviza.app.databinding.FragmentFilterTrainersBinding
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.app.ui.fragments.scheduleFilter.filterTrainers.adapter.FilterTrainersAdapter
import ru.torviza.app.ui.fragments.scheduleFilter.filterTrainers.adapter.FilterTrainersListener

class FilterTrainersFragment : Fragment(), FilterTrainersListener {

    private var _binding: FragmentFilterTrainersBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; using it outside that window throws.
     */
    private val binding get() = _binding!!

    var filterTrainers: FilterTrainers? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFilterTrainersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // If MainActivity holds no FilterTrainers, no adapter or listeners are set and
            // filterTrainers stays null.
            if ((requireActivity() as MainActivity).filterTrainers != null) {
                filterTrainers = (requireActivity() as MainActivity).filterTrainers
                //items
                itemsRV.isNestedScrollingEnabled = false
                itemsRV.adapter = FilterTrainersAdapter(requireActivity(), this@FilterTrainersFragment, filterTrainers!!.trainers)

                checkboxItem.isChecked = filterTrainers!!.isChecked

                // For example, if check-all is true, a tap sets it and every trainer to false, and
                // notifyDataSetChanged rebinds each row so its checkbox shows the new state.
                binding.clCheckAll.setOnClickListener {
                    filterTrainers!!.isChecked = !filterTrainers!!.isChecked
                    checkboxItem.isChecked = filterTrainers!!.isChecked

                    filterTrainers!!.trainers.forEach {
                        it.isChecked = filterTrainers!!.isChecked
                    }

                    itemsRV.adapter!!.notifyDataSetChanged()
                }

                // The checkbox redraws itself when tapped, so unlike the row handler above it is
                // not set here.
                checkboxItem.setOnClickListener {
                    filterTrainers!!.isChecked = !filterTrainers!!.isChecked
                    filterTrainers!!.trainers.forEach {
                        it.isChecked = filterTrainers!!.isChecked
                    }
                    itemsRV.adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Resets to all selected rather than toggling. It needs a live view, because binding is used
     * whenever filterTrainers is set.
     */
    fun clearFilter() {
        if (filterTrainers != null) {
            filterTrainers!!.isChecked = true
            binding.checkboxItem.isChecked = true

            filterTrainers!!.trainers.forEach {
                it.isChecked = true
            }
            binding.itemsRV.adapter!!.notifyDataSetChanged()
        }
    }


    /**
     * Runs after the holder has already flipped item.isChecked. Unchecking any trainer clears
     * check-all at once.
     */
    override fun onItemClick(item: Trainer) {
        if (!item.isChecked) {
            filterTrainers!!.isChecked = false
            binding.checkboxItem.isChecked = false
        } else {
            // Counts the trainers still unchecked. With three trainers, if the last unchecked one
            // is just checked, p ends at 0 and check-all turns on.
            var p = 0
            filterTrainers!!.trainers.forEach {
                if (!it.isChecked) p++
            }
            if (p == 0) {
                filterTrainers!!.isChecked = true
                binding.checkboxItem.isChecked = true
            }
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment no longer refers to the destroyed views.
        _binding = null
    }

}
