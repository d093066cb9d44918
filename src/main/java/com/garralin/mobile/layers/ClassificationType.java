/*
 * Maps classification targets to int codes and back. Classification_Terrain reads its code from
 * ClassificationVectorLayerModuleJNI when the enum initializes, and Classification_3DTiles takes
 * the next integer after it.
 */
package com.garralin.mobile.layers;

public enum ClassificationType {
  /**
   * An exception from this call fails class initialization, and with it every later use of this
   * enum.
   */
  Classification_Terrain(ClassificationVectorLayerModuleJNI.Classification_Terrain_get()),
  Classification_3DTiles;

  public final int swigValue() {
    return swigValue;
  }

  public static ClassificationType swigToEnum(int swigValue) {
    ClassificationType[] swigValues = ClassificationType.class.getEnumConstants();
    // If the code read at initialization is 0, both codes equal their ordinals and this path
    // serves both; otherwise the loop does the matching.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ClassificationType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ClassificationType.class + " with value " + swigValue);
  }

  private ClassificationType() {
    this.swigValue = SwigNext.next++;
  }

  private ClassificationType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private ClassificationType(ClassificationType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  // Enum constructors cannot use the enum's own static fields, so the running value lives here.
  private static class SwigNext {
    private static int next = 0;
  }
}
