/*
 * Binds the quiz layout R.layout.fragment_quiz to typed fields. inflate inflates the layout and
 * hands the root to bind, which finds the keyboard, the progress bar, the purchase button and the
 * character view by id, and throws NullPointerException naming the first one that is absent. The
 * root must be a LinearLayout; getRoot returns it, and relativeLayout exposes the same object.
 */
package com.talvarex.banana01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvarex.banana01.R;
import com.talvarex.banana01.ui.quiz.ZyKeyboardFragment;
import com.talvarex.banana01.ui.shared.ZyCharView;

public final class FragmentQuizBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is found with findViewById, so its type must be a View subclass that sits in the
   * layout's view tree.
   */
  @NonNull
  public final ZyKeyboardFragment myKeyBoard;

  @NonNull
  public final ProgressBar quizProgressBar;

  @NonNull
  public final Button quizPurchaseButton;

  @NonNull
  public final ZyCharView quizZyChar0;

  /**
   * Not looked up by id: bind sets this field to the root itself.
   */
  @NonNull
  public final LinearLayout relativeLayout;

  private FragmentQuizBinding(@NonNull LinearLayout rootView,
      @NonNull ZyKeyboardFragment myKeyBoard, @NonNull ProgressBar quizProgressBar,
      @NonNull Button quizPurchaseButton, @NonNull ZyCharView quizZyChar0,
      @NonNull LinearLayout relativeLayout) {
    this.rootView = rootView;
    this.myKeyBoard = myKeyBoard;
    this.quizProgressBar = quizProgressBar;
    this.quizPurchaseButton = quizPurchaseButton;
    this.quizZyChar0 = quizZyChar0;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the layout params here; adding happens on the next line, and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup leaves id set to that view's id and jumps to the throw below. For example, a
    // layout without quiz_purchase_button fails with that name once myKeyBoard and
    // quiz_progress_bar have been found.
    missingId: {
      id = R.id.myKeyBoard;
      ZyKeyboardFragment myKeyBoard = rootView.findViewById(id);
      if (myKeyBoard == null) {
        break missingId;
      }

      id = R.id.quiz_progress_bar;
      ProgressBar quizProgressBar = rootView.findViewById(id);
      if (quizProgressBar == null) {
        break missingId;
      }

      id = R.id.quiz_purchase_button;
      Button quizPurchaseButton = rootView.findViewById(id);
      if (quizPurchaseButton == null) {
        break missingId;
      }

      id = R.id.quiz_zyChar0;
      ZyCharView quizZyChar0 = rootView.findViewById(id);
      if (quizZyChar0 == null) {
        break missingId;
      }

      // This cast makes relativeLayout the root itself, so a root of any other type fails with
      // ClassCastException before the return.
      LinearLayout relativeLayout = (LinearLayout) rootView;

      return new FragmentQuizBinding((LinearLayout) rootView, myKeyBoard, quizProgressBar,
          quizPurchaseButton, quizZyChar0, relativeLayout);
    }
    // id here is the failed lookup's id, and getResourceName turns it into the full name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
