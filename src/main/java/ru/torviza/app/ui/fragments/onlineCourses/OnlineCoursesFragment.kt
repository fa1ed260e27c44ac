/*
 * Shows the online courses of one category and reacts to taps on a course or its buy button. The
 * arguments supply the category id and title. onViewCreated asks OnlineCoursesViewModel for the
 * courses, and setData builds an OnlineCoursesAdapter that reports clicks back to this fragment.
 * An item tap opens MyCourseFragment for a purchased course or OnlineCourseFragment otherwise. A
 * buy tap asks a guest to log in, opens the basket when MainActivity's cart already holds the
 * course, or adds the course through the view model. Add-to-cart results update MainActivity.cart
 * and show AddedCartDialog, while a "403" error wipes stored auth data and restarts MainActivity.
 */
package ru.torviza.app.ui.fragments.onlineCourses

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.torviza.app.App
import ru.torviza.app.R
import ru.torviza.app.data.remote.models.OnlineCourseResponse
import ru.torviza.app.databinding.FragmentOnlineCoursesBinding
import ru.torviza.app.helpers.Callbackable
import ru.torviza.app.helpers.dialogConfirm
import ru.torviza.app.helpers.dialogMessage
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.app.ui.dialoges.AddedCartDialog
import ru.torviza.app.ui.fragments.basket.BasketFragment
import ru.torviza.app.ui.fragments.myCourse.MyCourseFragment
import ru.torviza.app.ui.fragments.onlineCourse.OnlineCourseFragment
import ru.torviza.app.ui.fragments.onlineCourses.adapter.OnlineCoursesAdapter
import ru.torviza.app.ui.fragments.onlineCourses.adapter.OnlineCoursesListener

class OnlineCoursesFragment : Fragment(), OnlineCoursesListener {
    /**
     * Stays 0 when the arguments lack "category_id", and that 0 is what loadCourses receives.
     */
    private var categoryId: Int = 0
    private var displayName: String = ""

    private var _binding: FragmentOnlineCoursesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    // Creates the view model and injects it through the component's "inject" method
    private val vm: OnlineCoursesViewModel by lazy {
        val app = App.appComponent
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Needs a public no-argument constructor. The component's runtime class must
                // declare inject taking exactly modelClass, or getMethod throws
                // NoSuchMethodException. When appComponent is null, the view model is returned
                // uninjected.
                val viewModel = modelClass.getDeclaredConstructor().newInstance()
                app?.let {
                    it::class.java.getMethod("inject", modelClass)
                        .invoke(it, viewModel)
                }
                return viewModel
            }
        }).get(OnlineCoursesViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The vm delegate is first touched on the next line, so the view model is created and
        // injected there.
        App.appComponent.inject(this)

        vm.successAddToCart.observe(this) {
            it ?: return@observe
            // Redraws the existing rows without replacing the adapter's items.
            binding.itemsRV.adapter?.notifyDataSetChanged()
            binding.progress.visibility = View.GONE
            (requireActivity() as MainActivity).cart = it
            AddedCartDialog().apply {
                arguments = bundleOf()
            }.show(requireActivity().supportFragmentManager, "AddedCartDialog")
        }

        vm.error.observe(this) {
            binding.progress.visibility = View.GONE
            // Matches the literal the view model publishes for HTTP 403. Clearing stored auth
            // data, launching a new MainActivity and finishing the current one restarts the app
            // logged out.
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
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnlineCoursesBinding.inflate(inflater, container, false)

        // Because LiveData redelivers its latest value to a new active observer, a recreated view
        // receives the last list at once.
        vm.successGetCourses.observe(viewLifecycleOwner) {
            setData(it ?: return@observe)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setLockDrawer(true)

        // The progress stays visible until setData receives the course list, or an error comes.
        binding.progress.visibility = View.VISIBLE

        requireArguments().let {
            // getString with a default returns "" when "title" is absent, so the screen title then
            // ends with an empty name.
            categoryId = it.getInt("category_id", 0)
            displayName = it.getString("title", "")
        }

        (activity as MainActivity).setTitle("Онлайн курсы по $displayName")

        vm.loadCourses(categoryId)
    }

    private fun setData(items: List<OnlineCourseResponse>) {
        binding.progress.visibility = View.GONE

        binding.itemsRV.apply {
            isNestedScrollingEnabled = false
            adapter =
                OnlineCoursesAdapter(requireActivity(), this@OnlineCoursesFragment, items)
        }
    }

    override fun onItemClick(item: OnlineCourseResponse) {
        // Only hasPurchased decides the target. The purchased-course screen gets only the id,
        // while the course screen also gets the category title.
        if (item.hasPurchased) {
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    MyCourseFragment().apply {
                        arguments = bundleOf("course_id" to item.id)
                    },
                    "MyCourseFragment"
                )
                .addToBackStack("OnlineCoursesFragment")
                .commit()
        } else {
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    OnlineCourseFragment().apply {
                        arguments = bundleOf(
                            "course_id" to item.id,
                            "title" to displayName,
                        )
                    },
                    "OnlineCourseFragment"
                )
                .addToBackStack("OnlineCoursesFragment")
                .commit()
        }

        // Runs the just-committed transaction immediately instead of waiting for the main thread's
        // next pass.
        requireActivity().supportFragmentManager.executePendingTransactions()
    }

    override fun onBuyClick(item: OnlineCourseResponse) {
        val token = vm.shPrefs.getStringData("hd288snxwq")

        if (token.isNullOrEmpty()) {
            dialogConfirm(
                "Необходима авторизация",
                "Чтобы добавить курс в корзину, необходимо авторизоваться.\nПерейти на экран авторизации?",
                requireActivity(),
                object : Callbackable {
                    override fun ok() {
                        (activity as MainActivity).goToAuthFromCourses()
                    }

                    override fun cancel() {
                    }
                })

        } else {
            // Scans every cart item for a matching productId. For example, if the cart holds
            // productIds 5 and 9, tapping course 9 sets exist and opens the basket.
            var exist = false

            if ((activity as MainActivity).cart != null) {
                (activity as MainActivity).cart!!.items.forEach {
                    if (it.productId == item.id) {
                        exist = true
                    }
                }
            }

            if (exist) {
                // Uses add, not replace, so this fragment stays in the container beneath
                // BasketFragment until back is pressed.
                requireActivity().supportFragmentManager.beginTransaction()
                    .add(
                        R.id.fragment_container,
                        BasketFragment(),
                        "BasketFragment"
                    )
                    .addToBackStack("OnlineCoursesFragment")
                    .commit()
                requireActivity().supportFragmentManager.executePendingTransactions()
            } else {
                // A purchased course that is not in the cart triggers nothing. The progress shows
                // only when a request starts, and the success or error observer hides it.
                if (!item.hasPurchased) {
                    binding.progress.visibility = View.VISIBLE
                    vm.addToCart(item.id)
                }
            }
        }
    }

    /**
     * The view is destroyed first, and only then is the binding reference released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws. The course list's observer ends with the view; the error
        // and add-to-cart observers wait with the fragment until a new view is made.
        _binding = null
    }

}
