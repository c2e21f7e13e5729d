/*
 * Binds the bottomsheet_add_user layout, whose root is a NestedScrollView. bind looks up two
 * buttons, one text view and four edit texts by ID, in the order the fields are declared, and
 * stops at the first absent one with a NullPointerException naming it. The contentView field is
 * not looked up: it is the root itself, so contentView and getRoot return the same object.
 * Instances come only from bind, through either inflate overload or a direct call with an existing
 * view.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

public final class BottomsheetAddUserBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton addNewUser;

  /**
   * Typed as AppCompatTextView, unlike firstName, lastName, nationalId and phone, which are
   * AppCompatEditText; code reading it gets the plain TextView API.
   */
  @NonNull
  public final AppCompatTextView birthDate;

  @NonNull
  public final AppCompatButton cancel;

  /**
   * Same object as rootView, assigned in bind from the cast root rather than found by ID.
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
  public final AppCompatEditText phone;

  private BottomsheetAddUserBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton addNewUser, @NonNull AppCompatTextView birthDate,
      @NonNull AppCompatButton cancel, @NonNull NestedScrollView contentView,
      @NonNull AppCompatEditText firstName, @NonNull AppCompatEditText lastName,
      @NonNull AppCompatEditText nationalId, @NonNull AppCompatEditText phone) {
    this.rootView = rootView;
    this.addNewUser = addNewUser;
    this.birthDate = birthDate;
    this.cancel = cancel;
    this.contentView = contentView;
    this.firstName = firstName;
    this.lastName = lastName;
    this.nationalId = nationalId;
    this.phone = phone;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetAddUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attaching is done separately; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.bottomsheet_add_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetAddUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_new_user;
      AppCompatButton addNewUser = rootView.findViewById(id);
      if (addNewUser == null) {
        break missingId;
      }

      id = R.id.birth_date;
      AppCompatTextView birthDate = rootView.findViewById(id);
      if (birthDate == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatButton cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no null check applies and id keeps the previous
      // lookup's value. A root of another type throws ClassCastException here, before the
      // remaining four lookups run.
      NestedScrollView contentView = (NestedScrollView) rootView;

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

      id = R.id.phone;
      AppCompatEditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; both casts yield the same reference as
      // contentView.
      return new BottomsheetAddUserBinding((NestedScrollView) rootView, addNewUser, birthDate,
          cancel, contentView, firstName, lastName, nationalId, phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
