/*
 * Not a media3 class despite its package: the product activities list's listener, which holds the dialog (a) that a
 * tap on a row closes (ClickDispatcher).
 */
package androidx.media3.exoplayer.analytics

class f1_2(@JvmField val a: Any?)
