/*
 * The args of the StandardScanResultActivity route.
 */
package com.torlanix.base.router.args

import com.torlanix.data.model.scan.standard.ScanResultData

class StandardScanResultActivityArgs(val scanResultData: ScanResultData)
