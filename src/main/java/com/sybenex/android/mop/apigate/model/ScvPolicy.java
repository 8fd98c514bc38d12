/*
 * Mutable holder for one policy's values: whether logging is on, a last-updated string, a
 * monitoring object, a list of targets, a refresh period, a console key and a log URL. Callers
 * fill it through the setters and read it through the getters, and toString prints every field in
 * one line.
 */
package com.sybenex.android.mop.apigate.model;

import java.util.List;

public class ScvPolicy {
    /**
     * Starts false, so logging stays off unless setEnableScvLog(true) is called;
     * policyRefreshPeriod starts at 0 and the object fields start null.
     */
    private boolean enableScvLog = false;
    private String lastUpdatedIso8601Type;
    private ScvMonitoring scvMonitoring;
    private List<ScvTarget> scvTargetList;
    private long policyRefreshPeriod;
    /**
     * Has a setter but no getter in this class, so toString is the only place its value is read
     * back.
     */
    private String scvConsoleApiKey;
    private String scvLogUrl;

    public ScvMonitoring getScvMonitoring() {
        return scvMonitoring;
    }

    public void setScvMonitoring(ScvMonitoring scvMonitoring) {
        this.scvMonitoring = scvMonitoring;
    }

    public List<ScvTarget> getScvTargetList() {
        return scvTargetList;
    }

    public void setScvTargetList(List<ScvTarget> scvTargetList) {
        this.scvTargetList = scvTargetList;
    }

    public void setScvConsoleApiKey(String scvConsoleApiKey) {
        this.scvConsoleApiKey = scvConsoleApiKey;
    }

    public long getPolicyRefreshPeriod() {
        return policyRefreshPeriod;
    }

    public void setPolicyRefreshPeriod(long policyRefreshPeriod) {
        this.policyRefreshPeriod = policyRefreshPeriod;
    }

    public boolean isEnableScvLog() {
        return enableScvLog;
    }

    public void setEnableScvLog(boolean enableScvLog) {
        this.enableScvLog = enableScvLog;
    }

    public String getLastUpdatedIso8601Type() {
        return lastUpdatedIso8601Type;
    }

    public void setLastUpdatedIso8601Type(String lastUpdatedIso8601Type) {
        this.lastUpdatedIso8601Type = lastUpdatedIso8601Type;
    }

    public String getScvLogUrl() {
        return scvLogUrl;
    }

    public void setScvLogUrl(String scvLogUrl) {
        this.scvLogUrl = scvLogUrl;
    }

    @Override
    public String toString() {
        // Prints scvConsoleApiKey first and scvLogUrl last, which is not the declaration order;
        // nested objects and the list appear through their own toString.
        return "ScvPolicy{" +
                "scvConsoleApiKey='" + scvConsoleApiKey + '\'' +
                ", policyRefreshPeriod=" + policyRefreshPeriod +
                ", enableScvLog=" + enableScvLog +
                ", lastUpdatedIso8601Type='" + lastUpdatedIso8601Type + '\'' +
                ", scvMonitoring=" + scvMonitoring +
                ", scvTargetList=" + scvTargetList +
                ", scvLogUrl='" + scvLogUrl + '\'' +
                '}';
    }
}
