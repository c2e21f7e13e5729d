/*
 * Turns an inflated login layout into typed references to its views. Both inflate methods lead to
 * bind, which searches the tree by id in a fixed order and either builds the binding from every
 * view found or throws, naming the first id it could not find. The fields hold the tree's own view
 * objects, so changes made through them show on screen.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

/**
 * Binds the phone field, the login button, the close icon and the two page links of
 * R.layout.activity_login. The root CoordinatorLayout also serves as coordinator, for snackbars.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatButton login;

  @NonNull
  public final AppCompatEditText loginPhone;

  @NonNull
  public final AppCompatTextView privacy;

  @NonNull
  public final AppCompatTextView support;

  /**
   * Private, so bind is the only way to get an instance; each view it passes has already been
   * checked non-null or, for the root, cast.
   */
  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView close, @NonNull CoordinatorLayout coordinator,
      @NonNull AppCompatButton login, @NonNull AppCompatEditText loginPhone,
      @NonNull AppCompatTextView privacy, @NonNull AppCompatTextView support) {
    this.rootView = rootView;
    this.close = close;
    this.coordinator = coordinator;
    this.login = login;
    this.loginPhone = loginPhone;
    this.privacy = privacy;
    this.support = support;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true flag with a null parent throws.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each break leaves this block early and falls through to the throw below, skipping the
    // return.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // The root itself, taken by cast rather than searched for, so no check follows.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.login;
      AppCompatButton login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_phone;
      AppCompatEditText loginPhone = rootView.findViewById(id);
      if (loginPhone == null) {
        break missingId;
      }

      id = R.id.privacy;
      AppCompatTextView privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.support;
      AppCompatTextView support = rootView.findViewById(id);
      if (support == null) {
        break missingId;
      }

      // One root object fills both rootView and coordinator, so getRoot() and coordinator are the
      // same view; a root that is not a CoordinatorLayout already failed with ClassCastException
      // at the earlier cast.
      return new ActivityLoginBinding((CoordinatorLayout) rootView, close, coordinator, login,
          loginPhone, privacy, support);
    }
    // The name has the form package:id/entry, for example ending in id/login.
    String missingId = rootView.getResources().getResourceName(id);
    // The search order decides the message: when both login and privacy are missing, only login is
    // named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
