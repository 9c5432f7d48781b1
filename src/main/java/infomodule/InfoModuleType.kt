/*
 * The kinds of the shop's own info modules. No file names a kind, so none is listed.
 */
package infomodule

enum class InfoModuleType
