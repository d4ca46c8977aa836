/*
 * Callback that asks the implementer to navigate back one step.
 */
package br.com.dorvifen.Util;

public interface GoBackDelegate {
    public void goBack();
}
