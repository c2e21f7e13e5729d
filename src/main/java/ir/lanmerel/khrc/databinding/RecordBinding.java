/*
 * Wraps the record layout: a LinearLayout root with three AppCompatImageView children and three
 * text views. The inflate overloads create the tree from the layout resource and pass it to bind.
 * bind resolves all six children by ID before building an immutable binding, and throws on the
 * first one it cannot find.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

public final class RecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * imageView7 and imageView8 are read as they are named in the layout. Their fields simply mirror
   * those IDs.
   */
  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final AppCompatImageView imageView8;

  @NonNull
  public final TextView recordDate;

  @NonNull
  public final TextView recordName;

  @NonNull
  public final TextView recordTime;

  private RecordBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatImageView imageView7, @NonNull AppCompatImageView imageView8,
      @NonNull TextView recordDate, @NonNull TextView recordName, @NonNull TextView recordTime) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.recordDate = recordDate;
    this.recordName = recordName;
    this.recordTime = recordTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach off applies its layout parameters and returns the root
    // itself. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out keeps the failing ID in id. Lookups run from imageView through record_time, so
    // if several views are missing, the earliest in that order is the one reported.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView7;
      AppCompatImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      AppCompatImageView imageView8 = rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.record_date;
      TextView recordDate = rootView.findViewById(id);
      if (recordDate == null) {
        break missingId;
      }

      id = R.id.record_name;
      TextView recordName = rootView.findViewById(id);
      if (recordName == null) {
        break missingId;
      }

      id = R.id.record_time;
      TextView recordTime = rootView.findViewById(id);
      if (recordTime == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all six lookups. A root of another type throws a
      // ClassCastException here even when every child is present.
      return new RecordBinding((LinearLayout) rootView, imageView, imageView7, imageView8,
          recordDate, recordName, recordTime);
    }
    // Reached only after a lookup returned null. It turns the stored ID into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
