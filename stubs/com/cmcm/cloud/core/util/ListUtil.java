// Stand-in for the cloud library's list helper.
package com.cmcm.cloud.core.util;

import java.util.List;

public class ListUtil {
    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
