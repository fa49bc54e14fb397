/*
 * Lets the photos in MyPictureAdapter's grid be reordered by dragging, while the add tile stays
 * fixed. Real photos are handled by BRVAH's DragAndSwipeCallback. Both the dragged holder and the
 * target holder are checked against the adapter's item, and a null item marks the add tile.
 */
package app.swipe;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;

import adapter.MyPictureAdapter;

/**
 * Drag callback of the profile editor's photo grid: hands the grid's draggable module to
 * BRVAH's drag-and-swipe callback, so that a long press moves a photo. The add tile (the null
 * item, last) can't be dragged and no photo moves onto it, so it stays last.
 */
public class MovableItemCallback extends DragAndSwipeCallback {

    private final MyPictureAdapter adapter;

    public MovableItemCallback(MyPictureAdapter adapter) {
        super(adapter.getDraggableModule());
        this.adapter = adapter;
    }

    private boolean isAddTile(RecyclerView.ViewHolder holder) {
        // getItemOrNull also gives null for a position outside the list, such as -1 for a holder
        // that is not bound, so such holders are treated as the add tile too.
        return adapter.getItemOrNull(holder.getBindingAdapterPosition()) == null;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // With zero drag and swipe flags, the touch helper never starts a move from this holder.
        return isAddTile(viewHolder) ? makeMovementFlags(0, 0) : super.getMovementFlags(recyclerView, viewHolder);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        // The && stops before super runs, so the adapter's list is never changed when the target
        // is the add tile.
        return !isAddTile(target) && super.onMove(recyclerView, source, target);
    }
}
