/*
 * Declares a shared object identifier constant for implementing types.
 */
package core;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface AppOids {

    ASN1ObjectIdentifier oid = new ASN1ObjectIdentifier("1.2.250.1.223.101.256.1");
}
