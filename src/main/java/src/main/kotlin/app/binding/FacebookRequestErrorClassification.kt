/*
 * Holds six nullable values that are fixed at construction: three maps from integer codes to
 * optional sets of integer subcodes, and three strings. The nested a_2 helper builds one shared
 * default instance and caches it in the companion's g. a_2.b() builds that default from hardcoded
 * code lists. a_2.c() converts a JSON object's "items" array into the same map shape that the
 * constructor takes.
 */
package app.binding

import org.json.JSONObject

class FacebookRequestErrorClassification constructor(a: Map<Int, Set<Int>?>?,
                                                     b: Map<Int, Set<Int>?>?,
                                                     c: Map<Int, Set<Int>?>?,
                                                     d: String?,
                                                     e: String?,
                                                     f: String?) {
    val a: Map<Int, Set<Int>?>?
    val b: Map<Int, Set<Int>?>?
    val c: Map<Int, Set<Int>?>?
    val d: String?
    val e: String?
    val f: String?

    class a_2 {
        // Returns the cached g, building it through h.b() only on the first call. The lock keeps
        // concurrent first calls to a() from each building their own copy. g is a public var,
        // though, so writes made outside this method bypass that lock.
        @Synchronized
        fun a(): FacebookRequestErrorClassification {
            if (g == null) {
                g = h.b()
            }
            return g as FacebookRequestErrorClassification
        }

        // The first map and all three strings are left null. Every listed code maps to null rather
        // than to a subcode set.
        fun b(): FacebookRequestErrorClassification {
            val otherErrorCodes: HashMap<Int, Set<Int>?> = hashMapOf(
                    Pair(2, null),
                    Pair(4, null),
                    Pair(9, null),
                    Pair(17, null),
                    Pair(341, null)
            )
            val loginErrorCodes: HashMap<Int, Set<Int>?> = hashMapOf(
                    Pair(102, null),
                    Pair(190, null),
                    Pair(412, null)
            )
            return FacebookRequestErrorClassification(
                    null, otherErrorCodes, loginErrorCodes, null, null, null)
        }

        // Returns null for an empty "items" array, and otherwise a map keyed by each item's
        // nonzero "code". optInt yields 0 for a missing or non-numeric value, so such codes and
        // subcodes are dropped. For example, [{"code":7,"subcodes":[3,0,3]},{"code":0}] gives {7:
        // {3}}.
        fun c(json: JSONObject): Map<Int, Set<Int>?>? {
            val items = json.optJSONArray("items")
            if (items.length() == 0) {
                return null
            }
            val result: MutableMap<Int, Set<Int>?> = HashMap<Int, Set<Int>?>()
            val itemCount = items.length()
            for (i in 0 until itemCount) {
                // Entries that are not JSON objects are skipped.
                val item = items.optJSONObject(i) ?: continue
                val code = item.optInt("code")
                if (code == 0) {
                    continue
                }
                var subcodesSet: HashSet<Int>? = null
                val subcodes = item.optJSONArray("subcodes")
                // A missing or empty "subcodes" array leaves the code mapped to null, not to an
                // empty set.
                if (subcodes != null && subcodes.length() > 0) {
                    subcodesSet = HashSet()
                    val subcodesCount = subcodes.length()
                    for (j in 0 until subcodesCount) {
                        val subcode = subcodes.optInt(j)
                        if (subcode == 0) {
                            continue
                        }
                        subcodesSet.add(subcode)
                    }
                }
                // When an item repeats a code, the later item's subcodes replace the earlier ones.
                result[code] = subcodesSet
            }
            return result
        }
    }

    companion object {
        var g: FacebookRequestErrorClassification? = null

        @JvmField
        val h: a_2 = a_2()
    }

    init {
        this.a = a
        this.b = b
        this.c = c
        this.d = d
        this.e = e
        this.f = f
    }
}
