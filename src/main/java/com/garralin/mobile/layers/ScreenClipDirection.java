/*
 * Maps screen clip directions, including no clipping, to int codes and back. All five codes are
 * read from LayerModuleJNI during class initialization, so the Java side fixes only the order of
 * the constants, not their values.
 */
package com.garralin.mobile.layers;

public enum ScreenClipDirection {
  /**
   * Each int constructor also moves SwigNext.next, but no constant here uses the no-argument
   * constructor, so the counter has no effect on these codes.
   */
  SCREEN_CLIP_LEFT_TO_RIGHT(LayerModuleJNI.SCREEN_CLIP_LEFT_TO_RIGHT_get()),
  SCREEN_CLIP_RIGHT_TO_LEFT(LayerModuleJNI.SCREEN_CLIP_RIGHT_TO_LEFT_get()),
  SCREEN_CLIP_TOP_TO_BOTTOM(LayerModuleJNI.SCREEN_CLIP_TOP_TO_BOTTOM_get()),
  SCREEN_CLIP_BOTTOM_TO_TOP(LayerModuleJNI.SCREEN_CLIP_BOTTOM_TO_TOP_get()),
  SCREEN_CLIP_NONE(LayerModuleJNI.SCREEN_CLIP_NONE_get());

  public final int swigValue() {
    return swigValue;
  }

  public static ScreenClipDirection swigToEnum(int swigValue) {
    ScreenClipDirection[] swigValues = ScreenClipDirection.class.getEnumConstants();
    // Direct indexing succeeds only for a constant whose code happens to equal its position. Any
    // other code, such as 10 among these five constants, is found by the scan, and an unknown code
    // throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ScreenClipDirection swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ScreenClipDirection.class + " with value " + swigValue);
  }

  private ScreenClipDirection() {
    this.swigValue = SwigNext.next++;
  }

  private ScreenClipDirection(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private ScreenClipDirection(ScreenClipDirection swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  // Enum constructors cannot use the enum's own static fields, so the running value lives here.
  private static class SwigNext {
    private static int next = 0;
  }
}
