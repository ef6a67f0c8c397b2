/*
 * Holds typed references to the fragment_word_page layout: its LinearLayout root, a guideline, a
 * progress bar and eight ZyCharView instances numbered 0 to 7. The inflate overloads build the
 * layout and pass its root to bind. bind looks each view up once by id in a fixed order and hands
 * them all to the private constructor. getRoot returns the root stored from that call.
 */
package com.talvarex.banana01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.talvarex.banana01.R;
import com.talvarex.banana01.ui.shared.ZyCharView;

public final class FragmentWordPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guidelineV1;

  @NonNull
  public final ProgressBar wordProgressBar;

  /**
   * First of the eight ZyCharView slots. The digit in each field name matches the digit in its
   * layout id, word_zyChar_0 here.
   */
  @NonNull
  public final ZyCharView wordZyChar0;

  @NonNull
  public final ZyCharView wordZyChar1;

  @NonNull
  public final ZyCharView wordZyChar2;

  @NonNull
  public final ZyCharView wordZyChar3;

  @NonNull
  public final ZyCharView wordZyChar4;

  @NonNull
  public final ZyCharView wordZyChar5;

  @NonNull
  public final ZyCharView wordZyChar6;

  @NonNull
  public final ZyCharView wordZyChar7;

  private FragmentWordPageBinding(@NonNull LinearLayout rootView, @NonNull Guideline guidelineV1,
      @NonNull ProgressBar wordProgressBar, @NonNull ZyCharView wordZyChar0,
      @NonNull ZyCharView wordZyChar1, @NonNull ZyCharView wordZyChar2,
      @NonNull ZyCharView wordZyChar3, @NonNull ZyCharView wordZyChar4,
      @NonNull ZyCharView wordZyChar5, @NonNull ZyCharView wordZyChar6,
      @NonNull ZyCharView wordZyChar7) {
    this.rootView = rootView;
    this.guidelineV1 = guidelineV1;
    this.wordProgressBar = wordProgressBar;
    this.wordZyChar0 = wordZyChar0;
    this.wordZyChar1 = wordZyChar1;
    this.wordZyChar2 = wordZyChar2;
    this.wordZyChar3 = wordZyChar3;
    this.wordZyChar4 = wordZyChar4;
    this.wordZyChar5 = wordZyChar5;
    this.wordZyChar6 = wordZyChar6;
    this.wordZyChar7 = wordZyChar7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and its layout params are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If the view were attached both inside inflate and by addView below, it would end up with two
    // parents, so the inflater never attaches it. The addView below runs only when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_word_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // All ten lookups must succeed. The first null one breaks out with id still set to that view's
    // resource id.
    missingId: {
      id = R.id.guideline_v1;
      Guideline guidelineV1 = rootView.findViewById(id);
      if (guidelineV1 == null) {
        break missingId;
      }

      id = R.id.word_progress_bar;
      ProgressBar wordProgressBar = rootView.findViewById(id);
      if (wordProgressBar == null) {
        break missingId;
      }

      id = R.id.word_zyChar_0;
      ZyCharView wordZyChar0 = rootView.findViewById(id);
      if (wordZyChar0 == null) {
        break missingId;
      }

      id = R.id.word_zyChar_1;
      ZyCharView wordZyChar1 = rootView.findViewById(id);
      if (wordZyChar1 == null) {
        break missingId;
      }

      id = R.id.word_zyChar_2;
      ZyCharView wordZyChar2 = rootView.findViewById(id);
      if (wordZyChar2 == null) {
        break missingId;
      }

      id = R.id.word_zyChar_3;
      ZyCharView wordZyChar3 = rootView.findViewById(id);
      if (wordZyChar3 == null) {
        break missingId;
      }

      id = R.id.word_zyChar_4;
      ZyCharView wordZyChar4 = rootView.findViewById(id);
      if (wordZyChar4 == null) {
        break missingId;
      }

      id = R.id.word_zyChar_5;
      ZyCharView wordZyChar5 = rootView.findViewById(id);
      if (wordZyChar5 == null) {
        break missingId;
      }

      id = R.id.word_zyChar_6;
      ZyCharView wordZyChar6 = rootView.findViewById(id);
      if (wordZyChar6 == null) {
        break missingId;
      }

      id = R.id.word_zyChar_7;
      ZyCharView wordZyChar7 = rootView.findViewById(id);
      if (wordZyChar7 == null) {
        break missingId;
      }

      return new FragmentWordPageBinding((LinearLayout) rootView, guidelineV1, wordProgressBar,
          wordZyChar0, wordZyChar1, wordZyChar2, wordZyChar3, wordZyChar4, wordZyChar5, wordZyChar6,
          wordZyChar7);
    }
    // Example: in a layout that has only word_zyChar_0 to word_zyChar_5, bind first fails at
    // word_zyChar_6, so that is the name in the message even though word_zyChar_7 is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
