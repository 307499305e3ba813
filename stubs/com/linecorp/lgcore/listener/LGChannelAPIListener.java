/*
 * Stand-in for the game SDK's social (channel) API listener.
 */
package com.linecorp.lgcore.listener;

import jp.line.android.sdk.model.Profile;
import jp.line.android.sdk.model.Users;

public interface LGChannelAPIListener {
    void onGetMyProfileAsyncComplete(int status, String statusMessage, Profile myProfile);

    void onGetMyFriendsAsyncComplete(int status, String statusMessage, Users friendsList);

    void onGetMyGameFriendsAsyncComplete(int status, String statusMessage, Users friendsList);

    void onGetProfilesAsyncComplete(int status, String statusMessage, Users profilesList);

    void onSendMessageAsyncComplete(int status, String statusMessage);
}
