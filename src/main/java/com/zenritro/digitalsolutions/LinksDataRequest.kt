/*
 * Builds a Volley POST request for the links data endpoint with a URL-encoded content type; the
 * caller's listeners receive the raw response string.
 */
package com.zenritro.digitalsolutions

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import java.util.HashMap

class LinksDataRequest(
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
): StringRequest(Method.POST, "https://backend.example/api/links_data_get.php", listener, errorListener)  {
    /**
     * No form fields are added, so the POST body is empty.
     */
    override fun getParams(): MutableMap<String, String> {
        val params = HashMap<String, String>()

        return params
    }

    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/x-www-form-urlencoded"

        return headers
    }
}
