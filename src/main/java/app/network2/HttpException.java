/*
 * Unchecked exception for an HTTP response that keeps the Response. Its message is built from the
 * response code and status message, for example "HTTP 404: Not Found".
 */
package app.network2;

import okhttp3.Response;

public final class HttpException extends RuntimeException {
    public final Response response;

    private static String describe(Response response2) {
        return "HTTP " + "" + response2.code() + ": " + response2.message();
    }

    public HttpException(Response response2) {
        super(describe(response2));
        this.response = response2;
    }
}
