/*
 * Binds the layout_loader layout, a RelativeLayout holding an info TextView, a loading container,
 * a no-data container and a ProgressBar. The inflate overloads inflate the layout and call bind.
 * bind resolves the four children by id in order. It builds the binding only when none is missing
 * and otherwise throws naming the first absent id.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

public final class LayoutLoaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayoutCompat loadingView;

  /**
   * Found as a child by id here, unlike the empty-list binding where the no-data view is the root
   * itself.
   */
  @NonNull
  public final LinearLayoutCompat noDataView;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutLoaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView infoText,
      @NonNull LinearLayoutCompat loadingView, @NonNull LinearLayoutCompat noDataView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.loadingView = loadingView;
    this.noDataView = noDataView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView attaches when attachToParent is true and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run info_text, loadingView, noDataView, progressBar; with loadingView and
    // progressBar both absent, only loadingView is reported.
    missingId: {
      id = R.id.info_text;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      // loadingView and noDataView must both be LinearLayoutCompat in the layout for these typed
      // lookups to hold.
      id = R.id.loadingView;
      LinearLayoutCompat loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.noDataView;
      LinearLayoutCompat noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new LayoutLoaderBinding((RelativeLayout) rootView, infoText, loadingView, noDataView,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
