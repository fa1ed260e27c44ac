/*
 * Gives the my-online screen typed access to its login button, list, progress bar, tab container
 * and two RelativeLayout rows with their text views. Each view is verified to exist before the
 * object is built. Either inflate overload creates the tree and calls bind. bind checks eight ids
 * in declaration order and either builds the binding or throws with the first missing id's name.
 * No state is shared beyond the stored view references.
 */
package ru.torviza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torviza.app.R;

/**
 * Holds the views of R.layout.fragment_my_online: the login button, two tabs and the list.
 */
public final class FragmentMyOnlineBinding implements ViewBinding {
  /**
   * The top view of the layout, reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAuth;

  @NonNull
  public final RecyclerView itemsRV;

  /**
   * The LinearLayout container is bound as its own field, separate from rlClasses and rlCourses.
   */
  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlClasses;

  @NonNull
  public final RelativeLayout rlCourses;

  @NonNull
  public final TextView textClasses;

  @NonNull
  public final TextView textCourses;

  /**
   * Private, so every instance comes from bind with all eight child views already checked for
   * null.
   */
  private FragmentMyOnlineBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAuth,
      @NonNull RecyclerView itemsRV, @NonNull LinearLayout llTabs, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rlClasses, @NonNull RelativeLayout rlCourses,
      @NonNull TextView textClasses, @NonNull TextView textCourses) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.itemsRV = itemsRV;
    this.llTabs = llTabs;
    this.progress = progress;
    this.rlClasses = rlClasses;
    this.rlCourses = rlCourses;
    this.textClasses = textClasses;
    this.textCourses = textCourses;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, narrowing ViewBinding's View return type.
    return rootView;
  }

  @NonNull
  public static FragmentMyOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must place the returned root in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_online, parent, false);
    // When true, root is added to parent before bind runs, so a failed bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyOnlineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The first view found missing in this order is the one named in the exception.
      id = R.id.btn_auth;
      // findChildViewById returns null when no view below rootView has this id. The assignment
      // casts the result to Button, so a view of another class with this id throws
      // ClassCastException instead of breaking out.
      Button btnAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.itemsRV;
      RecyclerView itemsRV = ViewBindings.findChildViewById(rootView, id);
      if (itemsRV == null) {
        break missingId;
      }

      id = R.id.ll_tabs;
      LinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_classes;
      RelativeLayout rlClasses = ViewBindings.findChildViewById(rootView, id);
      if (rlClasses == null) {
        break missingId;
      }

      id = R.id.rl_courses;
      RelativeLayout rlCourses = ViewBindings.findChildViewById(rootView, id);
      if (rlCourses == null) {
        break missingId;
      }

      id = R.id.text_classes;
      TextView textClasses = ViewBindings.findChildViewById(rootView, id);
      if (textClasses == null) {
        break missingId;
      }

      id = R.id.text_courses;
      TextView textCourses = ViewBindings.findChildViewById(rootView, id);
      if (textCourses == null) {
        // Leaving here means the first seven views were all found and only text_courses is absent.
        break missingId;
      }

      // This cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new FragmentMyOnlineBinding((ConstraintLayout) rootView, btnAuth, itemsRV, llTabs,
          progress, rlClasses, rlCourses, textClasses, textCourses);
    }
    // The numeric id becomes its "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout missing both ll_tabs and rl_courses fails at ll_tabs, the third lookup, so
    // only that name follows the fixed text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
