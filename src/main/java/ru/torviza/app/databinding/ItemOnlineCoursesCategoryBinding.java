/*
 * Gives typed access to a course category row, made of one image and one name. inflate inflates
 * item_online_courses_category and hands it to bind. bind requires image_category and then
 * text_name, and throws on the first that is absent. Only when both are present is the binding
 * built around the row's LinearLayout root.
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
 * Holds the image and the name of R.layout.item_online_courses_category.
 */
public final class ItemOnlineCoursesCategoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is what a list adapter or parent adds to the screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCategory;

  @NonNull
  public final TextView textName;

  private ItemOnlineCoursesCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCategory, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageCategory = imageCategory;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineCoursesCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is neither attached nor given its parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineCoursesCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done below rather than by the inflater, so the same bind path runs
    // either way; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_online_courses_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineCoursesCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The image is checked first, so a row lacking both views reports image_category.
      id = R.id.image_category;
      ImageView imageCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageCategory == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless rootView is a LinearLayout.
      return new ItemOnlineCoursesCategoryBinding((LinearLayout) rootView, imageCategory, textName);
    }
    // Turns the numeric id of the failed lookup into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
