/*
 * Binds R.layout.fragment_tone_page_tofu, a ConstraintLayout root that holds one guideline and
 * five TextViews, four of which have the ids tv1 to tv4. inflate inflates the layout and passes
 * the root to bind. bind finds each view by id in order and throws NullPointerException naming the
 * first one missing, so the private constructor receives only views that were found.
 */
package com.talvarex.banana01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.talvarex.banana01.R;

/**
 * View binding whose fields mirror the layout ids, with the root kept private behind getRoot.
 */
public final class FragmentTonePageTofuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLineV0;

  @NonNull
  public final TextView tonePageTextView;

  /**
   * tv1 to tv4 are four separate fields, not a list, so each is read by its own name.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private FragmentTonePageTofuBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineV0, @NonNull TextView tonePageTextView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4) {
    this.rootView = rootView;
    this.guideLineV0 = guideLineV0;
    this.tonePageTextView = tonePageTextView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTonePageTofuBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent; this is the same as calling the three-argument overload with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTonePageTofuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tone_page_tofu, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTonePageTofuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result from any lookup breaks out with id set to that view's id. For example, if only
    // tv2 is missing, guide_line_v0, tone_page_text_view and tv1 pass, and the throw reports tv2.
    missingId: {
      id = R.id.guide_line_v0;
      Guideline guideLineV0 = rootView.findViewById(id);
      if (guideLineV0 == null) {
        break missingId;
      }

      id = R.id.tone_page_text_view;
      TextView tonePageTextView = rootView.findViewById(id);
      if (tonePageTextView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentTonePageTofuBinding((ConstraintLayout) rootView, guideLineV0,
          tonePageTextView, tv1, tv2, tv3, tv4);
    }
    // id holds the lookup that returned null. getResourceName turns it into a readable name such
    // as "com.talvarex.banana01:id/tv3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
