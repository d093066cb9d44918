/*
 * Maps spatial reference kinds to int codes and back. SRS_Earth_Fix reads its code from
 * Gw3DtilesDataSourceModuleJNI while the enum class initializes, and the two later constants
 * continue counting from it.
 */
package com.garralin.mobile.datasources;

public enum SRSType {
  /**
   * The int constructor sets SwigNext.next to this code plus one. So if this code were 5, SRS_ENU
   * would get 6 and SRS_Projection 7.
   */
  SRS_Earth_Fix(Gw3DtilesDataSourceModuleJNI.SRS_Earth_Fix_get()),
  SRS_ENU,
  SRS_Projection;

  public final int swigValue() {
    return swigValue;
  }

  public static SRSType swigToEnum(int swigValue) {
    SRSType[] swigValues = SRSType.class.getEnumConstants();
    // With those codes, swigToEnum(6) fails the index check, because 6 is not below the count of
    // three constants, and the scan then finds SRS_ENU.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SRSType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SRSType.class + " with value " + swigValue);
  }

  private SRSType() {
    this.swigValue = SwigNext.next++;
  }

  private SRSType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private SRSType(SRSType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  // Enum constructors cannot use the enum's own static fields, so the running value lives here.
  private static class SwigNext {
    private static int next = 0;
  }
}
