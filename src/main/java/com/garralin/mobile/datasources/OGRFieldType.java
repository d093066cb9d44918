/*
 * Maps OGR field kinds to int codes and back. Every constant uses the no-argument constructor, so
 * the codes run from 0 to 6 in declaration order and each equals its ordinal.
 */
package com.garralin.mobile.datasources;

public enum OGRFieldType {
  OGR_FIELD_TYPE_UNKNOWN,
  OGR_FIELD_TYPE_INTEGER,
  OGR_FIELD_TYPE_REAL,
  OGR_FIELD_TYPE_STRING,
  OGR_FIELD_TYPE_DATE,
  OGR_FIELD_TYPE_TIME,
  OGR_FIELD_TYPE_DATETIME;

  public final int swigValue() {
    return swigValue;
  }

  public static OGRFieldType swigToEnum(int swigValue) {
    OGRFieldType[] swigValues = OGRFieldType.class.getEnumConstants();
    // The code is tried as an array index first, so swigToEnum(3) hits index 3 and returns
    // OGR_FIELD_TYPE_STRING without scanning. A value below 0 or above 6 also fails the scan and
    // throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (OGRFieldType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + OGRFieldType.class + " with value " + swigValue);
  }

  private OGRFieldType() {
    this.swigValue = SwigNext.next++;
  }

  private OGRFieldType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private OGRFieldType(OGRFieldType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  // Enum constructors cannot use the enum's own static fields, so the running value lives here.
  private static class SwigNext {
    private static int next = 0;
  }
}
