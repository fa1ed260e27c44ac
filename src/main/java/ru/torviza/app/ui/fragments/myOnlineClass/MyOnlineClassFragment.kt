/*
 * Shows one online class the user opened by id: it fetches the class through the view model, fills
 * the layout with its image, price, texts, instructor and course list, and lets the user add it to
 * the cart. Results arrive as LiveData: the class info is observed per view, while errors and
 * add-to-cart results are observed for the fragment's whole life. The cart kept on MainActivity is
 * shared state: it is read to label the buy button and to decide between opening the basket and
 * adding the class. Tapping a course opens MyCourseFragment in place of this screen.
 */
package ru.torviza.app.ui.fragments.myOnlineClass

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import ru.torviza.app.App
import ru.torviza.app.R
import ru.torviza.app.data.remote.models.OnlineClassInfoResponse
import ru.torviza.app.databinding.FragmentOnlineClassBinding
import ru.torviza.app.di.AppComponent
import ru.torviza.app.helpers.Callbackable
import ru.torviza.app.helpers.dialogConfirm
import ru.torviza.app.helpers.dialogMessage
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.app.ui.dialoges.AddedCartDialog
import ru.torviza.app.ui.fragments.basket.BasketFragment
import ru.torviza.app.ui.fragments.myCourse.MyCourseFragment
import ru.torviza.app.ui.fragments.onlineClass.adapter.ClassCoursesAdapter
import ru.torviza.app.ui.fragments.onlineClass.adapter.ClassCoursesListener

class MyOnlineClassFragment : Fragment(), ClassCoursesListener {

    private var _binding: FragmentOnlineClassBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Set from the "class_id" argument in onViewCreated, falling back to 0 when the argument is
     * absent.
     */
    private var classId = 0

