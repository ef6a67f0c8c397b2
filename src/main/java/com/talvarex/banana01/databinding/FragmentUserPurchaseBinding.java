/*
 * Wraps the fragment_user_purchase layout in typed references to its root ConstraintLayout, an
 * animation view, text views, a container and two buttons, so callers need no lookups of their
 * own. Callers get an instance from one of the inflate methods or from bind on a view that is
 * already inflated. Both inflate paths end in bind, which resolves each view once and passes them
 * all to the private constructor. The fields are final and set once, so the references stay fixed
 * for the life of the binding.
 */
package com.talvarex.banana01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.talvarex.banana01.R;

public final class FragmentUserPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintOut;

  @NonNull
  public final TextView featureText0;

  @NonNull
  public final TextView featureText1;

  @NonNull
  public final TextView featureText2;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView purchaseSubtitile;

  @NonNull
  public final CoordinatorLayout titleContainer;

  @NonNull
  public final MaterialButton userPotButton;

  @NonNull
  public final MaterialButton userSubcribeButton;

  private FragmentUserPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout constraintOut,
      @NonNull TextView featureText0, @NonNull TextView featureText1,
      @NonNull TextView featureText2, @NonNull TextView productTitle,
      @NonNull TextView purchaseSubtitile, @NonNull CoordinatorLayout titleContainer,
      @NonNull MaterialButton userPotButton, @NonNull MaterialButton userSubcribeButton) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.constraintOut = constraintOut;
    this.featureText0 = featureText0;
    this.featureText1 = featureText1;
    this.featureText2 = featureText2;
    this.productTitle = productTitle;
    this.purchaseSubtitile = purchaseSubtitile;
    this.titleContainer = titleContainer;
    this.userPotButton = userPotButton;
    this.userSubcribeButton = userSubcribeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // from the parent without adding it. The add is done separately below, and only on request.
    View root = inflater.inflate(R.layout.fragment_user_purchase, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPurchaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block to the code after it, with id still holding
    // the resource id that was not found. Reaching the return means every view was present.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      // The root is cast rather than searched. If the root is not a ConstraintLayout, this throws
      // ClassCastException instead of the missing-view message, and id is not updated for it.
      ConstraintLayout constraintOut = (ConstraintLayout) rootView;

      id = R.id.feature_text_0;
      TextView featureText0 = rootView.findViewById(id);
      if (featureText0 == null) {
        break missingId;
      }

      id = R.id.feature_text_1;
      TextView featureText1 = rootView.findViewById(id);
      if (featureText1 == null) {
        break missingId;
      }

      id = R.id.feature_text_2;
      TextView featureText2 = rootView.findViewById(id);
      if (featureText2 == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = rootView.findViewById(id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.purchase_subtitile;
      TextView purchaseSubtitile = rootView.findViewById(id);
      if (purchaseSubtitile == null) {
        break missingId;
      }

      id = R.id.title_container;
      CoordinatorLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.user_pot_button;
      MaterialButton userPotButton = rootView.findViewById(id);
      if (userPotButton == null) {
        break missingId;
      }

      id = R.id.user_subcribe_button;
      MaterialButton userSubcribeButton = rootView.findViewById(id);
      if (userSubcribeButton == null) {
        break missingId;
      }

      return new FragmentUserPurchaseBinding((ConstraintLayout) rootView, animationView,
          constraintOut, featureText0, featureText1, featureText2, productTitle, purchaseSubtitile,
          titleContainer, userPotButton, userSubcribeButton);
    }
    // Example: if the layout lacks feature_text_1, the lookups for animationView and
    // feature_text_0 pass, id holds R.id.feature_text_1, and the message names that id's full
    // resource name. Views missing after it go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
