/*
 * The args of the MemberCardManagerActivity route.
 */
package com.torlanix.base.router.args

class MemberCardManagerActivityArgs(val hasCarrierCode: Boolean)
