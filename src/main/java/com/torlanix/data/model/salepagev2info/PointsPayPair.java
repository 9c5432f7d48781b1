/*
 * A points-pay option of a sale page: so many points plus a price. Read through its getters, or as
 * (price, points) through component1 and component2.
 */
package com.torlanix.data.model.salepagev2info;

import java.math.BigDecimal;

public class PointsPayPair {
    private final int pointsPayId;
    private final int pairsPoints;
    private final BigDecimal pairsPrice;

    public PointsPayPair(int pointsPayId, int pairsPoints, BigDecimal pairsPrice) {
        this.pointsPayId = pointsPayId;
        this.pairsPoints = pairsPoints;
        this.pairsPrice = pairsPrice;
    }

    public int getPointsPayId() { return pointsPayId; }

    public int getPairsPoints() { return pairsPoints; }

    public BigDecimal getPairsPrice() { return pairsPrice; }

    public BigDecimal component1() { return pairsPrice; }

    public int component2() { return pairsPoints; }
}
