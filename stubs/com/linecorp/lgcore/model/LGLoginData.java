/*
 * Stand-in for the game SDK's login answer: the account, its tokens and the game's server addresses.
 */
package com.linecorp.lgcore.model;

import jp.line.android.sdk.model.Profile;

public class LGLoginData {
    public static class ServerAddress {
        public final String GAMESERVER_ADDRESS;
        public final String CDNSERVER_ADDRESS;

        public ServerAddress(String gameServerAddress, String cdnServerAddress) {
            GAMESERVER_ADDRESS = gameServerAddress;
            CDNSERVER_ADDRESS = cdnServerAddress;
        }
    }

    private final Profile profile;
    private final Integer loginType;
    private final String accessToken;
    private final String verifyToken;
    private final ServerAddress serverAddress;

    public LGLoginData(Profile profile, Integer loginType, String accessToken, String verifyToken,
            ServerAddress serverAddress) {
        this.profile = profile;
        this.loginType = loginType;
        this.accessToken = accessToken;
        this.verifyToken = verifyToken;
        this.serverAddress = serverAddress;
    }

    public Profile profile() {
        return profile;
    }

    public Integer loginType() {
        return loginType;
    }

    public String accessToken() {
        return accessToken;
    }

    public String verifyToken() {
        return verifyToken;
    }

    public ServerAddress serverAddress() {
        return serverAddress;
    }

    @Override
    public String toString() {
        return "LGLoginData{mid=" + profile.mid + ", loginType=" + loginType + "}";
    }
}
