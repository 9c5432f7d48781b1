package com.torlanix.event

/** Posted when the member-zone badge of the side bar must be redrawn (the member signed in or out). */
class SideBarBrivaNorBadgeEvent
