/*
 * Callback for the free-form special-event request, receiving a single string result.
 */
package com.ixdevel.mwsdk;

public interface ISpecialListener {

    void onResult(String result);
}
