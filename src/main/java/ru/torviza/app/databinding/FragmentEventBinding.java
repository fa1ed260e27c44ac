/*
 * Turns the inflated event screen into one object with typed, non-null references to its thirteen
 * views plus the root. Both inflate overloads lead into bind. bind looks up each id in a fixed
 * order and either builds the binding through the private constructor or throws, naming the first
 * view it cannot find. Callers place the screen with getRoot and fill it through the public
 * fields. The object keeps no other state.
 */
package ru.torviza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torviza.app.R;

/**
 * Holds the views of R.layout.fragment_event. The organizer views and the price start hidden
 * in the layout.
 */
public final class FragmentEventBinding implements ViewBinding {
  /**
   * The top view of the layout. It is kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final ImageView iconInstagram;

  @NonNull
  public final ImageView iconPrice;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final RecyclerView itemsRV;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textDates;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textInstructor;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textLocationGeo;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so bind is the only way to get an instance. Every argument has already been checked
   * for null there, so the constructor only stores them.
   */
  private FragmentEventBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuy,
      @NonNull ImageView iconInstagram, @NonNull ImageView iconPrice, @NonNull ImageView imageMain,
      @NonNull RecyclerView itemsRV, @NonNull ProgressBar progress, @NonNull TextView textDates,
      @NonNull TextView textDesc, @NonNull TextView textInstructor, @NonNull TextView textLocation,
      @NonNull TextView textLocationGeo, @NonNull TextView textPrice, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.iconInstagram = iconInstagram;
    this.iconPrice = iconPrice;
    this.imageMain = imageMain;
    this.itemsRV = itemsRV;
    this.progress = progress;
    this.textDates = textDates;
    this.textDesc = textDesc;
    this.textInstructor = textInstructor;
    this.textLocation = textLocation;
    this.textLocationGeo = textLocationGeo;
    this.textPrice = textPrice;
    this.textTitle = textTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are not applied. The caller must still add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_event, parent, false);
    // The view is added before bind runs, so if bind then throws, root stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The first view found missing in this order is the one named in the exception.
      id = R.id.btn_buy;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. The result is cast to Button on assignment, so a view of another class with this id
      // throws ClassCastException rather than leaving the block.
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        // Jumps past the return straight to the throw, with id still holding R.id.btn_buy.
        break missingId;
      }

      id = R.id.icon_instagram;
      ImageView iconInstagram = ViewBindings.findChildViewById(rootView, id);
      if (iconInstagram == null) {
        break missingId;
      }

      id = R.id.icon_price;
      ImageView iconPrice = ViewBindings.findChildViewById(rootView, id);
      if (iconPrice == null) {
        break missingId;
      }

      id = R.id.image_main;
      ImageView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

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

      id = R.id.text_dates;
      TextView textDates = ViewBindings.findChildViewById(rootView, id);
      if (textDates == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_instructor;
      TextView textInstructor = ViewBindings.findChildViewById(rootView, id);
      if (textInstructor == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.text_location_geo;
      TextView textLocationGeo = ViewBindings.findChildViewById(rootView, id);
      if (textLocationGeo == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        // Example: if text_price and text_title are both absent, the search stops here, so the
        // message names text_price and never text_title.
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new FragmentEventBinding((ConstraintLayout) rootView, btnBuy, iconInstagram, iconPrice,
          imageMain, itemsRV, progress, textDates, textDesc, textInstructor, textLocation,
          textLocationGeo, textPrice, textTitle);
    }
    // The numeric id becomes its "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The message is the fixed text followed by a name ending in id/
    // and the entry name. The exception also propagates out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
