/*
 * Callback that reports the position of a clicked item.
 */
package br.com.dorvifen.Util;

public interface OnItemClickListener {
    void onItemClick(int position);
}
