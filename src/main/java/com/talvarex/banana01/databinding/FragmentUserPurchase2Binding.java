/*
 * Binds R.layout.fragment_user_purchase_2 to fields for a card and two buttons under a
 * ConstraintLayout root. inflate inflates the layout and passes the root to bind. bind reuses the
 * root as linearLayout, looks up the card and both buttons by id, and throws NullPointerException
 * naming the first one missing.
 */
package com.talvarex.banana01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.talvarex.banana01.R;

public final class FragmentUserPurchase2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is the root itself, set by a cast in bind and not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final CardView purchaseCard;

  @NonNull
  public final MaterialButton userCancelButton;

  @NonNull
  public final MaterialButton userPurchaseButton;

  /**
   * Private, so instances come only from bind, after all three lookups have returned non-null
   * views.
   */
  private FragmentUserPurchase2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout, @NonNull CardView purchaseCard,
      @NonNull MaterialButton userCancelButton, @NonNull MaterialButton userPurchaseButton) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.purchaseCard = purchaseCard;
    this.userCancelButton = userCancelButton;
    this.userPurchaseButton = userPurchaseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPurchase2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent; this is the same as calling the three-argument overload with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPurchase2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_purchase_2, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPurchase2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup and before id is set, so a root that is not a
      // ConstraintLayout throws ClassCastException here and never reaches the missing-view
      // message.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      // Every break below follows an assignment to id, which the compiler requires before id is
      // read after the block.
      id = R.id.purchase_card;
      CardView purchaseCard = rootView.findViewById(id);
      if (purchaseCard == null) {
        break missingId;
      }

      id = R.id.user_cancel_button;
      MaterialButton userCancelButton = rootView.findViewById(id);
      if (userCancelButton == null) {
        break missingId;
      }

      id = R.id.user_purchase_button;
      MaterialButton userPurchaseButton = rootView.findViewById(id);
      if (userPurchaseButton == null) {
        break missingId;
      }

      // Reached only when the card and both buttons were found.
      return new FragmentUserPurchase2Binding((ConstraintLayout) rootView, linearLayout,
          purchaseCard, userCancelButton, userPurchaseButton);
    }
    // id is the failed lookup's id; for example, a missing user_cancel_button is reported by its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
