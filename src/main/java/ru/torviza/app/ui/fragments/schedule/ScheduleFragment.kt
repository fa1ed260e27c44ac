/*
 * Shows a scrollable calendar and the classes for one selected day, filtered by the activity and
 * trainer filters kept on MainActivity. onViewCreated shows the progress bar and calls
 * vm.loadToken; the token observer then requests the current week's schedule and the activity
 * list. The schedule observer stores the week in itemsWeek, rebuilds the trainer filter and calls
 * refreshFilter, while the activities observer rebuilds the activity filter. Tapping a date only
 * filters itemsWeek again, but scrolling to another week loads that week's schedule. A "403" error
 * clears auth data and restarts MainActivity.
 */
package ru.torviza.app.ui.fragments.schedule

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Locale
import ru.torviza.app.App
import ru.torviza.app.R
import ru.torviza.app.data.remote.models.mobifitness.filter.Activity
import ru.torviza.app.data.remote.models.mobifitness.filter.FilterActivities
import ru.torviza.app.data.remote.models.mobifitness.filter.FilterTrainers
import ru.torviza.app.data.remote.models.mobifitness.filter.Group
import ru.torviza.app.data.remote.models.mobifitness.filter.Trainer
import ru.torviza.app.data.remote.models.mobifitness.schedule.Schedule
import ru.torviza.app.databinding.FragmentScheduleBinding
import ru.torviza.app.di.AppComponent
import ru.torviza.app.helpers.dialogMessage
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.app.ui.fragments.employment.EmploymentFragment
import ru.torviza.app.ui.fragments.schedule.adapter.ScheduleItemsAdapter
import ru.torviza.app.ui.fragments.schedule.adapter.ScheduleItemsListener
import timber.log.Timber

class ScheduleFragment : Fragment(), ScheduleItemsListener {

    private val appComponent: AppComponent = App.appComponent
    /**
     * Built through ComponentViewModelFactory, so ScheduleViewModel needs a no-argument
     * constructor and the component must expose inject(ScheduleViewModel), or getMethod throws.
     */
    private val vm : ScheduleViewModel by lazy { ViewModelProvider(this, ComponentViewModelFactory(appComponent)).get(ScheduleViewModel::class.java) }
    private lateinit var adapterSchedule: ScheduleItemsAdapter

    private var _binding: FragmentScheduleBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    /**
     * Null means today counts as the selected day, both for highlighting and for refreshFilter.
     */
    private var chooseDate : LocalDate? = null
    private val today = LocalDate.now()
    /**
     * Holds the whole last loaded week; refreshFilter picks the selected day out of it.
     */
    private val itemsWeek = arrayListOf<Schedule>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent.inject(this)

        // Observed with the fragment as owner, so these survive view recreation, unlike the
        // observers in onCreateView.
        vm.error.observe(this, Observer {
            if(it == "403"){
                vm.clearAuthData()
                startActivity(Intent(requireActivity(), MainActivity::class.java))
                requireActivity().finish()
            }else{
                dialogMessage("Ошибка", it, requireActivity())
            }
        })

