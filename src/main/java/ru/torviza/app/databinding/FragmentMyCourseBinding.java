/*
 * Collects the course screen's sixteen views into one object after checking that each exists.
 * These are three RelativeLayout rows with matching text views, the instructor details, the list,
 * the progress bar and an inner ScrollView. Control runs from either inflate overload into bind,
 * which tries the ids in the order the fields are declared and stops at the first miss. Only a
 * full pass reaches the private constructor. Each binding just holds references into the tree it
 * was built from.
 */
package ru.torviza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torviza.app.R;

/**
 * Holds the views of R.layout.fragment_my_course: three tabs, the lesson list and the
 * scrolling info and instructor views.
 */
public final class FragmentMyCourseBinding implements ViewBinding {
  /**
   * The layout's top view, typed as ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconInfo;

  @NonNull
  public final ImageView iconInstagram;

  @NonNull
  public final ImageView imageInstructor;

  @NonNull
  public final RecyclerView itemsRV;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlInstructors;

  @NonNull
  public final RelativeLayout rlPlan;

  /**
   * A ScrollView nested inside the root. It is a separate view from the root, which is a
   * ConstraintLayout.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textInstructorName;

  @NonNull
  public final TextView textInstructorSpecialization;

  @NonNull
  public final TextView textInstructors;

  @NonNull
  public final TextView textPlan;

  @NonNull
  public final TextView textTitle;

  /**
   * Takes seventeen views in the order bind passes them. Swapping two parameters of the same type,
   * such as the TextViews, would compile and silently swap the fields.
   */
  private FragmentMyCourseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconInfo,
      @NonNull ImageView iconInstagram, @NonNull ImageView imageInstructor,
      @NonNull RecyclerView itemsRV, @NonNull ProgressBar progress, @NonNull RelativeLayout rlInfo,
      @NonNull RelativeLayout rlInstructors, @NonNull RelativeLayout rlPlan,
      @NonNull ScrollView scrollView, @NonNull TextView textDesc, @NonNull TextView textInfo,
      @NonNull TextView textInstructorName, @NonNull TextView textInstructorSpecialization,
      @NonNull TextView textInstructors, @NonNull TextView textPlan, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.iconInfo = iconInfo;
    this.iconInstagram = iconInstagram;
    this.imageInstructor = imageInstructor;
    this.itemsRV = itemsRV;
    this.progress = progress;
    this.rlInfo = rlInfo;
    this.rlInstructors = rlInstructors;
    this.rlPlan = rlPlan;
    this.scrollView = scrollView;
    this.textDesc = textDesc;
    this.textInfo = textInfo;
    this.textInstructorName = textInstructorName;
    this.textInstructorSpecialization = textInstructorSpecialization;
    this.textInstructors = textInstructors;
    this.textPlan = textPlan;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object as rootView, typed as ConstraintLayout instead of View.
    return rootView;
  }

  @NonNull
  public static FragmentMyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied, and the caller must add the
    // root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_course, parent, false);
    // When true, root is added before bind runs, so a failed bind leaves it attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The first view found missing in this order is the one named in the exception.
      id = R.id.icon_info;
      // findChildViewById searches only below rootView and returns null when nothing has this id.
      // The assignment casts the result to ImageView, so a view of another class with this id
      // throws ClassCastException instead of breaking out.
      ImageView iconInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconInfo == null) {
        // Jumps straight to the throw with id still set to R.id.icon_info. The later lookups are
        // skipped.
        break missingId;
      }

      id = R.id.icon_instagram;
      ImageView iconInstagram = ViewBindings.findChildViewById(rootView, id);
      if (iconInstagram == null) {
        break missingId;
      }

      id = R.id.image_instructor;
      ImageView imageInstructor = ViewBindings.findChildViewById(rootView, id);
      if (imageInstructor == null) {
        break missingId;
      }

      id = R.id.itemsRV;
      RecyclerView itemsRV = ViewBindings.findChildViewById(rootView, id);
      if (itemsRV == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rl_instructors;
      RelativeLayout rlInstructors = ViewBindings.findChildViewById(rootView, id);
      if (rlInstructors == null) {
        break missingId;
      }

      id = R.id.rl_plan;
      RelativeLayout rlPlan = ViewBindings.findChildViewById(rootView, id);
      if (rlPlan == null) {
        break missingId;
      }

      // Found like any other child. Because rootView itself is not searched, this lookup succeeds
      // only when the ScrollView is a descendant of the root.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_instructor_name;
      TextView textInstructorName = ViewBindings.findChildViewById(rootView, id);
      if (textInstructorName == null) {
        break missingId;
      }

      id = R.id.text_instructor_specialization;
      TextView textInstructorSpecialization = ViewBindings.findChildViewById(rootView, id);
      if (textInstructorSpecialization == null) {
        break missingId;
      }

      id = R.id.text_instructors;
      TextView textInstructors = ViewBindings.findChildViewById(rootView, id);
      if (textInstructors == null) {
        break missingId;
      }

      id = R.id.text_plan;
      TextView textPlan = ViewBindings.findChildViewById(rootView, id);
      if (textPlan == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        // Sixteenth and last check. Passing it means every view argument below is non-null.
        break missingId;
      }

      // This cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new FragmentMyCourseBinding((ConstraintLayout) rootView, iconInfo, iconInstagram,
          imageInstructor, itemsRV, progress, rlInfo, rlInstructors, rlPlan, scrollView, textDesc,
          textInfo, textInstructorName, textInstructorSpecialization, textInstructors, textPlan,
          textTitle);
    }
    // The numeric id becomes its "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if rl_plan and text_title are both missing, the search stops at rl_plan, the eighth
    // lookup, so only that name appears after the fixed text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
