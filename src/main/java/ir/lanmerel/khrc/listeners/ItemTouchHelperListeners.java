package ir.lanmerel.khrc.listeners;

/**
 * Interface to notify an ItemTouchHelper.Adapter that it should be notified of
 * drag-n-drop or swipe-to-dismiss events.
 */
public interface ItemTouchHelperListeners {
    // An item was dragged from one position to another
    void onItemMove(int fromPosition, int toPosition);

    // An item was swiped away
    void onItemDismiss(int position);
}
