/*
 * The result of a standard barcode scan, carried in route args.
 */
package com.torlanix.data.model.scan.standard

import java.io.Serializable

class ScanResultData(val barcode: String) : Serializable
