/*
 * Binds the dialog_app_help layout: a LinearLayoutCompat root holding two text views with the IDs
 * button_dismiss and button_show. inflate creates the tree, and bind looks up both children in
 * that order. If either is absent, bind throws a NullPointerException naming the first missing ID.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

public final class DialogAppHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as AppCompatTextView, so code using it gets the TextView API rather than Button's.
   */
  @NonNull
  public final AppCompatTextView buttonDismiss;

  @NonNull
  public final AppCompatTextView buttonShow;

  private DialogAppHelpBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView buttonDismiss, @NonNull AppCompatTextView buttonShow) {
    this.rootView = rootView;
    this.buttonDismiss = buttonDismiss;
    this.buttonShow = buttonShow;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so this call returns the dialog's own root for bind.
    View root = inflater.inflate(R.layout.dialog_app_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_dismiss;
      AppCompatTextView buttonDismiss = rootView.findViewById(id);
      if (buttonDismiss == null) {
        break missingId;
      }

      id = R.id.button_show;
      AppCompatTextView buttonShow = rootView.findViewById(id);
      if (buttonShow == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after both lookups pass; a different root type
      // throws ClassCastException here.
      return new DialogAppHelpBinding((LinearLayoutCompat) rootView, buttonDismiss, buttonShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
