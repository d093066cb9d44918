/*
 * Maps OGR geometry kinds to int codes and back. No constant is given an explicit value, so the
 * eight constants take codes 0 through 7 in declaration order, and swigToEnum resolves every valid
 * code by direct indexing.
 */
package com.garralin.mobile.datasources;

public enum OGRGeometryType {
  OGR_GEOMETRY_TYPE_UNKNOWN,
  OGR_GEOMETRY_TYPE_POINT,
  OGR_GEOMETRY_TYPE_LINE,
  OGR_GEOMETRY_TYPE_POLYGON,
  OGR_GEOMETRY_TYPE_MULTIPOINT,
  OGR_GEOMETRY_TYPE_MULTILINE,
  OGR_GEOMETRY_TYPE_MULTIPOLYGON,
  OGR_GEOMETRY_TYPE_GEOMETRYCOLLECTION;

  public final int swigValue() {
    return swigValue;
  }

  public static OGRGeometryType swigToEnum(int swigValue) {
    OGRGeometryType[] swigValues = OGRGeometryType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // The scan matters only when a code differs from its position. If two constants ever share a
    // code, the first one declared wins.
    for (OGRGeometryType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Any code outside 0 to 7, such as 8 or -1, ends here.
    throw new IllegalArgumentException("No enum " + OGRGeometryType.class + " with value " + swigValue);
  }

  private OGRGeometryType() {
    this.swigValue = SwigNext.next++;
  }

  private OGRGeometryType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private OGRGeometryType(OGRGeometryType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  // Enum constructors cannot use the enum's own static fields, so the running value lives here.
  private static class SwigNext {
    private static int next = 0;
  }
}
