package event

/** Posted when the settings flow closes its activity from its first page. */
class SettingFinishEvent
