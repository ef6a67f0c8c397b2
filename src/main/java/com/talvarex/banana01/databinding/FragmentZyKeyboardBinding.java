/*
 * Gathers the views of the keyboard layout into one holder, so callers reach each key as a typed
 * field instead of searching the view tree themselves. inflate puts the layout's contents straight
 * into a parent the caller supplies and then hands that parent to bind, so the parent itself
 * becomes the root. bind looks up every id in a fixed order, stops at the first one that is
 * absent, and reports it by resource name. Only when all are found does it call the private
 * constructor, which just stores the views; an instance holds no other state and never changes
 * afterwards.
 */
package com.talvarex.banana01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.talvarex.banana01.R;

import java.util.Objects;

public final class FragmentZyKeyboardBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the views were found in, which after
   * inflate is the caller's parent rather than a view this layout created; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final View rootView;

  /**
   * Each key field is assigned once in the constructor and is never null, because bind throws
   * before construction if any lookup fails.
   */
  @NonNull
  public final Button buttonA;

  @NonNull
  public final Button buttonAi;

  @NonNull
  public final Button buttonAn;

  @NonNull
  public final Button buttonAng;

  @NonNull
  public final Button buttonAo;

  @NonNull
  public final Button buttonB;

  @NonNull
  public final Button buttonC;

  @NonNull
  public final Button buttonCh;

  @NonNull
  public final Button buttonD;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonE;

  @NonNull
  public final Button buttonEh;

  @NonNull
  public final Button buttonEi;

  @NonNull
  public final Button buttonEn;

  @NonNull
  public final Button buttonEr;

  @NonNull
  public final Button buttonF;

  @NonNull
  public final Button buttonG;

  @NonNull
  public final Button buttonH;

  @NonNull
  public final Button buttonI;

  @NonNull
  public final Button buttonJ;

  @NonNull
  public final Button buttonK;

  @NonNull
  public final Button buttonL;

  /**
   * Declared as MaterialButton, unlike the other keys, so bind casts the found view to that type;
   * if the view with this id is a plain Button, the lookup fails with a ClassCastException instead
   * of the missing-view error.
   */
  @NonNull
  public final MaterialButton buttonLater;

  @NonNull
  public final Button buttonM;

  @NonNull
  public final Button buttonN;

  @NonNull
  public final Button buttonNg;

  @NonNull
  public final Button buttonO;

  @NonNull
  public final Button buttonOu;

  @NonNull
  public final Button buttonP;

  @NonNull
  public final Button buttonQ;

  @NonNull
  public final Button buttonR;

  @NonNull
  public final Button buttonS;

  @NonNull
  public final Button buttonSh;

  @NonNull
  public final Button buttonT;

  /**
   * buttonT1 to buttonT5 are separate fields found by separate ids, and bind treats them like any
   * other key, so all five must exist in the layout.
   */
  @NonNull
  public final Button buttonT1;

  @NonNull
  public final Button buttonT2;

  @NonNull
  public final Button buttonT3;

  @NonNull
  public final Button buttonT4;

  @NonNull
  public final Button buttonT5;

  @NonNull
  public final Button buttonU;

  @NonNull
  public final Button buttonX;

  @NonNull
  public final Button buttonYu;

  @NonNull
  public final Button buttonZ;

  @NonNull
  public final Button buttonZh;

  /**
   * The two LinearLayout fields are containers found by id, just like the keys; findViewById also
   * matches the view it is called on, so either id could belong to the root itself.
   */
  @NonNull
  public final LinearLayout upperKeyboard;

  @NonNull
  public final LinearLayout upperMpsKeyboard;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor only copies references and validates nothing.
   */
  private FragmentZyKeyboardBinding(@NonNull View rootView, @NonNull Button buttonA,
      @NonNull Button buttonAi, @NonNull Button buttonAn, @NonNull Button buttonAng,
      @NonNull Button buttonAo, @NonNull Button buttonB, @NonNull Button buttonC,
      @NonNull Button buttonCh, @NonNull Button buttonD, @NonNull Button buttonDelete,
      @NonNull Button buttonE, @NonNull Button buttonEh, @NonNull Button buttonEi,
      @NonNull Button buttonEn, @NonNull Button buttonEr, @NonNull Button buttonF,
      @NonNull Button buttonG, @NonNull Button buttonH, @NonNull Button buttonI,
      @NonNull Button buttonJ, @NonNull Button buttonK, @NonNull Button buttonL,
      @NonNull MaterialButton buttonLater, @NonNull Button buttonM, @NonNull Button buttonN,
      @NonNull Button buttonNg, @NonNull Button buttonO, @NonNull Button buttonOu,
      @NonNull Button buttonP, @NonNull Button buttonQ, @NonNull Button buttonR,
      @NonNull Button buttonS, @NonNull Button buttonSh, @NonNull Button buttonT,
      @NonNull Button buttonT1, @NonNull Button buttonT2, @NonNull Button buttonT3,
      @NonNull Button buttonT4, @NonNull Button buttonT5, @NonNull Button buttonU,
      @NonNull Button buttonX, @NonNull Button buttonYu, @NonNull Button buttonZ,
      @NonNull Button buttonZh, @NonNull LinearLayout upperKeyboard,
      @NonNull LinearLayout upperMpsKeyboard) {
    this.rootView = rootView;
    this.buttonA = buttonA;
    this.buttonAi = buttonAi;
    this.buttonAn = buttonAn;
    this.buttonAng = buttonAng;
    this.buttonAo = buttonAo;
    this.buttonB = buttonB;
    this.buttonC = buttonC;
    this.buttonCh = buttonCh;
    this.buttonD = buttonD;
    this.buttonDelete = buttonDelete;
    this.buttonE = buttonE;
    this.buttonEh = buttonEh;
    this.buttonEi = buttonEi;
    this.buttonEn = buttonEn;
    this.buttonEr = buttonEr;
    this.buttonF = buttonF;
    this.buttonG = buttonG;
    this.buttonH = buttonH;
    this.buttonI = buttonI;
    this.buttonJ = buttonJ;
    this.buttonK = buttonK;
    this.buttonL = buttonL;
    this.buttonLater = buttonLater;
    this.buttonM = buttonM;
    this.buttonN = buttonN;
    this.buttonNg = buttonNg;
    this.buttonO = buttonO;
    this.buttonOu = buttonOu;
    this.buttonP = buttonP;
    this.buttonQ = buttonQ;
    this.buttonR = buttonR;
    this.buttonS = buttonS;
    this.buttonSh = buttonSh;
    this.buttonT = buttonT;
    this.buttonT1 = buttonT1;
    this.buttonT2 = buttonT2;
    this.buttonT3 = buttonT3;
    this.buttonT4 = buttonT4;
    this.buttonT5 = buttonT5;
    this.buttonU = buttonU;
    this.buttonX = buttonX;
    this.buttonYu = buttonYu;
    this.buttonZ = buttonZ;
    this.buttonZh = buttonZh;
    this.upperKeyboard = upperKeyboard;
    this.upperMpsKeyboard = upperMpsKeyboard;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the very object the caller passed as parent, not a new child of it.
    return rootView;
  }

  /**
   * There is no attachToParent flag and no overload without a parent, because the layout's
   * children go directly into parent, so parent is required.
   */
  @NonNull
  public static FragmentZyKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException whose message is parent, before any inflation
    // happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated content to parent; its
    // return value is ignored because bind searches from parent anyway.
    inflater.inflate(R.layout.fragment_zy_keyboard, parent);
    // Binding against parent rather than an inflated child is why rootView and getRoot refer to
    // the caller's container.
    return bind(parent);
  }

  /**
   * Accepts any view whose subtree holds all the required ids, so it can also be called on its own
   * when the layout was inflated elsewhere. Lookups run in declaration order, so with two ids
   * missing the earlier one is reported, for example button_a before button_zh.
   */
  @NonNull
  public static FragmentZyKeyboardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name a missing one.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code after it; the only
    // normal exit is the return at its end, so leaving the block means id names a missing view.
    missingId: {
      id = R.id.button_a;
      // findViewById is generic, so its result is cast to the declared local type; a view of an
      // incompatible class with this id throws ClassCastException here and never reaches the null
      // check.
      Button buttonA = rootView.findViewById(id);
      if (buttonA == null) {
        break missingId;
      }

      id = R.id.button_ai;
      Button buttonAi = rootView.findViewById(id);
      if (buttonAi == null) {
        break missingId;
      }

      id = R.id.button_an;
      Button buttonAn = rootView.findViewById(id);
      if (buttonAn == null) {
        break missingId;
      }

      id = R.id.button_ang;
      Button buttonAng = rootView.findViewById(id);
      if (buttonAng == null) {
        break missingId;
      }

      id = R.id.button_ao;
      Button buttonAo = rootView.findViewById(id);
      if (buttonAo == null) {
        break missingId;
      }

      id = R.id.button_b;
      Button buttonB = rootView.findViewById(id);
      if (buttonB == null) {
        break missingId;
      }

      id = R.id.button_c;
      Button buttonC = rootView.findViewById(id);
      if (buttonC == null) {
        break missingId;
      }

      id = R.id.button_ch;
      Button buttonCh = rootView.findViewById(id);
      if (buttonCh == null) {
        break missingId;
      }

      id = R.id.button_d;
      Button buttonD = rootView.findViewById(id);
      if (buttonD == null) {
        break missingId;
      }

      id = R.id.button_delete;
      Button buttonDelete = rootView.findViewById(id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_e;
      Button buttonE = rootView.findViewById(id);
      if (buttonE == null) {
        break missingId;
      }

      id = R.id.button_eh;
      Button buttonEh = rootView.findViewById(id);
      if (buttonEh == null) {
        break missingId;
      }

      id = R.id.button_ei;
      Button buttonEi = rootView.findViewById(id);
      if (buttonEi == null) {
        break missingId;
      }

      id = R.id.button_en;
      Button buttonEn = rootView.findViewById(id);
      if (buttonEn == null) {
        break missingId;
      }

      id = R.id.button_er;
      Button buttonEr = rootView.findViewById(id);
      if (buttonEr == null) {
        break missingId;
      }

      id = R.id.button_f;
      Button buttonF = rootView.findViewById(id);
      if (buttonF == null) {
        break missingId;
      }

      id = R.id.button_g;
      Button buttonG = rootView.findViewById(id);
      if (buttonG == null) {
        break missingId;
      }

      id = R.id.button_h;
      Button buttonH = rootView.findViewById(id);
      if (buttonH == null) {
        break missingId;
      }

      id = R.id.button_i;
      Button buttonI = rootView.findViewById(id);
      if (buttonI == null) {
        break missingId;
      }

      id = R.id.button_j;
      Button buttonJ = rootView.findViewById(id);
      if (buttonJ == null) {
        break missingId;
      }

      id = R.id.button_k;
      Button buttonK = rootView.findViewById(id);
      if (buttonK == null) {
        break missingId;
      }

      id = R.id.button_l;
      Button buttonL = rootView.findViewById(id);
      if (buttonL == null) {
        break missingId;
      }

      // The cast to MaterialButton is what holds the layout to that class for this id.
      id = R.id.button_later;
      MaterialButton buttonLater = rootView.findViewById(id);
      if (buttonLater == null) {
        break missingId;
      }

      id = R.id.button_m;
      Button buttonM = rootView.findViewById(id);
      if (buttonM == null) {
        break missingId;
      }

      id = R.id.button_n;
      Button buttonN = rootView.findViewById(id);
      if (buttonN == null) {
        break missingId;
      }

      id = R.id.button_ng;
      Button buttonNg = rootView.findViewById(id);
      if (buttonNg == null) {
        break missingId;
      }

      id = R.id.button_o;
      Button buttonO = rootView.findViewById(id);
      if (buttonO == null) {
        break missingId;
      }

      id = R.id.button_ou;
      Button buttonOu = rootView.findViewById(id);
      if (buttonOu == null) {
        break missingId;
      }

      id = R.id.button_p;
      Button buttonP = rootView.findViewById(id);
      if (buttonP == null) {
        break missingId;
      }

      id = R.id.button_q;
      Button buttonQ = rootView.findViewById(id);
      if (buttonQ == null) {
        break missingId;
      }

      id = R.id.button_r;
      Button buttonR = rootView.findViewById(id);
      if (buttonR == null) {
        break missingId;
      }

      id = R.id.button_s;
      Button buttonS = rootView.findViewById(id);
      if (buttonS == null) {
        break missingId;
      }

      id = R.id.button_sh;
      Button buttonSh = rootView.findViewById(id);
      if (buttonSh == null) {
        break missingId;
      }

      id = R.id.button_t;
      Button buttonT = rootView.findViewById(id);
      if (buttonT == null) {
        break missingId;
      }

      id = R.id.button_t1;
      Button buttonT1 = rootView.findViewById(id);
      if (buttonT1 == null) {
        break missingId;
      }

      id = R.id.button_t2;
      Button buttonT2 = rootView.findViewById(id);
      if (buttonT2 == null) {
        break missingId;
      }

      id = R.id.button_t3;
      Button buttonT3 = rootView.findViewById(id);
      if (buttonT3 == null) {
        break missingId;
      }

      id = R.id.button_t4;
      Button buttonT4 = rootView.findViewById(id);
      if (buttonT4 == null) {
        break missingId;
      }

      id = R.id.button_t5;
      Button buttonT5 = rootView.findViewById(id);
      if (buttonT5 == null) {
        break missingId;
      }

      id = R.id.button_u;
      Button buttonU = rootView.findViewById(id);
      if (buttonU == null) {
        break missingId;
      }

      id = R.id.button_x;
      Button buttonX = rootView.findViewById(id);
      if (buttonX == null) {
        break missingId;
      }

      id = R.id.button_yu;
      Button buttonYu = rootView.findViewById(id);
      if (buttonYu == null) {
        break missingId;
      }

      id = R.id.button_z;
      Button buttonZ = rootView.findViewById(id);
      if (buttonZ == null) {
        break missingId;
      }

      id = R.id.button_zh;
      Button buttonZh = rootView.findViewById(id);
      if (buttonZh == null) {
        break missingId;
      }

      // The two containers are looked up after all the keys, so a layout missing both a key and a
      // container reports the key.
      id = R.id.upper_keyboard;
      LinearLayout upperKeyboard = rootView.findViewById(id);
      if (upperKeyboard == null) {
        break missingId;
      }

      id = R.id.upper_mps_keyboard;
      LinearLayout upperMpsKeyboard = rootView.findViewById(id);
      if (upperMpsKeyboard == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The argument order must match the
      // constructor's parameter list, because most parameters share the type Button and a swap
      // would still compile while binding the wrong keys.
      return new FragmentZyKeyboardBinding(rootView, buttonA, buttonAi, buttonAn, buttonAng,
          buttonAo, buttonB, buttonC, buttonCh, buttonD, buttonDelete, buttonE, buttonEh, buttonEi,
          buttonEn, buttonEr, buttonF, buttonG, buttonH, buttonI, buttonJ, buttonK, buttonL,
          buttonLater, buttonM, buttonN, buttonNg, buttonO, buttonOu, buttonP, buttonQ, buttonR,
          buttonS, buttonSh, buttonT, buttonT1, buttonT2, buttonT3, buttonT4, buttonT5, buttonU,
          buttonX, buttonYu, buttonZ, buttonZh, upperKeyboard, upperMpsKeyboard);
    }
    // id still holds the value from the failing lookup, and getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException at bind time, so no instance with
    // a null field can ever be built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
