package com.parse

/** Parse keeps its set-up in static fields; each test's application sets it up anew. */
object ParseReset {
    fun reset() {
        Parse.eventuallyQueue = null
        ParseCorePlugins.getInstance().reset()
        ParsePlugins.reset()
    }
}
