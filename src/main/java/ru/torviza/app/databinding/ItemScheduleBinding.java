/*
 * Gives typed access to one scheduled class row: an info icon, the room, the time, the title, the
 * trainers and a vertical divider. inflate resolves to bind, whatever the arguments. bind checks
 * each of the six views in a fixed order and leaves early on the first missing one, so a binding
 * exists only when all six are found. getRoot exposes the LinearLayout the row was inflated into.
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
 * Holds the views of R.layout.item_schedule, one scheduled class of a day.
 */
public final class ItemScheduleBinding implements ViewBinding {
  /**
   * Private; callers reach the row through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconInfo;

  @NonNull
  public final TextView textRoom;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTrainers;

  @NonNull
  public final View viewVerticalDivider;

  private ItemScheduleBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconInfo,
      @NonNull TextView textRoom, @NonNull TextView textTime, @NonNull TextView textTitle,
      @NonNull TextView textTrainers, @NonNull View viewVerticalDivider) {
    this.rootView = rootView;
    this.iconInfo = iconInfo;
    this.textRoom = textRoom;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.textTrainers = textTrainers;
    this.viewVerticalDivider = viewVerticalDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attach, so the XML root's layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching happens in the next lines only on request, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order of checks: icon_info, text_room, text_time, text_title, text_trainers,
      // view_vertical_divider.
      id = R.id.icon_info;
      ImageView iconInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconInfo == null) {
        break missingId;
      }

      // For example, if text_room and text_time are both missing, this check breaks out first, and
      // the exception names only text_room.
      id = R.id.text_room;
      TextView textRoom = ViewBindings.findChildViewById(rootView, id);
      if (textRoom == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_trainers;
      TextView textTrainers = ViewBindings.findChildViewById(rootView, id);
      if (textTrainers == null) {
        break missingId;
      }

      // The divider is held as a plain View, so any view type with this id passes the lookup.
      id = R.id.view_vertical_divider;
      View viewVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalDivider == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless rootView is a LinearLayout.
      return new ItemScheduleBinding((LinearLayout) rootView, iconInfo, textRoom, textTime,
          textTitle, textTrainers, viewVerticalDivider);
    }
    // id still holds the last id assigned before the break, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the resource name appended; nothing is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
