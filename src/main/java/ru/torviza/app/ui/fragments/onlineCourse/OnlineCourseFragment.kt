/*
 * Shows one online course's details and lets the user add it to the cart. In onViewCreated the
 * fragment reads course_id from its arguments and asks the view model to load the course, and
 * setCourse fills the screen when successGetCourse emits. The buy button either asks the user to
 * sign in, opens the basket if MainActivity's cart already holds the course, or calls addToCart.
 * successAddToCart then stores the returned cart on MainActivity and shows a dialog, while error
 * shows a message or, on "403", clears auth data and restarts MainActivity.
 */
package ru.torviza.app.ui.fragments.onlineCourse

import android.annotation.SuppressLint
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
import ru.torviza.app.data.remote.models.OnlineCourseInfoResponse
import ru.torviza.app.databinding.FragmentOnlineCourseBinding
import ru.torviza.app.helpers.Callbackable
import ru.torviza.app.helpers.dialogConfirm
import ru.torviza.app.helpers.dialogMessage
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.app.ui.dialoges.AddedCartDialog
import ru.torviza.app.ui.fragments.basket.BasketFragment

class OnlineCourseFragment : Fragment() {

    private var _binding: FragmentOnlineCourseBinding? = null
    /**
     * binding is only valid between onCreateView and onDestroyView, and reading it outside that
     * window throws.
     */
    private val binding get() = _binding!!
    private var courseId = 0

    // The view model is created reflectively and injected through the app component
    private val vm by lazy {
        val component = App.appComponent
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The view model class needs a no-arg constructor, and the app component needs an
                // inject method that takes exactly that class. If either is missing, newInstance
                // or getMethod throws the first time vm is accessed.
                val viewModel = modelClass.getDeclaredConstructor().newInstance()
                component.javaClass.getMethod("inject", modelClass).invoke(component, viewModel)

                return viewModel
            }
        })[OnlineCourseViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent.inject(this)

        // These observers use the fragment itself as lifecycle owner, so they are registered once
        // per fragment instance and are not added again when the view is re-created.
        vm.successAddToCart.observe(this) {
            binding.progress.visibility = View.GONE
            binding.btnBuy.text = "В корзине"
            (requireActivity() as MainActivity).cart = it
            val dialog = AddedCartDialog()
            dialog.arguments = Bundle()
            dialog.show(requireActivity().supportFragmentManager, "AddedCartDialog")
        }

        vm.error.observe(this) {
            binding.progress.visibility = View.GONE
            // A "403" error is treated as lost authorization: stored auth data is cleared and a
            // new MainActivity replaces the current one.
            if (it == "403") {
                vm.clearAuthData()
                val intent = Intent(requireActivity(), MainActivity::class.java)
                startActivity(intent)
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
        _binding = FragmentOnlineCourseBinding.inflate(inflater, container, false)

        // This observer uses viewLifecycleOwner, so it is removed when the view is destroyed and
        // registered again for each new view.
        vm.successGetCourse.observe(viewLifecycleOwner) {
            binding.progress.visibility = View.GONE
            setCourse(it)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.progress.visibility = View.VISIBLE
        // If the argument is missing, 0 is used and sent to the view model as the course id.
        courseId = requireArguments().getInt("course_id", 0)

        (activity as MainActivity).setLockDrawer(true)
        vm.loadCourseInfo(courseId)
        // The button is marked as in the cart from MainActivity's existing cart before the course
        // details arrive.
        if ((activity as MainActivity).cart != null) {
            for (i in (activity as MainActivity).cart!!.items) {
                if (i.productId == courseId) {
                    binding.btnBuy.text = "В корзине"
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setCourse(item: OnlineCourseInfoResponse) {
        Glide.with(binding.imageMain.context).load(item.image).into(binding.imageMain)
        binding.textPrice.text = "Стоимость курса ${item.price} ₽"
        binding.textTitle.text = HtmlCompat.fromHtml(item.title, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        // Zero parts are skipped and the rest are joined by single spaces, so days 1, hours 0,
        // minutes 30 gives "1 дн 30 мин". A null duration or all-zero parts leave the string
        // empty, which hides the view.
        var durationString = ""
        item.duration?.let {
            if (it.days > 0) {
                durationString += "${it.days} дн"
            }
            if (it.hours > 0) {
                if (durationString.isNotEmpty()){
                    durationString += " "
                }
                durationString += "${it.hours} ч"
            }

            if (it.minutes > 0) {
                if (durationString.isNotEmpty()){
                    durationString += " "
                }
                durationString += "${it.minutes} мин"
            }
        }

        if (durationString.isEmpty()) {
            binding.textDuration.visibility = View.GONE
        } else{
            binding.textDuration.text = durationString
            binding.textDuration.visibility = View.VISIBLE
        }
        binding.textCountObjects.text = binding.textCountObjects.context.resources.getQuantityString(R.plurals.plurals_objects, item.countObjects, item.countObjects)
        binding.textDesc.text = HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

        val instructor = item.instructor
        if (instructor != null) {
            binding.textInstructorName.text = instructor.name
            binding.textInstructorSpecialization.text = instructor.specialization
            // The avatar value is prefixed with an https scheme before loading, so it is expected
            // to arrive without one.
            Glide.with(binding.imageInstructor.context).load("https://${instructor.avatar}").into(binding.imageInstructor)
        }

        // The buy button, price and price icon are only made visible for unpurchased courses; for
        // purchased courses they keep their layout visibility and no click listener is set.
        if (!item.hasPurchased) {
            binding.btnBuy.visibility = View.VISIBLE
            binding.textPrice.visibility = View.VISIBLE
            binding.iconPrice.visibility = View.VISIBLE
            binding.btnBuy.setOnClickListener {
                val token = vm.shPrefs.getStringData("hd288snxwq")
                // A missing or empty stored token is taken to mean the user is not signed in, so a
                // confirmation dialog offers the auth screen instead.
                if (token.isNullOrEmpty()) {
                    dialogConfirm("Необходима авторизация", "Чтобы добавить курс в корзину, необходимо авторизоваться.\nПерейти на экран авторизации?", requireActivity(), object : Callbackable {
                        override fun ok() {
                            (activity as MainActivity).goToAuthFromCourse()
                        }
                        override fun cancel() {
                        }
                    })
                } else {
                    // The cart is checked again at click time because it may have changed since
                    // the screen was shown.
                    var isInCart = false
                    if ((activity as MainActivity).cart != null) {
                        for (i in (activity as MainActivity).cart!!.items) {
                            if (i.productId == courseId) {
                                isInCart = true
                            }
                        }
                    }

                    if (isInCart) {
                        // The basket is added on top of this fragment with a back stack entry, so
                        // Back returns here. executePendingTransactions runs the commit
                        // immediately.
                        requireActivity().supportFragmentManager.beginTransaction()
                            .add(R.id.fragment_container, BasketFragment(), "BasketFragment")
                            .addToBackStack("OnlineCourseFragment")
                            .commit()
                        requireActivity().supportFragmentManager.executePendingTransactions()
                    } else if (!item.hasPurchased) {
                        // The progress indicator stays visible until successAddToCart or error
                        // hides it.
                        binding.progress.visibility = View.VISIBLE
                        vm.addToCart(courseId)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
