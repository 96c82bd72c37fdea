/*
 * Wraps a Parse "Feedback" row holding one comment string, written with put and read with
 * getString.
 */
package lanlatec.kerala.results.models

import com.parse.ParseClassName
import com.parse.ParseObject

@ParseClassName("Feedback")
class Feedback : ParseObject() {
    companion object {
        private const val COMMENT = "comment"
    }

    /**
     * Assigning null throws at the !! before put runs.
     */
    var comment
        get() = getString(COMMENT)
        set(comment) = put(COMMENT, comment!!)

}
