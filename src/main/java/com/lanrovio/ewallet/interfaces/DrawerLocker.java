/*
 * Lets a caller switch a drawer on or off with a single flag.
 */
package com.lanrovio.ewallet.interfaces;

public interface DrawerLocker {

    void setDrawerEnabled(boolean enable);
}
