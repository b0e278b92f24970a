/*
 * Callback invoked with the clicked Item and its position.
 */
package com.evvovo.searchView;

public interface OnItemClickListener {
    public void onClick(Item item, int position);
}
