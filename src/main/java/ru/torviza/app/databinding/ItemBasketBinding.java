/*
 * Maps the item_basket layout's nine child views, four ImageViews for icons plus other images and
 * text fields, onto typed final fields under a ConstraintLayout root. Both inflate overloads
 * produce the tree and pass its root to bind. bind resolves each id in declaration order, builds
 * the binding only if every one is found, and otherwise throws with the name of the first missing
 * id. Instances hold only view references.
 */
package ru.torviza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torviza.app.R;

public final class ItemBasketBinding implements ViewBinding {
  /**
   * The inflated root, returned unchanged by getRoot each time it is called.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconBook;

  @NonNull
  public final ImageView iconClock;

  @NonNull
  public final ImageView iconPrice;

  @NonNull
  public final ImageView iconRemove;

  @NonNull
  public final ImageView imageCategory;

  @NonNull
  public final TextView textCountObjects;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTitle;

  /**
   * Only bind calls this, so every argument is already known to be non-null.
   */
  private ItemBasketBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconBook,
      @NonNull ImageView iconClock, @NonNull ImageView iconPrice, @NonNull ImageView iconRemove,
      @NonNull ImageView imageCategory, @NonNull TextView textCountObjects,
      @NonNull TextView textDuration, @NonNull TextView textPrice, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.iconBook = iconBook;
    this.iconClock = iconClock;
    this.iconPrice = iconPrice;
    this.iconRemove = iconRemove;
    this.imageCategory = imageCategory;
    this.textCountObjects = textCountObjects;
    this.textDuration = textDuration;
    this.textPrice = textPrice;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasketBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params while
    // keeping it detached, and the call returns the item root itself.
    View root = inflater.inflate(R.layout.item_basket, parent, false);
    // Attaching is optional and needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Nine lookups run in a fixed order; for example, if icon_price and text_title are both
    // missing, icon_price is checked first and is the one reported.
    missingId: {
      id = R.id.icon_book;
      // Lookups search the given tree once; views added to it later are not seen by this binding.
      ImageView iconBook = ViewBindings.findChildViewById(rootView, id);
      if (iconBook == null) {
        break missingId;
      }

      id = R.id.icon_clock;
      ImageView iconClock = ViewBindings.findChildViewById(rootView, id);
      if (iconClock == null) {
        break missingId;
      }

      id = R.id.icon_price;
      ImageView iconPrice = ViewBindings.findChildViewById(rootView, id);
      if (iconPrice == null) {
        break missingId;
      }

      id = R.id.icon_remove;
      ImageView iconRemove = ViewBindings.findChildViewById(rootView, id);
      if (iconRemove == null) {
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

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Built only after every lookup succeeds, so no public field is ever null; the root cast to
      // ConstraintLayout can still throw ClassCastException.
      return new ItemBasketBinding((ConstraintLayout) rootView, iconBook, iconClock, iconPrice,
          iconRemove, imageCategory, textCountObjects, textDuration, textPrice, textTitle);
    }
    // The id left by the break becomes a full resource name, such as package:id/icon_price, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
