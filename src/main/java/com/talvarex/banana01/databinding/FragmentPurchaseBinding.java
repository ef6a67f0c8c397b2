/*
 * Holds typed references to the views of the purchase layout so that callers can use them without
 * calling findViewById themselves. Either inflate overload inflates R.layout.fragment_purchase and
 * passes the root to bind, and bind is the only place that builds an instance. bind looks up each
 * required id under the root in a fixed order and throws NullPointerException naming the first id
 * it cannot find. The private constructor sets every field exactly once, so a binding never
 * changes after it is created. The root must be a ConstraintLayout, because bind casts it twice.
 */
package com.talvarex.banana01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.talvarex.banana01.R;

/**
 * View binding for the purchase layout; each public field is the view with the matching id, found
 * under the root that getRoot returns.
 */
public final class FragmentPurchaseBinding implements ViewBinding {
  /**
   * The inflated layout's root, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buyCoinButton;

  @NonNull
  public final MaterialButton buyOTButton;

  @NonNull
  public final MaterialTextView coinsAssetText;

  @NonNull
  public final AppCompatTextView devPurchaseEntitle;

  @NonNull
  public final Guideline devPurchaseH0;

  @NonNull
  public final MaterialTextView entitleText;

  @NonNull
  public final MaterialButton eraseAugmentedSkuDetailButton;

  @NonNull
  public final MaterialButton eraseLocalButton;

  @NonNull
  public final MaterialButton inAppAugmentedSkuDetailButton;

  @NonNull
  public final RecyclerView inappInventory;

  /**
   * This field is the same object as the root: bind assigns it by casting rootView rather than by
   * looking up an id.
   */
  @NonNull
  public final ConstraintLayout linearLayoutCompat;

  @NonNull
  public final RecyclerView subsInventory;

  @NonNull
  public final MaterialButton subscribeButton;

  @NonNull
  public final MaterialButton testerCoinButton;

  @NonNull
  public final MaterialButton testerPotButton;

  @NonNull
  public final MaterialButton testerSubcribeButton;

