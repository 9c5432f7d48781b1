/*
 * The args of the MainActivity route.
 */
package com.torlanix.base.router.args

import com.torlanix.nineyirouter.RouteMeta

class MainActivityArgs(val instantDestination: RouteMeta?)
