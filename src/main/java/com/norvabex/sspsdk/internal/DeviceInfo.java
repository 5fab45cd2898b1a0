package com.norvabex.sspsdk.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import com.norvabex.sspsdk.QyCustomMade;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 设备信息管理类
 */
public final class DeviceInfo {
    /**
     * One shared instance. Its fields cache values computed on first use.
     */
    public static final DeviceInfo instance = new DeviceInfo();

    /** 设备安卓ID。 */
    public String androidId = null;

    /** 设备应用版本号。 */
    public String appVersion;

    public String deviceId;

    public String imei;

    public String macAddress;

    /** ua */
    public String userAgent = null;

    public String brand;

    public String manufacturer;

    public String qyid;

    public int screenDensity = -1;
    public int lowMemoryFlag = -1;

    /** 纯净模式 */
    public int pureModeState = -1;
    public String screenSize = null;
    public String romName = null;
    public String deviceModel = null;
    /**
     * detectSystemType replaces "2" with "5" when a Harmony probe succeeds.
     */
    public String osType = "2";
    public String platformVersion = "-1";

    /** CPU ABI。 */
    public static String getCpuAbi() {
        return Build.CPU_ABI;
    }

    /** 电池电量。 */
    public static int getBatteryLevel() {
        BatteryManager manager = (BatteryManager) AppContextHolder.context.getSystemService(Context.BATTERY_SERVICE);
        if (null != manager) {
            return manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }
        return -1;
    }

    /**
     * If either dimension is 0, the size is "" and the flag is 8. Otherwise second/first above 1.8
     * gives 16, e.g. 1080,2400 is 2.22 so 16, and 1080,1920 is 1.78 so 8.
     */
    public final void updateScreenSize() {
        Pair<Integer, Integer> screenSize = ScreenUtil.getScreenSize(AppContextHolder.context);
        if (screenSize.first == 0 || screenSize.second == 0) {
            this.screenSize = "";
            screenDensity = 8;
            return;
        }
        this.screenSize = screenSize.first + "," + screenSize.second;
        double v = screenSize.second.doubleValue() / screenSize.first;
        //屏幕高宽
        screenDensity = v > 1.8 ? 16 : 8;
    }

    /** 设备安卓ID。 */
    public final String getAndroidId() {
        // Lookup order is memory, stored "danid", host value (only when the host forbids the phone
        // ID), then system. Empty results are not persisted, so later calls try again.
        if (!StringUtil.isEmpty(androidId)) return androidId;
        androidId = SpStorage.getInstance(AppContextHolder.context).get("danid");
        if (!StringUtil.isEmpty(androidId)) return androidId;

        if (SdkState.customMade != null
                && !SdkState.customMade.isCanUsePhoneAndroidId()) {
            androidId = SdkState.customMade.getDevAndroidId();
            if (!StringUtil.isEmpty(androidId)) {
                SpStorage.getInstance(AppContextHolder.context).save("iad_dev", "danid", androidId);
            }
            return androidId;
        }

        androidId = DeviceIdProvider.getAndroidId(AppContextHolder.context);
        if (!StringUtil.isEmpty(androidId)) {
            SpStorage.getInstance(AppContextHolder.context).save("iad_dev", "danid", androidId);
        }
        return androidId;
    }

    /** 设备应用版本号。 */
    public final String getAppVersion() {
        // Caches on null only, so a "" left by a failed lookup is kept and not retried.
        if (appVersion == null) {
            Context context = AppContextHolder.context;
            String ver = "";
            try {
                ver = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                SdkLogger.error("ssp_utils", "get Version error:", e);
            }
            appVersion = ver;
        }
        return appVersion;
    }

    public final String getDeviceId() {
        if (!StringUtil.isEmpty(deviceId)) return deviceId;

        // Uses the first non-empty of IMEI and Android ID. Otherwise it hashes the lowercased MAC
        // with colons removed, e.g. "AA:BB" becomes "aabb".
        if (!StringUtil.isEmpty(getImei())) {
            deviceId = getImei();
        } else if (!StringUtil.isEmpty(getAndroidId())) {
            deviceId = getAndroidId();
        } else {
            deviceId = CodecUtil.hash(getMacAddress().replace(":", "").toLowerCase());
        }

        return deviceId;
    }

    /** 获取设备ua */
    public final String getUserAgent() {
        // Built once and cached: the system http.agent plus a cupidVersion suffix.
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }

