/*
 * Stand-in for Growthy's (analytics) description of this client.
 */
package com.linecorp.common.android.growthy;

public class GrowthyClientInfo {
    public String sdkVersion;
    public String applicationIdentifier;
    public String applicationVersion;
    public String platformType;
    public String platformVersion;
    public String terminalIdentifier;
    public String deviceName;
    public String countryCode;
    public String languageCode;
    public String mid;
    public String networkStatus;
    public int loginType;
    public String mobileNetworkCode;
    public String marketCode;
}
