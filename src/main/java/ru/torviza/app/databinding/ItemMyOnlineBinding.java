/*
 * Gives typed access to the item_my_online row's views: the date, the title and the vertical
 * divider. Both inflate overloads end in bind. bind looks up each required child by id in a fixed
 * order, then either returns one binding holding all of them or throws, naming the first id it
 * could not find. getRoot returns the LinearLayout that bind was given.
 */
package ru.torviza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torviza.app.R;

/**
 * Holds the views of R.layout.item_my_online: a title, a date and a coloured strip.
 */
public final class ItemMyOnlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewVerticalDivider;

  private ItemMyOnlineBinding(@NonNull LinearLayout rootView, @NonNull TextView textDate,
      @NonNull TextView textTitle, @NonNull View viewVerticalDivider) {
    this.rootView = rootView;
    this.textDate = textDate;
    this.textTitle = textTitle;
    this.viewVerticalDivider = viewVerticalDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the row's root,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the view is added below only on request;
    // parent still supplies the layout params. If attachToParent is true, parent must not be null,
    // or addView fails.
    View root = inflater.inflate(R.layout.item_my_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOnlineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_vertical_divider;
      View viewVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalDivider == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless rootView is a LinearLayout.
      return new ItemMyOnlineBinding((LinearLayout) rootView, textDate, textTitle,
          viewVerticalDivider);
    }
    // id holds whichever lookup failed last, so the message names that view's resource, in the
    // form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time as a NullPointerException, rather than as a null
    // field that would only fail later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
