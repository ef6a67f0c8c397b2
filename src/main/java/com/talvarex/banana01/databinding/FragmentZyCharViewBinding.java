/*
 * Holds typed references to the fragment_zy_char_view layout: a ConstraintLayout root, several
 * text views, a Chip, an ImageView and seven Guidelines. The inflate overloads create the layout
 * and pass its root to bind. bind resolves fourteen views by id, reuses the root for the last
 * field, and passes everything to the private constructor. Because the fields are final, a binding
 * keeps the views found in that single bind call, and binding another root needs a new instance.
 */
package com.talvarex.banana01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.talvarex.banana01.R;

public final class FragmentZyCharViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mpsToneEndText;

  @NonNull
  public final Chip pyChip;

  @NonNull
  public final TextView zyCharChar0;

  /**
   * Guidelines are held here like any other view, and bind throws the same way if one is absent.
   */
  @NonNull
  public final Guideline zyCharLineH0;

  @NonNull
  public final Guideline zyCharLineH1;

  @NonNull
  public final Guideline zyCharLineV0;

  @NonNull
  public final Guideline zyCharLineV1;

  @NonNull
  public final Guideline zyCharLineV2;

  @NonNull
  public final Guideline zyCharLineV3;

  @NonNull
  public final Guideline zyCharLineVStart;

  @NonNull
  public final TextView zyCharMps0Text;

  @NonNull
  public final TextView zyCharMps1Text;

  @NonNull
  public final TextView zyCharMps2Text;

  @NonNull
  public final ImageView zyCharToneEndImage;

  /**
   * Same object as the root: bind fills it by casting rootView, not by looking up an id.
   */
  @NonNull
  public final ConstraintLayout zyCharViewConstraintLayout;

  private FragmentZyCharViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mpsToneEndText, @NonNull Chip pyChip, @NonNull TextView zyCharChar0,
      @NonNull Guideline zyCharLineH0, @NonNull Guideline zyCharLineH1,
      @NonNull Guideline zyCharLineV0, @NonNull Guideline zyCharLineV1,
      @NonNull Guideline zyCharLineV2, @NonNull Guideline zyCharLineV3,
      @NonNull Guideline zyCharLineVStart, @NonNull TextView zyCharMps0Text,
      @NonNull TextView zyCharMps1Text, @NonNull TextView zyCharMps2Text,
      @NonNull ImageView zyCharToneEndImage,
      @NonNull ConstraintLayout zyCharViewConstraintLayout) {
    this.rootView = rootView;
    this.mpsToneEndText = mpsToneEndText;
    this.pyChip = pyChip;
    this.zyCharChar0 = zyCharChar0;
    this.zyCharLineH0 = zyCharLineH0;
    this.zyCharLineH1 = zyCharLineH1;
    this.zyCharLineV0 = zyCharLineV0;
    this.zyCharLineV1 = zyCharLineV1;
    this.zyCharLineV2 = zyCharLineV2;
    this.zyCharLineV3 = zyCharLineV3;
    this.zyCharLineVStart = zyCharLineVStart;
    this.zyCharMps0Text = zyCharMps0Text;
    this.zyCharMps1Text = zyCharMps1Text;
    this.zyCharMps2Text = zyCharMps2Text;
    this.zyCharToneEndImage = zyCharToneEndImage;
    this.zyCharViewConstraintLayout = zyCharViewConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZyCharViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZyCharViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching, so the optional addView below is the
    // only attach. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_zy_char_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZyCharViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The fourteen lookups run in declaration order, from mps_toneEnd_text to
    // zyChar_toneEnd_image. The first null one breaks out and leaves id on that view's resource
    // id.
    missingId: {
      id = R.id.mps_toneEnd_text;
      TextView mpsToneEndText = rootView.findViewById(id);
      if (mpsToneEndText == null) {
        break missingId;
      }

      id = R.id.pyChip;
      Chip pyChip = rootView.findViewById(id);
      if (pyChip == null) {
        break missingId;
      }

      id = R.id.zyChar_Char0;
      TextView zyCharChar0 = rootView.findViewById(id);
      if (zyCharChar0 == null) {
        break missingId;
      }

      id = R.id.zy_char_line_h0;
      Guideline zyCharLineH0 = rootView.findViewById(id);
      if (zyCharLineH0 == null) {
        break missingId;
      }

      id = R.id.zy_char_line_h1;
      Guideline zyCharLineH1 = rootView.findViewById(id);
      if (zyCharLineH1 == null) {
        break missingId;
      }

      id = R.id.zy_char_line_v0;
      Guideline zyCharLineV0 = rootView.findViewById(id);
      if (zyCharLineV0 == null) {
        break missingId;
      }

      id = R.id.zy_char_line_v1;
      Guideline zyCharLineV1 = rootView.findViewById(id);
      if (zyCharLineV1 == null) {
        break missingId;
      }

      id = R.id.zy_char_line_v2;
      Guideline zyCharLineV2 = rootView.findViewById(id);
      if (zyCharLineV2 == null) {
        break missingId;
      }

      id = R.id.zy_char_line_v3;
      Guideline zyCharLineV3 = rootView.findViewById(id);
      if (zyCharLineV3 == null) {
        break missingId;
      }

      id = R.id.zy_char_line_vStart;
      Guideline zyCharLineVStart = rootView.findViewById(id);
      if (zyCharLineVStart == null) {
        break missingId;
      }

      id = R.id.zyChar_mps0_text;
      TextView zyCharMps0Text = rootView.findViewById(id);
      if (zyCharMps0Text == null) {
        break missingId;
      }

      id = R.id.zyChar_mps1_text;
      TextView zyCharMps1Text = rootView.findViewById(id);
      if (zyCharMps1Text == null) {
        break missingId;
      }

      id = R.id.zyChar_mps2_text;
      TextView zyCharMps2Text = rootView.findViewById(id);
      if (zyCharMps2Text == null) {
        break missingId;
      }

      id = R.id.zyChar_toneEnd_image;
      ImageView zyCharToneEndImage = rootView.findViewById(id);
      if (zyCharToneEndImage == null) {
        break missingId;
      }

      // This runs only after all lookups pass. A root that is not a ConstraintLayout fails here
      // with ClassCastException, not as a missing view.
      ConstraintLayout zyCharViewConstraintLayout = (ConstraintLayout) rootView;

      return new FragmentZyCharViewBinding((ConstraintLayout) rootView, mpsToneEndText, pyChip,
          zyCharChar0, zyCharLineH0, zyCharLineH1, zyCharLineV0, zyCharLineV1, zyCharLineV2,
          zyCharLineV3, zyCharLineVStart, zyCharMps0Text, zyCharMps1Text, zyCharMps2Text,
          zyCharToneEndImage, zyCharViewConstraintLayout);
    }
    // Example: if zy_char_line_v2 is absent while the views checked before it exist, the block
    // breaks at its check with id set to R.id.zy_char_line_v2. getResourceName then turns that id
    // into the full package:type/entry string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
