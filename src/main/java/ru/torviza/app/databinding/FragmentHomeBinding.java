/*
 * Gives the home screen's code typed access to its five RelativeLayout tiles and the cart count
 * text, after checking that each one exists. inflate creates the view tree and hands it to bind,
 * which checks the ids one after another. On success the private constructor stores the views. On
 * the first failure bind throws with that id's resource name. The object holds only these
 * references.
 */
package ru.torviza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torviza.app.R;

/**
 * Holds the home tiles of R.layout.fragment_home and the cart count badge.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The ScrollView that wraps the whole layout. Only getRoot exposes it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout rlAllOnlineClasses;

  @NonNull
  public final RelativeLayout rlAllOnlineCourses;

  @NonNull
  public final RelativeLayout rlCart;

  @NonNull
  public final RelativeLayout rlMyOnline;

  @NonNull
  public final RelativeLayout rlSchedule;

  @NonNull
  public final TextView textCountInCart;

  /**
   * Reachable only from bind, after all six child lookups have succeeded.
   */
  private FragmentHomeBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout rlAllOnlineClasses, @NonNull RelativeLayout rlAllOnlineCourses,
      @NonNull RelativeLayout rlCart, @NonNull RelativeLayout rlMyOnline,
      @NonNull RelativeLayout rlSchedule, @NonNull TextView textCountInCart) {
    this.rootView = rootView;
    this.rlAllOnlineClasses = rlAllOnlineClasses;
    this.rlAllOnlineCourses = rlAllOnlineCourses;
    this.rlCart = rlCart;
    this.rlMyOnline = rlMyOnline;
    this.rlSchedule = rlSchedule;
    this.textCountInCart = textCountInCart;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root still has to be added to a container
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When true, root is added to parent here using the layout params the inflater built from
    // parent. bind runs afterwards on the attached view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The first view found missing in this order is the one named in the exception.
      id = R.id.rl_all_online_classes;
      // A null result covers two cases: no view with this id under rootView, or a rootView with no
      // children to search. Either way the method leaves the block.
      RelativeLayout rlAllOnlineClasses = ViewBindings.findChildViewById(rootView, id);
      if (rlAllOnlineClasses == null) {
        break missingId;
      }

      id = R.id.rl_all_online_courses;
      RelativeLayout rlAllOnlineCourses = ViewBindings.findChildViewById(rootView, id);
      if (rlAllOnlineCourses == null) {
        break missingId;
      }

      id = R.id.rl_cart;
      RelativeLayout rlCart = ViewBindings.findChildViewById(rootView, id);
      if (rlCart == null) {
        break missingId;
      }

      id = R.id.rl_my_online;
      RelativeLayout rlMyOnline = ViewBindings.findChildViewById(rootView, id);
      if (rlMyOnline == null) {
        break missingId;
      }

      id = R.id.rl_schedule;
      RelativeLayout rlSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rlSchedule == null) {
        break missingId;
      }

      id = R.id.text_count_in_cart;
      TextView textCountInCart = ViewBindings.findChildViewById(rootView, id);
      if (textCountInCart == null) {
        // Leaving here means the five tiles were found and only the cart count view is absent.
        break missingId;
      }

      // This cast throws ClassCastException unless rootView is a ScrollView.
      return new FragmentHomeBinding((ScrollView) rootView, rlAllOnlineClasses, rlAllOnlineCourses,
          rlCart, rlMyOnline, rlSchedule, textCountInCart);
    }
    // The numeric id becomes its "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking both rl_cart and rl_schedule fails at rl_cart, the third lookup,
    // so only that name reaches the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
