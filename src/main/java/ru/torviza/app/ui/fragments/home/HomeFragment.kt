/*
 * Runs the home screen. When the view is created, it sets the host MainActivity's toolbar, slider,
 * drawer lock and checked item, observes the view model's error text, shows the cart count, and
 * wires five tiles that each swap fragment_container to another fragment on the back stack. The
 * view model comes from a reflective factory that injects it through the app component. The view
 * binding lives only between onCreateView and onDestroyView, which setCountInCart respects. The
 * host must be a MainActivity, otherwise the casts throw ClassCastException.
 */
package ru.torviza.app.ui.fragments.home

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
import ru.torviza.app.databinding.FragmentHomeBinding
import ru.torviza.app.di.AppComponent
import ru.torviza.app.helpers.dialogMessage
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.app.ui.fragments.basket.BasketFragment
import ru.torviza.app.ui.fragments.myOnline.MyOnlineFragment
import ru.torviza.app.ui.fragments.onlineClasses.OnlineClassesFragment
import ru.torviza.app.ui.fragments.onlineCoursesCategories.OnlineCoursesCategoriesFragment
import ru.torviza.app.ui.fragments.schedule.ScheduleFragment

class HomeFragment : Fragment() {
    private var _binding: FragmentHomeBinding? = null
    /**
     * This is non-null only from onCreateView until onDestroyView, and reading it outside that
     * window throws NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * The view model is created on first use, which is the error observation in onViewCreated. The
     * provider keeps the instance for this fragment, so the factory runs only when none is stored
     * yet.
     */
    private val vm: HomeViewModel by lazy { getViewModel(HomeViewModel::class.java) }
    private val appComponent: AppComponent? = App.appComponent
    private fun <VM : ViewModel> Fragment.getViewModel(type: Class<VM>): VM =
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                // Builds the view model through its no-argument constructor, then looks up an
                // inject overload taking exactly modelClass on the component's class and calls it.
                // getMethod throws NoSuchMethodException if no such overload exists, and a null
                // component leaves the model uninjected.
                override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                    val viewModel = modelClass.getDeclaredConstructor().newInstance()
                    // Внедрение зависимостей во вьюмодель через метод inject компонента
                    appComponent?.let {
                        it::class.java.getMethod("inject", modelClass)
                            .invoke(it, viewModel)
                    }
                    return viewModel
                }
            }
        )[type]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects this fragment before any view is created.
        App.appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setToolBarIcons("Home")
        (activity as MainActivity).setVisibleSlider(true)
        (activity as MainActivity).setLockDrawer(false)
        (activity as MainActivity).setCheckedItemDrawer(R.id.nav_home)

        // The view is the lifecycle owner, so the observer goes with the view. An error of "403"
        // clears the saved auth, starts MainActivity again and finishes the current one.
        vm.error.observe(viewLifecycleOwner) { error ->
            if (error == "403") { //не авторизован
                vm.clearAuthData()
                startActivity(Intent(requireActivity(), MainActivity::class.java))
                requireActivity().finish()
            } else {
                dialogMessage("Ошибка", error, requireActivity())
            }
        }

        with(binding) {
            // Without a cart, the count keeps whatever text the layout gives it.
            if ((requireActivity() as MainActivity).cart != null) {
                textCountInCart.text = (requireActivity() as MainActivity).cart!!.items.size.toString()
            }
            // Each tile replaces the content of fragment_container and records the step under the
            // name HomeFragment, so Back returns here.
            rlCart.setOnClickListener {
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, BasketFragment(), "BasketFragment")
                    .addToBackStack("HomeFragment").commit()
                // Runs the committed transaction at once instead of waiting for the main loop.
                requireActivity().supportFragmentManager.executePendingTransactions()
            }

            rlAllOnlineCourses.setOnClickListener {
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragment_container,
                        OnlineCoursesCategoriesFragment(),
                        "OnlineCoursesCategoriesFragment"
                    )
                    .addToBackStack("HomeFragment").commit()
                requireActivity().supportFragmentManager.executePendingTransactions()
            }

            rlAllOnlineClasses.setOnClickListener {
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, OnlineClassesFragment(), "OnlineClassesFragment")
                    .addToBackStack("HomeFragment").commit()
                requireActivity().supportFragmentManager.executePendingTransactions()
            }

            rlMyOnline.setOnClickListener {
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, MyOnlineFragment(), "MyOnlineFragment")
                    .addToBackStack("HomeFragment")
                    .commit()

                requireActivity().supportFragmentManager.executePendingTransactions()
            }

            rlSchedule.setOnClickListener {
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, ScheduleFragment(), "ScheduleFragment")
                    .addToBackStack("HomeFragment")
                    .commit()

                requireActivity().supportFragmentManager.executePendingTransactions()
            }
        }
    }

    fun setCountInCart(count: Int) {
        // This may be called while no view exists, so the check skips the update instead of
        // throwing through binding.
        if (_binding != null) binding.textCountInCart.text = count.toString()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // outlives its view.
        _binding = null
    }

}
