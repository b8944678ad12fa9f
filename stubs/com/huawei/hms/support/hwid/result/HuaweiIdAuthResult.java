// Stand-in for HUAWEI's sign-in result: reads {"statusCode":0,"openId":..,"displayName":..,"ageRange":..}.
package com.huawei.hms.support.hwid.result;

import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiIdAuthResult {
    private Status status;
    private AuthHuaweiId huaweiId;

    public HuaweiIdAuthResult fromJson(String json) throws JSONException {
        JSONObject result = new JSONObject(json);
        status = new Status(result.getInt("statusCode"));
        if (result.has("openId")) {
            huaweiId = new AuthHuaweiId(result.getString("openId"), result.optString("displayName"),
                    result.optInt("ageRange"));
        }
        return this;
    }

    public Status getStatus() {
        return status;
    }

    public AuthHuaweiId getHuaweiId() {
        return huaweiId;
    }
}
