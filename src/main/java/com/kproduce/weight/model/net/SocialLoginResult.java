/*
 * Read-only result of a social login holding the provider name, an isRegister flag and the user
 * Data; nothing here assigns the fields.
 */
package com.kproduce.weight.model.net;

import com.kproduce.weight.cache.bomb.Data;

public class SocialLoginResult {
    private String provider;
    private boolean isRegister;
    private Data user;

    public String getProvider() {
        return provider;
    }

    public Data getUser() {
        return user;
    }

    public boolean isRegister() {
        return isRegister;
    }
}
