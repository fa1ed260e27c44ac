/*
 * Binds the app bar layout's views to typed fields. inflate loads R.layout.app_bar_main without
 * attaching it, adds it to the parent when asked, then hands the root to bind. bind looks up seven
 * child views by id in a fixed order and either builds the binding or throws, naming the first id
 * it could not find. ActivityMainBinding calls bind directly on the included view it finds, so
 * bind also works on a view inflated elsewhere. Every field is final and set once in the private
 * constructor.
 */
package ru.torviza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.denzcoskun.imageslider.ImageSlider;

import ru.torviza.app.R;

/**
 * Holds the views of R.layout.app_bar_main, included in activity_main. imageSlider comes from
 * the denzcoskun ImageSlider library; fragmentContainer is the host of every screen.
 */
public final class AppBarMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout so
   * callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout frameSlider;

  @NonNull
  public final FrameLayout frameWaitPaying;

  @NonNull
  public final ImageView iconDrawer;

  @NonNull
  public final ImageView iconShare;

  @NonNull
  public final ImageSlider imageSlider;

  @NonNull
  public final Toolbar toolbar;

  private AppBarMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentContainer,
      @NonNull FrameLayout frameSlider, @NonNull FrameLayout frameWaitPaying,
      @NonNull ImageView iconDrawer, @NonNull ImageView iconShare, @NonNull ImageSlider imageSlider,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.frameSlider = frameSlider;
    this.frameWaitPaying = frameWaitPaying;
    this.iconDrawer = iconDrawer;
    this.iconShare = iconShare;
    this.imageSlider = imageSlider;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout_ attributes have no parent
    // LayoutParams to be built from, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException. bind
    // runs only after the view is added, so if bind throws, the view is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_container;
      // findChildViewById searches the root's descendants, not the root itself. The result is cast
      // to the declared type, so a view with this id but of another class fails with
      // ClassCastException rather than leaving the block.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.frame_slider;
      FrameLayout frameSlider = ViewBindings.findChildViewById(rootView, id);
      if (frameSlider == null) {
        break missingId;
      }

      id = R.id.frame_wait_paying;
      FrameLayout frameWaitPaying = ViewBindings.findChildViewById(rootView, id);
      if (frameWaitPaying == null) {
        break missingId;
      }

      id = R.id.icon_drawer;
      ImageView iconDrawer = ViewBindings.findChildViewById(rootView, id);
      if (iconDrawer == null) {
        break missingId;
      }

      id = R.id.icon_share;
      ImageView iconShare = ViewBindings.findChildViewById(rootView, id);
      if (iconShare == null) {
        break missingId;
      }

      id = R.id.image_slider;
      ImageSlider imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless rootView is a FrameLayout.
      return new AppBarMainBinding((FrameLayout) rootView, fragmentContainer, frameSlider,
          frameWaitPaying, iconDrawer, iconShare, imageSlider, toolbar);
    }
    // The numeric id is turned into its resource name, in the form package:id/name, so the message
    // names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
