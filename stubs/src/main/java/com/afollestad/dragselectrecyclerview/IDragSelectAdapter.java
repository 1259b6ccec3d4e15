// Stand-in for DragSelectRecyclerView 1.x (com.afollestad.dragselectrecyclerview), written from the app's calls:
// the adapter side of drag selection.
package com.afollestad.dragselectrecyclerview;

public interface IDragSelectAdapter {
    void setSelected(int index, boolean selected);

    boolean isIndexSelectable(int index);

    int getItemCount();
}
