/*
 * Stand-in for the ad SDK's privacy controller (the ad service can't be had here): the media says
 * which device identifiers and sensors the SDK may use. The stand-in reads none of them.
 */
package com.tapsdk.tapad.group;

public interface DirichletAdCustomController {
    boolean isCanUseLocation();

    boolean alist();

    boolean isCanUsePhoneState();

    boolean isCanUseWifiState();

    boolean isCanUseWriteExternal();

    boolean isCanUseAndroidId();

    boolean isCanUsePhoneMacAddress();

    boolean isCanUseBssid();

    boolean isCanUseSsid();

    boolean isCanUseSensor();

    String getDevOaid();
}
