// Stand-in for the Facebook SDK's GraphResponse: the app reads nothing from it (the answer is
// the JSONObject handed beside it).
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