    /**
     * The component is read when the fragment is constructed, but the view model is only created
     * and scoped to this fragment on first access to vm.
     */
    private val vm: MyOnlineClassViewModel by run {
        val component: AppComponent? = App.appComponent
        lazy {
            // Creates the view model reflectively and lets the component inject into it
            val factory = object : ViewModelProvider.Factory {
                override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                    val model = modelClass.getDeclaredConstructor().newInstance()
                    // Reflection finds an inject method whose parameter type is exactly
                    // modelClass; getMethod throws NoSuchMethodException when the component has
                    // none.
                    component?.javaClass?.getMethod("inject", modelClass)?.invoke(component, model)
                    return model
                }
            }
            ViewModelProvider(this@MyOnlineClassFragment, factory).get(MyOnlineClassViewModel::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        App.appComponent.inject(this)

        vm.error.observe(this) { error ->
            binding.progress.visibility = View.GONE
            // The error value "403" clears the stored auth data, starts a new MainActivity and
            // finishes the current one; any other value is shown in a message dialog.
            when(error) {
                "403" -> {
                    vm.clearAuthData()
                    startActivity(Intent(requireActivity(), MainActivity::class.java))
                    requireActivity().finish()
                }
                else -> {
                    dialogMessage("Ошибка", error, requireActivity())
                }
            }
        }

        // Storing the returned cart on the activity lets the cart checks in onViewCreated and in
        // the buy button see the new item.
        vm.successAddToCart.observe(this) { response ->
            binding.progress.visibility = View.GONE
            binding.btnBuy.text = "В корзине"

            (requireActivity() as MainActivity).cart = response
            val addedCartDialog = AddedCartDialog()
            addedCartDialog.arguments = Bundle()
            addedCartDialog.show(requireActivity().supportFragmentManager, "AddedCartDialog")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnlineClassBinding.inflate(inflater, container, false)

        // Observed with viewLifecycleOwner, so updates stop once this view is destroyed and resume
        // for a recreated view.
        vm.successGetClass.observe(viewLifecycleOwner) { response ->
            binding.progress.visibility = View.GONE
            setClass(response)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.progress.visibility = View.VISIBLE
        classId = requireArguments().getInt("class_id", 0)

        (this@MyOnlineClassFragment.activity as MainActivity).setLockDrawer(true)
        vm.loadClassInfo(classId)

        // Labels the button when the class is already in the cart; several matching items simply
        // set the same text again.
        val cart = (this@MyOnlineClassFragment.activity as MainActivity).cart
        if (cart != null) {
            for (item in cart.items) {
                if (item.productId == classId) {
                    binding.btnBuy.text = "В корзине"
                }
            }
        }
    }

    private fun setClass(item: OnlineClassInfoResponse) {
        binding.apply {
            Glide.with(imageMain.context)
                .load(item.image)
                .into(imageMain)

            textPrice.text ="Стоимость класса ${item.price} ₽"
            textTitle.text = HtmlCompat.fromHtml(item.title, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            // The plural form is chosen by countObjects, so a count of 1 and a count of 5 pick
            // different forms of the same resource.
            textCountObjects.text = textCountObjects.context.resources.getQuantityString(R.plurals.plurals_courses, item.countObjects, item.countObjects)
            textDesc.text = HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()


            val instructor = item.instructor
            // With no instructor, these views keep whatever the inflated layout shows.
            if (instructor != null) {
                textInstructorName.text = instructor.name
                textInstructorSpecialization.text = instructor.specialization

                Glide.with(imageInstructor.context)
                    .load("https://${instructor.avatar}")
                    .into(imageInstructor)
            }

            if (item.courses.isNotEmpty()) {
                // Nested scrolling is turned off so the list scrolls together with its parent
                // instead of on its own.
                itemsRV.isNestedScrollingEnabled = false
                val adapter = ClassCoursesAdapter(requireActivity(), this@MyOnlineClassFragment, item.courses)
                itemsRV.adapter = adapter
            } else {
                itemsRV.visibility = View.GONE
            }


            // The buy controls are shown and wired only for unpurchased classes; for purchased
            // ones they keep their layout visibility and get no click listener.
            if (!item.hasPurchased) {
                binding.btnBuy.visibility = View.VISIBLE
                binding.textPrice.visibility = View.VISIBLE
                binding.iconPrice.visibility = View.VISIBLE
                binding.btnBuy.setOnClickListener {
                    // A null or empty value stored under this key makes the tap ask the user to
                    // sign in instead of touching the cart.
                    if (vm.shPrefs.getStringData("hd288snxwq").isNullOrEmpty()) {
                        dialogConfirm(
                            "Необходима авторизация",
                            "Чтобы добавить класс в корзину, необходимо авторизоваться.\nПерейти на экран авторизации?",
                            requireActivity(),
                            object : Callbackable {
                                override fun ok() {
                                    (activity as MainActivity).goToAuthFromCourse()
                                }

                                override fun cancel() {}
                            })
                    } else {
                        // Checked against the current cart on each tap rather than trusting the
                        // button text, so items added after the view was created are found.
                        val isContainsInCart = if ((this@MyOnlineClassFragment.activity as MainActivity).cart != null) {
                            val cart = (activity as MainActivity).cart!!
                            var isContains = false
                            for (cartItem in cart.items) {
                                if (cartItem.productId == classId) {
                                    isContains = true
                                }
                            }
                            isContains
                        } else {
                            false
                        }

                        // The basket is added on top, not in place of this screen, so back returns
                        // here; executePendingTransactions runs the commit at once.
                        if (isContainsInCart) {
                            requireActivity()
                                .supportFragmentManager
                                .beginTransaction()
                                .add(R.id.fragment_container, BasketFragment(), "BasketFragment")
                                .addToBackStack("OnlineClassFragment")
                                .commit()
                            requireActivity().supportFragmentManager.executePendingTransactions()
                        } else if (!item.hasPurchased) {
                            // The progress bar is hidden again by the successAddToCart or error
                            // observer once the request finishes.
                            binding.progress.visibility = View.VISIBLE
                            vm.addToCart(classId)
                        }
                    }
                }
            }
        }
    }

    override fun onItemClick(item: OnlineClassInfoResponse.Course) {
        val bundle = Bundle()
        // The course id is narrowed to Int because the argument is read back with getInt.
        bundle.putInt("course_id", item.id.toInt())
        val fragment = MyCourseFragment()
        fragment.arguments = bundle

        // Unlike the basket, the course screen replaces this fragment, which stays reachable
        // through the back stack.
        requireActivity()
            .supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, fragment, "OnlineCourseFragment")
            .addToBackStack("OnlineClassFragment")
            .commit()
        requireActivity().supportFragmentManager.executePendingTransactions()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be freed while the fragment itself
        // lives on.
        _binding = null
    }
}
