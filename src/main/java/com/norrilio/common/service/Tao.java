package com.norrilio.common.service;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tao {

  /**
   * Builds a map from alternating keys and values, keeping the order given.
   */
  @SuppressWarnings("unchecked")
  public static <K, V> Map<K, V> map(Object... keysAndValues) {
    Map<K, V> map = new LinkedHashMap<>();
    // An odd argument count throws ArrayIndexOutOfBoundsException. A repeated key keeps its first
    // place but takes the last value.
    for (int i = 0; i < keysAndValues.length; i += 2) {
      map.put((K) keysAndValues[i], (V) keysAndValues[i + 1]);
    }
    return map;
  }

}
