/*
 * Wraps the inflated special-code sheet in typed fields. inflate builds the view tree and hands it
 * to bind, which looks up the submit button and the code field and throws if either is absent. A
 * returned binding holds final references, so callers read submit and validationCode without
 * further lookups and place the sheet through getRoot.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

/**
 * Binding for R.layout.dialog_code_activation, the special-code sheet: one field and its submit
 * button.
 */
public final class DialogCodeActivationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final AppCompatEditText validationCode;

  /**
   * Private, so instances come only from bind, which has already checked each view for null.
   */
  private DialogCodeActivationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton submit, @NonNull AppCompatEditText validationCode) {
    this.rootView = rootView;
    this.submit = submit;
    this.validationCode = validationCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCodeActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCodeActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent, while parent
    // still supplies its layout params; the root is attached by hand below when asked.
    View root = inflater.inflate(R.layout.dialog_code_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCodeActivationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.submit;
      AppCompatButton submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.validation_code;
      AppCompatEditText validationCode = rootView.findViewById(id);
      if (validationCode == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogCodeActivationBinding((LinearLayout) rootView, submit, validationCode);
    }
    // getResourceName gives the package:type/entry form, so a missing submit button is reported as
    // its full id/submit name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
