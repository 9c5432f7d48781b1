/*
 * Lists action kinds, each paired with a lowercase string code in typeDef.
 */
package w3

enum class ActionType(val typeDef: String) {
    DRAW_OUT("drawout"),
    CODE("code"),
    OPEN_CARD("opencard"),
    BIRTHDAY("birthday"),
    FIRST_DOWNLOAD("firstdownload"),
    POINT_EXCHANGE("pointexchange");

    companion object
}
