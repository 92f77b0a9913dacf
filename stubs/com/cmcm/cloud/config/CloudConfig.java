// Stand-in for the cloud service's settings, kept in memory.
package com.cmcm.cloud.config;

public class CloudConfig {
    private static final CloudConfig instance = new CloudConfig();
    private volatile boolean cloudEnabled = true;
    private volatile boolean backupFlag = false;

    public static CloudConfig getInstance() {
        return instance;
    }

    public boolean isCloudEnabled() {
        return cloudEnabled;
    }

    public void setCloudEnabled(boolean enabled) {
        cloudEnabled = enabled;
    }

    public boolean hasBackupFlag() {
        return backupFlag;
    }

    public void setBackupFlag(boolean flag) {
        backupFlag = flag;
    }
}
