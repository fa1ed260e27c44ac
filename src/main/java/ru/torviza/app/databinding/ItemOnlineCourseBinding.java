/*
 * Gives typed access to the views of the item_online_course layout under a ConstraintLayout root.
 * The one-argument inflate calls the three-argument inflate, which calls bind, which calls the
 * private constructor, and each returns the next one's result. bind checks eight child ids in a
 * fixed order and builds the object only if none is null. It binds the same views as
 * item_online_class plus iconClock and textDuration. Code handling both layouts can treat their
 * common fields alike, but the two classes share no type except ViewBinding.
 */
package ru.torviza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torviza.app.R;

/**
 * Holds the views of R.layout.item_online_course. textCountObjects is a direct child of the
 * root ConstraintLayout, because its top margin is changed through ConstraintLayout.LayoutParams.
 */
public final class ItemOnlineCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final ImageView iconClock;

  @NonNull
  public final ImageView imageCategory;

  @NonNull
  public final TextView textCountObjects;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textStartedUsers;

  @NonNull
  public final TextView textTitle;

  /**
   * Takes the views in the order bind finds them, which is alphabetical by id name.
   */
  private ItemOnlineCourseBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuy,
      @NonNull ImageView iconClock, @NonNull ImageView imageCategory,
      @NonNull TextView textCountObjects, @NonNull TextView textDuration,
      @NonNull TextView textPrice, @NonNull TextView textStartedUsers,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.iconClock = iconClock;
    this.imageCategory = imageCategory;
    this.textCountObjects = textCountObjects;
    this.textDuration = textDuration;
    this.textPrice = textPrice;
    this.textStartedUsers = textStartedUsers;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are not applied, because
    // LayoutInflater has no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_online_course, parent, false);
    // Only the true case touches parent. With false, parent serves only to build layout params and
    // may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Locals declared inside the block go out of scope at a break. Only id, declared outside,
    // survives to build the message.
    missingId: {
      // The first view found missing in this order is the one named in the exception.
      id = R.id.btn_buy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.icon_clock;
      // A view with id icon_clock that is not an ImageView makes this assignment throw
      // ClassCastException, because the generic result is cast here.
      ImageView iconClock = ViewBindings.findChildViewById(rootView, id);
      if (iconClock == null) {
        break missingId;
      }

      id = R.id.image_category;
      ImageView imageCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageCategory == null) {
        break missingId;
      }

      id = R.id.text_count_objects;
      TextView textCountObjects = ViewBindings.findChildViewById(rootView, id);
      if (textCountObjects == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_started_users;
      TextView textStartedUsers = ViewBindings.findChildViewById(rootView, id);
      if (textStartedUsers == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new ItemOnlineCourseBinding((ConstraintLayout) rootView, btnBuy, iconClock,
          imageCategory, textCountObjects, textDuration, textPrice, textStartedUsers, textTitle);
    }
    // The numeric id becomes its "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a root lacking icon_clock passes the btn_buy check, then leaves with id equal to
    // R.id.icon_clock. The message names that entry even if later views are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
