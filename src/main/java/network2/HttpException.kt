/*
 * Unchecked exception that keeps the OkHttp response, with a message such as "HTTP 404: Not
 * Found".
 */
package network2

import okhttp3.Response

class HttpException(val response: Response) :
    RuntimeException("HTTP ${response.code()}: ${response.message()}")
