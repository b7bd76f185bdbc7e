/* Stand-in for an HMS Agent handler (Huawei Mobile Services, not served here); see HMSAgent. */
package com.huawei.android.hms.agent.game.handler;

import com.huawei.hms.support.api.entity.game.GameUserData;

public interface LoginHandler {
    void onResult(int rstCode, GameUserData userData);

    void onChange();
}
