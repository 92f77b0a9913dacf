// Stand-in for the cloud library's log tags.
package com.cmcm.cloud.common.log.core;

public enum LogTag {
    alone
}
