/*
 * The args of the ScanResultActivity route.
 */
package com.torlanix.base.router.args

class ScanResultActivityArgs(val barcode: String)
