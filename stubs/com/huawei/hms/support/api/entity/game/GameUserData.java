/* Stand-in for an HMS entity (Huawei Mobile Services, not served here): the fields the app and HMSAgent use. */
package com.huawei.hms.support.api.entity.game;

public class GameUserData {
    private final Integer isAuth;

    public GameUserData(Integer isAuth) {
        this.isAuth = isAuth;
    }

    public Integer getIsAuth() {
        return isAuth;
    }
}
