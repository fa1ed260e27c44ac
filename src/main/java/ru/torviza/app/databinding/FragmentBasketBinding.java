/*
 * Binds the fragment_basket layout: a ConstraintLayout root with an EditText, a RecyclerView, five
 * LinearLayouts, a ProgressBar, a RelativeLayout, four TextViews and a plain View, all exposed as
 * final fields. inflate creates the tree from the layout resource and passes it to bind. bind
 * performs fourteen id lookups in declaration order before calling the private constructor. A
 * missing view stops the lookups and becomes a NullPointerException carrying the resource name, so
 * any instance a caller holds has every field set.
 */
package ru.torviza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torviza.app.R;

public final class FragmentBasketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCoupon;

  @NonNull
  public final RecyclerView itemsRV;

  @NonNull
  public final LinearLayout llAllSum;

  @NonNull
  public final LinearLayout llBtnPay;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llSum;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlBtnCoupon;

  @NonNull
  public final TextView textAllSum;

  @NonNull
  public final TextView textBtnCoupon;

  @NonNull
  public final TextView textDiscount;

  @NonNull
  public final TextView textSum;

  /**
   * Typed as View, so any view class carrying the view_anchor id satisfies the lookup.
   */
  @NonNull
  public final View viewAnchor;

  /**
   * Several parameters share a type, five LinearLayouts and four TextViews, so swapping two
   * arguments in the call inside bind would still compile yet wire fields to the wrong views. Keep
   * both lists in the same order.
   */
  private FragmentBasketBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etCoupon,
      @NonNull RecyclerView itemsRV, @NonNull LinearLayout llAllSum,
      @NonNull LinearLayout llBtnPay, @NonNull LinearLayout llCoupon,
      @NonNull LinearLayout llDiscount, @NonNull LinearLayout llSum, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rlBtnCoupon, @NonNull TextView textAllSum,
      @NonNull TextView textBtnCoupon, @NonNull TextView textDiscount, @NonNull TextView textSum,
      @NonNull View viewAnchor) {
    this.rootView = rootView;
    this.etCoupon = etCoupon;
    this.itemsRV = itemsRV;
    this.llAllSum = llAllSum;
    this.llBtnPay = llBtnPay;
    this.llCoupon = llCoupon;
    this.llDiscount = llDiscount;
    this.llSum = llSum;
    this.progress = progress;
    this.rlBtnCoupon = rlBtnCoupon;
    this.textAllSum = textAllSum;
    this.textBtnCoupon = textBtnCoupon;
    this.textDiscount = textDiscount;
    this.textSum = textSum;
    this.viewAnchor = viewAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from it
    // without adding the view. addView below does the attaching only when asked, and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.fragment_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup searches below rootView and writes its id before testing, so at the break id
    // names the view that failed. For example, with ll_sum and text_sum both removed from the
    // layout, the first six checks pass and the seventh, ll_sum, returns null. The message then
    // names ll_sum, and text_sum is never looked up.
    missingId: {
      id = R.id.et_coupon;
      EditText etCoupon = ViewBindings.findChildViewById(rootView, id);
      if (etCoupon == null) {
        break missingId;
      }
      id = R.id.itemsRV;
      RecyclerView itemsRV = ViewBindings.findChildViewById(rootView, id);
      if (itemsRV == null) {
        break missingId;
      }
      id = R.id.ll_all_sum;
      LinearLayout llAllSum = ViewBindings.findChildViewById(rootView, id);
      if (llAllSum == null) {
        break missingId;
      }
      id = R.id.ll_btn_pay;
      LinearLayout llBtnPay = ViewBindings.findChildViewById(rootView, id);
      if (llBtnPay == null) {
        break missingId;
      }
      id = R.id.ll_coupon;
      LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }
      id = R.id.ll_discount;
      LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }
      id = R.id.ll_sum;
      LinearLayout llSum = ViewBindings.findChildViewById(rootView, id);
      if (llSum == null) {
        break missingId;
      }
      // The same R.id.progress constant is used by other bindings here. Because the search starts
      // at this rootView, a bar with that id elsewhere on screen is not picked up.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.rl_btn_coupon;
      RelativeLayout rlBtnCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnCoupon == null) {
        break missingId;
      }
      id = R.id.text_all_sum;
      TextView textAllSum = ViewBindings.findChildViewById(rootView, id);
      if (textAllSum == null) {
        break missingId;
      }
      id = R.id.text_btn_coupon;
      TextView textBtnCoupon = ViewBindings.findChildViewById(rootView, id);
      if (textBtnCoupon == null) {
        break missingId;
      }
      id = R.id.text_discount;
      TextView textDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textDiscount == null) {
        break missingId;
      }
      id = R.id.text_sum;
      TextView textSum = ViewBindings.findChildViewById(rootView, id);
      if (textSum == null) {
        break missingId;
      }
      id = R.id.view_anchor;
      View viewAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewAnchor == null) {
        break missingId;
      }
      // The root cast throws ClassCastException for any root that is not a ConstraintLayout, and
      // only after all fourteen children were found.
      return new FragmentBasketBinding((ConstraintLayout) rootView, etCoupon, itemsRV, llAllSum,
          llBtnPay, llCoupon, llDiscount, llSum, progress, rlBtnCoupon, textAllSum, textBtnCoupon,
          textDiscount, textSum, viewAnchor);
    }
    // getResourceName itself throws Resources.NotFoundException if the id has no entry in the
    // resources of rootView's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
