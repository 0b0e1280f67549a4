package app.sync.killer

/** One entry of QueuedSyncKiller's bounded queue (at most MAX_COUNT kept). */
class SyncInfo
