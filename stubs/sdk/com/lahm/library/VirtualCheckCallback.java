/*
 * Stand-in for EasyProtector (com.lahm.library, old JCenter only, no registry serves it): the
 * callback a virtual-environment check calls when it finds something suspect.
 */
package com.lahm.library;

public interface VirtualCheckCallback {
    void findSuspect();
}
