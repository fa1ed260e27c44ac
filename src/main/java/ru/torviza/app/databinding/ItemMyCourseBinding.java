/*
 * Gives typed access to the eight child views of the item_my_course layout, one of them a JzvdStd
 * from the cn.jzvd library. Both inflate overloads funnel into bind, which resolves the ids one at
 * a time and passes them to the private constructor only once all are non-null. A missing id ends
 * the lookups at once with a NullPointerException, so no object with null fields is built. The
 * fields are public and final, so callers read them directly but cannot reassign them.
 */
package ru.torviza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JzvdStd;

import ru.torviza.app.R;

/**
 * Holds the views of R.layout.item_my_course, one lesson. jzvdPlayer is the JZVD video player.
 */
public final class ItemMyCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout hourglassFrame;

  @NonNull
  public final ImageView iconExpand;

  /**
   * Declared as the concrete JzvdStd type, so the view under jzvd_player must be a JzvdStd or a
   * subclass of it for bind to succeed.
   */
  @NonNull
  public final JzvdStd jzvdPlayer;

  @NonNull
  public final LinearLayout llExpanded;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textTitle;

  private ItemMyCourseBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout hourglassFrame,
      @NonNull ImageView iconExpand, @NonNull JzvdStd jzvdPlayer, @NonNull LinearLayout llExpanded,
      @NonNull LinearLayout llTop, @NonNull TextView textContent, @NonNull TextView textDuration,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.hourglassFrame = hourglassFrame;
    this.iconExpand = iconExpand;
    this.jzvdPlayer = jzvdPlayer;
    this.llExpanded = llExpanded;
    this.llTop = llTop;
    this.textContent = textContent;
    this.textDuration = textDuration;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent. Callers that need layout params from a parent use the
    // three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_my_course, parent, false);
    // The false case leaves attaching to the caller. A RecyclerView, for instance, rejects an item
    // view that already has a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The first view found missing in this order is the one named in the exception.
      id = R.id.hourglass_frame;
      FrameLayout hourglassFrame = ViewBindings.findChildViewById(rootView, id);
      if (hourglassFrame == null) {
        break missingId;
      }

      id = R.id.icon_expand;
      ImageView iconExpand = ViewBindings.findChildViewById(rootView, id);
      if (iconExpand == null) {
        break missingId;
      }

      id = R.id.jzvd_player;
      // The unchecked generic cast happens on this assignment. If jzvd_player names a view of
      // another class, ClassCastException is thrown here rather than the lookup returning null.
      JzvdStd jzvdPlayer = ViewBindings.findChildViewById(rootView, id);
      if (jzvdPlayer == null) {
        break missingId;
      }

      id = R.id.ll_expanded;
      LinearLayout llExpanded = ViewBindings.findChildViewById(rootView, id);
      if (llExpanded == null) {
        break missingId;
      }

      // The lookups follow the id names alphabetically, so ll_expanded comes before ll_top. The
      // order matters only for which missing id gets reported.
      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless rootView is a LinearLayout.
      return new ItemMyCourseBinding((LinearLayout) rootView, hourglassFrame, iconExpand,
          jzvdPlayer, llExpanded, llTop, textContent, textDuration, textTitle);
    }
    // The numeric id becomes its "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // If both ll_top and text_title are absent, ll_top is met first, so only its name appears in
    // the message and text_title is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
