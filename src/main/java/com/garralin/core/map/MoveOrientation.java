/*
 * Screen directions for moveAdjustPos: TOP and LEFT subtract the pixel step, BOTTOM and RIGHT add
 * it.
 */
package com.garralin.core.map;

/**
 * 调整模式下节点的移动方向（屏幕方向）。
 */
public enum MoveOrientation {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT
}
