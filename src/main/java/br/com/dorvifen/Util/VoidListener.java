/*
 * Callback with no data that signals an action has completed; CustomDialog calls it after a button
 * click or a cancel.
 */
package br.com.dorvifen.Util;

public interface VoidListener {
    void complete();
}
