/*
 * Holds typed references to a Guideline and three text views inside a layout whose root is a
 * CardView. Both inflate overloads inflate the layout without attaching it, add it to a parent
 * only on request, and pass the root to bind. bind looks up the four children by id in a fixed
 * order and throws, naming the first id that is absent; otherwise it builds an instance that keeps
 * them.
 */
package com.talvarex.banana01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.talvarex.banana01.R;

public final class InventoryItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView skuDescription;

  @NonNull
  public final AppCompatTextView skuPrice;

  @NonNull
  public final AppCompatTextView skuTitle;

  private InventoryItemBinding(@NonNull CardView rootView, @NonNull Guideline guideline,
      @NonNull AppCompatTextView skuDescription, @NonNull AppCompatTextView skuPrice,
      @NonNull AppCompatTextView skuTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.skuDescription = skuDescription;
    this.skuPrice = skuPrice;
    this.skuTitle = skuTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InventoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params; adding to parent is a separate
    // step so the returned root is always the inflated CardView.
    View root = inflater.inflate(R.layout.inventory_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventoryItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name a missing one.
    int id;
    missingId: {
      // The Guideline is required like every other child, so bind fails if the layout leaves it
      // out.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.sku_description;
      AppCompatTextView skuDescription = rootView.findViewById(id);
      if (skuDescription == null) {
        break missingId;
      }

      id = R.id.sku_price;
      AppCompatTextView skuPrice = rootView.findViewById(id);
      if (skuPrice == null) {
        break missingId;
      }

      id = R.id.sku_title;
      AppCompatTextView skuTitle = rootView.findViewById(id);
      if (skuTitle == null) {
        break missingId;
      }

      // bind's argument must itself be a CardView, or this cast throws ClassCastException after
      // all four lookups have succeeded.
      return new InventoryItemBinding((CardView) rootView, guideline, skuDescription, skuPrice,
          skuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
