/*
 * Binds the fragment_online_courses_categories layout, which has two required children, a
 * RecyclerView and a progress bar. inflate builds the tree and passes its root to bind. bind looks
 * up itemsRV and then progress, throws with the resource name of the first one missing, and
 * otherwise builds the binding with the root cast to ConstraintLayout. Callers reach the two
 * children through the public final fields and the root through getRoot.
 */
package ru.torviza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torviza.app.R;

public final class FragmentOnlineCoursesCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView itemsRV;

  @NonNull
  public final ProgressBar progress;

  private FragmentOnlineCoursesCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView itemsRV, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.itemsRV = itemsRV;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineCoursesCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root stays detached and its layout_
    // attributes give no layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineCoursesCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_online_courses_categories, parent, false);
    // parent only supplied layout parameters during inflation. The root joins it here, so
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineCoursesCategoriesBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id for the error message.
    int id;
    missingId: {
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

      // Runs only after both children were found. The cast is the last check, so a root of the
      // wrong type surfaces as a ClassCastException only then.
      return new FragmentOnlineCoursesCategoriesBinding((ConstraintLayout) rootView, itemsRV,
          progress);
    }
    // When both children are missing, id still holds itemsRV, because the first failed lookup ends
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
