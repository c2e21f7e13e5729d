package ir.lanmerel.khrc.listeners;

import androidx.recyclerview.widget.RecyclerView;

/**
 * inform an ItemTouchHelper that user wants to drag or swipe an item
 */
public interface OnStartDragListener {

    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}
