/*
 * Told by GridItemClickListener after each selection change, with the selection size minus one.
 */
package cn.zalvovo.joker.adapter;

public interface SelectionListener {
    void onSelectionChanged(int selectionCount);
}
