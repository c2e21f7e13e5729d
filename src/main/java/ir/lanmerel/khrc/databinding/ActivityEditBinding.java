/*
 * Binds an editing form layout, exposing an app bar, three Buttons besides a cancel button, two
 * CheckBoxes, an EditText, a LinearLayout and a ScrollView. inflate builds the tree and passes it
 * to bind, which runs ten findViewById lookups in a fixed order and throws naming the first id not
 * found. getRoot returns the ConstraintLayout root, and every field is final once the binding
 * exists.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ir.lanmerel.khrc.R;

public final class ActivityEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout9;

  @NonNull
  public final Button cancel;

  @NonNull
  public final CheckBox daily;

  @NonNull
  public final Button dateButton;

  @NonNull
  public final Button done;

  @NonNull
  public final CheckBox enabled;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final EditText name;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final Button timeButton;

  /**
   * bind passes views positionally in this order; several parameters share a type (cancel,
   * dateButton, done and timeButton are all Button; daily and enabled are CheckBox), so swapping
   * any two would compile but wire the wrong views.
   */
  private ActivityEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout9, @NonNull Button cancel, @NonNull CheckBox daily,
      @NonNull Button dateButton, @NonNull Button done, @NonNull CheckBox enabled,
      @NonNull LinearLayout linearLayout3, @NonNull EditText name, @NonNull ScrollView scrollView2,
      @NonNull Button timeButton) {
    this.rootView = rootView;
    this.appBarLayout9 = appBarLayout9;
    this.cancel = cancel;
    this.daily = daily;
    this.dateButton = dateButton;
    this.done = done;
    this.enabled = enabled;
    this.linearLayout3 = linearLayout3;
    this.name = name;
    this.scrollView2 = scrollView2;
    this.timeButton = timeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root instead of the parent; bind needs
    // that root.
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      // Order matters for reporting: if both appBarLayout9 and name are missing, only
      // appBarLayout9 appears in the error.
      id = R.id.appBarLayout9;
      AppBarLayout appBarLayout9 = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout9 == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = (Button) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.daily;
      // A CheckBox field accepts a CheckBox or any subclass; a different view type under this id
      // throws ClassCastException.
      CheckBox daily = (CheckBox) rootView.findViewById(id);
      if (daily == null) {
        break missingId;
      }

      id = R.id.date_button;
      Button dateButton = (Button) rootView.findViewById(id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = (Button) rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.enabled;
      CheckBox enabled = (CheckBox) rootView.findViewById(id);
      if (enabled == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.name;
      // The cast requires this id to be an EditText or a subclass.
      EditText name = (EditText) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = (ScrollView) rootView.findViewById(id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.time_button;
      Button timeButton = (Button) rootView.findViewById(id);
      if (timeButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after all ten
      // lookups have succeeded.
      return new ActivityEditBinding((ConstraintLayout) rootView, appBarLayout9, cancel, daily,
          dateButton, done, enabled, linearLayout3, name, scrollView2, timeButton);
    }
    // For example, if only time_button is absent, id still holds R.id.time_button and the message
    // ends in "id/time_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
