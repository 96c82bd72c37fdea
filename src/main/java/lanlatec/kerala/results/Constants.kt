/*
 * Holds a mutable base URL string that any code can reassign at runtime.
 */
package lanlatec.kerala.results

object Constants {
    var URL: String = "https://lottery.example/kerala/"
}
