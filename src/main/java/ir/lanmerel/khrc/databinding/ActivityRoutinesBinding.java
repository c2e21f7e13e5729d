/*
 * Gives typed, non-null access to the eleven views of the routines layout: an app bar, four
 * checkboxes, an icon, four text views and a submit button. inflate builds the tree and hands its
 * root to bind. bind searches that root for each id in a fixed order and either returns the holder
 * or throws a NullPointerException naming the first id it could not find. getRoot returns the
 * ConstraintLayout root those lookups started from.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ir.lanmerel.khrc.R;

/**
 * Built only through bind, so every final field is a non-null view taken from the single root
 * returned by getRoot.
 */
public final class ActivityRoutinesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppBarLayout, so the view with id appCompatRatingBar must be an AppBarLayout in
   * the layout. The assignment from findViewById casts it, and a view of another type fails there.
   */
  @NonNull
  public final AppBarLayout appCompatRatingBar;

  @NonNull
  public final AppCompatCheckBox routine01;

  @NonNull
  public final AppCompatCheckBox routine02;

  @NonNull
  public final AppCompatCheckBox routine03;

  @NonNull
  public final AppCompatCheckBox routine04;

  @NonNull
  public final AppCompatImageView routineIcon;

  @NonNull
  public final AppCompatTextView routineT1;

  @NonNull
  public final AppCompatTextView routineT2;

  @NonNull
  public final AppCompatTextView routineT3;

  @NonNull
  public final AppCompatTextView routineT4;

  @NonNull
  public final AppCompatButton submit;

  /**
   * Stores the twelve references as given; it is only reached after bind has checked every lookup.
   */
  private ActivityRoutinesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appCompatRatingBar, @NonNull AppCompatCheckBox routine01,
      @NonNull AppCompatCheckBox routine02, @NonNull AppCompatCheckBox routine03,
      @NonNull AppCompatCheckBox routine04, @NonNull AppCompatImageView routineIcon,
      @NonNull AppCompatTextView routineT1, @NonNull AppCompatTextView routineT2,
      @NonNull AppCompatTextView routineT3, @NonNull AppCompatTextView routineT4,
      @NonNull AppCompatButton submit) {
    this.rootView = rootView;
    this.appCompatRatingBar = appCompatRatingBar;
    this.routine01 = routine01;
    this.routine02 = routine02;
    this.routine03 = routine03;
    this.routine04 = routine04;
    this.routineIcon = routineIcon;
    this.routineT1 = routineT1;
    this.routineT2 = routineT2;
    this.routineT3 = routineT3;
    this.routineT4 = routineT4;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoutinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityRoutinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, which is the view
    // bind searches and casts.
    View root = inflater.inflate(R.layout.activity_routines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; the cast happens only after every lookup, so a missing id
   * is always reported ahead of a wrong root type.
   */
  @NonNull
  public static ActivityRoutinesBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A failed check breaks out of this block with id still set to that lookup, which skips the
    // constructor and goes to the exception.
    missingId: {
      id = R.id.appCompatRatingBar;
      AppBarLayout appCompatRatingBar = rootView.findViewById(id);
      if (appCompatRatingBar == null) {
        break missingId;
      }

      // The checkboxes are checked from 01 to 04, before the icon and the text views. For example,
      // if routine_02 and routine_t3 are both missing, the message names routine_02.
      id = R.id.routine_01;
      AppCompatCheckBox routine01 = rootView.findViewById(id);
      if (routine01 == null) {
        break missingId;
      }

      id = R.id.routine_02;
      AppCompatCheckBox routine02 = rootView.findViewById(id);
      if (routine02 == null) {
        break missingId;
      }

      id = R.id.routine_03;
      AppCompatCheckBox routine03 = rootView.findViewById(id);
      if (routine03 == null) {
        break missingId;
      }

      id = R.id.routine_04;
      AppCompatCheckBox routine04 = rootView.findViewById(id);
      if (routine04 == null) {
        break missingId;
      }

      id = R.id.routine_icon;
      AppCompatImageView routineIcon = rootView.findViewById(id);
      if (routineIcon == null) {
        break missingId;
      }

      // The four text views are located by id only; their text is not set in this method.
      id = R.id.routine_t1;
      AppCompatTextView routineT1 = rootView.findViewById(id);
      if (routineT1 == null) {
        break missingId;
      }

      id = R.id.routine_t2;
      AppCompatTextView routineT2 = rootView.findViewById(id);
      if (routineT2 == null) {
        break missingId;
      }

      id = R.id.routine_t3;
      AppCompatTextView routineT3 = rootView.findViewById(id);
      if (routineT3 == null) {
        break missingId;
      }

      id = R.id.routine_t4;
      AppCompatTextView routineT4 = rootView.findViewById(id);
      if (routineT4 == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new ActivityRoutinesBinding((ConstraintLayout) rootView, appCompatRatingBar,
          routine01, routine02, routine03, routine04, routineIcon, routineT1, routineT2, routineT3,
          routineT4, submit);
    }
    // getResourceName turns the integer id into its resource name, so the exception identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
