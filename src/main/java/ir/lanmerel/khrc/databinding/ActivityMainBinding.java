package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ir.lanmerel.khrc.R;

/**
 * Binding for R.layout.activity_main: the bottom navigation and the included app bar. The
 * navigation host is a fragment tag, so it has no field here.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bnve;

  @NonNull
  public final AppBarMainBinding include;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView bnve,
      @NonNull AppBarMainBinding include) {
    this.rootView = rootView;
    this.bnve = bnve;
    this.include = include;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bnve;
      BottomNavigationView bnve = rootView.findViewById(id);
      if (bnve == null) {
        break missingId;
      }

      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // The include's id replaces the id of app_bar_main's root, so the nested binding is built on
      // that root and reaches its toolbar and app bar.
      AppBarMainBinding binding_include = AppBarMainBinding.bind(include);

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, bnve, binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
