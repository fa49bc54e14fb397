package app.swipe;

import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;

import adapter.ItemDataSource;

/**
 * Drag callback of the profile editor's photo grid: hands the grid's draggable module to
 * BRVAH's drag-and-swipe callback, so that a long press moves a photo.
 */
public class MovableItemCallback extends DragAndSwipeCallback {

    public MovableItemCallback(ItemDataSource adapter) {
        super(adapter.getDraggableModule());
    }
}
