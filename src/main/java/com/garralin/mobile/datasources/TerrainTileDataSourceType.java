/*
 * Maps terrain tile source choices to int codes and back. TIAN_DI_TU is 0, GOOGLE 1 and DEFAULT 2,
 * each taken from the shared counter in declaration order.
 */
package com.garralin.mobile.datasources;

public enum TerrainTileDataSourceType {
  TIAN_DI_TU,
  GOOGLE,
  DEFAULT;

  public final int swigValue() {
    return swigValue;
  }

  public static TerrainTileDataSourceType swigToEnum(int swigValue) {
    TerrainTileDataSourceType[] swigValues = TerrainTileDataSourceType.class.getEnumConstants();
    // A code passes only if it is a valid index and the constant there carries the same code, so
    // swigToEnum(1) returns GOOGLE directly. A code of 3 fails here, the loop finds nothing, and
    // the lookup throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TerrainTileDataSourceType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TerrainTileDataSourceType.class + " with value " + swigValue);
  }

  private TerrainTileDataSourceType() {
    // The post-increment stores the current counter before advancing it, which is why the first
    // constant gets 0.
    this.swigValue = SwigNext.next++;
  }

  private TerrainTileDataSourceType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private TerrainTileDataSourceType(TerrainTileDataSourceType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  // Enum constructors cannot use the enum's own static fields, so the running value lives here.
  private static class SwigNext {
    private static int next = 0;
  }
}
