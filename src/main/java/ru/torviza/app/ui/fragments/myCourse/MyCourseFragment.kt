/*
 * Shows one enrolled online course as three switchable panels: a plan list of items in a
 * RecyclerView, and info and instructor panels that share a scroll view. On a fresh start,
 * onViewCreated asks the view model to load the course items and the course info for the
 * "course_id" argument. Observers then fill the adapter and the panels and hide the progress bar.
 * An error of "403" clears the auth data and restarts MainActivity, and any other error text
 * appears in a dialog. The view binding exists only between onCreateView and onDestroyView.
 */
package ru.torviza.app.ui.fragments.myCourse

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide

import ru.torviza.app.App
import ru.torviza.app.R
import ru.torviza.app.data.remote.models.MyCourseResponse
import ru.torviza.app.data.remote.models.OnlineCourseInfoResponse
import ru.torviza.app.databinding.FragmentMyCourseBinding
import ru.torviza.app.di.AppComponent
import ru.torviza.app.helpers.dialogMessage
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.app.ui.fragments.myCourse.courseAdapter.MyCourseItemVH
import ru.torviza.app.ui.fragments.myCourse.courseAdapter.MyCourseItemsAdapter
import ru.torviza.app.ui.fragments.myCourse.courseAdapter.MyCourseItemsListener

class MyCourseFragment : Fragment(), MyCourseItemsListener {

    private var _binding: FragmentMyCourseBinding? = null
    /**
     * Throws once _binding is null, so it may be read only while the view exists, between
     * onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onCreateView. The observers registered there use it before this assignment
     * appears in the code, which works because view-lifecycle observers deliver values only once
     * the view lifecycle has started.
     */
    private lateinit var adapterItems: MyCourseItemsAdapter

    /**
     * Read from the arguments in onViewCreated. A missing key yields 0, and 0 is still sent to
     * both loads.
     */
    private var courseId = 0
    private var dripFeed: Boolean = false

    private val appComponent = App.appComponent

