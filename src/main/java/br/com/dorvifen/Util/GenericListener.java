/*
 * Callback that hands back one result of type T when work completes.
 */
package br.com.dorvifen.Util;

public interface GenericListener<T> {
    void complete(T genericData);
}
