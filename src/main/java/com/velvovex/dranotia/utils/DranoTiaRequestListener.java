/*
 * Adds overloads carrying a request id so one listener can tell several requests apart.
 */
package com.velvovex.dranotia.utils;

public interface DranoTiaRequestListener extends DranoTiaListener {
    public void OnResults(Object results, int requestId);

    public void OnErrors(int requestId);
}
