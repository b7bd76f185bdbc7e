/*
 * Callbacks for pay outcomes and exit-dialog choices.
 */
package com.cylaza.sdk;

public interface MyListener
{
    void onPaySuccess();

    void onPayFailure(String payResult, String payMsg);

    void onPayCanceled();

    void onExitConfirm();

    void onExitCancel();
}
