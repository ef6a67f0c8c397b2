/*
 * Binds the zz_main_cardview_list0 layout, rooted in a MaterialCardView, with typed references to
 * one guideline, an image view and a text view. The inflate overloads produce the view tree and
 * pass it to bind. bind checks each required ID in turn and builds the binding only when all three
 * are present, otherwise it throws naming the missing one.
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

public final class ZzMainCardviewList0Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Guideline guideLineV0;

  @NonNull
  public final AppCompatImageView mainListImage;

  @NonNull
  public final AppCompatTextView mainListText;

  private ZzMainCardviewList0Binding(@NonNull MaterialCardView rootView,
      @NonNull Guideline guideLineV0, @NonNull AppCompatImageView mainListImage,
      @NonNull AppCompatTextView mainListText) {
    this.rootView = rootView;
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
  public static ZzMainCardviewList0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZzMainCardviewList0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself, so the returned view is the card rather than the
    // parent; attaching is left to addView below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.zz_main_cardview_list0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZzMainCardviewList0Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a lookup returns null and breaks out, the
    // exception below reports the view that was actually absent rather than an earlier one.
    missingId: {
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

      // The cast requires the layout root to be a MaterialCardView.
      return new ZzMainCardviewList0Binding((MaterialCardView) rootView, guideLineV0,
          mainListImage, mainListText);
    }
    // Resolves the failing numeric ID to its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
