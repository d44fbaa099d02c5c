/*
 * Matches SettingItem rows for DiffUtil; both methods cast every item to SettingItem, whatever
 * kind holds.
 */
package app.callbacks;

import androidx.recyclerview.widget.DiffUtil;

import app.player.SettingItem;

/**
 * List diff callbacks of the app merged under one name; kind 24 diffs the player's SettingItem
 * rows: the same row by key, unchanged when all its fields are equal.
 */
public final class ItemCallbacks extends DiffUtil.ItemCallback {
    public final int kind;

    public ItemCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // The same key means the same row, so a row whose other fields change is rebound in place
        // rather than removed and reinserted.
        return ((SettingItem) oldItem).key.equals(((SettingItem) newItem).key);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}
