/*
 * Binds the content_notification_details layout: a RelativeLayout root holding a button, two text
 * views and a ScrollView. bind looks these up by ID in the order linkButton, message, scrollView,
 * title. It throws a NullPointerException naming the first one not found. The fields use platform
 * widget classes, so subclasses such as the AppCompat variants also satisfy each lookup.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

public final class ContentNotificationDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button linkButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  private ContentNotificationDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button linkButton, @NonNull TextView message, @NonNull ScrollView scrollView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.linkButton = linkButton;
    this.message = message;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_notification_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNotificationDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linkButton;
      // A view with this ID that is not a Button passes findViewById but fails the assignment with
      // ClassCastException.
      Button linkButton = rootView.findViewById(id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The ScrollView is a descendant found by ID, not the root; getRoot returns the enclosing
      // RelativeLayout.
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ContentNotificationDetailsBinding((RelativeLayout) rootView, linkButton, message,
          scrollView, title);
    }
    // id here is whichever of the four lookups returned null, so the message names exactly one
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
