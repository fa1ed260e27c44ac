/*
 * Lists online classes and courses in one RecyclerView with two tabs, and opens the matching
 * detail screen when an item is tapped. A reflective factory creates the view model on first use.
 * Its error stream is observed for the fragment's whole life, while its two result streams are
 * observed per view and feed two adapters that the tab buttons swap into the list. Whether
 * anything loads depends on a stored token read in onViewCreated; without one, only a login button
 * is shown.
 */
package ru.torviza.app.ui.fragments.myOnline

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.torviza.app.App
import ru.torviza.app.R
import ru.torviza.app.data.remote.models.MyOnlineResponse
import ru.torviza.app.databinding.FragmentMyOnlineBinding
import ru.torviza.app.di.AppComponent
import ru.torviza.app.helpers.dialogMessage
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.app.ui.fragments.login.LoginFragment
import ru.torviza.app.ui.fragments.myCourse.MyCourseFragment
import ru.torviza.app.ui.fragments.myOnline.adapter.MyOnlineItemsAdapter
import ru.torviza.app.ui.fragments.myOnline.adapter.MyOnlineItemsListener
import ru.torviza.app.ui.fragments.myOnlineClass.MyOnlineClassFragment
import ru.torviza.app.ui.fragments.mySectionwiseCourse.MySectionwiseCourseFragment

class MyOnlineFragment : Fragment(), MyOnlineItemsListener {

    /**
     * Holds a value only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentMyOnlineBinding? = null

    private lateinit var adapterClasses: MyOnlineItemsAdapter
    private lateinit var adapterCourses: MyOnlineItemsAdapter

    private val appComponent: AppComponent? = App.appComponent

    /**
     * Throws if used outside the view's lifetime, because _binding is null there.
     */
    private val binding get() = _binding!!

