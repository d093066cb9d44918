package com.garralin.configtasklib.ui.base;

/**
 * Implemented by fragments that handle the back key themselves.
 */
public interface IOnBackPressd {

    /**
     * @return true when the host may go back (pop the fragment), false when the fragment consumed the key
     */
    boolean onBackPressed();
}
