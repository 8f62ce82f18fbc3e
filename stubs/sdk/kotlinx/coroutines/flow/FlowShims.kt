// Shims for the shrunk kotlinx.coroutines names the app calls for filterNotNull (Kotlin, so the results stay non-null).
package kotlinx.coroutines.flow

fun <T : Any> Flow<T?>.m(): Flow<T> = filterNotNull()

object f_2 {
    @JvmStatic
    fun <T : Any> m(flow: Flow<T?>): Flow<T> = flow.filterNotNull()
}
