/*
 * The login check of the barcode scanner route: a user who isn't logged in goes to the login route
 * first, as LoginInterceptor does.
 */
package com.torlanix.base.router

class BarcodeScannerLoginInterceptor : LoginInterceptor()
