/*
 * Gives typed access to the views of the fragment_schedule layout, which include a calendar widget
 * from an external library and a RecyclerView. The inflate overloads build the tree and pass its
 * root to bind. bind looks up eight child ids one after another and constructs the binding only if
 * none is missing. The stored root must be a ConstraintLayout. After construction the object only
 * holds references and keeps no other state.
 */
package ru.torviza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kizitonwose.calendarview.CalendarView;

import ru.torviza.app.R;

public final class FragmentScheduleBinding implements ViewBinding {
  /**
   * Held so getRoot can hand back the exact root whose children the public fields point into.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final RecyclerView itemsRV;

  @NonNull
  public final LinearLayout llCalendar;

  @NonNull
  public final LinearLayout llDaysOfTheWeek;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final RelativeLayout rlPrev;

  @NonNull
  public final View viewDivider;

  /**
   * Reached only from bind, after every child has been found.
   */
  private FragmentScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarView, @NonNull RecyclerView itemsRV,
      @NonNull LinearLayout llCalendar, @NonNull LinearLayout llDaysOfTheWeek,
      @NonNull ProgressBar progress, @NonNull RelativeLayout rlNext, @NonNull RelativeLayout rlPrev,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.itemsRV = itemsRV;
    this.llCalendar = llCalendar;
    this.llDaysOfTheWeek = llDaysOfTheWeek;
    this.progress = progress;
    this.rlNext = rlNext;
    this.rlPrev = rlPrev;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place getRoot into its
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes are resolved; attaching is left
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    // A true attachToParent with a null parent throws when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order of lookups decides which id is reported: if both itemsRV and rl_next are absent,
    // the break happens at itemsRV and only that name reaches the message.
    missingId: {
      id = R.id.calendarView;
      // The generic lookup is cast to CalendarView on assignment, so a view with this id but
      // another type throws ClassCastException instead of being treated as missing.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.itemsRV;
      RecyclerView itemsRV = ViewBindings.findChildViewById(rootView, id);
      if (itemsRV == null) {
        break missingId;
      }

      id = R.id.ll_calendar;
      LinearLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.llDaysOfTheWeek;
      LinearLayout llDaysOfTheWeek = ViewBindings.findChildViewById(rootView, id);
      if (llDaysOfTheWeek == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_next;
      RelativeLayout rlNext = ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.rl_prev;
      RelativeLayout rlPrev = ViewBindings.findChildViewById(rootView, id);
      if (rlPrev == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout happens only here, after all eight lookups succeed.
      return new FragmentScheduleBinding((ConstraintLayout) rootView, calendarView, itemsRV,
          llCalendar, llDaysOfTheWeek, progress, rlNext, rlPrev, viewDivider);
    }
    // For the itemsRV case above, this resolves to a name of the form package:id/itemsRV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
