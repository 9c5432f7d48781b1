/*
 * Declares a shared object identifier constant for implementing types.
 */
package core;

import ew.Oid;

public interface AppOids {

    Oid oid = new Oid("1.2.250.1.223.101.256.1");
}
