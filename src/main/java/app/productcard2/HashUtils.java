/*
 * Adds prime1 to a BigDecimal's hash, then multiplies by prime2; int overflow wraps silently.
 */
package app.productcard2;

import java.math.BigDecimal;

public final class HashUtils {

    public static int hashMix(BigDecimal value, int prime1, int prime2) {
        int h = value.hashCode();
        return (h + prime1) * prime2;
    }
}
