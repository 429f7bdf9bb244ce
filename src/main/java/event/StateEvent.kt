package event

import com.brarotia.club.module.live.event.STATE

/** The loading state of a live screen's web page, passed on to the popups that show it. */
class StateEvent(val state: STATE)
