package com.myapp.sdkproxy;

public interface OnPayListener
{
    void onPaySuccess();

    void onPayFailure(int code, String msg);

    void onPayCanceled();
}
