/*
 * Binds the fragment_employment layout, giving typed access to its ConstraintLayout root and
 * twenty-four descendants: ten ImageViews, a RecyclerView, two LinearLayouts, a ProgressBar, seven
 * TextViews and three plain Views. The static inflate overloads build the tree from the layout and
 * pass it to bind. bind resolves the views one at a time in declaration order and calls the
 * private constructor only when none is missing. On the first missing view it throws a
 * NullPointerException with that view's resource name, so code holding an instance can use every
 * field without null checks.
 */
package ru.torviza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torviza.app.R;

public final class FragmentEmploymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five icon_ views and the five image_ views are all ImageViews, so their fields differ only
   * by id. A layout change that swaps ids between them still binds without error.
   */
  @NonNull
  public final ImageView iconInfo;

  @NonNull
  public final ImageView iconLocation;

  @NonNull
  public final ImageView iconMessage;

  @NonNull
  public final ImageView iconTag;

  @NonNull
  public final ImageView iconTime;

  @NonNull
  public final ImageView imageEmail;

  @NonNull
  public final ImageView imageFacebook;

  @NonNull
  public final ImageView imageSms;

  @NonNull
  public final ImageView imageTwitter;

  @NonNull
  public final ImageView imageVk;

  /**
   * itemsRV and progress reuse id names that FragmentBasketBinding also looks up. R.id values are
   * shared across the app, so what keeps them apart is that each lookup searches only the tree
   * under its own root.
   */
  @NonNull
  public final RecyclerView itemsRV;

  @NonNull
  public final LinearLayout llSocials;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTag;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  /**
   * The three divider fields are plain View, so the check is only that a view with the id exists,
   * whatever its class.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDividerFirst;

  @NonNull
  public final View viewDividerMessage;

  /**
   * The call in bind passes twenty-four arguments by position, ten ImageViews and seven TextViews
   * among them. An argument moved within a same-typed run compiles yet assigns the wrong view, so
   * the order here and there must match the field order.
   */
  private FragmentEmploymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconInfo, @NonNull ImageView iconLocation, @NonNull ImageView iconMessage,
      @NonNull ImageView iconTag, @NonNull ImageView iconTime, @NonNull ImageView imageEmail,
      @NonNull ImageView imageFacebook, @NonNull ImageView imageSms, @NonNull ImageView imageTwitter,
      @NonNull ImageView imageVk, @NonNull RecyclerView itemsRV, @NonNull LinearLayout llSocials,
      @NonNull LinearLayout llTitle, @NonNull ProgressBar progress, @NonNull TextView textDesc,
      @NonNull TextView textInfo, @NonNull TextView textLocation, @NonNull TextView textMessage,
      @NonNull TextView textTag, @NonNull TextView textTime, @NonNull TextView textTitle,
      @NonNull View viewDivider, @NonNull View viewDividerFirst, @NonNull View viewDividerMessage) {
    this.rootView = rootView;
    this.iconInfo = iconInfo;
    this.iconLocation = iconLocation;
    this.iconMessage = iconMessage;
    this.iconTag = iconTag;
    this.iconTime = iconTime;
    this.imageEmail = imageEmail;
    this.imageFacebook = imageFacebook;
    this.imageSms = imageSms;
    this.imageTwitter = imageTwitter;
    this.imageVk = imageVk;
    this.itemsRV = itemsRV;
    this.llSocials = llSocials;
    this.llTitle = llTitle;
    this.progress = progress;
    this.textDesc = textDesc;
    this.textInfo = textInfo;
    this.textLocation = textLocation;
    this.textMessage = textMessage;
    this.textTag = textTag;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.viewDivider = viewDivider;
    this.viewDividerFirst = viewDividerFirst;
    this.viewDividerMessage = viewDividerMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind; the views in the fields are descendants of it, not separate
    // trees.
    return rootView;
  }

  @NonNull
  public static FragmentEmploymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmploymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. It only decides whether addView runs, which
    // requires a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_employment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmploymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. Each step stores
    // the id, looks it up under rootView and leaves the block on null, so after a break id is the
    // first view that was not found.
    missingId: {
      id = R.id.icon_info;
      ImageView iconInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconInfo == null) {
        break missingId;
      }
      id = R.id.icon_location;
      ImageView iconLocation = ViewBindings.findChildViewById(rootView, id);
      if (iconLocation == null) {
        break missingId;
      }
      id = R.id.icon_message;
      ImageView iconMessage = ViewBindings.findChildViewById(rootView, id);
      if (iconMessage == null) {
        break missingId;
      }
      id = R.id.icon_tag;
      ImageView iconTag = ViewBindings.findChildViewById(rootView, id);
      if (iconTag == null) {
        break missingId;
      }
      id = R.id.icon_time;
      ImageView iconTime = ViewBindings.findChildViewById(rootView, id);
      if (iconTime == null) {
        break missingId;
      }
      id = R.id.image_email;
      ImageView imageEmail = ViewBindings.findChildViewById(rootView, id);
      if (imageEmail == null) {
        break missingId;
      }
      id = R.id.image_facebook;
      ImageView imageFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imageFacebook == null) {
        break missingId;
      }
      id = R.id.image_sms;
      ImageView imageSms = ViewBindings.findChildViewById(rootView, id);
      if (imageSms == null) {
        break missingId;
      }
      id = R.id.image_twitter;
      ImageView imageTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imageTwitter == null) {
        break missingId;
      }
      id = R.id.image_vk;
      ImageView imageVk = ViewBindings.findChildViewById(rootView, id);
      if (imageVk == null) {
        break missingId;
      }
      // The lookups run in field order. If image_vk and text_title were both missing, the nine
      // views before image_vk are found and the tenth lookup returns null. The exception then
      // names image_vk, and text_title is not searched.
      id = R.id.itemsRV;
      RecyclerView itemsRV = ViewBindings.findChildViewById(rootView, id);
      if (itemsRV == null) {
        break missingId;
      }
      id = R.id.ll_socials;
      LinearLayout llSocials = ViewBindings.findChildViewById(rootView, id);
      if (llSocials == null) {
        break missingId;
      }
      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }
      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }
      id = R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }
      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }
      id = R.id.text_tag;
      TextView textTag = ViewBindings.findChildViewById(rootView, id);
      if (textTag == null) {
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
      // The last three lookups are the divider views; reaching the constructor means all
      // twenty-four lookups found a view.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }
      id = R.id.view_divider_first;
      View viewDividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerFirst == null) {
        break missingId;
      }
      id = R.id.view_divider_message;
      View viewDividerMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerMessage == null) {
        break missingId;
      }
      // The cast to ConstraintLayout happens only here, so a root of another class passes all
      // lookups and then fails with ClassCastException.
      return new FragmentEmploymentBinding((ConstraintLayout) rootView, iconInfo, iconLocation,
          iconMessage, iconTag, iconTime, imageEmail, imageFacebook, imageSms, imageTwitter,
          imageVk, itemsRV, llSocials, llTitle, progress, textDesc, textInfo, textLocation,
          textMessage, textTag, textTime, textTitle, viewDivider, viewDividerFirst,
          viewDividerMessage);
    }
    // getResourceName gives the full name, for example ru.torviza.app:id/icon_tag, so the
    // message points at the exact resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException rather than a checked type, so callers of bind and
    // inflate need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
