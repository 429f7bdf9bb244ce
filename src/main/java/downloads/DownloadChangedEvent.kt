package downloads

/** The number of running downloads changed. */
class DownloadChangedEvent
