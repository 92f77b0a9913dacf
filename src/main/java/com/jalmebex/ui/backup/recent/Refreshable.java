/*
 * Package-private contract for anything that can be asked to refresh itself.
 */
package com.jalmebex.ui.backup.recent;

interface Refreshable {
    void refresh();
}
