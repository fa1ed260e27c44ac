/*
 * Binds the fragment_online_course layout. Compared with the class binding above, it adds a clock
 * icon, a duration row with its text and a plan text, for twenty required children in all. Either
 * inflate overload builds the tree and hands its root to bind, which can also take a tree inflated
 * elsewhere. bind finds each child by id, throws with the name of the first one absent, and
 * otherwise passes all of them to the private constructor. Callers read the views through the
 * public final fields and the root through getRoot.
 */
package ru.torviza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torviza.app.R;

/**
 * The private constructor is reached only from bind, so each instance holds twenty non-null
 * children plus the root. The class has no other state.
 */
public final class FragmentOnlineCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final ImageView iconBook;

  @NonNull
  public final ImageView iconClock;

  @NonNull
  public final ImageView iconInfo;

  @NonNull
  public final ImageView iconInstagram;

  @NonNull
  public final ImageView iconPrice;

  @NonNull
  public final ImageView imageInstructor;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textCountObjects;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textInstructor;

  @NonNull
  public final TextView textInstructorName;

  @NonNull
  public final TextView textInstructorSpecialization;

  @NonNull
  public final TextView textPlan;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTitle;

  /**
   * Assigns the views in the same order bind lists them; no checks are needed here because bind
   * has already rejected every null.
   */
  private FragmentOnlineCourseBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuy,
      @NonNull ImageView iconBook, @NonNull ImageView iconClock, @NonNull ImageView iconInfo,
      @NonNull ImageView iconInstagram, @NonNull ImageView iconPrice,
      @NonNull ImageView imageInstructor, @NonNull ImageView imageMain,
      @NonNull LinearLayout llDuration, @NonNull LinearLayout llTitle,
      @NonNull ProgressBar progress, @NonNull TextView textCountObjects,
      @NonNull TextView textDesc, @NonNull TextView textDuration,
      @NonNull TextView textInstructor, @NonNull TextView textInstructorName,
      @NonNull TextView textInstructorSpecialization, @NonNull TextView textPlan,
      @NonNull TextView textPrice, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.iconBook = iconBook;
    this.iconClock = iconClock;
    this.iconInfo = iconInfo;
    this.iconInstagram = iconInstagram;
    this.iconPrice = iconPrice;
    this.imageInstructor = imageInstructor;
    this.imageMain = imageMain;
    this.llDuration = llDuration;
    this.llTitle = llTitle;
    this.progress = progress;
    this.textCountObjects = textCountObjects;
    this.textDesc = textDesc;
    this.textDuration = textDuration;
    this.textInstructor = textInstructor;
    this.textInstructorName = textInstructorName;
    this.textInstructorSpecialization = textInstructorSpecialization;
    this.textPlan = textPlan;
    this.textPrice = textPrice;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached, and the inflater does not build layout
    // parameters from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attachToRoot false, so it only shapes the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_online_course, parent, false);
    // Attaching happens separately through addView, so a true attachToParent with a null parent
    // fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineCourseBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id for the error message.
    int id;
    missingId: {
      // Each step stores the id before searching, so the value left in id when the block is exited
      // is always the one that was not found.
      id = R.id.btn_buy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.icon_book;
      ImageView iconBook = ViewBindings.findChildViewById(rootView, id);
      if (iconBook == null) {
        break missingId;
      }

      id = R.id.icon_clock;
      ImageView iconClock = ViewBindings.findChildViewById(rootView, id);
      if (iconClock == null) {
        break missingId;
      }

      id = R.id.icon_info;
      ImageView iconInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconInfo == null) {
        break missingId;
      }

      id = R.id.icon_instagram;
      ImageView iconInstagram = ViewBindings.findChildViewById(rootView, id);
      if (iconInstagram == null) {
        break missingId;
      }

      id = R.id.icon_price;
      ImageView iconPrice = ViewBindings.findChildViewById(rootView, id);
      if (iconPrice == null) {
        break missingId;
      }

      id = R.id.image_instructor;
      ImageView imageInstructor = ViewBindings.findChildViewById(rootView, id);
      if (imageInstructor == null) {
        break missingId;
      }

      id = R.id.image_main;
      ImageView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.ll_duration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text_count_objects;
      TextView textCountObjects = ViewBindings.findChildViewById(rootView, id);
      if (textCountObjects == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_instructor;
      TextView textInstructor = ViewBindings.findChildViewById(rootView, id);
      if (textInstructor == null) {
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

      id = R.id.text_plan;
      TextView textPlan = ViewBindings.findChildViewById(rootView, id);
      if (textPlan == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned views; the root cast comes last.
      return new FragmentOnlineCourseBinding((ConstraintLayout) rootView, btnBuy, iconBook,
          iconClock, iconInfo, iconInstagram, iconPrice, imageInstructor, imageMain, llDuration,
          llTitle, progress, textCountObjects, textDesc, textDuration, textInstructor,
          textInstructorName, textInstructorSpecialization, textPlan, textPrice, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here reports the missing view by name, for example
    // ru.torviza.app:id/text_plan, when the layout is bound, before any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
