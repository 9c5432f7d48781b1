package ha

/** Asks the member zone to load again. */
class ReloadEvent

/** The member logs out from the member zone. */
class LogoutEvent
