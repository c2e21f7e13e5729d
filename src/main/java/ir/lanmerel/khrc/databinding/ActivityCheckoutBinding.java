/*
 * Binds the checkout layout, giving typed access to its app bar, two buttons, several text views,
 * a close image, the scrolling content, three LinearLayoutCompat rows and a progress bar. inflate
 * builds the tree and passes it to bind, which runs sixteen findViewById lookups in a fixed order
 * and throws naming the first id it cannot find. One field, coordinaatorLogin, is not looked up at
 * all: bind takes it from the root, so it always refers to the same object getRoot returns. The
 * finished binding is immutable, and callers reach each view through its public final field.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ir.lanmerel.khrc.R;

public final class ActivityCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton checkoutCode;

  @NonNull
  public final AppCompatTextView checkoutName;

  @NonNull
  public final AppCompatTextView checkoutPhone;

  @NonNull
  public final AppCompatTextView checkoutPrice;

  @NonNull
  public final AppCompatButton checkoutSubmit;

  @NonNull
  public final AppCompatTextView checkoutTime;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final NestedScrollView content;

  /**
   * Always the same object as rootView, because bind casts the root into this field instead of
   * searching for a child; both names refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout coordinaatorLogin;

  @NonNull
  public final LinearLayoutCompat fnameLayout;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final AppCompatTextView paymentDesc;

  @NonNull
  public final LinearLayoutCompat phoneLayout;

  @NonNull
  public final AppCompatTextView registerSubtitle;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final LinearLayoutCompat timeLayout;

  /**
   * bind passes the views in this positional order, so two arguments of the same type, such as
   * checkoutName and checkoutPhone (both AppCompatTextView), could be swapped and still compile
   * while wiring the wrong views.
   */
  private ActivityCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton checkoutCode,
      @NonNull AppCompatTextView checkoutName, @NonNull AppCompatTextView checkoutPhone,
      @NonNull AppCompatTextView checkoutPrice, @NonNull AppCompatButton checkoutSubmit,
      @NonNull AppCompatTextView checkoutTime, @NonNull AppCompatImageView close,
      @NonNull NestedScrollView content, @NonNull ConstraintLayout coordinaatorLogin,
      @NonNull LinearLayoutCompat fnameLayout, @NonNull ProgressBar loader,
      @NonNull AppCompatTextView paymentDesc, @NonNull LinearLayoutCompat phoneLayout,
      @NonNull AppCompatTextView registerSubtitle, @NonNull AppCompatTextView textView6,
      @NonNull LinearLayoutCompat timeLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.checkoutCode = checkoutCode;
    this.checkoutName = checkoutName;
    this.checkoutPhone = checkoutPhone;
    this.checkoutPrice = checkoutPrice;
    this.checkoutSubmit = checkoutSubmit;
    this.checkoutTime = checkoutTime;
    this.close = close;
    this.content = content;
    this.coordinaatorLogin = coordinaatorLogin;
    this.fnameLayout = fnameLayout;
    this.loader = loader;
    this.paymentDesc = paymentDesc;
    this.phoneLayout = phoneLayout;
    this.registerSubtitle = registerSubtitle;
    this.textView6 = textView6;
    this.timeLayout = timeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching yields a root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs;
    // attaching happens separately.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      // The lookups follow constructor order, so when several views are absent, the error names
      // the earliest one in this sequence.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.checkout_code;
      AppCompatButton checkoutCode = (AppCompatButton) rootView.findViewById(id);
      if (checkoutCode == null) {
        break missingId;
      }

      id = R.id.checkout_name;
      AppCompatTextView checkoutName = (AppCompatTextView) rootView.findViewById(id);
      if (checkoutName == null) {
        break missingId;
      }

      id = R.id.checkout_phone;
      AppCompatTextView checkoutPhone = (AppCompatTextView) rootView.findViewById(id);
      if (checkoutPhone == null) {
        break missingId;
      }

      id = R.id.checkout_price;
      AppCompatTextView checkoutPrice = (AppCompatTextView) rootView.findViewById(id);
      if (checkoutPrice == null) {
        break missingId;
      }

      id = R.id.checkout_submit;
      AppCompatButton checkoutSubmit = (AppCompatButton) rootView.findViewById(id);
      if (checkoutSubmit == null) {
        break missingId;
      }

      id = R.id.checkout_time;
      AppCompatTextView checkoutTime = (AppCompatTextView) rootView.findViewById(id);
      if (checkoutTime == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = (NestedScrollView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // No lookup and no id update happen here. If the root is not a ConstraintLayout, bind throws
      // ClassCastException at this point, after the first nine lookups succeed, instead of a
      // missing-view error.
      ConstraintLayout coordinaatorLogin = (ConstraintLayout) rootView;

      id = R.id.fname_layout;
      LinearLayoutCompat fnameLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (fnameLayout == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = (ProgressBar) rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.payment_desc;
      AppCompatTextView paymentDesc = (AppCompatTextView) rootView.findViewById(id);
      if (paymentDesc == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayoutCompat phoneLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.register_subtitle;
      AppCompatTextView registerSubtitle = (AppCompatTextView) rootView.findViewById(id);
      if (registerSubtitle == null) {
        break missingId;
      }

      id = R.id.textView6;
      AppCompatTextView textView6 = (AppCompatTextView) rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayoutCompat timeLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      // The first argument and coordinaatorLogin receive the same root reference, so the root is
      // cast twice but stored once per field.
      return new ActivityCheckoutBinding((ConstraintLayout) rootView, appBarLayout, checkoutCode,
          checkoutName, checkoutPhone, checkoutPrice, checkoutSubmit, checkoutTime, close, content,
          coordinaatorLogin, fnameLayout, loader, paymentDesc, phoneLayout, registerSubtitle,
          textView6, timeLayout);
    }
    // If, for example, only time_layout is absent, every earlier check passes, id still holds
    // R.id.time_layout, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
