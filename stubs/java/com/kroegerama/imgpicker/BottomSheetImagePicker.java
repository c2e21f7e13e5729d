// Stand-in for the unpublished BottomSheetImagePicker library: a bottom sheet with a camera and a gallery button that
// starts the system camera (into a FileProvider file) or ACTION_GET_CONTENT for image/* and hands the picked Uri to
// the OnImagesSelectedListener of the parent fragment or the activity.
package com.kroegerama.imgpicker;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class BottomSheetImagePicker extends BottomSheetDialogFragment {
    private static final String KEY_PROVIDER = "provider";
    private static final String KEY_CAMERA = "camera";
    private static final String KEY_GALLERY = "gallery";
    private static final String KEY_TITLE = "title";
    private static final String KEY_EMPTY = "empty";
    private static final String KEY_LOADING = "loading";
    private static final String KEY_TAG = "tag";

    private TextView message;
    private Uri cameraUri;

    private final ActivityResultLauncher<String> gallery =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::picked);
    private final ActivityResultLauncher<Uri> camera =
            registerForActivityResult(new ActivityResultContracts.TakePicture(),
                    taken -> picked(Boolean.TRUE.equals(taken) ? cameraUri : null));

    public interface OnImagesSelectedListener {
        void onImagesSelected(List<? extends Uri> uris, String tag);
    }

    /**
     * Unlike the library, whose sheet lists recent gallery images in a grid under its header, this
     * sheet holds only a title, a message line and the source buttons, and the empty text shows
     * from the start.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(requireContext());
        title.setTextSize(18);
        if (args.getInt(KEY_TITLE) != 0) title.setText(args.getInt(KEY_TITLE));
        root.addView(title);
        message = new TextView(requireContext());
        if (args.getInt(KEY_EMPTY) != 0) message.setText(args.getInt(KEY_EMPTY));
        root.addView(message);

        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.setGravity(Gravity.CENTER);
        if (args.getBoolean(KEY_CAMERA)) {
            addButton(buttons, android.R.drawable.ic_menu_camera).setOnClickListener(v -> {
                File dir = new File(requireContext().getCacheDir(), "images");
                dir.mkdirs();
                File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
                cameraUri = FileProvider.getUriForFile(requireContext(), args.getString(KEY_PROVIDER), file);
                waiting();
                camera.launch(cameraUri);
            });
        }
        if (args.getBoolean(KEY_GALLERY)) {
            addButton(buttons, android.R.drawable.ic_menu_gallery).setOnClickListener(v -> {
                waiting();
                gallery.launch("image/*");
            });
        }
        root.addView(buttons);
        return root;
    }

    private ImageButton addButton(LinearLayout parent, int icon) {
        ImageButton button = new ImageButton(requireContext());
        button.setImageResource(icon);
        int size = Math.round(64 * getResources().getDisplayMetrics().density);
        parent.addView(button, new LinearLayout.LayoutParams(size, size));
        return button;
    }

    private void waiting() {
        if (requireArguments().getInt(KEY_LOADING) != 0) message.setText(requireArguments().getInt(KEY_LOADING));
    }

    private void picked(Uri uri) {
        if (uri == null) {
            // Nothing picked: the sheet stays for another try.
            if (requireArguments().getInt(KEY_EMPTY) != 0) message.setText(requireArguments().getInt(KEY_EMPTY));
            return;
        }
        OnImagesSelectedListener listener = null;
        if (getParentFragment() instanceof OnImagesSelectedListener) {
            listener = (OnImagesSelectedListener) getParentFragment();
        } else if (getActivity() instanceof OnImagesSelectedListener) {
            listener = (OnImagesSelectedListener) getActivity();
        }
        if (listener != null) {
            listener.onImagesSelected(Collections.singletonList(uri), requireArguments().getString(KEY_TAG));
        }
        dismissAllowingStateLoss();
    }

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder(String provider) {
            args.putString(KEY_PROVIDER, provider);
        }

        public Builder cameraButton(ButtonType type) {
            args.putBoolean(KEY_CAMERA, type == ButtonType.Button);
            return this;
        }

        public Builder galleryButton(ButtonType type) {
            args.putBoolean(KEY_GALLERY, type == ButtonType.Button);
            return this;
        }

        public Builder singleSelectTitle(int title) {
            args.putInt(KEY_TITLE, title);
            return this;
        }

        public Builder emptyText(int text) {
            args.putInt(KEY_EMPTY, text);
            return this;
        }

        public Builder loadingText(int text) {
            args.putInt(KEY_LOADING, text);
            return this;
        }

        public Builder requestTag(String tag) {
            args.putString(KEY_TAG, tag);
            return this;
        }

        public void show(FragmentManager fragmentManager, String tag) {
            BottomSheetImagePicker picker = new BottomSheetImagePicker();
            picker.setArguments(args);
            picker.show(fragmentManager, tag);
        }
    }
}
