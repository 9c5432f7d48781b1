package app.tag

/** The app's Facebook part that the session is built with; the session signs out of Facebook through the SDK itself. */
class FacebookComponent
