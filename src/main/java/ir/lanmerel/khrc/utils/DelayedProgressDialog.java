package ir.lanmerel.khrc.utils;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A progress spinner dialog that appears only if it is still wanted after a short delay, so quick
 * requests finish without a flash. cancel() drops a pending show or closes the dialog, and is
 * safe to call when nothing is shown.
 */
public class DelayedProgressDialog extends DialogFragment {
    private static final int DELAY_MILLIS = 450;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FragmentManager fragmentManager;
    private String tag;
    private boolean pending;
    private boolean shown;

    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            pending = false;
            // The screen may have stopped or closed during the delay.
            if (fragmentManager.isDestroyed() || fragmentManager.isStateSaved())
                return;
            shown = true;
            DelayedProgressDialog.super.show(fragmentManager, tag);
        }
    };

    /**
     * Ignored while a show is pending or the dialog is up.
     */
    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        if (pending || shown)
            return;
        this.fragmentManager = manager;
        this.tag = tag;
        pending = true;
        handler.postDelayed(showRunnable, DELAY_MILLIS);
    }

    public void cancel() {
        handler.removeCallbacks(showRunnable);
        pending = false;
        if (shown) {
            shown = false;
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProgressBar progressBar = new ProgressBar(inflater.getContext());
        int padding = (int) (24 * inflater.getContext().getResources().getDisplayMetrics().density);
        progressBar.setPadding(padding, padding, padding, padding);
        return progressBar;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
    }
}
