/*
 * Gives typed access to the views of the item_event layout. Either inflate overload ends in bind,
 * which looks up seven child ids in a fixed order and calls the private constructor only after
 * every lookup has returned a view. If an id is not found, bind throws NullPointerException rather
 * than returning an object with null fields. The view references are set once, at construction,
 * and never change.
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
 * Holds the views of R.layout.item_event, one row of the event list.
 */
public final class ItemEventBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type narrows View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDateShot;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textPlace;

  @NonNull
  public final TextView textTitle;

  /**
   * Only bind calls this, and only after each argument has been checked for null.
   */
  private ItemEventBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageMain,
      @NonNull LinearLayout llInfo, @NonNull TextView textDate, @NonNull TextView textDateShot,
      @NonNull TextView textInfo, @NonNull TextView textPlace, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageMain = imageMain;
    this.llInfo = llInfo;
    this.textDate = textDate;
    this.textDateShot = textDateShot;
    this.textInfo = textInfo;
    this.textPlace = textPlace;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params built from a parent and stays
   * detached.
   */
  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to inflate while attachToRoot is false lets the root take layout params that
   * fit parent's type without being added to it. addView then attaches the root as the last child.
   */
  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The first view found missing in this order is the one named in the exception.
      id = R.id.image_main;
      // findChildViewById is generic, so the declared type here is the cast target. A view with
      // this id but of another class throws ClassCastException at this assignment instead of
      // giving a null result.
      ImageView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_date_shot;
      TextView textDateShot = ViewBindings.findChildViewById(rootView, id);
      if (textDateShot == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_place;
      TextView textPlace = ViewBindings.findChildViewById(rootView, id);
      if (textPlace == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless rootView is a LinearLayout.
      return new ItemEventBinding((LinearLayout) rootView, imageMain, llInfo, textDate,
          textDateShot, textInfo, textPlace, textTitle);
    }
    // The numeric id becomes its "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only text_place is absent, the first five lookups succeed and the sixth breaks
    // out. The message then ends with the resource name of text_place.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