        vm.successGetToken.observe(this, Observer {
            if(!it.isNullOrEmpty()){
                // Weeks start on Monday; the first week has at least 4 days
                val weekFields = WeekFields.of(DayOfWeek.MONDAY, 4)
                // Days before the first Monday-started week with at least 4 days in the year get
                // week 0; e.g. if January 1 is a Friday, January 1 to 3 are week 0, paired with
                // today.year.
                val weekNumber = today.get(weekFields.weekOfYear())

                vm.getSchedule(today.year, weekNumber)
                vm.getActivities()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentScheduleBinding.inflate(inflater, container, false)

        // Registered on each onCreateView with viewLifecycleOwner, so the previous view's observer
        // is removed with that view.
        vm.successGetSchedule.observe(viewLifecycleOwner, Observer {
            itemsWeek.clear()
            itemsWeek.addAll(it)

            binding.progress.visibility = View.GONE

            // Deduplication with contains relies on Trainer's equals; the new filter replaces
            // MainActivity's previous one wholesale, so earlier trainer choices are discarded on
            // every week load.
            val trainers = arrayListOf<Trainer>()
            it.forEach { item ->
                item.trainers.forEach { trainer ->
                    val itemTrainer = Trainer(trainer.id, trainer.title, true)
                    if(!trainers.contains(itemTrainer))
                        trainers.add(itemTrainer)
                }
            }
            (requireActivity() as MainActivity).filterTrainers = FilterTrainers(trainers)

            // Refilters so the list matches the newly loaded week.
            refreshFilter()

        })

        vm.successGetActivities.observe(viewLifecycleOwner, Observer {
            // One Group per item, each with its activities gathered from all of its activity
            // types; this replaces the activity filter on MainActivity.
            val groups = arrayListOf<Group>()
            it.forEach { item ->
                val activities = arrayListOf<Activity>()
                item.activityTypes.forEach { activityTypes ->
                    activityTypes.activities.forEach { activity ->
                        val itemActivity = Activity(activity.id, activity.title, true)
                        if(!activities.contains(itemActivity))
                            activities.add(itemActivity)
                    }
                }
                val group = Group(activities, item.id, item.title, true)
                if(!groups.contains(group))
                    groups.add(group)
            }

            (requireActivity() as MainActivity).filterActivities = FilterActivities(groups, true)

        })

        // Starts empty; refreshFilter fills it once the schedule arrives.
        adapterSchedule = ScheduleItemsAdapter(requireActivity(), this, arrayListOf())

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setTitle("Занятия")
        (activity as MainActivity).setLockDrawer(false)
        (activity as MainActivity).setToolBarIcons("Schedule")
        (activity as MainActivity).setVisibleSlider(false)
        (activity as MainActivity).setCheckedItemDrawer(R.id.nav_schedule)

        val binding = binding

        binding.itemsRV.apply {
            this.isNestedScrollingEnabled = false
            this.adapter = adapterSchedule
        }

        // A tap on today or a later date selects it, redraws the calendar to move the highlight
        // and refilters the stored week locally without a network call; the progress bar is shown
        // and hidden within the same synchronous block.
        class DayViewContainer(view: View) : ViewContainer(view) {

            val textView: TextView = view.findViewById(R.id.calendarDayText)
            val exFourRoundBgView: View = view.findViewById(R.id.exFourRoundBgView)

            lateinit var day: CalendarDay

            init {
                view.setOnClickListener {
                    if(day.date >= today){
                        this@ScheduleFragment.binding.progress.visibility = View.VISIBLE
                        chooseDate = day.date
                        this@ScheduleFragment.binding.calendarView.notifyCalendarChanged()
                        this@ScheduleFragment.binding.progress.visibility = View.GONE

                        refreshFilter()
                    }
                }
            }
        }

        // bind reads chooseDate, so notifyCalendarChanged is needed after every change to it.
        binding.calendarView.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                val textView = container.textView
                val exFourRoundBgView = container.exFourRoundBgView

                textView.text = day.date.dayOfMonth.toString()
                ResourcesCompat.getFont(requireContext(), R.font.roboto_regular)

                // && binds tighter than ||, so a day is highlighted when it is today and nothing
                // is chosen, or when it is the chosen date.
                if(day.date == today && chooseDate == null || day.date == chooseDate){
                    textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    textView.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)
                    exFourRoundBgView.visibility = View.VISIBLE
                    exFourRoundBgView.setBackgroundResource(R.drawable.bg_calendar_single)
                }
                else{
                    textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                    textView.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_regular)
                    exFourRoundBgView.visibility = View.INVISIBLE
                    exFourRoundBgView.background = null
                }

                // Past days are dimmed to 30% opacity; their clicks are ignored by
                // DayViewContainer.
                if(day.date < today){
                    textView.alpha = 0.3f
                }else{
                    textView.alpha = 1f
                }
            }
        }

        // The calendar covers the current month through the month two months later.
        val startDate = YearMonth.now()
        val endDate = startDate.plusMonths(2)
        val ruLocale = Locale("ru", "RU")
        // The Russian locale's first day of the week is Monday, matching the week numbering used
        // for requests.
        val daysOfWeek = WeekFields.of(ruLocale).firstDayOfWeek

        binding.calendarView.apply {
            setup(startDate, endDate, daysOfWeek)
            scrollToDate(today)
        }

        binding.rlPrev.setOnClickListener {
            // Steps one week back from the first visible day; the !! throws if the calendar shows
            // no day.
            val firstVisibleDay = binding.calendarView.findFirstVisibleDay()!!.date
            binding.calendarView.apply {
                scrollToDate(firstVisibleDay.minusDays(7))
            }
        }

        binding.rlNext.setOnClickListener {
            val firstVisibleDay = binding.calendarView.findFirstVisibleDay()!!.date
            binding.calendarView.apply {
                scrollToDate(firstVisibleDay.plusDays(7))
            }
        }

        // On each scroll the first shown date is selected, or today if the shown week starts
        // before today; e.g. a week starting two days before today selects today. That date's week
        // number and year are then requested, and successGetSchedule refilters when data arrives.
        binding.calendarView.monthScrollListener = { calendarMonth ->
            val firstDate = calendarMonth.weekDays.first().first().date
            val endDate = calendarMonth.weekDays.last().last().date

            chooseDate = if(firstDate >= today) firstDate else today

            binding.calendarView.notifyCalendarChanged()

            val weekFields = WeekFields.of(DayOfWeek.MONDAY, 4)
            val weekNumber = chooseDate!!.get(weekFields.weekOfYear())

            binding.progress.visibility = View.VISIBLE
            vm.getSchedule(chooseDate!!.year, weekNumber)
        }

        // Hidden again when the schedule arrives; loadToken leads to successGetToken, which
        // starts the load.
        binding.progress.visibility = View.VISIBLE
        // Hidden again when the schedule arrives; loadToken leads to successGetToken, which starts
        // the load.
        vm.loadToken()
    }

    /**
     * Filters in two stages: by day and checked activity, then by checked trainer, and replaces
     * the adapter contents with the result.
     */
    fun refreshFilter() {
        val firstFilterItems = arrayListOf<Schedule>()
        val itemsGroup = arrayListOf<Schedule>()
        val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
        itemsWeek.forEach { item ->
            Timber.e("____ITEM____ $item")
            // ISO_OFFSET_DATE_TIME requires an offset in the string, but LocalDateTime keeps the
            // written local time and drops the offset without converting.
            val date = LocalDateTime.parse(item.datetime, formatter)
            val selectedDay = chooseDate ?: today
            // Only the day of year is compared, not the year.
            if(date.dayOfYear == selectedDay.dayOfYear){
                // Without an activity filter every item of the selected day passes; with one, an
                // item is added once per checked activity whose id matches, so it can appear more
                // than once here.
                if((requireActivity() as MainActivity).filterActivities != null){
                    (requireActivity() as MainActivity).filterActivities!!.groups.forEach { filterGroup ->
                        filterGroup.activities.forEach { activity ->
                            if(activity.isChecked){
                                if(item.activity.id == activity.id)
                                    firstFilterItems.add(item)
                            }
                        }
                    }
                }else{
                    firstFilterItems.add(item)
                }
            }
        }
        firstFilterItems.forEach { it ->
            Timber.e("____ITEM____1 $it")
            // An item passes when any checked trainer is among its trainers; without a trainer
            // filter all items pass.
            if((requireActivity() as MainActivity).filterTrainers != null){
                val filterTrainers = (requireActivity() as MainActivity).filterTrainers
                val trainers = arrayListOf<Long>()
                it.trainers.forEach { trainer ->
                    trainers.add(trainer.id)
                }
                filterTrainers!!.trainers.forEach { trainer ->
                    if(trainer.isChecked){
                        // The contains check also collapses duplicates carried over from the
                        // activity stage.
                        if(trainers.contains(trainer.id) && !itemsGroup.contains(it))
                            itemsGroup.add(it)
                    }
                }
            }else{
                itemsGroup.add(it)
            }
        }

        adapterSchedule.clearAndAddAll(itemsGroup)

        // Returns the list to the top after each refilter.
        binding.itemsRV.smoothScrollToPosition(0)
    }

    /**
     * Passes the item id and the view model's token to EmploymentFragment as string arguments.
     */
    override fun onItemClick(item: Schedule) {
        val bundle = Bundle()
        bundle.putString("employment_id", item.id.toString())
        bundle.putString("token", vm.token)

        val fragment = EmploymentFragment()
        fragment.arguments = bundle

        // add, not replace, keeps this fragment's view underneath; the back stack entry lets Back
        // return to it.
        requireActivity().supportFragmentManager
            .beginTransaction()
            .add(R.id.fragment_container, fragment, "EmploymentFragment")
            .addToBackStack("ScheduleFragment")
            .commit()
        // Runs the transaction at once instead of on the next main-thread pass.
        requireActivity().supportFragmentManager.executePendingTransactions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }

}
