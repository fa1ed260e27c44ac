/*
 * Shows one purchased course that is split into sections. The plan tab lists the sections; the
 * info and instructor tabs share one scroll view. The course id comes from the arguments, and on a
 * fresh start the view model is asked for both the sections and the course info. Its observers
 * then fill the adapter and the text views as the answers arrive. Any error hides the spinner: a
 * 403 clears the stored auth and restarts MainActivity, and any other error opens a dialog.
 */
package ru.torviza.app.ui.fragments.mySectionwiseCourse

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import ru.torviza.app.App
import ru.torviza.app.R
import ru.torviza.app.data.remote.models.OnlineCourseInfoResponse
import ru.torviza.app.databinding.FragmentMyCourseBinding
import ru.torviza.app.extensions.viewModel
import ru.torviza.app.helpers.dialogMessage
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.app.ui.fragments.myCourse.courseAdapter.MyCourseItemVH
import ru.torviza.app.ui.fragments.mySectionwiseCourse.courseAdapter.MySectionwiseCourseItemsAdapter
import ru.torviza.app.ui.fragments.mySectionwiseCourse.courseAdapter.MySectionwiseCourseItemsListener

/**
 * A purchased course split into sections, each with its own lessons. Same screen as
 * MyCourseFragment (plan, info and instructor tabs), the plan listing sections.
 */
class MySectionwiseCourseFragment : Fragment(), MySectionwiseCourseItemsListener {

    private var _binding: FragmentMyCourseBinding? = null
    private val binding get() = _binding!!

    private lateinit var adapterItems: MySectionwiseCourseItemsAdapter

    private var courseId = 0

    private val vm: MySectionwiseCourseViewModel by viewModel(App.appComponent)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent.inject(this)

        // This observer is registered once per fragment, in onCreate, so it is not added again
        // when the view is recreated.
        vm.error.observe(this) {
            // Both requests can answer 403; the second finds the app restarting already.
            if (requireActivity().isFinishing) return@observe
            binding.progress.visibility = View.GONE
            // Errors arrive as text, so the HTTP status is compared as the string "403".
            if (it == "403") {
                // Auth is cleared before MainActivity starts, so the new activity starts without
                // the rejected credentials; finishing this one means it does not stay underneath.
                vm.clearAuthData()
                startActivity(Intent(requireActivity(), MainActivity::class.java))
                requireActivity().finish()
            } else {
                dialogMessage("Ошибка", it, requireActivity())
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyCourseBinding.inflate(inflater, container, false)

        // These observers are bound to the view's lifecycle, so each new view registers them
        // again, and they stop before onDestroyView nulls the binding.
        vm.successGetMySectionwiseCourse.observe(viewLifecycleOwner) { list ->
            binding.progress.visibility = View.GONE
            // The rows are replaced, not appended, so a repeated answer does not duplicate
            // sections.
            adapterItems.clearAndAddAll(list)
        }

        vm.successGetCourse.observe(viewLifecycleOwner) {
            setCourse(it)
        }

        // The observers above run only once the view lifecycle has started, which is after this
        // line, so adapterItems is set by the time they use it.
        adapterItems = MySectionwiseCourseItemsAdapter(requireActivity(), this, arrayListOf())

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setTitle("Мои онлайн курсы/классы")
        (activity as MainActivity).setLockDrawer(true)
        (activity as MainActivity).setToolBarIcons("MyCourse")
        (activity as MainActivity).setVisibleSlider(false)
        // The click lambdas below capture this view's binding rather than reading _binding each
        // time.
        val binding = binding

        binding.itemsRV.run {
            isNestedScrollingEnabled = false
            adapter = adapterItems
        }

        // The chosen tab is black with white text; plan shows the sections, info and instructor
        // share the scroll view.
        binding.rlPlan.setOnClickListener {
            selectTab(binding.rlPlan)
            binding.itemsRV.visibility = View.VISIBLE
            binding.scrollView.visibility = View.GONE
            showInfo(false)
            showInstructor(false)
        }
        binding.rlInfo.setOnClickListener {
            selectTab(binding.rlInfo)
            binding.itemsRV.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
            showInfo(true)
            showInstructor(false)
        }
        binding.rlInstructors.setOnClickListener {
            selectTab(binding.rlInstructors)
            binding.itemsRV.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
            showInfo(false)
            showInstructor(true)
        }

        // If the argument is missing, the default 0 is what gets requested.
        courseId = requireArguments().getInt("course_id", 0)

        // On recreation no new requests are sent and the spinner is hidden; the observers show
        // whatever values vm still holds.
        if (savedInstanceState == null) {
            binding.progress.visibility = View.VISIBLE
            vm.loadMyCourse(courseId)
            vm.loadCourse(courseId)
        } else {
            binding.progress.visibility = View.GONE
        }
    }

    private fun selectTab(tab: View) {
        binding.run {
            // Each tab container is paired with its label. Tapping rlInfo, for example, makes
            // rlInfo black with white textInfo, and gives rlPlan and rlInstructors the white
            // ripple with black text.
            listOf(rlPlan to textPlan, rlInfo to textInfo, rlInstructors to textInstructors).forEach { (rl, text) ->
                if (rl == tab) {
                    rl.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black))
                    text.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                } else {
                    rl.setBackgroundResource(R.drawable.ripple_rectangle_white)
                    text.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                }
            }
        }
    }

    private fun setCourse(item: OnlineCourseInfoResponse) {
        binding.run {
            // fromHtml followed by toString keeps only the plain text, so tags and styling are
            // dropped.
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

    private fun showInfo(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.iconInfo.visibility = visibility
        binding.textDesc.visibility = visibility
    }

    private fun showInstructor(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.run {
            iconInstagram.visibility = visibility
            textInstructorName.visibility = visibility
            textInstructorSpecialization.visibility = visibility
            imageInstructor.visibility = visibility
        }
    }

    override fun onPause() {
        super.onPause()
        // Every section's lessons may hold a playing video.
        MyCourseItemVH.releaseAllPlayers()
    }

    /**
     * Nulling the binding drops the view references. Any later use of binding, before a new view
     * is created, throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
