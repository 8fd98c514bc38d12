package com.sybenex.android.mop.internal;

import java.util.Date;

/**
 * One registered device of the two-factor device list: its id, the name the user gave it, when
 * it was registered and whether it is the device in use.
 */
public class DeviceTwoFactorManagerListViewItem {

    private final Date regDate;
    private final String alias;
    private final boolean inUse;
    private final String deviceId;

    public DeviceTwoFactorManagerListViewItem(Date regDate, String alias, boolean inUse, String deviceId) {
        this.regDate = regDate;
        this.alias = alias;
        this.inUse = inUse;
        this.deviceId = deviceId;
    }

    public Date getRegDate() {
        return regDate;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isInUse() {
        return inUse;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
