package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

/**
 * Binding for R.layout.activity_view_chat. It exposes no child views, only the LinearLayout root;
 * the toolbar and the fragment container are found by id.
 */
public final class ActivityViewChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityViewChatBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewChatBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so a null root is refused here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityViewChatBinding((LinearLayout) rootView);
  }
}
