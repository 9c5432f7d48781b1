/*
 * Builds an s0_2 from the name and a t0_2 wrapping the serializer.
 */
package serialization

import ov.e_2
import sv.s0_2
import sv.t0_2

fun createPrimitiveSerializer(name: String, primitiveSerializer: e_2): s0_2 {
    return s0_2(name, t0_2(primitiveSerializer))
}
