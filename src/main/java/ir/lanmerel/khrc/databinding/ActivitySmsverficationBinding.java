/*
 * Inflates R.layout.activity_smsverfication and gathers its six required child views into final
 * fields, so a layout that lacks one fails when the binding is built rather than when the view is
 * first used. bind looks each id up in field order and leaves the labelled block at the first
 * miss. It then reports that id's resource name in a NullPointerException. Both inflate overloads
 * end in bind, so inflated and externally supplied roots get the same check.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

/**
 * Binding for R.layout.activity_smsverfication: the code field, the validate button, the resend
 * link with its countdown text, the sent-to notice and the change-number link.
 */
public final class ActivitySmsverficationBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; it is not searched for, only cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView changeNumber;

  @NonNull
  public final AppCompatTextView resend;

  @NonNull
  public final AppCompatTextView sendGuid;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatEditText userVerficationCode;

  @NonNull
  public final AppCompatButton validate;

  private ActivitySmsverficationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView changeNumber, @NonNull AppCompatTextView resend,
      @NonNull AppCompatTextView sendGuid, @NonNull AppCompatTextView time,
      @NonNull AppCompatEditText userVerficationCode, @NonNull AppCompatButton validate) {
    this.rootView = rootView;
    this.changeNumber = changeNumber;
    this.resend = resend;
    this.sendGuid = sendGuid;
    this.time = time;
    this.userVerficationCode = userVerficationCode;
    this.validate = validate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsverficationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not resolved against any container, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsverficationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root, not the parent, comes back to bind; attaching is done
    // afterwards. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_smsverfication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsverficationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // findViewById searches the whole tree under rootView, so a matching id at any depth is
      // accepted, not only on a direct child.
      id = R.id.change_number;
      AppCompatTextView changeNumber = rootView.findViewById(id);
      if (changeNumber == null) {
        break missingId;
      }

      id = R.id.resend;
      AppCompatTextView resend = rootView.findViewById(id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.send_guid;
      AppCompatTextView sendGuid = rootView.findViewById(id);
      if (sendGuid == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.user_verfication_code;
      AppCompatEditText userVerficationCode = rootView.findViewById(id);
      if (userVerficationCode == null) {
        break missingId;
      }

      id = R.id.validate;
      AppCompatButton validate = rootView.findViewById(id);
      if (validate == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivitySmsverficationBinding((LinearLayout) rootView, changeNumber, resend,
          sendGuid, time, userVerficationCode, validate);
    }
    // getResourceName yields the package:type/name form, so the message names the exact missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