    /**
     * Built lazily, on the first access to vm, which is the error observer in onCreate.
     */
    private val vm: MyOnlineViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                    // Any view model class with a public no-argument constructor can be built
                    // here; if appComponent is null, the instance is returned uninjected.
                    return modelClass.getDeclaredConstructor().newInstance().apply {
                        // The component's inject overload is looked up by the concrete view model class
                        appComponent?.let { component ->
                            component.javaClass.getMethod("inject", modelClass).invoke(component, this)
                        }
                    }
                }
            },
        ).get(MyOnlineViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent.inject(this)

        // Tied to the fragment's lifecycle rather than the view's, so it survives view recreation.
        vm.error.observe(this) {
            // Both requests can answer 403; the second finds the app restarting already.
            if (requireActivity().isFinishing) return@observe
            binding.progress.visibility = View.GONE
            // An error of exactly "403" clears stored auth data, restarts MainActivity and
            // finishes this activity; any other error text is shown in a dialog.
            if (it == "403") {
                vm.clearAuthData()
                startActivity(Intent(requireActivity(), MainActivity::class.java))
                requireActivity().finish()
            } else {
                dialogMessage("Ошибка", it, requireActivity())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyOnlineBinding.inflate(inflater, container, false)

        // The spinner is hidden when classes arrive (or by an error); the courses result never
        // touches it.
        vm.successGetClasses.observe(viewLifecycleOwner) {
            binding.progress.visibility = View.GONE
            adapterClasses.clearAndAddAll(it)
        }

        vm.successGetCourses.observe(viewLifecycleOwner) {
            adapterCourses.clearAndAddAll(it)
        }

        // Each view creation gets fresh, empty adapters. When observe attaches, they are filled
        // from the LiveData's latest value.
        adapterClasses = MyOnlineItemsAdapter(requireActivity(), this, mutableListOf())
        adapterCourses = MyOnlineItemsAdapter(requireActivity(), this, mutableListOf())

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setTitle("Мои онлайн курсы/классы")
        (activity as MainActivity).setLockDrawer(false)
        (activity as MainActivity).setToolBarIcons("My")
        (activity as MainActivity).setVisibleSlider(false)
        (activity as MainActivity).setCheckedItemDrawer(R.id.nav_my_all_online_courses)

        // A null or empty value takes the signed-out branch. Any other value shows the tabs and
        // starts both loads on every view creation.
        val token = vm.shPrefs.getStringData("hd288snxwq")

        with(binding) {
            if (token.isNullOrEmpty()) {
                btnAuth.visibility = View.VISIBLE
                // LoginFragment replaces this screen under the back stack name "ProfileFragment".
                // executePendingTransactions then runs the transaction at once instead of later.
                btnAuth.setOnClickListener {
                    requireActivity().supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, LoginFragment(), "LoginFragment")
                        .addToBackStack("ProfileFragment")
                        .commit()
                    requireActivity().supportFragmentManager.executePendingTransactions()
                }
            } else {
                llTabs.visibility = View.VISIBLE
                itemsRV.visibility = View.VISIBLE
                itemsRV.isNestedScrollingEnabled = false
                // The classes tab is the initial one; the tab styling is left as the layout
                // defines it until a tab is tapped.
                itemsRV.adapter = adapterClasses

                progress.visibility = View.VISIBLE
                // Both requests start together. The spinner is hidden by the classes result or by
                // any error, whichever comes first.
                vm.loadClasses()
                vm.loadCourses()
                // The selected tab gets a black fill with white text, and the other gets the
                // bordered ripple background with black text. Both adapters keep their items, so
                // switching tabs does no reload.
                rlClasses.setOnClickListener {
                    rlClasses.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black
                        )
                    )
                    textClasses.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )

                    rlCourses.setBackgroundResource(R.drawable.ripple_rectangle_black_border)
                    textCourses.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black
                        )
                    )
                    itemsRV.adapter = adapterClasses
                }

                // This mirrors the classes tab handler with the two tabs' roles swapped.
                rlCourses.setOnClickListener {
                    rlClasses.setBackgroundResource(R.drawable.ripple_rectangle_black_border)
                    textClasses.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black
                        )
                    )

                    rlCourses.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black
                        )
                    )
                    textCourses.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )

                    itemsRV.adapter = adapterCourses
                }
            }
        }
    }

    /**
     * Dispatches on item.type. A class opens MyOnlineClassFragment with "class_id". A course
     * passes "course_id" and "drip_feed" and picks its screen by sectionwise. Any other type does
     * nothing.
     */
    override fun onItemClick(item: MyOnlineResponse) {
        when (item.type) {
            MyOnlineResponse.Type.CLASS -> {
                val bundle = Bundle().apply {
                    // The id is stored as an Int via toInt(), so the target fragment must read it
                    // with getInt.
                    putInt("class_id", item.realProductId.toInt())
                }
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragment_container,
                        MyOnlineClassFragment().apply {
                            arguments = bundle
                        },
                        "MyOnlineClassFragment"
                    ).addToBackStack("MyOnlineClassFragment").commit()
                // Runs the transaction immediately rather than on a later main-thread pass.
                requireActivity().supportFragmentManager.executePendingTransactions()
            }

            MyOnlineResponse.Type.COURSE -> {
                val bundle = Bundle().apply {
                    putInt("course_id", item.realProductId.toInt())
                    putBoolean("drip_feed", item.dripFeed)
                }
                // sectionwise false opens MyCourseFragment, and true opens
                // MySectionwiseCourseFragment. Both receive the same bundle and the back stack
                // name "MyOnlineFragment".
                if (!item.sectionwise) {
                    requireActivity().supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.fragment_container,
                            MyCourseFragment().apply {
                                arguments = bundle
                            },
                            "MyCourseFragment"
                        ).addToBackStack("MyOnlineFragment").commit()
                    requireActivity().supportFragmentManager.executePendingTransactions()
                } else {
                    requireActivity().supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.fragment_container,
                            MySectionwiseCourseFragment().apply {
                                arguments = bundle
                            },
                            "MySectionwiseCourseFragment"
                        ).addToBackStack("MyOnlineFragment").commit()
                    requireActivity().supportFragmentManager.executePendingTransactions()
                }
            }
            else -> {

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // After this, binding throws until the next onCreateView. The observers registered on
        // viewLifecycleOwner are removed as that owner is destroyed.
        _binding = null
    }
}
