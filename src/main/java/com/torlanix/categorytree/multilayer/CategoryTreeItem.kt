/*
 * One node of the shop's category tree: id, name, how many sale pages it holds, whether it is selected
 * (selectionState 0 is not selected) and its child nodes.
 */
package com.torlanix.categorytree.multilayer

import android.os.Parcel
import android.os.Parcelable

data class CategoryTreeItem(
    val id: Int,
    val name: String,
    val count: Int = 0,
    val selectionState: Int = 0,
    val children: List<CategoryTreeItem> = emptyList()
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(count)
        dest.writeInt(selectionState)
        dest.writeTypedList(children)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CategoryTreeItem> {
        override fun createFromParcel(source: Parcel): CategoryTreeItem = CategoryTreeItem(
            source.readInt(), source.readString() ?: "", source.readInt(), source.readInt(),
            source.createTypedArrayList(CREATOR) ?: emptyList()
        )

        override fun newArray(size: Int): Array<CategoryTreeItem?> = arrayOfNulls(size)
    }
}
