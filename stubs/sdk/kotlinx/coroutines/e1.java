// Shim for the shrunk kotlinx.coroutines name the app calls for Dispatchers.IO.
package kotlinx.coroutines;

public class e1 {
    public static CoroutineDispatcher a() {
        return Dispatchers.getIO();
    }
}
