/*
 * The args of a route that takes no arguments.
 */
package com.torlanix.base.router.args

class StaffBoardListFragmentArgs
