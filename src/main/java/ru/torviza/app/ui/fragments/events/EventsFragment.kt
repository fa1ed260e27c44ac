/*
 * Shows the list of events and opens one when tapped. onViewCreated sets up the host
 * MainActivity's toolbar and drawer, shows the progress bar and asks the view model to load
 * events. The view model's success LiveData feeds setData, which hides the progress bar and builds
 * an EventsAdapter with this fragment as the click listener. Errors are observed from onCreate:
 * the "403" marker clears stored auth data and restarts MainActivity, and any other message is
 * shown in a dialog. The binding exists only between onCreateView and onDestroyView.
 */
package ru.torviza.app.ui.fragments.events

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.torviza.app.App
import ru.torviza.app.R
import ru.torviza.app.data.remote.models.EventResponse
import ru.torviza.app.databinding.FragmentEventsBinding
import ru.torviza.app.di.AppComponent
import ru.torviza.app.helpers.dialogMessage
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.app.ui.fragments.event.EventFragment
import ru.torviza.app.ui.fragments.events.adapter.EventsAdapter
import ru.torviza.app.ui.fragments.events.adapter.EventsListener

class EventsFragment : Fragment(), EventsListener {

    /**
     * Non-null only between onCreateView and onDestroyView; the getter below throws if the view is
     * not there.
     */
    private var _binding: FragmentEventsBinding? = null
    private val binding: FragmentEventsBinding
        get() = _binding!!

    private val component: AppComponent? = App.appComponent

    /**
     * Created on first access, which is the observe call in onCreate; the factory builds the model
     * with its no-argument constructor, then injects its fields before it is returned.
     */
    private val vm: EventsViewModel by lazy {
        val factory = object : ViewModelProvider.Factory {

            // The component has an inject overload per view model class, so it is looked up by reflection
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass
                .getDeclaredConstructor().newInstance().also { model ->
                    component?.let { it.javaClass.getMethod("inject", modelClass).invoke(it, model) }
                }
        }
        // Scoped to this fragment, so an existing instance is returned and the factory runs only
        // when none exists yet.
        ViewModelProvider(this, factory).get<EventsViewModel>(EventsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent.inject(this)

        // Tied to the fragment's own lifecycle rather than the view's, so this observer is
        // registered once per fragment instance.
        vm.error.observe(this) {
            binding.progress.visibility = View.GONE
            when (it) {
                "403" -> {
                    // "403" is the fixed marker the view model sets for HTTP 403; the stored auth
                    // data is cleared, a new MainActivity is started and the current one is
                    // finished.
                    vm.clearAuthData()
                    startActivity(Intent(requireActivity(), MainActivity::class.java))
                    requireActivity().finish()
                }
                else -> dialogMessage("Ошибка", it, requireActivity())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEventsBinding.inflate(inflater, container, false)

        // Tied to viewLifecycleOwner, so each recreated view gets a fresh observer and LiveData
        // hands it the last loaded list again.
        vm.successGetEvents.observe(viewLifecycleOwner) {
            setData(it)
        }

        return binding.root
    }

    /**
     * The host must be a MainActivity, otherwise the casts below throw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setTitle("Мероприятия")
        (activity as MainActivity).setLockDrawer(false)
        (activity as MainActivity).setToolBarIcons("Events")
        (activity as MainActivity).setVisibleSlider(false)
        (activity as MainActivity).setCheckedItemDrawer(R.id.nav_events)
        // Hidden again in setData, once events arrive, or by an error.
        binding.progress.visibility = View.VISIBLE
        // Runs every time the view is created, including on return from the back stack, so the
        // list is reloaded each time.
        vm.loadEvents()
    }

    private fun setData(items: List<EventResponse>) {
        binding.progress.visibility = View.GONE
        binding.itemsRV.apply {
            isNestedScrollingEnabled = false
            // A new adapter is built for each delivered list; this fragment is passed as the
            // EventsListener, so item taps arrive in onItemClick.
            adapter = EventsAdapter(requireActivity(), this@EventsFragment, items)
        }
    }

    override fun onItemClick(item: EventResponse) {
        val bundle = Bundle()
        // The event is identified to the next screen only by its id under the "event_id" argument
        // key.
        bundle.putInt("event_id", item.id)

        val fragment = EventFragment()
        fragment.arguments = bundle

        requireActivity().supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, fragment, "EventFragment")
            .addToBackStack("EventsFragment")
            .commit()
        // Runs the commit synchronously instead of waiting for the next main-thread pass.
        requireActivity().supportFragmentManager.executePendingTransactions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding; any binding access after this throws until onCreateView runs
        // again.
        _binding = null
    }
}
