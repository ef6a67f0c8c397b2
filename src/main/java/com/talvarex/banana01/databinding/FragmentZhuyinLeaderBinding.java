/*
 * Holds typed references to the fragment_zhuyin_leader layout: a ConstraintLayout root, a progress
 * bar, a MaterialTextView and a Chip. Both inflate overloads pass the inflated root to bind, which
 * checks the three child views by id in order and throws with the name of the first missing id if
 * any is absent.
 */
package com.talvarex.banana01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;
import com.talvarex.banana01.R;

public final class FragmentZhuyinLeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and getRoot refer to
   * the same object.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final ProgressBar progressBarZhuyinLeader;

  @NonNull
  public final MaterialTextView zhuyinLeadText;

  @NonNull
  public final Chip zyPyChip;

  private FragmentZhuyinLeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout2, @NonNull ProgressBar progressBarZhuyinLeader,
      @NonNull MaterialTextView zhuyinLeadText, @NonNull Chip zyPyChip) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.progressBarZhuyinLeader = progressBarZhuyinLeader;
    this.zhuyinLeadText = zhuyinLeadText;
    this.zyPyChip = zyPyChip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZhuyinLeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZhuyinLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_zhuyin_leader, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZhuyinLeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The root cast happens before any id is set. If it fails, the ClassCastException escapes
      // directly and never reaches the missing-id branch, which runs only after a break has set
      // id.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      id = R.id.progressBar_zhuyin_leader;
      ProgressBar progressBarZhuyinLeader = rootView.findViewById(id);
      if (progressBarZhuyinLeader == null) {
        break missingId;
      }

      id = R.id.zhuyin_lead_text;
      MaterialTextView zhuyinLeadText = rootView.findViewById(id);
      if (zhuyinLeadText == null) {
        break missingId;
      }

      id = R.id.zy_py_chip;
      Chip zyPyChip = rootView.findViewById(id);
      if (zyPyChip == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, and both casts yield the same object.
      return new FragmentZhuyinLeaderBinding((ConstraintLayout) rootView, linearLayout2,
          progressBarZhuyinLeader, zhuyinLeadText, zyPyChip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
