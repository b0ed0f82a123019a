/*
 * Callback pair: a result arrives as an untyped Object, or a failure arrives without details.
 */
package com.velvovex.dranotia.utils;

public interface DranoTiaListener {
    public void OnResults(Object results);

    public void OnErrors();
}
