/*
 * Holds typed references to four child views of a layout whose root is a ConstraintLayout. Both
 * inflate overloads inflate the layout detached, add it to a parent only if asked, and pass the
 * new root to bind. bind finds each child by id in turn, throws naming the first one that is
 * absent, and otherwise builds an instance that keeps the views.
 */
package com.talvarex.banana01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.talvarex.banana01.R;

public final class InputDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View inputDialogDivider;

  @NonNull
  public final TextInputEditText inputDialogInput;

  @NonNull
  public final LottieAnimationView inputDialogLottie;

  @NonNull
  public final MaterialTextView inputDialogText;

  private InputDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View inputDialogDivider, @NonNull TextInputEditText inputDialogInput,
      @NonNull LottieAnimationView inputDialogLottie, @NonNull MaterialTextView inputDialogText) {
    this.rootView = rootView;
    this.inputDialogDivider = inputDialogDivider;
    this.inputDialogInput = inputDialogInput;
    this.inputDialogLottie = inputDialogLottie;
    this.inputDialogText = inputDialogText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater gets a null root and creates no parent-derived layout
    // params for the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when the caller asked to attach, so parent only supplies
    // layout params here, and the view is added separately below.
    View root = inflater.inflate(R.layout.input_dialog_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDialogFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name a missing one.
    int id;
    missingId: {
      id = R.id.input_dialog_divider;
      View inputDialogDivider = rootView.findViewById(id);
      if (inputDialogDivider == null) {
        break missingId;
      }

      id = R.id.input_dialog_input;
      TextInputEditText inputDialogInput = rootView.findViewById(id);
      if (inputDialogInput == null) {
        break missingId;
      }

      id = R.id.input_dialog_lottie;
      LottieAnimationView inputDialogLottie = rootView.findViewById(id);
      if (inputDialogLottie == null) {
        break missingId;
      }

      id = R.id.input_dialog_text;
      MaterialTextView inputDialogText = rootView.findViewById(id);
      if (inputDialogText == null) {
        break missingId;
      }

      // The root cast requires bind's argument to be a ConstraintLayout itself; any other view
      // type fails here with ClassCastException, even after every child was found.
      return new InputDialogFragmentBinding((ConstraintLayout) rootView, inputDialogDivider,
          inputDialogInput, inputDialogLottie, inputDialogText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
