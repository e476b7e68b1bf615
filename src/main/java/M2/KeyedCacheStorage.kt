package M2

import V2.l_2

/** A cache's storage that removes an entry by its key (app.cache.ClearKeyLambda). */
interface f_2 : l_2 {
    fun d(key: String)
}