        StringBuilder ua = new StringBuilder();
        try {
            ua.append(System.getProperty("http.agent")).append(" cupidVersion/2.3.102");
            userAgent = ua.toString();
        } catch (Exception e) {
            // Fallback Dalvik-style agent with a locale like "zh_cn" and the lowercased model.
            String osVersion = Build.VERSION.RELEASE;
            String language0 = Locale.getDefault().getLanguage();
            String country0 = Locale.getDefault().getCountry();
            String locale = language0 + "_" + country0.toLowerCase();

            ua.append("Dalvik/2.0")
                    .append(" (Linux; U; Android ").append(osVersion)
                    .append("; ").append(locale)
                    .append("; ").append(Build.MODEL.toLowerCase()).append(") ")
                    .append("cupidVersion/2.3.102");
            userAgent = ua.toString();
        }
        return userAgent;
    }

    /** 设备识别码。 */
    public final String getImei() {
        // Same lookup order as the Android ID, stored under "dim".
        if (!StringUtil.isEmpty(imei)) return imei;
        imei = SpStorage.getInstance(AppContextHolder.context).get("dim");
        if (!StringUtil.isEmpty(imei)) return imei;

        if (SdkState.customMade != null
                && !SdkState.customMade.isCanUsePhoneIMEI()) {
            imei = SdkState.customMade.getDevImei();
            if (!StringUtil.isEmpty(imei)) {
                SpStorage.getInstance(AppContextHolder.context).save("iad_dev", "dim", imei);
            }
            return imei;
        }

        imei = DeviceIdProvider.getImei(AppContextHolder.context);
        if (!StringUtil.isEmpty(imei)) {
            SpStorage.getInstance(AppContextHolder.context).save("iad_dev", "dim", imei);
        }
        return imei;
    }

    /** 设备mac地址。 */
    public final String getMacAddress() {
        // Unlike the other IDs, the host override is checked before the stored "dma" value. A null
        // host value becomes "".
        if (!StringUtil.isEmpty(macAddress)) return macAddress;

        if (SdkState.customMade != null
                && !SdkState.customMade.isCanUsePhoneMacAddress()) {
            macAddress = SdkState.customMade.getDevMac();
            if (macAddress == null) macAddress = "";
            if (!StringUtil.isEmpty(macAddress)) {
                SpStorage.getInstance(AppContextHolder.context).save("iad_dev", "dma", macAddress);
            }
            return macAddress;
        }

        macAddress = SpStorage.getInstance(AppContextHolder.context).get("dma");
        if (!StringUtil.isEmpty(macAddress)) return macAddress;

        macAddress = DeviceIdProvider.getMacAddress(AppContextHolder.context);
        if (!StringUtil.isEmpty(macAddress)) {
            SpStorage.getInstance(AppContextHolder.context).save("iad_dev", "dma", macAddress);
        }
        return macAddress;
    }

    /**
     * Uses the host value when the SDK is enabled and a host hook exists. Otherwise it uses stored
     * "dqyid", memoized in SdkState. If empty, it hashes the Android ID plus a fixed suffix.
     */
    public final String getQyid() {
        if (!StringUtil.isEmpty(qyid)) return qyid;

        String sdkQyid;
        QyCustomMade customMade;
        if (SdkState.isEnabled() && (customMade = SdkState.customMade) != null) {
            sdkQyid = customMade.getQyid();
        } else {
            if (null == SdkState.cachedQyid) {
                SdkState.cachedQyid = SpStorage.getInstance(AppContextHolder.context).get("dqyid");
            }
            sdkQyid = SdkState.cachedQyid;
        }

        if (StringUtil.isEmpty(sdkQyid)) sdkQyid = CodecUtil.hash(getAndroidId() + "M_ssp_sdk");
        qyid = sdkQyid;
        return qyid;
    }

    public final boolean isLowMemory() {
        // Only a cached 1 short-circuits. A result of 0 is recomputed on each call.
        if (lowMemoryFlag > 0) return lowMemoryFlag == 1;

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) AppContextHolder.context.getSystemService(Context.ACTIVITY_SERVICE);
        long totalMemory = -1;
        if (null != activityManager) {
            activityManager.getMemoryInfo(memoryInfo);
            // Integer division truncates to whole GiB, e.g. 3.8 GiB becomes 3, which counts as
            // low. Without an ActivityManager, -1 also counts as low.
            totalMemory = memoryInfo.totalMem / (1024 * 1024 * 1024);
        }

        lowMemoryFlag = (totalMemory < 4) ? 1 : 0;

        return lowMemoryFlag == 1;
    }

    /**
     * Tries three Harmony probes in turn. If all fail, it returns and leaves osType,
     * platformVersion and pureModeState at their defaults.
     */
    public final void detectSystemType() {
        boolean isHarmony = false;
        try {
            Class<?> clz = Class.forName("com.huawei.system.BuildEx");
            Method method = clz.getMethod("getOsBrand");
            isHarmony = "harmony".equals(method.invoke(clz));
        } catch (Throwable t) {
            t.toString();
        }

        if (!isHarmony) {
            try {
                isHarmony = AppLaunchUtil.isInstalled("com.huawei.ohos.famanager");
            } catch (Throwable t) {
                t.toString();
            }
        }

        // The mere presence of this class is enough to continue as Harmony.
        if (!isHarmony) {
            try {
                Class.forName("ohos.utils.system.SystemCapability");
            } catch (Throwable t) {
                t.toString();
                return;
            }
        }

        osType = "5";
        try {
            Class<?> sysPropClz = Class.forName("android.os.SystemProperties");
            Method getMethod = sysPropClz.getMethod("get", String.class);
            this.platformVersion = (String) getMethod.invoke(sysPropClz, "hw_sc.build.platform.version");
        } catch (Throwable t) {
            t.toString();
        }

        Context context = AppContextHolder.context;
        if (null != context) {
            try {
                // -1 when the setting does not exist.
                int state = Settings.Secure.getInt(context.getContentResolver(), "pure_mode_state", -1);
                pureModeState = state;
            } catch (Throwable t) {
                t.toString();
            }
        }
    }
}