    // The view model is created reflectively and handed to the component's matching inject(...) overload
    private val vm: MyCourseViewModel by lazy {
        val component: AppComponent? = appComponent
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                // Needs a public no-argument constructor on the view model class, or newInstance
                // throws.
                val model = modelClass.getDeclaredConstructor().newInstance()
                component?.let {
                    // getMethod matches the exact parameter type, so the component must declare an
                    // inject overload taking MyCourseViewModel, or create throws
                    // NoSuchMethodException. When the component is null, the model is returned
                    // without injection.
                    it.javaClass.getMethod("inject", modelClass).invoke(it, model)
                }
                return model
            }
        }).get(MyCourseViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent.inject(this)

        // Bound to the fragment's lifecycle, not the view's, so it is registered once per fragment
        // instance and outlives view recreation.
        vm.error.observe(this) {
            // Both requests can answer 403; the second finds the app restarting already.
            if (requireActivity().isFinishing) return@observe
            binding.progress.visibility = View.GONE
            when (it) {
                "403" -> {
                    // Stored auth is cleared before MainActivity is relaunched and this activity
                    // finishes. The isFinishing check above turns any later 403 into a no-op.
                    vm.clearAuthData()
                    val intent = Intent(requireActivity(), MainActivity::class.java)
                    startActivity(intent)
                    requireActivity().finish()
                }
                else -> {
                    dialogMessage("Ошибка", it, requireActivity())
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyCourseBinding.inflate(inflater, container, false)

        // Bound to viewLifecycleOwner, so these observers are removed with the view and added
        // again on each onCreateView, with no duplicates.
        vm.successGetMyCourse.observe(viewLifecycleOwner) { list ->
            binding.progress.visibility = View.GONE
            adapterItems.run {
                clearAndAddAll(list)
            }
        }

        vm.successGetCourse.observe(viewLifecycleOwner) {
            setCourse(it)
        }

        adapterItems = MyCourseItemsAdapter(requireActivity(), arrayListOf(), false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setTitle("Мои онлайн курсы/классы")
        (activity as MainActivity).setLockDrawer(true)
        (activity as MainActivity).setToolBarIcons("MyCourse")
        (activity as MainActivity).setVisibleSlider(false)
        // The click lambdas below capture this local instance rather than going through the
        // throwing getter.
        val binding = binding

        binding.itemsRV.run {
            isNestedScrollingEnabled = false
            adapter = adapterItems
        }

        // The three rows act as tabs. The chosen row turns black with white text, and the others
        // get the white ripple with black text. The plan tab shows the RecyclerView. Info and
        // instructors both show scrollView and differ only in which views inside it are made
        // visible.
        binding.rlPlan.setOnClickListener {
            binding.rlPlan.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.textPlan.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.rlInfo.setBackgroundResource(R.drawable.ripple_rectangle_white)
            binding.textInfo.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.rlInstructors.setBackgroundResource(R.drawable.ripple_rectangle_white)
            binding.textInstructors.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.itemsRV.visibility = View.VISIBLE
            binding.scrollView.visibility = View.GONE
            showInfo(false)
            showInstructor(false)
        }

        binding.rlInfo.setOnClickListener {
            binding.rlPlan.setBackgroundResource(R.drawable.ripple_rectangle_white)
            binding.textPlan.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.rlInfo.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.textInfo.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.rlInstructors.setBackgroundResource(R.drawable.ripple_rectangle_white)
            binding.textInstructors.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.itemsRV.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
            showInfo(true)
            showInstructor(false)
        }

        binding.rlInstructors.setOnClickListener {
            binding.rlPlan.setBackgroundResource(R.drawable.ripple_rectangle_white)
            binding.textPlan.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.rlInfo.setBackgroundResource(R.drawable.ripple_rectangle_white)
            binding.textInfo.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.rlInstructors.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.textInstructors.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.itemsRV.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE

            showInfo(false)
            showInstructor(true)
        }

        val bundle = requireArguments()
        courseId = bundle.getInt("course_id", 0)

        // Data is requested only on a fresh start. After recreation, the view model survives and
        // the new observers receive the latest values it already holds, so the progress bar is
        // just hidden.
        if (savedInstanceState == null) {
            binding.progress.visibility = View.VISIBLE
            vm.loadMyCourse(courseId)
            vm.loadCourse(courseId)
        } else {
            binding.progress.visibility = View.GONE
        }
    }

    private fun setCourse(item: OnlineCourseInfoResponse) {
        binding.run {
            // fromHtml followed by toString renders entities and tags into plain text, dropping
            // all styling.
            textTitle.text = HtmlCompat.fromHtml(item.title, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            textDesc.text = HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

            // With no instructor, the instructor views keep whatever they showed before.
            if (item.instructor != null) {
                textInstructorName.text = item.instructor.name
                textInstructorSpecialization.text = item.instructor.specialization
                Glide.with(imageInstructor.context)
                    .load("https://${item.instructor.avatar}")
                    .into(imageInstructor)
            }
        }
    }

    /**
     * Toggles the info group together. Only the tab listeners call it, paired with showInstructor
     * so that at most one group is visible.
     */
    private fun showInfo(show: Boolean) {
        binding.run {
            if (show) {
                iconInfo.visibility = View.VISIBLE
                textDesc.visibility = View.VISIBLE
            } else {
                iconInfo.visibility = View.GONE
                textDesc.visibility = View.GONE
            }
        }
    }

    /**
     * Shows or hides all four instructor views as one group.
     */
    private fun showInstructor(show: Boolean) {
        binding.run {
            if (show) {
                iconInstagram.visibility = View.VISIBLE
                textInstructorName.visibility = View.VISIBLE
                textInstructorSpecialization.visibility = View.VISIBLE
                imageInstructor.visibility = View.VISIBLE
            } else {
                iconInstagram.visibility = View.GONE
                textInstructorName.visibility = View.GONE
                textInstructorSpecialization.visibility = View.GONE
                imageInstructor.visibility = View.GONE
            }
        }
    }

    override fun onItemClick(item: MyCourseResponse) {

    }


    override fun onPause() {
        super.onPause()

        // Called on the class rather than on an instance, so every player tracked there is
        // released whenever the fragment pauses.
        MyCourseItemVH.releaseAllPlayers()
    }



    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view references after the view is destroyed. Any later read of binding then
        // throws.
        _binding = null
    }

    companion object {
        const val VIMEO_ACCESS_TOKEN = "YOUR_VIMEO_ACCESS_TOKEN"
    }
}
