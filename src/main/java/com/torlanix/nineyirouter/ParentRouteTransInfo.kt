/*
 * The parent route of a fragment route and the args it opens that parent with (route XML parentargs).
 */
package com.torlanix.nineyirouter

import android.os.Bundle

class ParentRouteTransInfo(val parentKey: String, val bundle: Bundle)
