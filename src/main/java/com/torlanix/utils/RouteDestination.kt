package com.torlanix.utils

/** What a scanned barcode leads to, shown by the barcode popup. */
class RouteDestination
