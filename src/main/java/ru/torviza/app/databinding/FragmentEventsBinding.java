/*
 * Binds the events screen's list and progress bar to typed fields. inflate loads
 * R.layout.fragment_events, optionally adds it to the parent, and passes the root to bind. bind
 * finds itemsRV, then progress, and either builds the binding or throws naming the first id it
 * could not find.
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

/**
 * Holds the list and progress views of R.layout.fragment_events.
 */
public final class FragmentEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView itemsRV;

  @NonNull
  public final ProgressBar progress;

  private FragmentEventsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView itemsRV,
      @NonNull ProgressBar progress) {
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
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's root; when parent is
    // non-null it still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // itemsRV is looked up first, so if both views are absent the message names itemsRV only.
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

      // Throws ClassCastException if the layout's root is not a ConstraintLayout. Both children
      // were checked non-null above, so the constructor never receives null.
      return new FragmentEventsBinding((ConstraintLayout) rootView, itemsRV, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
