/*
 * Lists the scaffold element kinds and maps a type string to one.
 */
package com.quasatra.app.androiduicore.ui.scaffold

enum class ScaffoldTypeBook {
    Dialog, Toast, Modal, Drawer, EndDrawer, AppBar, BottomBar, FixNavBar, BottomSheet ;
    companion object {
        fun from(type: String?): ScaffoldTypeBook? {
            entries.forEach {
                // Case-insensitive match; null or unknown input returns null.
                if(  it.name.equals( type, true)) return it
            }
            return  null
        }
    }
}
