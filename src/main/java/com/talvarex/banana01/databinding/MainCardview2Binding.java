/*
 * Wraps the main_cardview2 layout, whose root is a CardView, with typed references to a guideline,
 * an image view and a text view. Inflation goes through bind, which looks up the three views by ID
 * in a fixed order. It throws an exception naming the first one it cannot find.
 */
package com.talvarex.banana01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.talvarex.banana01.R;

public final class MainCardview2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline guideLineV0;

  @NonNull
  public final AppCompatImageView mainListImage;

  @NonNull
  public final AppCompatTextView mainListText;

  private MainCardview2Binding(@NonNull CardView rootView, @NonNull Guideline guideLineV0,
      @NonNull AppCompatImageView mainListImage, @NonNull AppCompatTextView mainListText) {
    this.rootView = rootView;
    this.guideLineV0 = guideLineV0;
    this.mainListImage = mainListImage;
    this.mainListText = mainListText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainCardview2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainCardview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the card itself; the parent only supplies layout
    // params. If attaching is requested, addView below does it, and then parent must be non-null.
    View root = inflater.inflate(R.layout.main_cardview2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainCardview2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run guide_line_v0, then main_list_image, then main_list_text. A null breaks to the
    // throw with id still set to that view, so the message names the first absent one.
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

      // The cast requires the layout root to be a CardView.
      return new MainCardview2Binding((CardView) rootView, guideLineV0, mainListImage, mainListText);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
