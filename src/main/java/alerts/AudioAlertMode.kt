package alerts

/**
 * What a device sounds when it alerts; the ordinals are the option ids of the sound choice.
 */
enum class AudioAlertMode {
    SIREN,
    CHIRP,
    MUTE,
}
