/*
 * Gives typed access to a trainer row: an avatar image and the trainer's name. Both inflate
 * overloads inflate item_trainer and hand it to bind. bind requires image_instructor and then
 * text_instructor_name, and it throws on the first that is absent. Once both are found, it wraps
 * them with the LinearLayout root.
 */
package ru.torviza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torviza.app.R;

/**
 * Holds the views of R.layout.item_trainer, one trainer row of the employment screen: an avatar
 * and a name.
 */
public final class ItemTrainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The avatar view; this binding only holds it and sets nothing on it.
   */
  @NonNull
  public final ImageView imageInstructor;

  @NonNull
  public final TextView textInstructorName;

  private ItemTrainerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageInstructor,
      @NonNull TextView textInstructorName) {
    this.rootView = rootView;
    this.imageInstructor = imageInstructor;
    this.textInstructorName = textInstructorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent triggers an explicit addView, which fails if
    // parent is null.
    View root = inflater.inflate(R.layout.item_trainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // findChildViewById looks only below rootView, so a root that itself has this id does not
      // count.
      id = R.id.image_instructor;
      ImageView imageInstructor = ViewBindings.findChildViewById(rootView, id);
      if (imageInstructor == null) {
        break missingId;
      }

      id = R.id.text_instructor_name;
      TextView textInstructorName = ViewBindings.findChildViewById(rootView, id);
      if (textInstructorName == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless rootView is a LinearLayout.
      return new ItemTrainerBinding((LinearLayout) rootView, imageInstructor, textInstructorName);
    }
    // The message carries the resource name of the missing view, for example one ending in
    // id/text_instructor_name when only the name view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
