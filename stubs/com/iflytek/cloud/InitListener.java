// Stands in for iFlytek's com.iflytek.cloud.InitListener: told when the synthesizer's engine is ready (0) or failed.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
