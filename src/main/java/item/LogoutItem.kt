package item

/** The member zone's logout entry. */
class LogoutItem
