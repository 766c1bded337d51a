/*
 * Tests of ApiRequest's builder against the backend the test base runs, one test for each
 * callback. The success callback receives the raw body, an HTTP error status reaches the error
 * callback with its code, and a stopped server reaches the failure callback. Callbacks write
 * fields that waitFor polls.
 */
package velvilin.dalralio.com.velvilin.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;

/** Requests built the way the screens build them reach the backend, and each outcome reaches its callback. */
public class ApiRequestTest extends AppTestBase {
    /**
     * These fields are set by the callbacks. JUnit creates a new instance for each test, so each
     * test starts with null, 0 and false.
     */
    private String body;
    private int errorCode;
    private boolean failed;

    @Test
    public void paramsReachTheBackendAndTheBodyComesBack() {
        ApiRequest.builder().url("v1/login/sendCode").params("mobile", "13800000001").params("send_type", "1")
                .success(response -> body = response).build().post();
        assertTrue(waitFor(() -> body != null));
        // The body is the backend's JSON envelope, in which errorCode 0 marks success.
        assertEquals(0, com.alibaba.fastjson.JSON.parseObject(body).getInteger("errorCode").intValue());
        // The backend recorded a code for the phone, so both params arrived.
        assertNotNull(server.lastCode("13800000001"));
    }

    @Test
    public void anHttpErrorReachesTheErrorCallback() {
        ApiRequest.builder().url("v1/no/such/endpoint").success(response -> body = response)
                .error((code, msg) -> errorCode = code).build().get();
        // Waits for a non-zero code, because 0 is the field's starting value.
        assertTrue(waitFor(() -> errorCode != 0));
        assertEquals(404, errorCode);
        // The success callback never ran for the error status.
        assertEquals(null, body);
    }

    @Test
    public void anUnreachableServerReachesTheFailureCallback() {
        // The port is read before stop, since a stopped server has no address. The finally block
        // listens on the same port again, so the server keeps the address it had.
        int port = server.port();
        server.stop();
        try {
            ApiRequest.builder().url("v1/index/banner").success(response -> body = response)
                    .failure(() -> failed = true).build().get();
            // With nothing listening, the request fails before any status arrives, so only the
            // failure callback fires.
            assertTrue(waitFor(() -> failed));
        } finally {
            server.listen(port);
        }
    }
}
