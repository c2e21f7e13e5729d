/*
 * Inflates the profile layout and binds seven required views into final fields, checking each
 * lookup and stopping at the first view that is not found. A failed lookup leaves id holding that
 * view's id, and the code after the labelled block turns it into a resource name for the
 * NullPointerException message. Success returns from inside the block, so that code runs only on
 * failure. getRoot hands the LinearLayout root to setContentView or a parent.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

/**
 * Binds the profile form of R.layout.activity_user_account_manager: four fields in a scroll view,
 * the save button and the progress bar shown while the profile loads.
 */
public final class ActivityUserAccountManagerBinding implements ViewBinding {
  /**
   * Not one of the checked ids: it is the view bind received, cast when the binding is
   * constructed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A text view, not an edit text: it is filled by the date picker and opens it when tapped.
   */
  @NonNull
  public final AppCompatTextView birthDate;

  @NonNull
  public final AppCompatButton buttonSave;

  /**
   * The form fields sit inside this scroll view and are still found from rootView, because
   * findViewById searches all descendants.
   */
  @NonNull
  public final NestedScrollView contentView;

  @NonNull
  public final AppCompatEditText firstName;

  @NonNull
  public final AppCompatEditText lastName;

  @NonNull
  public final AppCompatEditText nationalId;

  @NonNull
  public final ProgressBar progress;

  private ActivityUserAccountManagerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView birthDate, @NonNull AppCompatButton buttonSave,
      @NonNull NestedScrollView contentView, @NonNull AppCompatEditText firstName,
      @NonNull AppCompatEditText lastName, @NonNull AppCompatEditText nationalId,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.birthDate = birthDate;
    this.buttonSave = buttonSave;
    this.contentView = contentView;
    this.firstName = firstName;
    this.lastName = lastName;
    this.nationalId = nationalId;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step so that bind always receives the layout root. With
    // attachToParent true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_user_account_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAccountManagerBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Checked in field order; the first missing id is the one reported.
    missingId: {
      // The generic findViewById casts at this assignment, so a birth_date declared with an
      // incompatible view type throws ClassCastException here.
      id = R.id.birth_date;
      AppCompatTextView birthDate = rootView.findViewById(id);
      if (birthDate == null) {
        break missingId;
      }

      id = R.id.button_save;
      AppCompatButton buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.content_view;
      NestedScrollView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.first_name;
      AppCompatEditText firstName = rootView.findViewById(id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.last_name;
      AppCompatEditText lastName = rootView.findViewById(id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.national_id;
      AppCompatEditText nationalId = rootView.findViewById(id);
      if (nationalId == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityUserAccountManagerBinding((LinearLayout) rootView, birthDate, buttonSave,
          contentView, firstName, lastName, nationalId, progress);
    }
    // Reached only through a break, with id still holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
