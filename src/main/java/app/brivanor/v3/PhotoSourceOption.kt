/*
 * Lists the three photo options offered: camera, gallery and delete.
 */
package app.brivanor.v3

enum class PhotoSourceOption {
    Camera,
    Gallery,
    Delete,
}
