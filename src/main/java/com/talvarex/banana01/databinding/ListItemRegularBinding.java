/*
 * Holds a layout whose root is a MaterialCardView and one text view inside it. The inflate
 * overloads create the card unattached, optionally add it to a parent, and pass it to bind, which
 * needs only the tone_text lookup because the card field is the root itself.
 */
package com.talvarex.banana01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.talvarex.banana01.R;

public final class ListItemRegularBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView toneCard;

  @NonNull
  public final AppCompatTextView toneText;

  private ListItemRegularBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView toneCard, @NonNull AppCompatTextView toneText) {
    this.rootView = rootView;
    this.toneCard = toneCard;
    this.toneText = toneText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRegularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attaching is left to the step below so that the card is what
    // gets bound.
    View root = inflater.inflate(R.layout.list_item_regular, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRegularBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name a missing one.
    int id;
    missingId: {
      // The card field needs no id lookup; the cast fails with ClassCastException if the view
      // passed in is not a MaterialCardView.
      MaterialCardView toneCard = (MaterialCardView) rootView;

      id = R.id.tone_text;
      AppCompatTextView toneText = rootView.findViewById(id);
      if (toneText == null) {
        break missingId;
      }

      // Root and toneCard are the same object, so the card can be styled through either reference.
      return new ListItemRegularBinding((MaterialCardView) rootView, toneCard, toneText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
