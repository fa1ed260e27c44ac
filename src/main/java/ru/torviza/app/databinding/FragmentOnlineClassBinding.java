/*
 * Binds the views of the fragment_online_class layout: a buy button, four icons, an instructor
 * image, a main image, a RecyclerView, a title row, a progress bar and seven text views. Either
 * inflate overload builds the tree from the layout and hands its root to bind. bind can also be
 * called on a tree inflated elsewhere. It looks up every required child by id, throws with the
 * resource name of the first one it cannot find, and otherwise passes all of them to the private
 * constructor. Callers then reach the views through the public final fields and the root through
 * getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torviza.app.R;

/**
 * Instances come only from bind through the private constructor, so every field holds a view that
 * was actually found in the tree. The class keeps no other state.
 */
public final class FragmentOnlineClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final ImageView iconBook;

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
  public final RecyclerView itemsRV;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textCountObjects;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textInstructor;

  @NonNull
  public final TextView textInstructorName;

  @NonNull
  public final TextView textInstructorSpecialization;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTitle;

  /**
   * Only stores the views, in the order bind passes them. It is private so that no instance can
   * carry a null view, since bind checks each one first.
   */
  private FragmentOnlineClassBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuy,
      @NonNull ImageView iconBook, @NonNull ImageView iconInfo, @NonNull ImageView iconInstagram,
      @NonNull ImageView iconPrice, @NonNull ImageView imageInstructor,
      @NonNull ImageView imageMain, @NonNull RecyclerView itemsRV, @NonNull LinearLayout llTitle,
      @NonNull ProgressBar progress, @NonNull TextView textCountObjects,
      @NonNull TextView textDesc, @NonNull TextView textInstructor,
      @NonNull TextView textInstructorName, @NonNull TextView textInstructorSpecialization,
      @NonNull TextView textPrice, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.iconBook = iconBook;
    this.iconInfo = iconInfo;
    this.iconInstagram = iconInstagram;
    this.iconPrice = iconPrice;
    this.imageInstructor = imageInstructor;
    this.imageMain = imageMain;
    this.itemsRV = itemsRV;
    this.llTitle = llTitle;
    this.progress = progress;
    this.textCountObjects = textCountObjects;
    this.textDesc = textDesc;
    this.textInstructor = textInstructor;
    this.textInstructorName = textInstructorName;
    this.textInstructorSpecialization = textInstructorSpecialization;
    this.textPrice = textPrice;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineClassBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout_ attributes into layout
    // parameters, and the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout parameters for the
    // root. The root is added afterwards by addView when attachToParent is true, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_online_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same root goes to bind whether or not it was attached, so an inflated layout gets the
    // same missing-view checks as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineClassBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so when a null result leaves the block, id still names the
      // view that was being sought.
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

      id = R.id.itemsRV;
      RecyclerView itemsRV = ViewBindings.findChildViewById(rootView, id);
      if (itemsRV == null) {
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

      // Reached only when all seventeen lookups returned a view; the root cast is the last step.
      return new FragmentOnlineClassBinding((ConstraintLayout) rootView, btnBuy, iconBook, iconInfo,
          iconInstagram, iconPrice, imageInstructor, imageMain, itemsRV, llTitle, progress,
          textCountObjects, textDesc, textInstructor, textInstructorName,
          textInstructorSpecialization, textPrice, textTitle);
    }
    // Turns the numeric id into a readable name of the form package:type/entry, for example
    // ru.torviza.app:id/btn_buy.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure happens at bind time, so a layout that lacks a required id fails as soon as it
    // is bound rather than when a field is first read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
