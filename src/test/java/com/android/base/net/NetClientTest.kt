/*
 * Sends requests through NetClient's Retrofit service to an in-process StubServer. Each test sets
 * the server's URL through the NetEnv system property before it runs and clears it afterwards. The
 * checks cover ResponseMapper unwrapping a success envelope, ErrorResponseMapper raising
 * ApiException for a failed one, and ExceptionParser mapping 401 and transport failures to the
 * app's codes.
 */
package com.android.base.net

import com.android.base.application.BaseApp
import com.android.base.net.exception.ApiException
import com.android.base.net.exception.ExceptionParser
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import stubserver.StubServer
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

/** Requests through NetClient's Retrofit to the server the setting names (the replacement backend, or a raw socket). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class NetClientTest {
    /**
     * Stops Kotlin from putting wildcard types into the Java signatures of these methods, which
     * Retrofit's parameter checks reject.
     */
    @JvmSuppressWildcards
    interface Api {
        @FormUrlEncoded
        @POST("app/open")
        fun open(@FieldMap fields: Map<String, Any>): Observable<BaseResponse<Open>>

        @FormUrlEncoded
        @POST("bp/user/bindOrLoginByWechat")
        fun wechat(@FieldMap fields: Map<String, Any>): Observable<BaseResponse<Any>>

        /**
         * Takes a full address; the second test shows that such an address still reaches the
         * configured server.
         */
        @GET
        fun city(@Url url: String): Observable<BaseResponse<City>>
    }

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor.
     */
    class Open(val isAndroidPass: Boolean = false)
    class City(val city: String? = null)

    /**
     * Port 0 lets the system choose a free port; url() gives the address to use.
     */
    private val server = StubServer.start(0)

    private fun api() = NetClient.instance().getApiService(Api::class.java)

    @Before
    fun pointAtServer() {
        System.setProperty(NetEnv.PROPERTY, server.url())
    }

    @After
    fun stop() {
        System.clearProperty(NetEnv.PROPERTY)
        server.stop()
    }

    @Test
    fun successEnvelopeReachesTheResult() {
        // A null value goes through put, and the request must still succeed.
        val fields = RequestParams.instance().put("pkgId", 1).put("oaid", null).params()
        assertTrue(api().open(fields).flatMap(ResponseMapper()).blockingFirst().isAndroidPass)
    }

    @Test
    fun serviceExampleUrlGoesToTheConfiguredServer() {
        assertEquals(server.url(), NetEnv.baseUrl())
        assertEquals("深圳市", api().city("https://service.example/sf/ip/getCity").flatMap(ResponseMapper()).blockingFirst().city)
    }

    @Test
    fun failedEnvelopeBecomesApiException() {
        val fields = RequestParams.instance().put("authCode", "").params()
        // test() records the error instead of throwing, and single() requires exactly one error.
        val e = api().wechat(fields).flatMap(ErrorResponseMapper()).test().errors().single() as ApiException
        assertEquals(4001, e.code)
        assertEquals("微信授权失败", e.displayMessage)
        // ExceptionParser returns an ApiException equal to the one it was given.
        assertEquals(e, ExceptionParser.parse(e))
    }

    /** 401 ends the session; a dropped connection is the client's network error 1001; nobody listening is 1002. */
    @Test
    fun http401AndNetworkFailuresMapToTheAppsCodes() {
        // A raw loopback socket stands in for the server so that status codes and dropped
        // connections can be produced; the daemon thread does not keep the JVM alive.
        val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        thread(isDaemon = true) {
            // runCatching keeps the loop going when an accept fails; after close() makes accept
            // throw, isClosed ends the loop.
            while (!socket.isClosed) runCatching {
                socket.accept().use { c ->
                    val request = c.getInputStream().bufferedReader().readLine()
                    // Only the request line is read: a path with "drop" gets the connection closed
                    // with no reply, and any other path gets a 401 with an empty body.
                    if (!request.contains("drop")) c.getOutputStream().write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                }
            }
        }
        System.setProperty(NetEnv.PROPERTY, "http://${socket.inetAddress.hostAddress}:${socket.localPort}/")
        fun code(url: String) = ExceptionParser.parse(api().city(url).test().errors().single()).code
        assertEquals(401, code("https://service.example/sf/ip/getCity"))
        // baseUrl() now points at the raw socket, so this path reaches it and the connection is
        // dropped.
        assertEquals(1001, code(NetEnv.baseUrl() + "drop"))
        socket.close()
        // A socket is opened and closed only to learn a free port, so nothing is listening on that
        // port when the request is made.
        val unused = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        System.setProperty(NetEnv.PROPERTY, "http://${socket.inetAddress.hostAddress}:$unused/")
        assertEquals(1002, code(NetEnv.baseUrl() + "sf/ip/getCity"))
    }
}
