/*
 * Plain mutable data holder: name, code, day number and label, two colour ints.
 */
package lanlatec.kerala.results.models

data class Main(
        var name: String,
        var code: String,
        var day: Int,
        var dayString: String,
        var color: Int,
        var light: Int
)
