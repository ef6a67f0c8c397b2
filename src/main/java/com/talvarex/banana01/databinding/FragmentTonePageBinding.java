/*
 * Binds R.layout.fragment_tone_page, a ConstraintLayout root that holds two guidelines, a toggle
 * group, four buttons, previous and next images, a progress bar and a ZyCharView. inflate inflates
 * the layout and hands its root to bind. bind looks up the eleven views in a fixed order and
 * throws NullPointerException naming the first missing id, so the private constructor only ever
 * receives non-null views. getRoot returns the root.
 */
package com.talvarex.banana01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.talvarex.banana01.R;
import com.talvarex.banana01.ui.shared.ZyCharView;

/**
 * View binding for the tone page; each public field is the view with the matching id.
 */
public final class FragmentTonePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guidelines are bound like any other view, so a layout without them fails to bind even
   * though they are not visible.
   */
  @NonNull
  public final Guideline guideLineH0;

  @NonNull
  public final Guideline guideLineH1;

  /**
   * The toggle group and each of the four tone buttons are found by their own ids; none of the
   * button fields is taken from the group's children.
   */
  @NonNull
  public final MaterialButtonToggleGroup toneButtonGroup;

  @NonNull
  public final Button toneFourButton;

  @NonNull
  public final ImageView toneNextImage;

  @NonNull
  public final Button toneOneButton;

  @NonNull
  public final ProgressBar tonePageProgress;

  @NonNull
  public final ImageView tonePreviousImage;

  @NonNull
  public final Button toneThreeButton;

  @NonNull
  public final Button toneTwoButton;

  @NonNull
  public final ZyCharView toneZyCharView;

  /**
   * Private, so instances come only from bind, after all eleven lookups have succeeded.
   */
  private FragmentTonePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineH0, @NonNull Guideline guideLineH1,
      @NonNull MaterialButtonToggleGroup toneButtonGroup, @NonNull Button toneFourButton,
      @NonNull ImageView toneNextImage, @NonNull Button toneOneButton,
      @NonNull ProgressBar tonePageProgress, @NonNull ImageView tonePreviousImage,
      @NonNull Button toneThreeButton, @NonNull Button toneTwoButton,
      @NonNull ZyCharView toneZyCharView) {
    this.rootView = rootView;
    this.guideLineH0 = guideLineH0;
    this.guideLineH1 = guideLineH1;
    this.toneButtonGroup = toneButtonGroup;
    this.toneFourButton = toneFourButton;
    this.toneNextImage = toneNextImage;
    this.toneOneButton = toneOneButton;
    this.tonePageProgress = tonePageProgress;
    this.tonePreviousImage = tonePreviousImage;
    this.toneThreeButton = toneThreeButton;
    this.toneTwoButton = toneTwoButton;
    this.toneZyCharView = toneZyCharView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTonePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent; this is the same as calling the three-argument overload with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTonePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tone_page, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTonePageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order written, which is alphabetical by name and not by tone number. For
    // example, if both tone_four_button and tone_one_button are missing, the message names
    // tone_four_button, because its lookup runs first.
    missingId: {
      id = R.id.guide_line_h0;
      // findViewById searches the whole tree under the root, so a view can be nested inside
      // another group and still be found.
      Guideline guideLineH0 = rootView.findViewById(id);
      if (guideLineH0 == null) {
        break missingId;
      }

      id = R.id.guide_line_h1;
      Guideline guideLineH1 = rootView.findViewById(id);
      if (guideLineH1 == null) {
        break missingId;
      }

      id = R.id.tone_button_group;
      MaterialButtonToggleGroup toneButtonGroup = rootView.findViewById(id);
      if (toneButtonGroup == null) {
        break missingId;
      }

      id = R.id.tone_four_button;
      Button toneFourButton = rootView.findViewById(id);
      if (toneFourButton == null) {
        break missingId;
      }

      id = R.id.tone_next_image;
      ImageView toneNextImage = rootView.findViewById(id);
      if (toneNextImage == null) {
        break missingId;
      }

      id = R.id.tone_one_button;
      Button toneOneButton = rootView.findViewById(id);
      if (toneOneButton == null) {
        break missingId;
      }

      id = R.id.tone_page_progress;
      ProgressBar tonePageProgress = rootView.findViewById(id);
      if (tonePageProgress == null) {
        break missingId;
      }

      id = R.id.tone_previous_image;
      ImageView tonePreviousImage = rootView.findViewById(id);
      if (tonePreviousImage == null) {
        break missingId;
      }

      id = R.id.tone_three_button;
      Button toneThreeButton = rootView.findViewById(id);
      if (toneThreeButton == null) {
        break missingId;
      }

      id = R.id.tone_two_button;
      Button toneTwoButton = rootView.findViewById(id);
      if (toneTwoButton == null) {
        break missingId;
      }

      id = R.id.tone_zyCharView;
      ZyCharView toneZyCharView = rootView.findViewById(id);
      if (toneZyCharView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentTonePageBinding((ConstraintLayout) rootView, guideLineH0, guideLineH1,
          toneButtonGroup, toneFourButton, toneNextImage, toneOneButton, tonePageProgress,
          tonePreviousImage, toneThreeButton, toneTwoButton, toneZyCharView);
    }
    // id is the failed lookup's id, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
