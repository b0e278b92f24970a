package com.evvovo.searchView;

/**
 * An entry of a search list, handed to OnItemClickListener.onClick.
 */
public class Item {
}
