/*
 * Holds the three parts of a server reply, code, data and ad, with data and ad kept as raw strings
 * for later parsing.
 */
package cn.zalvovo.joker.api;

import org.aurora.library.json.JsonKey;

public class ApiResponse {

    @JsonKey(name = "code")
    Integer code;
    @JsonKey(name = "data")
    String data;
    @JsonKey(name = "ad")
    String ad;

    ApiResponse(int code, String data, String ad) {
        this.code = code;
        this.data = data;
        this.ad = ad;
    }

}
