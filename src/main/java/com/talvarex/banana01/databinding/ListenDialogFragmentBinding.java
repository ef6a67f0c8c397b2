/*
 * Wraps the listen_dialog_fragment layout and holds direct references to its seven child views, so
 * callers do no repeated lookups. Both inflate overloads pass the inflated tree to bind. bind
 * finds every required view by ID under the root and either builds the binding or throws an
 * exception naming the first ID it could not find.
 */
package com.talvarex.banana01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.talvarex.banana01.R;

public final class ListenDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton listenDesignateButton;

  @NonNull
  public final MaterialTextView listenDesignateMessage;

  @NonNull
  public final MaterialTextView listenDesignateTitle;

  /**
   * A Guideline is an invisible ConstraintLayout anchor, so moving it shifts every view
   * constrained to it without drawing anything itself.
   */
  @NonNull
  public final Guideline listenDialogV0;

  @NonNull
  public final MaterialButton listenRandomButton;

  @NonNull
  public final AppCompatSpinner listenSpinner;

  @NonNull
  public final MaterialTextView listenUnpaidMessage;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ListenDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton listenDesignateButton,
      @NonNull MaterialTextView listenDesignateMessage,
      @NonNull MaterialTextView listenDesignateTitle, @NonNull Guideline listenDialogV0,
      @NonNull MaterialButton listenRandomButton, @NonNull AppCompatSpinner listenSpinner,
      @NonNull MaterialTextView listenUnpaidMessage) {
    this.rootView = rootView;
    this.listenDesignateButton = listenDesignateButton;
    this.listenDesignateMessage = listenDesignateMessage;
    this.listenDesignateTitle = listenDesignateTitle;
    this.listenDialogV0 = listenDialogV0;
    this.listenRandomButton = listenRandomButton;
    this.listenSpinner = listenSpinner;
    this.listenUnpaidMessage = listenUnpaidMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout params for the root, so the root's layout_
   * attributes apply only once it is added to a container.
   */
  @NonNull
  public static ListenDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListenDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root rather than the parent, while a
    // non-null parent still supplies layout params; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.listen_dialog_fragment, parent, false);
    // A true attachToParent needs a non-null parent, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenDialogFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break the exception names exactly
    // the view that was not found.
    int id;
    // Any failed lookup breaks out to the throw and skips construction. For example, if
    // listen_spinner is absent, the first five lookups succeed, id becomes R.id.listen_spinner,
    // findViewById returns null, and the message names that resource.
    missingId: {
      id = R.id.listen_designate_button;
      MaterialButton listenDesignateButton = rootView.findViewById(id);
      if (listenDesignateButton == null) {
        break missingId;
      }

      id = R.id.listen_designate_message;
      MaterialTextView listenDesignateMessage = rootView.findViewById(id);
      if (listenDesignateMessage == null) {
        break missingId;
      }

      id = R.id.listen_designate_title;
      MaterialTextView listenDesignateTitle = rootView.findViewById(id);
      if (listenDesignateTitle == null) {
        break missingId;
      }

      id = R.id.listen_dialog_v0;
      Guideline listenDialogV0 = rootView.findViewById(id);
      if (listenDialogV0 == null) {
        break missingId;
      }

      id = R.id.listen_random_button;
      MaterialButton listenRandomButton = rootView.findViewById(id);
      if (listenRandomButton == null) {
        break missingId;
      }

      id = R.id.listen_spinner;
      AppCompatSpinner listenSpinner = rootView.findViewById(id);
      if (listenSpinner == null) {
        break missingId;
      }

      id = R.id.listen_unpaid_message;
      MaterialTextView listenUnpaidMessage = rootView.findViewById(id);
      if (listenUnpaidMessage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ListenDialogFragmentBinding((ConstraintLayout) rootView, listenDesignateButton,
          listenDesignateMessage, listenDesignateTitle, listenDialogV0, listenRandomButton,
          listenSpinner, listenUnpaidMessage);
    }
    // Converts the numeric ID into its full resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
