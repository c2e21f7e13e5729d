/*
 * Binds the change-password layout, exposing one Button and two MaterialEditText fields from its
 * tree. inflate builds the tree and hands it to bind, which looks up the three views by id in
 * order and throws naming the first one missing. getRoot returns the ConstraintLayout root for
 * display.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rengwuxian.materialedittext.MaterialEditText;

import ir.lanmerel.khrc.R;

public final class ActivityChangePassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button forgetChange;

  @NonNull
  public final MaterialEditText forgetPassword;

  @NonNull
  public final MaterialEditText forgetRepassword;

  private ActivityChangePassBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button forgetChange, @NonNull MaterialEditText forgetPassword,
      @NonNull MaterialEditText forgetRepassword) {
    this.rootView = rootView;
    this.forgetChange = forgetChange;
    this.forgetPassword = forgetPassword;
    this.forgetRepassword = forgetRepassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: with no parent there are no parent layout params and
    // nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching, if asked,
    // happens below.
    View root = inflater.inflate(R.layout.activity_change_pass, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePassBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      // The button is checked first, so if it and both text fields are missing, the error names
      // forget_change.
      id = R.id.forget_change;
      Button forgetChange = (Button) rootView.findViewById(id);
      if (forgetChange == null) {
        break missingId;
      }

      id = R.id.forget_password;
      MaterialEditText forgetPassword = (MaterialEditText) rootView.findViewById(id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.forget_repassword;
      MaterialEditText forgetRepassword = (MaterialEditText) rootView.findViewById(id);
      if (forgetRepassword == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityChangePassBinding((ConstraintLayout) rootView, forgetChange,
          forgetPassword, forgetRepassword);
    }
    // Converts the id left by the failed lookup into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
