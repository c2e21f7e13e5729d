/*
 * Collects the home screen's six required views into typed final fields: two arrow icons, the
 * SmartTabLayout strip, the daily-routine card and its button, and the ViewPager. inflate builds
 * the tree and bind resolves each id in turn, so a binding exists only when all six were found;
 * otherwise a NullPointerException names the first missing id. The tab strip and pager are held as
 * separate fields, and this class does not connect them.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import ir.lanmerel.khrc.R;

/**
 * Binds R.layout.fragment_home: the daily-routine card with its button, the course tab strip
 * between two arrow icons, and the pager below it.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView buttonNext;

  @NonNull
  public final AppCompatImageView buttonPrev;

  @NonNull
  public final SmartTabLayout customTablayout;

  @NonNull
  public final CardView dailyRoutine;

  @NonNull
  public final AppCompatButton dailyRoutineButton;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Reached only from bind, after every lookup returned a view.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView buttonNext, @NonNull AppCompatImageView buttonPrev,
      @NonNull SmartTabLayout customTablayout, @NonNull CardView dailyRoutine,
      @NonNull AppCompatButton dailyRoutineButton, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonPrev = buttonPrev;
    this.customTablayout = customTablayout;
    this.dailyRoutine = dailyRoutine;
    this.dailyRoutineButton = dailyRoutineButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the inflated LinearLayout rather than the parent, so bind
    // gets the layout's own root; the parent is added to only when attachToParent asks.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Checks run button_next, button_prev, custom_tablayout, daily_routine, daily_routine_button,
    // viewPager; if button_prev and viewPager are both missing, the exception names button_prev.
    missingId: {
      id = R.id.button_next;
      AppCompatImageView buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_prev;
      AppCompatImageView buttonPrev = rootView.findViewById(id);
      if (buttonPrev == null) {
        break missingId;
      }

      id = R.id.custom_tablayout;
      // The result is cast to the declared type, so a view with this id that is not a
      // SmartTabLayout throws ClassCastException here instead of returning null.
      SmartTabLayout customTablayout = rootView.findViewById(id);
      if (customTablayout == null) {
        break missingId;
      }

      id = R.id.daily_routine;
      CardView dailyRoutine = rootView.findViewById(id);
      if (dailyRoutine == null) {
        break missingId;
      }

      id = R.id.daily_routine_button;
      AppCompatButton dailyRoutineButton = rootView.findViewById(id);
      if (dailyRoutineButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, buttonNext, buttonPrev,
          customTablayout, dailyRoutine, dailyRoutineButton, viewPager);
    }
    // The labelled block is left only by break, so this line runs only when id names a view that
    // findViewById could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
