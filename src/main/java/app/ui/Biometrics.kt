package app.ui

/** Whether the device can take the user's biometrics (Success), or why not; Enabled: already on. */
enum class BiometricState {
    Success,
    NotEnrolled,
    DeviceNotSupported,
    Enabled
}

/** How a biometric prompt failed: cancelled, this time only, for good, in the settings, or locked out. */
enum class BiometricError {
    Cancel,
    Current,
    Permanent,
    UserSettings,
    Lockout
}
