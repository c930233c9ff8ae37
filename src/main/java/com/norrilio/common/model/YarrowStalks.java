/*
 * Simulates one yarrow-stalk line cast in three rounds, each scoring 2 or 3, and returns their
 * sum. The rounds pass state through the shared fields, so divide must run before
 * divideEastAndWest in each round.
 */
package com.norrilio.common.model;

public class YarrowStalks {
  int stalks = 0;
  int handPile = 0;
  int eastPile = 0;
  int westPile = 0;
  int eastRemainder = 0;
  int westRemainder = 0;
  int countValue1 = 0;
  int countValue2 = 0;
  int countValue3 = 0;
  int lineValue = 0;

  /**
   * The piles total 48 in round one, which is 0 mod 4, and a number that is 3 mod 4 in later
   * rounds. The remainders therefore sum to 4 or 8, then 3 or 7, so every round sets its count
   * value and the line value is 6 to 9.
   */
  public int cast() {
    stalks = 49;
    divide(stalks);
    divideEastAndWest();
    if ((eastRemainder + westRemainder) + 1 == 9) {
      countValue1 = 2;
    }
    if ((eastRemainder + westRemainder) + 1 == 5) {
      countValue1 = 3;
    }
    stalks = stalks - handPile;
    divide(stalks);
    divideEastAndWest();
    if ((eastRemainder + westRemainder) + 1 == 8) {
      countValue2 = 2;
    }
    if ((eastRemainder + westRemainder) + 1 == 4) {
      countValue2 = 3;
    }
    stalks = stalks - handPile;
    divide(stalks);
    divideEastAndWest();
    if ((eastRemainder + westRemainder) + 1 == 8) {
      countValue3 = 2;
    }
    if ((eastRemainder + westRemainder) + 1 == 4) {
      countValue3 = 3;
    }
    lineValue = countValue1 + countValue2 + countValue3;
    return lineValue;
  }

  private void divide(int stalkCount) {
    // floor(random * n + 1) gives 1..n; one stalk then moves to the hand, so west holds 0..n-1 and
    // east holds the rest.
    int amountInWestPile = (int) Math.floor(Math.random() * stalkCount + 1);
    westPile = amountInWestPile;
    eastPile = stalkCount - amountInWestPile;
    westPile = westPile - 1;
    handPile = 1;
  }

  private void divideEastAndWest() {
    eastRemainder = eastPile % 4;
    westRemainder = westPile % 4;
    if (eastRemainder == 0) {
      eastRemainder = 4;
    }
    if (westRemainder == 0) {
      westRemainder = 4;
    }
    handPile = handPile + eastRemainder + westRemainder;
  }

}
