package api

/**
 * Registered in Koin by the msg module; the module calls nothing on it yet.
 */
interface MsgService
