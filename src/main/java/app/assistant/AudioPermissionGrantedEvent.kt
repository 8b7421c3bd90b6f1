package app.assistant

/**
 * Posted when every requested audio permission was granted; the audio service goes on with the call.
 */
class AudioPermissionGrantedEvent
