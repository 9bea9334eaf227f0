/*
 * Carries three strings (accessToken, encryptedThirdId and sign) as public fields, each with a
 * getter and setter that pass the value through unchanged; all three start as null.
 */
package com.solranex.tingshu.entity;

public class CloudDiagnosisEntity {
    public String accessToken;
    public String encryptedThirdId;
    public String sign;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getEncryptedThirdId() {
        return encryptedThirdId;
    }

    public void setEncryptedThirdId(String encryptedThirdId) {
        this.encryptedThirdId = encryptedThirdId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