  @NonNull
  public final MaterialButton ttsEvalButton;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private FragmentPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buyCoinButton, @NonNull MaterialButton buyOTButton,
      @NonNull MaterialTextView coinsAssetText, @NonNull AppCompatTextView devPurchaseEntitle,
      @NonNull Guideline devPurchaseH0, @NonNull MaterialTextView entitleText,
      @NonNull MaterialButton eraseAugmentedSkuDetailButton,
      @NonNull MaterialButton eraseLocalButton,
      @NonNull MaterialButton inAppAugmentedSkuDetailButton, @NonNull RecyclerView inappInventory,
      @NonNull ConstraintLayout linearLayoutCompat, @NonNull RecyclerView subsInventory,
      @NonNull MaterialButton subscribeButton, @NonNull MaterialButton testerCoinButton,
      @NonNull MaterialButton testerPotButton, @NonNull MaterialButton testerSubcribeButton,
      @NonNull MaterialButton ttsEvalButton) {
    this.rootView = rootView;
    this.buyCoinButton = buyCoinButton;
    this.buyOTButton = buyOTButton;
    this.coinsAssetText = coinsAssetText;
    this.devPurchaseEntitle = devPurchaseEntitle;
    this.devPurchaseH0 = devPurchaseH0;
    this.entitleText = entitleText;
    this.eraseAugmentedSkuDetailButton = eraseAugmentedSkuDetailButton;
    this.eraseLocalButton = eraseLocalButton;
    this.inAppAugmentedSkuDetailButton = inAppAugmentedSkuDetailButton;
    this.inappInventory = inappInventory;
    this.linearLayoutCompat = linearLayoutCompat;
    this.subsInventory = subsInventory;
    this.subscribeButton = subscribeButton;
    this.testerCoinButton = testerCoinButton;
    this.testerPotButton = testerPotButton;
    this.testerSubcribeButton = testerSubcribeButton;
    this.ttsEvalButton = ttsEvalButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params for the root; this is the
    // same as calling the three-argument overload with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from the parent, and leaves any adding to the step below.
    View root = inflater.inflate(R.layout.fragment_purchase, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind reads every view from the freshly inflated root, so a layout that lacks any required id
    // fails right here.
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, jumping past the return to the throw
    // with id still holding that lookup's id. Reaching the return means that every view was found.
    // For example, if subs_inventory is absent, all the earlier lookups pass, id becomes
    // R.id.subs_inventory, and the message names that id.
    missingId: {
      id = R.id.buy_coin_button;
      // findViewById searches the root and all of its descendants, so a view may sit at any depth
      // in the layout.
      MaterialButton buyCoinButton = rootView.findViewById(id);
      if (buyCoinButton == null) {
        break missingId;
      }

      id = R.id.buy_OT_button;
      MaterialButton buyOTButton = rootView.findViewById(id);
      if (buyOTButton == null) {
        break missingId;
      }

      id = R.id.coins_asset_text;
      MaterialTextView coinsAssetText = rootView.findViewById(id);
      if (coinsAssetText == null) {
        break missingId;
      }

      id = R.id.dev_purchase_entitle;
      AppCompatTextView devPurchaseEntitle = rootView.findViewById(id);
      if (devPurchaseEntitle == null) {
        break missingId;
      }

      id = R.id.dev_purchase_h0;
      Guideline devPurchaseH0 = rootView.findViewById(id);
      if (devPurchaseH0 == null) {
        break missingId;
      }

      id = R.id.entitle_text;
      MaterialTextView entitleText = rootView.findViewById(id);
      if (entitleText == null) {
        break missingId;
      }

      id = R.id.erase_Augmented_SkuDetail_button;
      MaterialButton eraseAugmentedSkuDetailButton = rootView.findViewById(id);
      if (eraseAugmentedSkuDetailButton == null) {
        break missingId;
      }

      id = R.id.erase_local_button;
      MaterialButton eraseLocalButton = rootView.findViewById(id);
      if (eraseLocalButton == null) {
        break missingId;
      }

      id = R.id.inApp_Augmented_SkuDetail_button;
      MaterialButton inAppAugmentedSkuDetailButton = rootView.findViewById(id);
      if (inAppAugmentedSkuDetailButton == null) {
        break missingId;
      }

      id = R.id.inapp_inventory;
      RecyclerView inappInventory = rootView.findViewById(id);
      if (inappInventory == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so id is left unchanged. A root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view message.
      ConstraintLayout linearLayoutCompat = (ConstraintLayout) rootView;

      id = R.id.subs_inventory;
      RecyclerView subsInventory = rootView.findViewById(id);
      if (subsInventory == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      MaterialButton subscribeButton = rootView.findViewById(id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.tester_coin_button;
      MaterialButton testerCoinButton = rootView.findViewById(id);
      if (testerCoinButton == null) {
        break missingId;
      }

      id = R.id.tester_pot_button;
      MaterialButton testerPotButton = rootView.findViewById(id);
      if (testerPotButton == null) {
        break missingId;
      }

      id = R.id.tester_subcribe_button_;
      MaterialButton testerSubcribeButton = rootView.findViewById(id);
      if (testerSubcribeButton == null) {
        break missingId;
      }

      id = R.id.tts_eval_button;
      MaterialButton ttsEvalButton = rootView.findViewById(id);
      if (ttsEvalButton == null) {
        break missingId;
      }

      // The cast of rootView repeats the one above it, so rootView and linearLayoutCompat refer to
      // the same view.
      return new FragmentPurchaseBinding((ConstraintLayout) rootView, buyCoinButton, buyOTButton,
          coinsAssetText, devPurchaseEntitle, devPurchaseH0, entitleText,
          eraseAugmentedSkuDetailButton, eraseLocalButton, inAppAugmentedSkuDetailButton,
          inappInventory, linearLayoutCompat, subsInventory, subscribeButton, testerCoinButton,
          testerPotButton, testerSubcribeButton, ttsEvalButton);
    }
    // getResourceName gives the full name, e.g. "com.talvarex.banana01:id/buy_coin_button", and
    // that name is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resource name after the fixed prefix to form the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
