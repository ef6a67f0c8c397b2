/*
 * Binds the main_cardview layout, rooted in a MaterialCardView, and exposes two guidelines, an
 * image view and a text view as final fields. Either inflate overload builds the view tree and
 * hands it to bind. bind resolves each child by ID and either constructs the binding or throws
 * with the resource name of the first child it could not find.
 */
package com.talvarex.banana01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.talvarex.banana01.R;

public final class MainCardviewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Guideline fields are invisible constraint anchors, not drawn content; changing their position
   * moves the views constrained to them.
   */
  @NonNull
  public final Guideline guideLineH0;

  @NonNull
  public final Guideline guideLineV0;

  @NonNull
  public final AppCompatImageView mainListImage;

  @NonNull
  public final AppCompatTextView mainListText;

  private MainCardviewBinding(@NonNull MaterialCardView rootView, @NonNull Guideline guideLineH0,
      @NonNull Guideline guideLineV0, @NonNull AppCompatImageView mainListImage,
      @NonNull AppCompatTextView mainListText) {
    this.rootView = rootView;
    this.guideLineH0 = guideLineH0;
    this.guideLineV0 = guideLineV0;
    this.mainListImage = mainListImage;
    this.mainListText = mainListText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the card rather than the parent; the parent only supplies layout
    // params, and attachment happens through addView below.
    View root = inflater.inflate(R.layout.main_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainCardviewBinding bind(@NonNull View rootView) {
    int id;
    // Example: a card lacking main_list_image passes both guideline lookups, then id becomes
    // R.id.main_list_image, findViewById returns null, and the break leads to an exception naming
    // that resource.
    missingId: {
      id = R.id.guide_line_h0;
      Guideline guideLineH0 = rootView.findViewById(id);
      if (guideLineH0 == null) {
        break missingId;
      }

      id = R.id.guide_line_v0;
      Guideline guideLineV0 = rootView.findViewById(id);
      if (guideLineV0 == null) {
        break missingId;
      }

      id = R.id.main_list_image;
      AppCompatImageView mainListImage = rootView.findViewById(id);
      if (mainListImage == null) {
        break missingId;
      }

      id = R.id.main_list_text;
      AppCompatTextView mainListText = rootView.findViewById(id);
      if (mainListText == null) {
        break missingId;
      }

      // The cast needs the root to be a MaterialCardView; a plain CardView root would throw
      // ClassCastException here.
      return new MainCardviewBinding((MaterialCardView) rootView, guideLineH0, guideLineV0,
          mainListImage, mainListText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
