/*
 * Declares a callback that receives a clicked list position and its View.
 */
package ir.lanmerel.khrc.listeners;

import android.view.View;

public interface ListItemClickListener {
    void onItemClick(int position, View view);
}
