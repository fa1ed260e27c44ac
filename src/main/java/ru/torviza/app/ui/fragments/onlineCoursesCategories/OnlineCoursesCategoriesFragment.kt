/*
 * Shows the online course categories loaded by a view model, and opens the course list for a
 * tapped category. onCreate builds the view model and watches its error stream for the whole
 * fragment lifetime. onViewCreated sets up the host MainActivity, watches the category list
 * through the view lifecycle, shows the progress bar and starts the load. The list that arrives
 * goes to setData, which installs an adapter with this fragment as its click listener. The binding
 * exists only between onCreateView and onDestroyView.
 */
package ru.torviza.app.ui.fragments.onlineCoursesCategories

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
import ru.torviza.app.data.remote.models.OnlineCoursesCategoryResponse
import ru.torviza.app.databinding.FragmentOnlineCoursesCategoriesBinding
import ru.torviza.app.di.AppComponent
import ru.torviza.app.helpers.dialogMessage
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.app.ui.fragments.onlineCourses.OnlineCoursesFragment
import ru.torviza.app.ui.fragments.onlineCoursesCategories.adapter.OnlineCoursesCategoriesAdapter
import ru.torviza.app.ui.fragments.onlineCoursesCategories.adapter.OnlineCoursesCategoriesListener

class OnlineCoursesCategoriesFragment : Fragment(), OnlineCoursesCategoriesListener {

    private var _binding: FragmentOnlineCoursesCategoriesBinding? = null

    /**
     * The non-null view throws when used outside the window from onCreateView to onDestroyView,
     * because _binding is null at those times.
     */
    private val binding get() = _binding!!

    private val appComponent: AppComponent = App.appComponent

    /**
     * Lazy, so the view model is first built in onCreate; scoped to this fragment, it
     * survives configuration changes and is reused.
     */
    private val vm by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                // Builds the requested class through its no-argument constructor, then finds the
                // component's inject overload for exactly that class by reflection. If no such
                // overload exists, getMethod throws NoSuchMethodException.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val viewModel = modelClass.getDeclaredConstructor().newInstance()

                    // Dependencies are injected through the component's inject(<view model class>) method
                    appComponent::class.java.getMethod("inject", modelClass)
                        .invoke(appComponent, viewModel)

                    return viewModel
                }
            })[OnlineCoursesCategoriesViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        App.appComponent.inject(this)

        // The view model sends the text "403" as a signal. It clears the stored auth data, starts
        // a fresh MainActivity and finishes this one. Any other text appears in a dialog.
        vm.error.observe(this) {
            binding.progress.visibility = View.GONE
            if (it == "403") {
                vm.clearAuthData()
                startActivity(Intent(requireActivity(), MainActivity::class.java))
                requireActivity().finish()
            } else {
                dialogMessage("Ошибка", it, this.requireActivity())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentOnlineCoursesCategoriesBinding.inflate(inflater, container, false)

        return binding.root
    }

    private fun setData(items: List<OnlineCoursesCategoryResponse>) {
        binding.progress.visibility = View.GONE

        binding.itemsRV.isNestedScrollingEnabled = false

        binding.itemsRV.adapter =
            OnlineCoursesCategoriesAdapter(requireContext(), this, items)
    }

    /**
     * The new fragment gets the category id under "category_id" and displayName under "title".
     * addToBackStack lets Back return to this list.
     */
    override fun onItemClick(item: OnlineCoursesCategoryResponse) {
        val bundle = Bundle()
        bundle.putInt("category_id", item.id)
        bundle.putString("title", item.displayName)

        val onlineCoursesFragment = OnlineCoursesFragment()
        onlineCoursesFragment.arguments = bundle

        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, onlineCoursesFragment, "OnlineCoursesFragment")
            .addToBackStack("OnlineCoursesCategoriesFragment")
            .commit()

        // Runs the committed replace at once, instead of on a later pass of the main thread.
        requireActivity().supportFragmentManager.executePendingTransactions()
    }

    /**
     * Each cast assumes the host is MainActivity; any other host throws ClassCastException here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setToolBarIcons("Gallery")

        (activity as MainActivity).setVisibleSlider(false)

        (activity as MainActivity).setTitle(
            "Онлайн курсы в записи"
        )

        (activity as MainActivity).setLockDrawer(false)

        (activity as MainActivity).setCheckedItemDrawer(R.id.nav_all_online_courses_categories)

        // Because the owner is viewLifecycleOwner, the observer is removed when the view is
        // destroyed. When the view is rebuilt, the last list is delivered again, and
        // loadCategories still runs a new request.
        vm.successGetCategories.observe(viewLifecycleOwner) {
            setData(it)
        }

        // The progress indicator stays visible until setData or an error hides it.
        binding.progress.visibility = View.VISIBLE

        vm.loadCategories()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding releases its hold on the destroyed view hierarchy.
        _binding = null
    }
}
